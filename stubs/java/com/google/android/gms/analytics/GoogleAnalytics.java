// Stand-in for Google Play services' GoogleAnalytics: makes Trackers that keep their hits locally
// (nothing is sent anywhere).
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) instance = new GoogleAnalytics();
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	/** The tracker's configuration resource names it. */
	public Tracker newTracker(int configResId) {
		// The resource is never read here, unlike in the SDK.
		return new Tracker("res:" + configResId);
	}
}
