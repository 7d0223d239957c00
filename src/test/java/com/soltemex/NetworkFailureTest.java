/*
 * Checks the dialog the app shows when requests fail, and how it recovers. Each test starts its
 * own server on a free port and points the tme.api.origin property at it; the previous origin is
 * put back afterwards, so other tests keep the shared server. A test stops its server to make
 * requests fail and waits for the dialog, then serverBack starts a new server on the same port, so
 * the origin the app already holds answers again. The cases are retry from the dialog, retry on
 * return from system settings, and two failing requests sharing one dialog.
 */
package com.soltemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import apiserver.ApiServer;

import com.soltemex.ui.activity.HomeActivity;
import com.soltemex.ui.activity.ThemesActivity;
import com.tmestudios.timmy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dialog shown when requests fail. A server of this test's own, stopped to make the
 * app's requests fail and started again on the same port when the network is back.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkFailureTest {
	/**
	 * Read when the instance is made, before ownServer replaces it, so restore can put it back or
	 * clear it if it was unset.
	 */
	private final String origin = System.getProperty("tme.api.origin");
	private ApiServer server;
	private int port;

	@Before
	public void ownServer() throws Exception {
		server = new ApiServer(0, "stubs/catalog.json");
		// The port picked for 0 is kept so serverBack can reopen the same origin.
		port = server.port();
		server.start();
		System.setProperty("tme.api.origin", server.origin());
	}

	@After
	public void restore() {
		server.stop();
		if (origin == null) System.clearProperty("tme.api.origin");
		else System.setProperty("tme.api.origin", origin);
	}

	private void serverBack() throws Exception {
		// A fresh server object on the kept port; the origin property needs no change.
		server = new ApiServer(port, "stubs/catalog.json");
		server.start();
	}

	/** The home screen opened with the server down, run until its request has failed. */
	private ActivityController<HomeActivity> homeOffline() {
		// Stopped before the activity is built, so its first request fails.
		server.stop();
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
		Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
		return c;
	}

	private static AlertDialog errorDialog() {
		// Exactly one dialog has been shown.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Error loading", shadowOf(d).getTitle().toString());
		return d;
	}

	private static boolean filled(HomeActivity home) {
		// Filled means tags are shown and the logo overlay is gone.
		return ((ViewGroup) home.findViewById(R.id.tags_ll)).getChildCount() > 0
				&& home.findViewById(R.id.logo).getVisibility() == View.GONE;
	}

	@Test
	public void failedRequestShowsDialogAndRetryFillsScreen() throws Exception {
		HomeActivity home = homeOffline().get();
		AlertDialog dialog = errorDialog();
		serverBack();
		// With the server back, the retry button fills the screen and closes the dialog.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idleUntil(() -> filled(home));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void settingsOpensSystemSettingsAndRetriesOnReturn() throws Exception {
		ActivityController<HomeActivity> c = homeOffline();
		// The negative button opens system settings and closes the dialog.
		errorDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("android.settings.SETTINGS", shadowOf(c.get()).getNextStartedActivity().getAction());
		serverBack();
		// Restarting the server alone does not reload the screen; the lifecycle pass below, as on
		// return from settings, does.
		assertFalse(filled(c.get()));
		c.pause().stop().restart().start().resume();
		Host.idleUntil(() -> filled(c.get()));
	}

	@Test
	public void requestsFailingTogetherShowOneDialog() throws Exception {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
		Host.idleUntil(() -> filled(home.get()));
		// LAUNCHER opens ThemesActivity; its intent is kept so the screen can be opened after the
		// server is down.
		home.get().getWindow().getDecorView().findViewWithTag("LAUNCHER").performClick();
		Intent category = shadowOf(home.get()).getNextStartedActivity();
		home.pause().stop();
		server.stop();
		// Forgets earlier dialogs, so errorDialog counts only those of the themes screen.
		ShadowDialog.reset();
		// the themes page and the filter count both fail
		Robolectric.buildActivity(ThemesActivity.class, category).setup();
		Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
		// One more second of looping after the first dialog gives a second failure time to show
		// another dialog, which the count of one in errorDialog rules out.
		long end = System.currentTimeMillis() + 1000;
		Host.idleUntil(() -> System.currentTimeMillis() > end);
		Dialog dialog = errorDialog();
		serverBack();
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idleUntil(() -> !dialog.isShowing());
	}
}
