// Stand-in for the in-app billing helper (not served): no store, answers unpaid; only IabHelper.owned (empty) says what is owned.
package com.calvirio.apps.quranandroid.iaputils;

public class Purchase {
	String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}
}
