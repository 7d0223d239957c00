package com.soltemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.soltemex.ui.activity.DelegateActivity;
import com.soltemex.ui.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@BeforeClass
	public static void server() {
		Host.server();
	}

	@Test
	public void launcherSavesFirstStartRegistersForPushOpensHomeAndCloses() {
		// The count before the launch gives the index of this start's registration in the list.
		int before = Host.server().registrations().size();
		DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class,
				new Intent().putExtra("PROPAGATE_FILTER", "{\"category\":1}")).setup().get();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("{\"category\":1}", next.getStringExtra("PROPAGATE_FILTER"));
		// The launcher only forwards to home and closes itself.
		assertTrue(activity.isFinishing());

		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		assertFalse(prefs.getBoolean("first_time", true));
		// The version code stored is the app's, 1.
		assertEquals(1, prefs.getInt("version_code", 0));

		SharedPreferences gcm = app.getSharedPreferences("prefs_gcm", Context.MODE_PRIVATE);
		// Registration runs in the background; wait until the id is stored and the host has
		// received it.
		Host.idleUntil(() -> gcm.contains("registration_id") && Host.server().registrations().size() > before);
		Map<String, String> sent = Host.server().registrations().get(before);
		assertEquals(gcm.getString("registration_id", null), sent.get("r"));
		assertEquals(1, gcm.getInt("appVersion", 0));
		// The user id sent is a fixed value.
		assertEquals("THISISASTATICID", sent.get("u"));
		// The screen size is sent as width "x" height in pixels.
		assertEquals(app.getResources().getDisplayMetrics().widthPixels + "x"
				+ app.getResources().getDisplayMetrics().heightPixels, sent.get("ds"));
		assertEquals("googleplay", sent.get("s"));
	}
}
