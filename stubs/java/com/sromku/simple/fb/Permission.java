// Stand-in for the simple-facebook library (not served): plain, no network; login and permissions granted, publish completes.
package com.sromku.simple.fb;

public enum Permission {
	PUBLISH_ACTION("publish_actions"), USER_FRIENDS("user_friends");

	public enum Type {
		READ, PUBLISH
	}

	String value;

	Permission(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
