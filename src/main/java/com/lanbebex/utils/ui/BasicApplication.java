package com.lanbebex.utils.ui;

import android.app.Application;
import android.content.Context;

/**
 * Application that makes itself reachable from anywhere through getContext(), from its onCreate on.
 */
public class BasicApplication extends Application {
	private static BasicApplication sInstance;

	/**
	 * The running Application itself; null before its onCreate has run.
	 */
	public static Context getContext() {
		return sInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set after super.onCreate; anything that calls getContext earlier, static initializers
		// included, gets null.
		sInstance = this;
	}
}
