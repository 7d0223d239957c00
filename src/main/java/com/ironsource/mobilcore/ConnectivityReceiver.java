package com.ironsource.mobilcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseFlowBasedAdUnit$1 extends BroadcastReceiver {
	final BaseFlowBasedAdUnit this$0;

	BaseFlowBasedAdUnit$1(BaseFlowBasedAdUnit baseFlowBasedAdUnit) {
		this.this$0 = baseFlowBasedAdUnit;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean hasInternetConnection = ConnectivityUtils
				.hasInternetConnection(this.this$0.context);
		this.this$0.log("onReceive", "mobileCore connectivity, hasInternetConnection:"
				+ hasInternetConnection);
		// Unregistering before onInternetConnected means later connectivity broadcasts cannot run
		// the callback twice; without a connection it keeps listening.
		if (hasInternetConnection) {
			this.this$0.context.unregisterReceiver(this.this$0.connectivityReceiver);
			this.this$0.onInternetConnected();
		}
	}
}
