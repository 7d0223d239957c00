/*
 * Drives GCM push messages through the app as the system would: a broadcast to the receiver, the
 * service the receiver starts, the notification that service shows, and the activity a tap on it
 * starts. push and tap are the two halves of that path; openWithFilter follows a filter push
 * further, through the launcher and the home screen, to the screen the filter opens. The tests
 * check each message type's notification and target, that missing or malformed fields show
 * nothing, and that two notifications of one type keep their own extras.
 */
package com.soltemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soltemex.gcm.GcmIntentService;
import com.soltemex.ui.activity.DelegateActivity;
import com.soltemex.ui.activity.HomeActivity;
import com.soltemex.ui.activity.ThemesActivity;
import com.soltemex.ui.activity.WebViewActivity;
import com.lordaren.sdk.aggregator.response.ImageSet;
import com.lordaren.sdk.aggregator.response.TagResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/** Push messages through the receiver, the pushed web page, the pushed filter. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * Starts the shared server, so pushed pages and the screens opened have an API origin.
	 */
	@BeforeClass
	public static void server() {
		Host.server();
	}

	/**
	 * Sends a GCM message (field, value, ...) as the system does, runs the service the receiver
	 * starts until it tells the receiver it is done, and gives the notification shown, or null.
	 */
	private static Notification push(String... fields) {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cleared so the checks below see only this message's notification.
		nm.cancelAll();
		// The category is the app's package, as GCM addresses its broadcasts.
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName());
		// Fields come as name and value pairs, so their count must be even.
		for (int i = 0; i < fields.length; i += 2) message.putExtra(fields[i], fields[i + 1]);
		app.sendBroadcast(message);
		// Delivers the broadcast, so the receiver runs and asks for the service.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		// The receiver holds a wake lock while the service is pending.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// Robolectric records a started service without running it, so the service is built and
		// started here with the recorded intent.
		Robolectric.buildService(GcmIntentService.class, started).create().get().onStartCommand(started, 0, 1);
		// The lock's release marks the end of the service's work, whether or not it showed a
		// notification.
		Host.idleUntil(() -> !lock.isHeld());
		// A message shows at most one notification.
		assertTrue(shadowOf(nm).size() <= 1);
		return shadowOf(nm).size() == 0 ? null : shadowOf(nm).getAllNotifications().get(0);
	}

	/** Sends the notification's intent as a tap does and gives the activity intent it starts. */
	private static Intent tap(Notification n) {
		try {
			// Fires the PendingIntent as a tap would; idling afterwards lets the started activity
			// be recorded.
			n.contentIntent.send();
		} catch (android.app.PendingIntent.CanceledException e) {
			throw new AssertionError(e);
		}
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void messagesShowTheirNotificationWithSoundAndVibration() {
		Notification n = push("type", "app.update", "title", "Update", "content", "Version 2 is out",
				"version", "2", "sound", "1", "vibrate", "1");
		assertEquals("Update", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Version 2 is out", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// sound and vibrate set to 1 each add their default flag.
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, n.defaults);
		Intent market = tap(n);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// An update opens the app's store page.
		assertEquals(Uri.parse("market://details?id=com.tmestudios.timmy"), market.getData());

		// The type matches without regard to case: App.Theme works as app.theme.
		n = push("type", "App.Theme", "content", "A new theme", "theme_id", "5", "vibrate", "1", "sound", "0");
		assertEquals(Notification.DEFAULT_VIBRATE, n.defaults);
		Intent details = tap(n);
		assertEquals("com.soltemex.ui.activity.DetailsActivity", details.getComponent().getClassName());
		assertEquals(5, details.getIntExtra("extra_theme", 0));

		// without sound and vibrate fields (or with bad ones) the notification is silent and still
		n = push("type", "app.tag", "content", "Dark themes", "tag", "dark", "label", "Dark", "vibrate", "x");
		assertEquals(0, n.defaults);
		Intent tag = tap(n);
		assertEquals("com.soltemex.ui.activity.TagsActivity", tag.getComponent().getClassName());
		TagResponse pushed = tag.getParcelableExtra("BUNDLE_TAG");
		assertEquals("dark", pushed.tag);
		assertEquals("Dark", pushed.label);

		// A filter push starts the launcher activity and passes the filter JSON on unchanged.
		Intent filter = tap(push("type", "app.filter", "content", "Red launchers", "filter", "{\"category\": 1}"));
		assertEquals(DelegateActivity.class.getName(), filter.getComponent().getClassName());
		assertEquals("{\"category\": 1}", filter.getStringExtra("PROPAGATE_FILTER"));
	}

	@Test
	public void eachOfTwoPushesOfAKindOpensItsOwn() {
		Notification first = push("type", "app.theme", "content", "A theme", "theme_id", "5");
		Notification second = push("type", "app.theme", "content", "Another theme", "theme_id", "6");
		// Tapped in reverse order, each notification still opens its own theme, so a newer push of
		// the same type does not replace the older one's extras.
		assertEquals(6, tap(second).getIntExtra("extra_theme", 0));
		assertEquals(5, tap(first).getIntExtra("extra_theme", 0));
		String url = Host.server().origin() + "/news.html";
		first = push("type", "app.webview", "content", "Read it", "url", url);
		second = push("type", "app.webview", "content", "Read more", "url", url + "?page=2");
		// The same holds for two web pages of one type.
		assertEquals(url + "?page=2", tap(second).getStringExtra("WEBVIEW_ACTIVITY_URL"));
		assertEquals(url, tap(first).getStringExtra("WEBVIEW_ACTIVITY_URL"));
	}

	@Test
	public void badOrMissingFieldsShowNothing() {
		// this is version 1: an update to 1 is not newer; a bad or missing version never is
		assertNull(push("type", "app.update", "content", "Update", "version", "1"));
		assertNull(push("type", "app.update", "content", "Update", "version", "2.0"));
		assertNull(push("type", "app.update", "content", "Update"));
		// Empty content shows nothing even with a newer version.
		assertNull(push("type", "app.update", "content", "", "version", "2"));
		// A web page needs both content and url.
		assertNull(push("type", "app.webview", "content", "A page"));
		assertNull(push("type", "app.webview", "url", "http://example.com/"));
		// theme_id must be a whole number.
		assertNull(push("type", "app.theme", "content", "A theme", "theme_id", "five"));
		assertNull(push("type", "app.theme", "content", "A theme"));
		// Unknown or missing types show nothing.
		assertNull(push("type", "app.unknown", "content", "Something"));
		assertNull(push("content", "No type"));
		// GCM's own notices are not messages
		assertNull(push("message_type", "deleted_messages", "type", "app.tag", "tag", "dark"));
		assertNull(push("message_type", "send_error", "type", "app.tag", "tag", "dark"));
	}

	@Test
	public void pushedPageOpensInTheWebView() {
		String url = Host.server().origin() + "/news.html";
		Intent page = tap(push("type", "app.webview", "title", "News", "content", "Read it", "url", url));
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		// Building the activity loads the pushed URL into the WebView it sets as its content.
		Activity activity = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
		WebView webView = (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
	}

	private static View view(Activity activity, String id) {
		// Finds a view by its id resource name at run time, since this test does not import the
		// app's R class.
		return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
	}

	/** Starts the launcher with a pushed filter and follows it to the screen the home screen opens. */
	private static Intent openWithFilter(String filter) {
		Intent launch = tap(push("type", "app.filter", "content", "Red launchers", "filter", filter));
		// The launcher passes the filter on to the home screen.
		Activity delegate = Robolectric.buildActivity(DelegateActivity.class, launch).setup().get();
		Intent home = shadowOf(delegate).getNextStartedActivity();
		assertEquals(filter, home.getStringExtra("PROPAGATE_FILTER"));
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
		View logo = view(activity, "logo");
		// the filter is applied just before the logo overlay starts to fade
		Host.idleUntil(() -> logo.getAnimation() != null || logo.getVisibility() == View.GONE);
		// Null when the filter opened no screen.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void pushedFilterOpensItsCategoryFiltered() {
		Intent themes = openWithFilter("{\"category\": 1, \"color\": [1]}");
		assertEquals(ThemesActivity.class.getName(), themes.getComponent().getClassName());
		// The category with id 1 is at index 0 of the settings' category list.
		assertEquals(0, themes.getIntExtra("BUNDLE_CAT_IDX", -1));
		ThemesActivity activity = Robolectric.buildActivity(ThemesActivity.class, themes).setup().get();
		TextView count = (TextView) view(activity, "tvResCount");
		// 5 of the 33 Launcher themes are red
		Host.idleUntil(() -> "5".contentEquals(count.getText()));
		ListAdapter adapter = ((ListView) view(activity, "list")).getAdapter();
		StringBuilder ids = new StringBuilder();
		// The first five items are the red themes in id order, every eighth from 1.
		for (int i = 0; i < 5; i++) ids.append(((ImageSet) adapter.getItem(i)).id).append(' ');
		assertEquals("1 9 17 25 33 ", ids.toString());
		// A filter is set, so the reset button shows.
		assertEquals(View.VISIBLE, view(activity, "btn_reset").getVisibility());
	}

	@Test
	public void pushedFilterOfUnknownCategoryStaysHome() {
		// An unknown category id, or text that is not JSON, opens no screen and leaves the app on
		// the home screen.
		assertNull(openWithFilter("{\"category\": 99, \"color\": [1]}"));
		assertNull(openWithFilter("not json"));
	}
}
