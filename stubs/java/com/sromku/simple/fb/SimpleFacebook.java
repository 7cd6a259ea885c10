// Stand-in for the simple-facebook library (not served): plain, no network; login and permissions granted, publish completes.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnNewPermissionsListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles calls without network: login succeeds at once, requested permissions are granted, and
 * publish keeps the feed in lastPublished and completes.
 */
public class SimpleFacebook {
	static SimpleFacebook instance = new SimpleFacebook();
	public static Feed lastPublished;
	boolean login;
	List<String> granted = new ArrayList<String>();

	public static SimpleFacebook getInstance(Activity activity) {
		return instance;
	}

	public static SimpleFacebook getInstance() {
		return instance;
	}

	public static void setConfiguration(SimpleFacebookConfiguration configuration) {
	}

	public boolean isLogin() {
		return login;
	}

	public void login(OnLoginListener listener) {
		login = true;
		listener.onLogin();
	}

	public List<String> getGrantedPermissions() {
		return granted;
	}

	public void requestNewPermissions(Permission[] permissions, boolean showPublish, OnNewPermissionsListener listener) {
		for (Permission p : permissions)
			granted.add(p.getValue());
		listener.onSuccess(null, Arrays.asList(permissions));
	}

	public void publish(Feed feed, boolean withDialog, OnPublishListener listener) {
		lastPublished = feed;
		listener.onComplete("1");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
