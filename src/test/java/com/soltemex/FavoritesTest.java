/*
 * Checks the favorites content provider and the screen that lists them. The helpers insert rows
 * whose screenshot URL points at the shared server from Host, and count rows through the
 * application's ContentResolver, so every check goes through the provider's URI matching. The
 * first test stores and deletes rows, then opens FavoritesActivity and waits on the main looper
 * with Host.idleUntil until the rows and their images have arrived. The second test checks that a
 * refused insert leaves the table empty.
 */
package com.soltemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import com.actionbarsherlock.view.ActionMode;
import com.soltemex.ui.activity.DetailsActivity;
import com.soltemex.ui.activity.FavoritesActivity;
import com.tmestudios.timmy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Favorites kept by TmeProvider and shown by FavoritesActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the served images
public class FavoritesTest {
	/**
	 * The collection URI: an insert here returns a row URI ending in the new id, and count queries
	 * it for all rows.
	 */
	private static final Uri FAVORITES = Uri.parse("content://com.soltemex.provider/favorites");
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private Uri insert(Uri uri, int themeId) {
		ContentValues values = new ContentValues();
		values.put("theme_id", themeId);
		// Host.server() starts the shared server on first use, so the first insert also points the
		// app's API origin at it; the path asks for the 300-wide image that imageWidth later looks
		// for.
		values.put("screenshot_url", Host.server().origin() + "/img/theme/" + themeId + "/300.png");
		return resolver.insert(uri, values);
	}

	private int count(Uri uri) {
		try (Cursor c = resolver.query(uri, null, null, null, null)) {
			return c.getCount();
		}
	}

	/** The width of a row's image: the served one is 300 wide, the error image 48. */
	private static int imageWidth(ListView list, int row) {
		Drawable image = ((ImageView) list.getChildAt(row)).getDrawable();
		// A row whose image has not arrived has no drawable and counts as width 0, so idleUntil
		// keeps waiting instead of throwing.
		return image == null ? 0 : image.getIntrinsicWidth();
	}

	@Test
	public void favoritesAreStoredListedNewestFirstAndOpenDetails() throws Exception {
		Uri first = insert(FAVORITES, 1);
		Uri second = insert(FAVORITES, 2);
		Uri third = insert(FAVORITES, 3);
		// The third insert into the empty table gets id 3; later checks compare list item ids with
		// these row ids.
		assertEquals(3, ContentUris.parseId(third));
		// A row URI selects just that row: one row, holding theme 2.
		try (Cursor c = resolver.query(second, null, null, null, null)) {
			assertTrue(c.moveToFirst());
			assertEquals(2, c.getInt(c.getColumnIndex("theme_id")));
			assertEquals(1, c.getCount());
		}
		// Deleting the row URI removes one row, leaving themes 1 and 3.
		assertEquals(1, resolver.delete(second, null, null));
		assertEquals(2, count(FAVORITES));

		FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		// newest first, each row showing its theme's image from the server
		Host.idleUntil(() -> list.getChildCount() == 2 && imageWidth(list, 0) == 300 && imageWidth(list, 1) == 300);
		// List item ids are provider row ids: the third row is on top and the first below it.
		assertEquals(ContentUris.parseId(third), list.getItemIdAtPosition(0));
		assertEquals(ContentUris.parseId(first), list.getItemIdAtPosition(1));

		// a favorite added while the screen shows reaches the top of the list
		Uri fourth = insert(FAVORITES, 4);
		// The list follows the provider, so the new row shows up without reopening the screen.
		Host.idleUntil(() -> list.getCount() == 3);
		assertEquals(ContentUris.parseId(fourth), list.getItemIdAtPosition(0));

		// After the fourth row took the top, row 1 is the third favorite; its tap starts
		// DetailsActivity with theme 3.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(3, details.getIntExtra("extra_theme", 0));

		// the edit menu starts the selection mode, where a tap opens nothing
		activity.getWindow().getDecorView().findViewById(R.id.menu_edit).performClick();
		Host.idleUntil(() -> activity.getWindow().getDecorView().findViewById(R.id.delete) != null);
		// The fragment holding the list is read by reflection to reach its private actionMode,
		// whose title is the selection prompt.
		Object fragment = activity.getSupportFragmentManager().getFragments().get(0);
		java.lang.reflect.Field mode = fragment.getClass().getDeclaredField("actionMode");
		mode.setAccessible(true);
		assertEquals(activity.getString(R.string.select_items), ((ActionMode) mode.get(fragment)).getTitle());
		// In selection mode the tap starts no activity.
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void insertToUnknownUriIsRefused() {
		try {
			// The themes path is not matched by the provider, so insert throws with the URI in its
			// message.
			insert(Uri.parse("content://com.soltemex.provider/themes"), 1);
			fail("insert to an unknown uri was accepted");
		} catch (UnsupportedOperationException e) {
			assertEquals("Unknown uri: content://com.soltemex.provider/themes", e.getMessage());
		}
		// The refused insert added no favorite.
		assertEquals(0, count(FAVORITES));
	}
}
