// Stand-in for the outside SDK's SdkInitializer: notes that init ran (flag and log).
package com.external.sdk;

import android.content.Context;
import android.util.Log;

public final class SdkInitializer {
	private static volatile boolean initialized;

	private SdkInitializer() {
	}

	public static void init(Context context) {
		initialized = true;
		Log.d("SdkInitializer", "init for " + context.getPackageName());
	}
}
