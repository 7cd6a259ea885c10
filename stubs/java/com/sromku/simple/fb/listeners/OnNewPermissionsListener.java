// Stand-in for the simple-facebook library (not served): plain, no network; login and permissions granted, publish completes.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.Permission;

import java.util.List;

public interface OnNewPermissionsListener {
	void onFail(String reason);

	void onException(Throwable throwable);

	void onThinking();

	void onSuccess(String accessToken, List<Permission> permissions);

	void onNotAcceptingPermissions(Permission.Type type);
}
