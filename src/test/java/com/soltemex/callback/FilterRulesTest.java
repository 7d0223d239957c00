package com.soltemex.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lordaren.sdk.aggregator.filter.AggregatorRequest;
import com.lordaren.sdk.aggregator.filter.FilterMap;
import com.lordaren.sdk.aggregator.filter.FilterValues;
import com.lordaren.sdk.aggregator.response.CategoryResponse;
import com.soltemex.util.CategoryPayload;
import com.soltemex.util.request.ParamsFetchCount;
import com.soltemex.util.request.ResponseCount;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the filter jobs rest on: filter maps, filter requests, stale count answers. */
@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {
	private static FilterMap map(Object... keyValues) {
		FilterMap map = new FilterMap();
		for (int i = 0; i < keyValues.length; i += 2) {
			FilterValues values = new FilterValues();
			values.addAll(Arrays.asList((Integer[]) keyValues[i + 1]));
			map.put((String) keyValues[i], values);
		}
		return map;
	}

	@Test
	public void filterMapsEqualBySetsOfValues() {
		assertTrue(map("color", new Integer[] {2, 1}).equals(map("color", new Integer[] {1, 2}, "style", new Integer[] {})));
		assertTrue(map().equals(map("color", new Integer[] {})));
		assertFalse(map("color", new Integer[] {1}).equals(map("color", new Integer[] {1, 2})));
		assertFalse(map("color", new Integer[] {1}).equals(map("style", new Integer[] {1})));
		assertFalse(map("color", new Integer[] {1}).equals(map("color", new Integer[] {2})));
		FilterMap original = map("color", new Integer[] {1});
		FilterMap copy = original.copy();
		copy.get("color").add(2);
		assertEquals(1, original.get("color").size());
	}

	@Test
	public void requestJsonAndEquality() throws Exception {
		JSONObject json = new JSONObject(new AggregatorRequest(1, map("color", new Integer[] {2, 7}), "Neon").toJson());
		assertEquals(1, json.getInt("category"));
		assertEquals("[2,7]", json.getJSONArray("color").toString());
		assertEquals("Neon", json.getString("q"));
		assertEquals("{\"category\":3}", new AggregatorRequest(3, null, "").toJson());

		AggregatorRequest request = new AggregatorRequest(1, map("color", new Integer[] {7, 2}), "neon");
		assertTrue(request.equals(new AggregatorRequest(1, map("color", new Integer[] {2, 7}), "NEON")));
		assertTrue(new AggregatorRequest(1, null, null).equals(new AggregatorRequest(1, map("style", new Integer[] {}), null)));
		assertFalse(request.equals(new AggregatorRequest(2, map("color", new Integer[] {2, 7}), "neon")));
		assertFalse(request.equals(new AggregatorRequest(1, map("color", new Integer[] {2}), "neon")));
		assertFalse(request.equals(new AggregatorRequest(1, map("color", new Integer[] {2, 7}), null)));
		assertFalse(new AggregatorRequest(1, null, "neon").equals(request));
		// the copy holds its own filters
		AggregatorRequest copy = request.copy();
		request.filters.get("color").add(1);
		assertFalse(request.equals(copy));
	}

	@Test
	public void staleCountAnswersAreDropped() {
		Bus bus = new Bus(ThreadEnforcer.ANY);
		ThemeRepository repository = new ThemeRepository(bus, null, null);
		final List<CategoryPayload> posted = new ArrayList<>();
		bus.register(new Object() {
			@Subscribe
			public void on(CategoryPayload payload) {
				posted.add(payload);
			}
		});
		ParamsFetchCount older = count(100, 1);
		ParamsFetchCount newer = count(200, 11);
		new ThemeListCallback(repository, newer).success("7", null);
		new ThemeListCallback(repository, older).success("5", null);
		new ThemeListCallback(repository, older).failure(null);
		assertEquals("7", posted.get(0).text);
		// the older answer: no count shown, though it is cached; its failure carries no request
		assertNull(posted.get(1).text);
		assertEquals("5", ((ResponseCount) repository.responseCache.getResponse(older)).value);
		assertEquals(2, posted.get(2).value);
		assertNull(posted.get(2).payload);
		// a newer failure does carry it
		new ThemeListCallback(repository, count(300, 12)).failure(null);
		assertEquals(300, posted.get(3).payload.getTimestamp());
	}

	private static ParamsFetchCount count(long timestamp, int option) {
		ParamsFetchCount request = new ParamsFetchCount();
		request.category = new CategoryResponse();
		request.request = new AggregatorRequest(1, map("style", new Integer[] {option}), null);
		request.setTimestamp(timestamp);
		return request;
	}
}
