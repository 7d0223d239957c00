/*
 * Each test starts from the same place: the local server, the home screen, its LAUNCHER tile
 * clicked, and the intent that click started replayed into a built ThemesActivity. The tests then
 * drive the screen with clicks and wait with until(), which runs the main looper and draws the
 * decor view. Private state (stateManager, hideAnimation, filterBarState) is reached through
 * reflection by field name.
 */
package com.soltemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lordaren.sdk.aggregator.response.FilterSection;
import com.lordaren.sdk.aggregator.response.ImageSet;
import com.soltemex.provider.StateManager;
import com.soltemex.ui.activity.HomeActivity;
import com.soltemex.ui.activity.ThemesActivity;
import com.soltemex.ui.activity.TmeActivity;
import com.soltemex.ui.util.SwatchBitmapCache;
import com.soltemex.ui.util.TmeApplication;
import com.tmestudios.timmy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The Launcher category (33 themes in the catalog) opened from its home
 * button, browsed, filtered, searched, and its filter bar shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
	private ThemesActivity themes;
	private View root;
	private ListView list;

	@Before
	public void openLauncherCategory() {
		Host.server();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		View homeRoot = home.getWindow().getDecorView();
		// performClick on a tile with no listener does nothing, and the next started intent would
		// then be null, so the test waits for the listener first.
		Host.idleUntil(() -> homeRoot.findViewWithTag("LAUNCHER").hasOnClickListeners());
		homeRoot.findViewWithTag("LAUNCHER").performClick();
		// Robolectric records the intent but does not launch it, so the next line builds the
		// activity from that intent.
		Intent intent = shadowOf(home).getNextStartedActivity();
		themes = Robolectric.buildActivity(ThemesActivity.class, intent).setup().get();
		root = themes.getWindow().getDecorView();
		list = (ListView) root.findViewById(R.id.list);
		until(() -> list.getAdapter().getCount() > 0);
	}

	@Test
	public void browsePagesAndOpensDetails() {
		ListAdapter rows = list.getAdapter();
		// 33 themes: the first page holds 30, two per row, so 15 rows plus a load-more row of view
		// type 1 at index 15.
		assertEquals("33", text(root, R.id.tvResCount));
		// first page: 30 themes two a row, then the load-more row
		assertEquals(16, rows.getCount());
		assertEquals(1, rows.getItemViewType(15));
		// Column width is the screen width less 8 dp, halved; for example 328 px wide at density 1
		// gives (328 - 8) / 2 = 160.
		int column = (themes.getResources().getDisplayMetrics().widthPixels - TmeApplication.dpToPx(8)) / 2;
		assertEquals(column, ((ImageSet) rows.getItem(0)).image.get(0).width);
		// Showing the load-more row fetches the last 3 themes, which makes 33 themes in 17 rows,
		// the last one half full; index 16 is then a theme row of type 0.
		list.setSelection(15);
		until(() -> rows.getCount() == 17);
		assertEquals(0, rows.getItemViewType(16));
		((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
		Intent details = shadowOf(themes).getNextStartedActivity();
		// getItem counts themes, not rows, so the first theme of the first visible row is at twice
		// that row's position.
		int shown = ((ImageSet) rows.getItem(list.getFirstVisiblePosition() * 2)).id;
		assertEquals(shown, details.getIntExtra("extra_theme", 0));
	}

	@Test
	public void filterCountsAppliesAndResets() throws Exception {
		DrawerLayout drawer = (DrawerLayout) root.findViewById(R.id.drawer_layout);
		ViewGroup sectionsPanel = (ViewGroup) root.findViewById(R.id.right_drawer);
		ViewGroup optionsPanel = (ViewGroup) root.findViewById(R.id.right_drawer2);
		root.findViewById(R.id.btn_filter).performClick();
		until(() -> drawer.isDrawerOpen(Gravity.END));
		AdapterView<?> sections = (AdapterView<?>) sectionsPanel.findViewById(R.id.lv_filter_space);
		assertEquals("Any", summary(sections, 0));
		// style (a checked list): Flat, then ANY clears it
		AdapterView<?> styles = section(sections, 1, "SELECT STYLE", R.id.lv_filter_space);
		styles.performItemClick(null, 0, 0);
		// Flat alone matches 7 themes; the options panel shows this count before anything is
		// accepted, and decline returns it to 33.
		until(() -> text(optionsPanel, R.id.tvCount).equals("7"));
		optionsPanel.findViewById(R.id.btn_decline).performClick();
		until(() -> text(optionsPanel, R.id.tvCount).equals("33"));
		// Flat again, OK; then RESET clears every section
		styles.performItemClick(null, 0, 0);
		optionsPanel.findViewById(R.id.btn_accept).performClick();
		// OK carries the choice over to the sections panel, which shows both the count and the
		// summary.
		until(() -> text(sectionsPanel, R.id.tvCount).equals("7") && summary(sections, 1).equals("Flat"));
		sectionsPanel.findViewById(R.id.btn_decline).performClick();
		until(() -> text(sectionsPanel, R.id.tvCount).equals("33") && summary(sections, 1).equals("Any"));
		// colour swatches Red, Orange, Black; style Flat, Neon
		AdapterView<?> colours = section(sections, 0, "SELECT COLOR", R.id.gv_filter_space);
		assertEquals(8, colours.getCount());
		// settings without a colour section leave the swatches as they are
		List<FilterSection> noColour = new ArrayList<>(((StateManager) field(TmeActivity.class, "stateManager").get(themes)).getSettings().filters);
		noColour.removeIf(f -> f.label.equalsIgnoreCase("color"));
		SwatchBitmapCache.getInstance().loadSwatches(themes, noColour);
		assertNotNull(SwatchBitmapCache.getInstance().getBitmap(false, "Red"));
		// Positions 0, 1 and 6 are Red, Orange and Black, which together match 13 themes.
		for (int i : new int[] {0, 1, 6}) colours.performItemClick(null, i, i);
		until(() -> text(optionsPanel, R.id.tvCount).equals("13"));
		optionsPanel.findViewById(R.id.btn_accept).performClick();
		styles = section(sections, 1, "SELECT STYLE", R.id.lv_filter_space);
		for (int i : new int[] {0, 1}) styles.performItemClick(null, i, i);
		optionsPanel.findViewById(R.id.btn_accept).performClick();
		// Colours and styles together narrow the themes to 6.
		until(() -> text(sectionsPanel, R.id.tvCount).equals("6"));
		assertEquals("3 Selected", summary(sections, 0));
		assertEquals("Flat, Neon", summary(sections, 1));
		// APPLY: the list reloads with the six, the drawer closes, the reset button shows
		sectionsPanel.findViewById(R.id.btn_accept).performClick();
		// Six themes fill 3 rows, and no load-more row follows.
		until(() -> list.getAdapter().getCount() == 3 && !drawer.isDrawerOpen(Gravity.END));
		assertEquals("6", text(root, R.id.tvResCount));
		int active = themes.getResources().getColor(R.color.bleu);
		// While a filter is applied, the result count is drawn in the bleu colour.
		assertEquals(active, ((TextView) root.findViewById(R.id.tvResCount)).getCurrentTextColor());
		assertEquals(1, ((ImageSet) list.getAdapter().getItem(0)).id);
		View reset = root.findViewById(R.id.btn_reset);
		assertEquals(View.VISIBLE, reset.getVisibility());
		reset.performClick();
		until(() -> text(root, R.id.tvResCount).equals("33"));
		assertEquals(16, list.getAdapter().getCount());
		// Reset hides the reset button as INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, reset.getVisibility());
		// Back closes an open drawer before it leaves
		root.findViewById(R.id.btn_filter).performClick();
		until(() -> drawer.isDrawerOpen(Gravity.END));
		themes.onBackPressed();
		until(() -> !drawer.isDrawerOpen(Gravity.END));
		// Back only closes the drawer and does not finish the activity.
		assertFalse(themes.isFinishing());
	}

	@Test
	public void keywordSearchReachesTheList() throws Exception {
		StateManager stateManager = (StateManager) field(TmeActivity.class, "stateManager").get(themes);
		// Searches the first category for "neon", which matches 4 themes in 2 rows.
		stateManager.refreshThemesSearch(stateManager.getSettings().categories.get(0), "neon");
		// Neon Nights, Neon Grid, Neon Keys, Lock Neon
		until(() -> text(root, R.id.tvResCount).equals("4"));
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(1, ((ImageSet) list.getAdapter().getItem(0)).id);
	}

	@Test
	public void showFilterBarSlidesTheHiddenBarIn() throws Exception {
		Fragment fragment = themes.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		View bar = root.findViewById(R.id.filterBarLayout);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bar.getLayoutParams();
		// the bar hidden by the fragment's own hide animation, in the hidden state (the looper's own
		// frames run view animations; a draw of ours would replay them at drawing time 0)
		bar.startAnimation((Animation) field(fragment.getClass(), "hideAnimation").get(fragment));
		// The bar counts as hidden once its top margin has moved up by its full height.
		Host.idleUntil(() -> params.topMargin == -bar.getHeight());
		Field state = field(fragment.getClass(), "filterBarState");
		// The enum type is reached only through the field, so the Hide constant is looked up by
		// name on the field's type.
		state.set(fragment, Enum.valueOf(state.getType().asSubclass(Enum.class), "Hide"));
		((StateManager) field(TmeActivity.class, "stateManager").get(themes)).showFilterBar();
		// showFilterBar has to slide the bar back until its top margin is 0.
		Host.idleUntil(() -> params.topMargin == 0);
	}

	/** Runs the looper and draws (drawer slides and animations move on draws) until cond holds. */
	private void until(BooleanSupplier cond) {
		// One bitmap the size of the root is reused for every draw; the pixels are never read,
		// since drawing serves only to move drawer slides and view animations forward.
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		Host.idleUntil(() -> {
			// Each check advances 5 steps of 20 ms, so 100 ms of looper time, drawing after each
			// step.
			for (int i = 0; i < 5; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
				root.draw(canvas);
			}
			return cond.getAsBoolean();
		});
	}

	/** Opens a section's options panel; gives its list or grid once shown. */
	private AdapterView<?> section(AdapterView<?> sections, int position, String title, int listId) {
		sections.performItemClick(null, position, position);
		ViewGroup panel = (ViewGroup) root.findViewById(R.id.right_drawer2);
		// Waits until the options panel holds one child whose title matches, so the list found
		// next belongs to that section.
		until(() -> panel.getChildCount() == 1 && text(panel, R.id.textView).equals(title));
		return (AdapterView<?>) panel.findViewById(listId);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String summary(AdapterView<?> sections, int position) {
		// getChildAt counts visible rows only, so position matches the section index only while
		// the list is scrolled to its top.
		return text(sections.getChildAt(position), R.id.tvFilterSummary);
	}

	private static Field field(Class<?> type, String name) throws NoSuchFieldException {
		// getDeclaredField finds only fields declared on that exact class, which is why
		// stateManager is looked up on TmeActivity and not on the activity's own class.
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
