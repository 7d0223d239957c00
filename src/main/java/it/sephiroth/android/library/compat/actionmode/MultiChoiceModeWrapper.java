/*
 * Sits between an AbsHListView and a multi-choice listener, passing each action-mode callback to
 * the wrapped listener and adjusting the list around those calls. Long clicks are disabled while a
 * mode the listener accepted is active. On destroy the list drops its action-mode reference,
 * clears its choices, marks its data changed and lays itself out again, then re-enables long
 * clicks. setWrapped must be called before any callback, because each callback dereferences
 * wrapped; isWrapped reports whether that has happened.
 */
package it.sephiroth.android.library.compat.actionmode;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import it.sephiroth.android.library.widget.AbsHListView;

public class MultiChoiceModeWrapper implements HListChoiceListener {
    private HListChoiceListener wrapped;
    private AbsHListView listView;

    public MultiChoiceModeWrapper(AbsHListView listView) {
        this.listView = listView;
    }

    /**
     * The listener that the callbacks are passed to.
     */
    public void setWrapped(HListChoiceListener wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return wrapped.onActionItemClicked(mode, item);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        if (wrapped.onCreateActionMode(mode, menu)) {
            // Long clicks are turned off only when the wrapped listener starts the mode, so a
            // refused mode leaves the list as it was.
            listView.setLongClickable(false);
            return true;
        }
        return false;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onDestroyActionMode(ActionMode mode) {
        wrapped.onDestroyActionMode(mode);

        listView.mChoiceActionMode = null;

        listView.clearChoices();

        listView.mDataChanged = true;

        listView.rememberSyncState();

        // redraw the list
        listView.requestLayout();

        // Long clicks come back only after the choices are cleared and a layout is requested.
        listView.setLongClickable(true);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return wrapped.onPrepareActionMode(mode, menu);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        // The wrapped listener sees the change first, including the change that empties the
        // selection and ends the mode.
        wrapped.onItemCheckedStateChanged(mode, position, id, checked);
        // nothing left checked: leave the action mode
        if (listView.getCheckedItemCount() == 0) {
            mode.finish();
        }
    }


    public boolean isWrapped() {
        return wrapped != null;
    }
}
