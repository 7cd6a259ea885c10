// Stand-in for the in-app billing helper (not served): no store, answers unpaid; only IabHelper.owned (empty) says what is owned.
package com.calvirio.apps.quranandroid.iaputils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class IabHelper {
	public static Inventory owned = new Inventory();
	Handler handler = new Handler(Looper.getMainLooper());

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		handler.post(new Runnable() {
			public void run() {
				// Reports success without binding any billing service; the real helper binds to
				// Google Play first and can fail.
				listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, final QueryInventoryFinishedListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), owned);
			}
		});
	}

	public void flagEndAsync() {
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, final OnIabPurchaseFinishedListener listener) {
		// Never shows a purchase screen, unlike the real helper; the listener gets no Purchase.
		final IabResult result = owned.hasPurchase(sku) ? new IabResult(7, "Item Already Owned") : new IabResult(3, "Billing Unavailable");
		handler.post(new Runnable() {
			public void run() {
				listener.onIabPurchaseFinished(result, null);
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume"));
			}
		});
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
