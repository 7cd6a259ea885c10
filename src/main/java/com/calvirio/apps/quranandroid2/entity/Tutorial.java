/*
 * Tracks whether a tutorial step, keyed by its id, has been completed, stored as a boolean in the
 * private CHECKPOINT_PREF_NAME preferences.
 */
package com.calvirio.apps.quranandroid2.entity;

import android.content.Context;
import android.content.SharedPreferences;

public class Tutorial {

	public static final String CHECKPOINT_PREF_NAME = "CHECKPOINT_PREF_NAME";

	public String id = "";
	public String content = "";

	public Tutorial(String id, String content) {
		this.id = id;
		this.content = content;
	}

	/**
	 * A step that was never finished has no key and reads as false.
	 */
	public boolean isFinished(Context context) {
		boolean result = false;
		SharedPreferences shared = context.getSharedPreferences(CHECKPOINT_PREF_NAME, Context.MODE_PRIVATE);
		if (shared.contains(id)) {
			result = shared.getBoolean(id, false);
		}
		return result;
	}

	/**
	 * Always stores true; commit blocks until the flag is written.
	 */
	public void finish(Context context) {
		SharedPreferences shared = context.getSharedPreferences(CHECKPOINT_PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putBoolean(id, true);
		editor.commit();
	}
}
