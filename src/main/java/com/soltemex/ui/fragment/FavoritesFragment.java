/*
 * Lists favourite themes from the favourites content provider through a cursor loader feeding a
 * FavoriteAdapter, and opens a theme's details when a row is tapped. An edit menu item starts an
 * action mode. Whether a mode is active is saved in the instance state, and the mode is restarted
 * when the fragment is recreated. While a mode is active, row taps update its title instead of
 * navigating.
 */
package com.soltemex.ui.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.soltemex.provider.FavoritesColumns;
import com.soltemex.provider.ThemeColumns;
import com.soltemex.ui.activity.BasicActivity;
import com.soltemex.ui.activity.DetailsActivity;
import com.soltemex.ui.util.FavoriteAdapter;
import com.lordaren.sdk.aggregator.response.AppDetailResponse;
import com.tmestudios.timmy.R;

public class FavoritesFragment extends BasicFragment implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {
		@InjectView(R.id.list) ListView listView;
		private FavoriteAdapter adapter;
		/**
		 * Set when the edit action mode is started here; it decides what a row tap does and is
		 * saved as a flag across recreation.
		 */
		ActionMode actionMode;
	 
		final void updateActionModeTitle(ActionMode mode) {
	        final SparseBooleanArray allCheckedItems = new SparseBooleanArray();
	        
	        int checkedCount = 0;
	        for (int i = 0; i < allCheckedItems.size(); i++) {
	            if (allCheckedItems.valueAt(i))
	                checkedCount++;
	        }

	        if (checkedCount > 0) {
	            // The count is passed twice: once to pick the plural form and once as the format
	            // argument.
	            mode.setTitle(getResources().getQuantityString(R.plurals.themes_selected, checkedCount, checkedCount));
	        } else {
	            mode.setTitle(R.string.select_items);
	        }
	    }
		
		
		 public void swapCursor(Loader<Cursor> loader, Cursor cursor) {
		        adapter.swapCursor(cursor);
		    }

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			setHasOptionsMenu(true);
			
			// Reads back the flag written in onSaveInstanceState; a fresh start has no bundle, so
			// no mode is started.
			boolean isActionMode = savedInstanceState != null ? savedInstanceState.getBoolean("isActionMode") : false;
			if (isActionMode) {
				actionMode = ((BasicActivity)getActivity()).startActionMode(new FavoritesActionModeCallback(this));
			}
			
			// The adapter starts with no cursor and receives one in onLoadFinished. It is created
			// before initLoader so that a result delivered right away has an adapter to go to.
			adapter = new FavoriteAdapter(getActivity(), null);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			
			// Loader id 1 must match the case in onCreateLoader.
			getLoaderManager().initLoader(1, null, this);

		}
		
		@Override
	    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

	        CursorLoader cursorLoader = null;
	       
	        switch (id) {
	            case 1:
	                // Favourites URI with the theme projection and no selection, newest _id first;
	                // any other id falls through and returns null.
	                cursorLoader = new CursorLoader(getActivity(), FavoritesColumns.CONTENT_URI, ThemeColumns.PROJECTION, null, null, "_id DESC");
	                break;
	        }
	        return cursorLoader;

	    }

		@Override
		public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
			inflater.inflate(R.menu.favorites, menu);
			super.onCreateOptionsMenu(menu, inflater);
		};
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.fragment_favorites, container, false);
		    ButterKnife.inject(this, v); 
			return v;
		}
		
		
		@Override
		public void onDestroyView() {
		    super.onDestroyView();
		    ButterKnife.reset(this);
		}

		@Override
		public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
			
			if (actionMode == null) {
			
				Cursor cursor= (Cursor)this.adapter.getItem(position);
				AppDetailResponse app = new AppDetailResponse();
			
				// Column index 1 of the row is read as the theme id, so the column order of
				// ThemeColumns.PROJECTION matters here.
				app.id = cursor.getInt(1);
				
				Intent intent = new Intent(getActivity(), DetailsActivity.class);
				// The theme id goes under "extra_theme", the same key that DetailsFragment reads
				// from its arguments.
				intent.putExtra("extra_theme", app.id);
				startActivity(intent);
			} else {
				updateActionModeTitle(actionMode);
			}
		};
		
		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
			// Clears the adapter's cursor so it stops using data the loader is releasing.
			adapter.swapCursor(null);
		}
		
		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
			swapCursor(loader, cursor);
		}
	
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			boolean handled = true;
			if (item.getItemId() == R.id.menu_edit) {
				// Only one action mode at a time: pressing edit again leaves the current mode in
				// place.
				if (actionMode == null) {
					actionMode = ((BasicActivity)getActivity()).startActionMode(new FavoritesActionModeCallback(this));
				}
			} else {
				handled = super.onOptionsItemSelected(item);
			}
			return handled;
	
		}
		
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			boolean saveActionMode = actionMode != null;
			// Read back in onActivityCreated to restart the mode after recreation.
			outState.putBoolean("isActionMode", saveActionMode);
		}

}
