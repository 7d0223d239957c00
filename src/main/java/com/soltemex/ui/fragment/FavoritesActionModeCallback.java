/*
 * Drives the contextual action bar for the favorites fragment. It inflates its menu and sets its
 * title when the mode starts. It ends the mode when the delete item is chosen, and it clears the
 * fragment's actionMode reference when the mode is destroyed.
 */
package com.soltemex.ui.fragment;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.soltemex.ui.activity.BasicActivity;
import com.tmestudios.timmy.R;

final class FavoritesActionModeCallback implements ActionMode.Callback {
    final FavoritesFragment fragment;

    FavoritesActionModeCallback(final FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Finishing the mode leads to onDestroyActionMode, which nulls fragment.actionMode. Any
        // other item returns false so other handlers can take it.
        if (item.getItemId() == R.id.delete) {
            this.fragment.actionMode.finish();
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        ((BasicActivity) this.fragment.getActivity()).getSupportMenuInflater().inflate(R.menu.favorites_cab, menu);
        // The title is set once the menu exists, and true lets the mode be shown.
        this.fragment.updateActionModeTitle(mode);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing the reference tells the fragment that no action mode is active.
        this.fragment.actionMode = null;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }
}
