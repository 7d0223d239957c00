package com.soltemex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part in tests: one stand-in API server for the whole run, the app pointed at it,
 * and the paused main looper run until what a test waits for has arrived.
 */
public final class Host {
	/**
	 * Shared across every test class in the run. Set only once.
	 */
	private static ApiServer server;

	public static synchronized ApiServer server() {
		if (server == null) {
			try {
				// Port 0 takes any free port.
				server = new ApiServer(0, "stubs/catalog.json");
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
			server.start();
			// Set after start, so the origin carries the bound port.
			System.setProperty("tme.api.origin", server.origin());
		}
		return server;
	}

	/** Runs the main looper (HTTP answers arrive from other threads) until the condition holds. */
	public static void idleUntil(BooleanSupplier condition) {
		// Fails the test after 15 seconds instead of hanging.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			// Runs tasks due within the next 100 ms of looper time. The sleep gives the HTTP
			// threads real time to post their answers.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
