// Stand-in for Google Mobile Ads (not served): plain, shows no ads.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
