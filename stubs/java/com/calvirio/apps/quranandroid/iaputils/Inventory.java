// Stand-in for the in-app billing helper (not served): no store, answers unpaid; only IabHelper.owned (empty) says what is owned.
package com.calvirio.apps.quranandroid.iaputils;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public SkuDetails getSkuDetails(String sku) {
		return null;
	}

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	public void addPurchase(Purchase purchase) {
		purchases.put(purchase.sku, purchase);
	}
}
