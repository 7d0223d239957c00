/*
 * Waits for network connectivity on behalf of a flow-based ad unit: each broadcast rechecks
 * connectivity with the ad unit's context and, once connected, unregisters the receiver and
 * resumes the unit.
 */
package com.ironsource.mobilcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectivityReceiver extends BroadcastReceiver {
	final BaseFlowBasedAdUnit adUnit;

	ConnectivityReceiver(BaseFlowBasedAdUnit baseFlowBasedAdUnit) {
		this.adUnit = baseFlowBasedAdUnit;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean hasInternetConnection = ConnectivityUtils
				.hasInternetConnection(this.adUnit.context);
		this.adUnit.log("onReceive", "mobileCore connectivity, hasInternetConnection:"
				+ hasInternetConnection);
		if (hasInternetConnection) {
			// Unregistering first means the unit is resumed once per registration, not again on
			// each later broadcast.
			this.adUnit.context.unregisterReceiver(this.adUnit.connectivityReceiver);
			this.adUnit.onInternetConnected();
		}
	}
}
