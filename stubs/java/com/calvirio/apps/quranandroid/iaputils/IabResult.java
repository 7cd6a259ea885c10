// Stand-in for the in-app billing helper (not served): no store, answers unpaid; only IabHelper.owned (empty) says what is owned.
package com.calvirio.apps.quranandroid.iaputils;

public class IabResult {
	int response;
	String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public int getResponse() {
		return response;
	}

	public String getMessage() {
		return message;
	}

	public String toString() {
		return response + ": " + message;
	}
}
