// Stand-in for ironSource mobileCore's BaseFlowBasedAdUnit: what its ConnectivityReceiver uses.
package com.ironsource.mobilcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;

abstract class BaseFlowBasedAdUnit {
	final Context context;
	final BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

	BaseFlowBasedAdUnit(Context context) {
		this.context = context;
	}

	void log(String method, String message) {
		Log.d("mobileCore", getClass().getSimpleName() + "." + method + ": " + message);
	}

	/** Runs once a connection is back. */
	abstract void onInternetConnected();
}
