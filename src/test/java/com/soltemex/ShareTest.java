package com.soltemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltemex.ui.activity.HomeActivity;
import com.soltemex.util.ApiClient;
import com.soltemex.util.ShareDialogHelper;
import com.facebook.Session;
import com.facebook.SessionState;
import com.tmestudios.timmy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sharing the app from the home screen's share dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	@BeforeClass
	public static void server() {
		Host.server();
	}

	/** A home start as the launcher makes it, run until its data is shown (the logo overlay gone). */
	private static ActivityController<HomeActivity> home() {
		// Forgets dialogs from earlier starts, so showing() sees only this start's dialog.
		ShadowDialog.reset();
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
		View logo = c.get().findViewById(R.id.logo);
		// The share dialog comes only after the data is shown, when the logo overlay is gone.
		Host.idleUntil(() -> logo.getVisibility() == View.GONE);
		return c;
	}

	private static Dialog showing() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	private static boolean shared() {
		// NEED_TO_SHOW is true until a share goes through.
		return !ApiClient.getBoolean("NEED_TO_SHOW", true);
	}

	@Test
	public void askedOnFirstAndEveryThirdHomeStartUntilSharedOnGooglePlus() {
		List<Integer> asked = new ArrayList<>();
		// Seven starts. The dialog shows on the first start and then on every third, so it is
		// asked at 1 and 4; start 7 is not asked because start 4's post went through.
		for (int start = 1; start <= 7; start++) {
			ActivityController<HomeActivity> c = home();
			Dialog dialog = showing();
			if (dialog != null) {
				asked.add(start);
				dialog.findViewById(R.id.btn_google_plus).performClick();
				Intent plus = shadowOf(c.get()).getNextStartedActivityForResult().intent;
				assertEquals(Intent.ACTION_SEND, plus.getAction());
				// The shared text ends with the app's store details link.
				assertTrue(plus.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + c.get().getPackageName()));
				// the first time the user backs out of Google+; the second time the post is made
				shadowOf(c.get()).receiveResult(plus, start == 1 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, null);
				assertFalse(dialog.isShowing());
			}
			// a paused home screen leaves the bus, as when the user moves on
			c.pause().stop();
		}
		assertEquals(Arrays.asList(1, 4), asked);
	}

	@Test
	public void menuShowsDialogFacebookFeedSharesOrCancelsNoThanksCloses() throws Exception {
		HomeActivity home = home().get();
		// an installed app always carries its signing certificate, which the Facebook button digests
		shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).signatures =
				new Signature[] {new Signature("3082")};
		// The dialog shown at start is closed first, so each loop opens it from the menu.
		showing().findViewById(R.id.btn_nothanks).performClick();
		assertEquals(null, showing());
		for (String choice : new String[] {"Cancel", "Share"}) {
			home.findViewById(R.id.menu_share).performClick();
			Dialog share = showing();
			share.findViewById(R.id.btn_facebook).performClick();
			assertFalse(share.isShowing());
			Dialog feed = showing();
			assertTrue(find(feed.getWindow().getDecorView(), "Themes for your phone") != null);
			find(feed.getWindow().getDecorView(), choice).performClick();
			assertFalse(feed.isShowing());
			// Only Share marks the app as shared; Cancel leaves it unshared.
			assertEquals(choice.equals("Share"), shared());
		}
		// the SDK calls back again while the session stays open (a token update): nothing is shared again
		Field callback = ShareDialogHelper.class.getDeclaredField("sessionCallback");
		callback.setAccessible(true);
		((Session.StatusCallback) callback.get(null)).call(Session.getActiveSession(), SessionState.OPENED, null);
		// No dialog opens on the repeated callback.
		assertEquals(null, showing());
	}

	/**
	 * Depth-first search for the first TextView whose text is exactly this; null if there is none.
	 */
	private static View find(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}
}
