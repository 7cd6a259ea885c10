/*
 * Holds one lazily created shared object whose public twitter field carries the Twitter client
 * that other screens use.
 */
package com.calvirio.apps.quranandroid2;

import twitter4j.Twitter;

public class TwitterVariable {
	private static TwitterVariable instance = null;
	public Twitter twitter;
	public static TwitterVariable getInstance() {
		if(instance == null) {
			instance = new TwitterVariable();
		}
		return instance;
	}
}
