// Stand-in for Google Play services' InterstitialAd: no ad network runs here, so it is never
// loaded and show() only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.d("InterstitialAd", "no ads here, " + adUnitId + " stays unloaded");
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
		Log.w("InterstitialAd", "show() before the ad was loaded");
	}
}
