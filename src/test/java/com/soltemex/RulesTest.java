/*
 * Checks rules kept by app classes: the home screen's settings fetch with its analytics hits, the
 * response cache's size limit and hourly clearing, how PagedList takes pages, and how
 * AggregatorClient.parseQuery turns filter JSON into a request. Analytics checks count the hits
 * recorded by the app tracker, reached through reflection, so each assertion compares a number of
 * matching hits. The cache test advances the paused main looper's clock instead of waiting, which
 * runs the cache's clearing.
 */
package com.soltemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lordaren.sdk.aggregator.filter.AggregatorRequest;
import com.lordaren.sdk.aggregator.helper.AggregatorClient;
import com.lordaren.sdk.aggregator.helper.AppUtils;
import com.lordaren.sdk.aggregator.response.AggregatorResponse;
import com.lordaren.sdk.aggregator.response.AppDetailResponse;
import com.lordaren.sdk.aggregator.response.CategoryResponse;
import com.soltemex.provider.StateManager;
import com.soltemex.ui.activity.DelegateActivity;
import com.soltemex.ui.activity.HomeActivity;
import com.soltemex.ui.activity.TmeActivity;
import com.soltemex.ui.util.PagedList;
import com.soltemex.ui.util.TmeApplication;
import com.soltemex.ui.util.TrackerType;
import com.soltemex.util.cache.ResponseCache;
import com.soltemex.util.request.ParamsFetchOneTheme;
import com.soltemex.util.request.ResponseTheme;
import com.google.android.gms.analytics.Tracker;
import com.tmestudios.timmy.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/** The app tracker's hits holding every given key/value pair. */
	private static long hits(String... pairs) {
		// Calls the private getTracker for the app tracker, then counts the hits in which every
		// key given at an even index maps to the value after it.
		try {
			Method get = TmeApplication.class.getDeclaredMethod("getTracker", TrackerType.class);
			get.setAccessible(true);
			Tracker tracker = (Tracker) get.invoke(TmeApplication.getInstance(), TrackerType.APP_TRACKER);
			return tracker.getHits().stream().filter(h -> {
				for (int i = 0; i < pairs.length; i += 2) if (!pairs[i + 1].equals(h.get(pairs[i]))) return false;
				return true;
			}).count();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The home screen's fetch saves the settings; a repeated count is answered from the cache; the screen is timed. */
	@Test
	public void homeSavesSettingsAnswersRepeatsFromCacheAndTimesScreen() throws Exception {
		// The shared server must run before the launcher starts the home screen.
		Host.server();
		DelegateActivity launcher = Robolectric.buildActivity(DelegateActivity.class).setup().get();
		Intent home = shadowOf(launcher).getNextStartedActivity();
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup();
		TmeApplication app = TmeApplication.getInstance();
		// The activity's private stateManager holds the settings and filter counts checked below.
		Field f = TmeActivity.class.getDeclaredField("stateManager");
		f.setAccessible(true);
		StateManager states = (StateManager) f.get(controller.get());
		// Settings are saved once the home fetch completes.
		Host.idleUntil(() -> AppUtils.loadSettings(app) != null);
		AggregatorResponse saved = AppUtils.loadSettings(app);
		assertEquals(4, saved.categories.size());
		assertEquals(states.getSettings().categories.get(2).name, saved.categories.get(2).name);
		// saved with the filter map built: each category's sections (the required-app one added)
		for (CategoryResponse c : saved.categories) {
			// The saved copy has as many filter sections per category as the live one, so the
			// filter map was built before saving.
			assertEquals(states.getSettings().getFiltersForCategory(c).size(), saved.getFiltersForCategory(c).size());
		}
		String screen = app.getString(R.string.gaScreenviewHomeScreen);
		// One home screen view has been recorded.
		assertEquals(1, hits("hitType", "screenview", "screenName", screen));

		// a second fetch (from the cache now) saves them again
		app.getSharedPreferences("RESTORE_SHARE_PREFS", 0).edit().clear().commit();
		// Refetches as on app open, with the popular image width; the answer now comes from the
		// cache and records one cache hit.
		states.appOpened(new int[] {TmeApplication.scaleValue(120)});
		Host.idleUntil(() -> AppUtils.loadSettings(app) != null);
		String cache = app.getString(R.string.gaCatCache), hit = app.getString(R.string.gaActHit);
		assertEquals(1, hits("category", cache, "action", hit));

		CategoryResponse launchers = states.getSettings().categories.get(0);
		// The first count goes to the server; its result is kept for the comparison below.
		states.refreshCount(launchers, () -> { });
		Host.idleUntil(() -> states.getFilterCount() != null);
		String count = states.getFilterCount();
		String req = app.getString(R.string.gaActReq);
		// Requests counted so far, to show that the repeat adds exactly one.
		long requests = hits("category", cache, "action", req);
		states.refreshCount(launchers, () -> { });
		Host.idleUntil(() -> hits("category", cache, "action", hit) == 2);
		// The repeat is counted as a request and as a cache hit, and gives the same count.
		assertEquals(requests + 1, hits("category", cache, "action", req));
		assertEquals(count, states.getFilterCount());

		controller.pause().stop();
		// Stopping the screen records one timing hit labelled with the home screen's name.
		assertEquals(1, hits("hitType", "timing", "category", app.getString(R.string.gaCatApp), "label", screen));
	}

	private static ParamsFetchOneTheme theme(int id) {
		// Requests for one theme at one width; equal ids give equal cache keys, as theme(2)
		// finding its entry below shows.
		return new ParamsFetchOneTheme(id, new int[] {160});
	}

	@Test
	public void responseCacheKeepsFiveNewestAndEmptiesEachHour() {
		ResponseCache cache = new ResponseCache();
		// Six puts into a cache of five drop the oldest, id 1.
		for (int id = 1; id <= 6; id++) cache.putResponse(theme(id), new ResponseTheme(new AppDetailResponse()));
		assertNull(cache.getResponse(theme(1)));
		for (int id = 2; id <= 6; id++) assertNotNull(cache.getResponse(theme(id)));
		// a repeated put replaces the entry and makes it the newest: 3 goes next, 2 stays
		cache.putResponse(theme(2), new ResponseTheme(new AppDetailResponse()));
		cache.putResponse(theme(7), new ResponseTheme(new AppDetailResponse()));
		assertNull(cache.getResponse(theme(3)));
		assertNotNull(cache.getResponse(theme(2)));

		// After 59 minutes of looper time entries remain; one more minute empties the cache.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
		assertNotNull(cache.getResponse(theme(7)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertNull(cache.getResponse(theme(7)));
		// A put after the clearing lives until the next clearing, 60 minutes later.
		cache.putResponse(theme(8), new ResponseTheme(new AppDetailResponse()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
		assertNull(cache.getResponse(theme(8)));
	}

	private static List<com.lordaren.sdk.aggregator.response.ImageSet> page(int n) {
		// A page of n null items; only its size matters here.
		return new ArrayList<>(Collections.nCopies(n, null));
	}

	@Test
	public void pagedListAppendsNextPagesIgnoresOverlapsAndNearsEnd() {
		PagedList list = PagedList.createEmpty();
		// A first page of 30 at offset 0, then a total of 100.
		list.addItems(0, page(30));
		list.setTotalCount(100);
		// A page at offset 10 overlaps the items held and is ignored, leaving 30.
		list.addItems(10, page(30));
		assertEquals(30, list.getItemCount());
		assertEquals(100, list.getTotalCount());
		// A page at offset 30 is appended, giving 60 items, and the total becomes 60.
		list.addItems(30, page(30));
		assertEquals(60, list.getItemCount());
		assertEquals(60, list.getTotalCount());
		// With 60 items, index 54 is near the end and 53 is not, so the last six indexes count.
		assertTrue(list.isNearEnd(54));
		assertTrue(!list.isNearEnd(53));
		// A page at offset 0 starts over, with a total of 5.
		list.addItems(0, page(5));
		assertEquals(5, list.getTotalCount());
	}

	@Test
	public void parseQueryReadsCategoryQueryAndWholeIntegerSections() {
		List<CategoryResponse> categories = new ArrayList<>();
		for (int id = 1; id <= 2; id++) {
			CategoryResponse c = new CategoryResponse();
			c.id = id;
			categories.add(c);
		}
		// Category 1 selected and a style filter added first, to show what parseQuery replaces.
		AggregatorClient.getCache().setSelected(categories.get(0));
		AggregatorClient.addFilter("style", 11);
		AggregatorRequest request = AggregatorClient.parseQuery(
				"{\"category\":2,\"q\":\"neo\",\"color\":[5,1],\"style\":\"x\",\"bad\":[1,\"a\"]}", categories);
		// Category 2 comes from the JSON; only color, an array of whole numbers, is kept, since
		// style is a string and bad holds a non-number.
		assertEquals(2, request.category);
		assertEquals("neo", request.query);
		assertEquals(Collections.singleton("color"), request.filters.keySet());
		assertEquals(Arrays.asList(5, 1), request.filters.get("color"));
		// Parsing selects category 2, caches its filters under id 2 with none left for 1, and
		// leaves the client's query null.
		assertSame(categories.get(1), AggregatorClient.getCategory());
		assertSame(request.filters, AggregatorClient.getCache().get(2));
		assertNull(AggregatorClient.getCache().get(1));
		assertNull(AggregatorClient.getQuery());

		// An unknown category id gives null and empties the filter cache; cut-off JSON gives null
		// too.
		assertNull(AggregatorClient.parseQuery("{\"category\":9,\"color\":[1]}", categories));
		assertTrue(AggregatorClient.getCache().isEmpty());
		assertNull(AggregatorClient.parseQuery("{\"category\":", categories));
	}
}
