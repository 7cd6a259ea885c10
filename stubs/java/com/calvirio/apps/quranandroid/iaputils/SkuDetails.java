// Stand-in for the in-app billing helper (not served): no store, answers unpaid; only IabHelper.owned (empty) says what is owned.
package com.calvirio.apps.quranandroid.iaputils;

public class SkuDetails {
	String price, title, description;

	public String getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
