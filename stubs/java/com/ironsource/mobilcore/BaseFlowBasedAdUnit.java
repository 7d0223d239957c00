// Stand-in for ironSource mobileCore's BaseFlowBasedAdUnit: what its connectivity receiver
// (BaseFlowBasedAdUnit$1, kept from the first commit) uses. No anonymous class here: javac would
// name it BaseFlowBasedAdUnit$1 as well.
package com.ironsource.mobilcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;

abstract class BaseFlowBasedAdUnit {
	final Context context;
	final BroadcastReceiver connectivityReceiver = new BaseFlowBasedAdUnit$1(this);

	BaseFlowBasedAdUnit(Context context) {
		this.context = context;
	}

	void log(String method, String message) {
		Log.d("mobileCore", getClass().getSimpleName() + "." + method + ": " + message);
	}

	/** Runs once a connection is back. */
	abstract void onInternetConnected();
}
