/*
 * Keeps one lazily created shared object that carries a URL, a cookie list and a reading flag
 * between screens, along with default 800 by 480 dimension constants.
 */
package com.calvirio.apps.quranandroid2.entity;

import java.util.List;

public class GlobalVariable {
	private static GlobalVariable instance = null;

	private String passingUrl; 

	public boolean fromReadQuran = false;

	private List<String> cookies ;

	public static GlobalVariable getInstance() {
		if(instance == null) {
			instance = new GlobalVariable();
		}
		return instance;
	}

	public void setPassingUrl(String passingUrl) {
		this.passingUrl = passingUrl;
	}

	public String getPassingUrl() {
		return passingUrl;
	}

	/**
	 * Stores the reference it is given; the list is not copied here.
	 */
	public void setCookies(List<String> cookies ) {
		this.cookies = cookies;
	}

	public List<String> getCookies() {
		return cookies;
	}

	public static final float DEFAULT_WIDTH = 800f;
	public static final float DEFAULT_HEIGHT = 480f;
}
