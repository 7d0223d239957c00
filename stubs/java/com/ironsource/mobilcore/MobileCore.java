// Stand-in for ironSource mobileCore's MobileCore: no ad network runs here, so the native ads
// adapter it builds shows only the wrapped adapter's rows.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.widget.BaseAdapter;

public final class MobileCore {
	private MobileCore() {
	}

	public static NativeAdsAdapter buildNativeAdsAdapter(Activity activity, BaseAdapter adapter, int adLayoutId) {
		return new NativeAdsAdapter(adapter);
	}
}
