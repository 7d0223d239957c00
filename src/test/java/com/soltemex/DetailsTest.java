package com.soltemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lordaren.sdk.aggregator.response.TagResponse;
import com.soltemex.ui.activity.DetailsActivity;
import com.soltemex.ui.activity.FullscreenImageActivity;
import com.soltemex.ui.activity.TagsActivity;
import com.soltemex.ui.util.TmeApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A theme's details, its screenshots full screen, and a tag's themes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout: the description's line count
public class DetailsTest {
	/**
	 * Web page prefix used when no app handles the market link. Expected links are this prefix
	 * plus the theme's or app's package.
	 */
	private static final String STORE = "http://play.google.com/store/apps/details?id=";

	/**
	 * The shared server starts once, before any activity is built, so the app's first requests
	 * already reach it.
	 */
	@BeforeClass
	public static void server() {
		Host.server();
	}

	@Test
	public void detailsShowTheThemeAndOpenItsLinks() {
		Activity a = details(1);
		View root = a.findViewById(android.R.id.content);
		assertEquals("Neon Nights", text(root, "theme_name"));
		assertEquals("Launcher theme", text(root, "category_name"));
		assertEquals("4.2", text(root, "custom_rating_bar_tvr_id"));
		assertEquals("128", text(root, "custom_rating_bar_tvc_id"));
		// The counts of reviews and screenshots are those the catalog serves for theme 1.
		assertEquals(3, ((ViewGroup) view(a, "reviews_ll")).getChildCount());
		assertEquals(5, ((ViewGroup) view(a, "hListView")).getChildCount());
		// the required apps numbered, Widget Kit (no download URL) left out
		ViewGroup apps = view(a, "reqAppsLL");
		assertEquals(View.VISIBLE, apps.getVisibility());
		// Child 0 is not an app row, so three children mean two numbered apps, starting at index
		// 1.
		assertEquals(3, apps.getChildCount());
		assertEquals("1. Launcher Engine", text(apps.getChildAt(1), "tvReqAppName"));
		assertEquals("2. Icon Pack Helper", text(apps.getChildAt(2), "tvReqAppName"));
		// the description shows five lines, a tap all of them, a second tap five again
		TextView descr = view(a, "descr_start");
		assertEquals(5, descr.getMaxLines());
		view(a, "ivToggleDescr").performClick();
		// The toggle is only visible if the text needs more than five lines. Expanded, max lines
		// then equals the line count.
		assertTrue(descr.getLineCount() > 5);
		assertEquals(descr.getLineCount(), descr.getMaxLines());
		descr.performClick();
		assertEquals(5, descr.getMaxLines());
		// no app takes the market link: the store's web page
		view(a, "btnDnldGP").performClick();
		assertEquals(STORE + "com.example.themes.theme1", next(a).getDataString());
		// Child 2 is the second listed app.
		apps.getChildAt(2).findViewById(id(a, "btnReqAppDnld")).performClick();
		assertEquals(STORE + "com.example.iconpack.helper", next(a).getDataString());
		// a store app takes it: the market link itself
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.themes.theme1"));
		// Registers an app for the market intent. Without it, the web page fallback above is used.
		handles(a, market);
		view(a, "btnMGP").performClick();
		assertEquals(market.getData(), next(a).getData());
		// share: the system chooser with the market link
		handles(a, new Intent(Intent.ACTION_CHOOSER));
		// The market intent registered above still resolves, so the shared text carries the market
		// link.
		shadowOf(a).clickMenuItem(id(a, "menu_share"));
		// The chooser wraps the send intent in EXTRA_INTENT.
		Intent send = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(market.getDataString()));
	}

	@Test
	public void screenshotTapOpensThemFullScreenAndSwipeMovesTheDot() {
		Activity a = details(1);
		ViewGroup strip = view(a, "hListView");
		// The x is in the strip's own coordinates: the third child's left edge, less the scroll,
		// plus 10, so the touch lands inside that screenshot. Index 2 then becomes the pager's
		// starting item.
		touch(strip, strip.getChildAt(2).getLeft() - strip.getScrollX() + 10);
		Intent intent = next(a);
		assertEquals(FullscreenImageActivity.class.getName(), intent.getComponent().getClassName());
		Activity full = Robolectric.buildActivity(FullscreenImageActivity.class, intent).setup().get();
		ViewPager pager = view(full, "fullscreen_pager");
		ViewGroup dots = view(full, "fullscreen_pager_indicator");
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		assertEquals("ooXoo", dots(dots));
		// Moves from 250 to 50 are a 200-pixel leftward swipe, one page forward.
		touch(pager, 250, 200, 150, 100, 50);
		assertEquals(3, pager.getCurrentItem());
		assertEquals("oooXo", dots(dots));
	}

	@Test
	public void tagPageShowsItsThemesTwoARowAndPages() {
		TagResponse tag = new TagResponse();
		tag.tag = "new";
		tag.label = "New";
		Activity a = Robolectric.buildActivity(TagsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TagsActivity.class).putExtra("BUNDLE_TAG", tag)).setup().get();
		View progress = view(a, "tags_progress_rl");
		// The progress view hiding marks the first page as loaded.
		Host.idleUntil(() -> progress.getVisibility() != View.VISIBLE);
		assertEquals("NEW", a.getTitle().toString());
		ListView list = view(a, "list");
		ListAdapter rows = list.getAdapter();
		// the first page of 30: 15 rows of two and the load-more row
		assertEquals(16, rows.getCount());
		assertEquals(1, rows.getItemViewType(15));
		// at the end of the list the second page (two more) comes and the load-more row goes
		list.setSelection(15);
		// The two extra themes fill one row at index 15, replacing the load-more row, so the count
		// stays 16.
		Host.idleUntil(() -> rows.getItemViewType(15) == 0);
		assertEquals(16, rows.getCount());
		list.setSelection(0);
		// Waits for layout at the top, so getChildAt(0) is row 0.
		Host.idleUntil(() -> list.getFirstVisiblePosition() == 0 && list.getChildCount() > 0);
		list.getChildAt(0).findViewById(id(a, "photo02")).performClick();
		// The second photo of row 0 is theme 2.
		assertEquals(2, next(a).getIntExtra("extra_theme", 0));
	}

	@Test
	public void missingDataLeavesPartsOutOrCloses() {
		// only a required app without URL and no screenshots: no required apps section
		Activity a = details(41);
		assertEquals(View.GONE, view(a, "reqAppsLL").getVisibility());
		assertEquals(0, ((ViewGroup) view(a, "hListView")).getChildCount());
		// the screenshots without their extras: a toast and it closes
		assertTrue(Robolectric.buildActivity(FullscreenImageActivity.class).setup().get().isFinishing());
		assertEquals("Could not open images", ShadowToast.getTextOfLatestToast());
		// a tag page without a tag, or with an empty one, closes in onCreate (the platform then
		// neither starts nor resumes it)
		assertTrue(Robolectric.buildActivity(TagsActivity.class).create().get().isFinishing());
		assertTrue(Robolectric.buildActivity(TagsActivity.class,
				new Intent().putExtra("BUNDLE_TAG", new TagResponse())).create().get().isFinishing());
	}

	/** DetailsActivity as the app starts it, once its data are shown. */
	private static Activity details(int theme) {
		// A plain activity starts it, so its shadow records the intent TmeApplication builds.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		TmeApplication.startDetailsActivity(from, theme);
		Activity a = Robolectric.buildActivity(DetailsActivity.class, next(from)).setup().get();
		View progress = view(a, "themedetails_progress");
		// Also waits for layout, so line counts and child positions are measured.
		Host.idleUntil(() -> progress.getVisibility() == View.GONE && !progress.getRootView().isLayoutRequested());
		return a;
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private static void handles(Activity a, Intent intent) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "other.app";
		info.activityInfo.name = "other.app.Main";
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	/** A finger down at the first x, moved through the others and lifted at the last. */
	private static void touch(View v, float... xs) {
		// Every event shares down time t, and events are 20 ms apart.
		long t = SystemClock.uptimeMillis();
		float y = v.getHeight() / 2f;
		// There are xs.length + 1 events: down at xs[0], moves at the rest, and up at the last x,
		// repeated through Math.min. One x gives down and up at the same spot, a tap.
		for (int k = 0; k < xs.length + 1; k++) {
			int action = k == 0 ? MotionEvent.ACTION_DOWN : k == xs.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * k, action, xs[Math.min(k, xs.length - 1)], y, 0));
		}
	}

	private static String dots(ViewGroup dots) {
		StringBuilder s = new StringBuilder();
		// 'X' marks the selected dot, so "ooXoo" means page 2 of 5.
		for (int k = 0; k < dots.getChildCount(); k++) s.append(dots.getChildAt(k).isSelected() ? 'X' : 'o');
		return s.toString();
	}

	private static int id(Context c, String name) {
		// Ids are looked up by name at runtime. An unknown name gives 0.
		return c.getResources().getIdentifier(name, "id", c.getPackageName());
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> T view(Activity a, String name) {
		return (T) a.findViewById(id(a, name));
	}

	private static String text(View in, String name) {
		return ((TextView) in.findViewById(id(in.getContext(), name))).getText().toString();
	}
}
