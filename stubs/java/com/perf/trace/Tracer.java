// Stand-in for the performance tracer com.perf.trace.Tracer: logs each step with the time.
package com.perf.trace;

import android.os.SystemClock;
import android.util.Log;

public final class Tracer {
	private Tracer() {
	}

	public static void mark(String name, int step) {
		Log.d("Tracer", name + " step " + step + " at " + SystemClock.elapsedRealtime() + " ms");
	}
}
