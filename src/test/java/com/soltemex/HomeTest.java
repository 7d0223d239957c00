/*
 * Opens the home screen against the shared server and checks that the server's settings are shown:
 * tag buttons, popular themes with their images, banners that advance by themselves, and a logo
 * overlay that fades. Each part arrives asynchronously, so each check first waits on the main
 * looper with Host.idleUntil. The test then taps a category button, a popular item and a tag
 * button, and reads each started intent for its target screen and extras.
 */
package com.soltemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lordaren.sdk.aggregator.response.TagResponse;
import com.soltemex.ui.activity.DetailsActivity;
import com.soltemex.ui.activity.HomeActivity;
import com.soltemex.ui.activity.TagsActivity;
import com.soltemex.ui.activity.ThemesActivity;
import com.soltemex.ui.util.TmeApplication;
import com.tmestudios.timmy.R;

import it.sephiroth.android.library.widget.HListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen, filled from the server's settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * The server must be running before an activity reads the API origin property.
	 */
	@BeforeClass
	public static void server() {
		Host.server();
	}

	@Test
	public void homeShowsSettingsAndOpensCategoryPopularItemAndTag() {
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		LinearLayout tags = (LinearLayout) activity.findViewById(R.id.tags_ll);
		HListView popular = (HListView) activity.findViewById(R.id.hlv_mpt);
		// Six tags and six popular items; the sixth item's image must have the width
		// scaleValue(120), which the app asks of the server.
		Host.idleUntil(() -> tags.getChildCount() == 6 && popular.getChildCount() == 6
				// each popular image arrives at the width asked of the server
				&& ((ImageView) popular.getChildAt(5).findViewById(R.id.ivPhoto)).getDrawable()
						.getIntrinsicWidth() == TmeApplication.scaleValue(120));

		// tag buttons: label in upper case, colours in turn
		Button neon = (Button) tags.getChildAt(2);
		assertEquals("NEON", neon.getText().toString());
		// Tags 0 and 2 get different icon drawables, compared through their constant states.
		assertTrue(((Button) tags.getChildAt(0)).getCompoundDrawables()[0].getConstantState()
				!= neon.getCompoundDrawables()[0].getConstantState());
		// banners: a page each with a dot each, advancing by themselves
		android.support.v4.view.ViewPager banners = (android.support.v4.view.ViewPager) activity.findViewById(R.id.adsPager);
		// Three banners, and one indicator dot for each.
		assertEquals(3, banners.getAdapter().getCount());
		assertEquals(3, ((ViewGroup) activity.findViewById(R.id.adsPageIndicator)).getChildCount());
		int page = banners.getCurrentItem();
		// A change of the current page with no input shows the pager advancing on its own.
		Host.idleUntil(() -> banners.getCurrentItem() != page);
		// the logo overlay fades once the data is shown
		View logo = activity.findViewById(R.id.logo);
		// View animations advance as their view is drawn, so each check draws the decor view into
		// a 10x10 bitmap until the logo is GONE.
		Host.idleUntil(() -> {
			activity.getWindow().getDecorView().draw(new android.graphics.Canvas(
					android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888)));
			return logo.getVisibility() == View.GONE;
		});

		// The KEYBOARD button opens ThemesActivity with category index 1.
		activity.findViewById(R.id.layout_home_btns).findViewWithTag("KEYBOARD").performClick();
		Intent category = shadowOf(activity).getNextStartedActivity();
		assertEquals(ThemesActivity.class.getName(), category.getComponent().getClassName());
		assertEquals(1, category.getIntExtra("BUNDLE_CAT_IDX", -1));

		// a tap on the third popular item
		View item = popular.getChildAt(2);
		// The centre of the third child, shifted by the list's horizontal scroll, so the touch
		// lands on that item.
		float x = item.getLeft() + item.getWidth() / 2f - popular.getScrollX(), y = item.getTop() + item.getHeight() / 2f;
		long now = android.os.SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at one point form a tap, leaving it to the list's own touch
		// handling to find the item.
		popular.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		popular.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// One idle pass lets the posted click run.
		Host.idleUntil(() -> true);
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
		// The third popular item is theme 9 in the server's catalog.
		assertEquals(9, details.getIntExtra("extra_theme", -1));

		neon.performClick();
		Intent tag = shadowOf(activity).getNextStartedActivity();
		assertEquals(TagsActivity.class.getName(), tag.getComponent().getClassName());
		// The extra carries the tag in lower case, while the button showed it in upper case.
		assertEquals("neon", ((TagResponse) tag.getParcelableExtra("BUNDLE_TAG")).tag);
	}
}
