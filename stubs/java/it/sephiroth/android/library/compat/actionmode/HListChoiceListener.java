// Stand-in for the horizontal list library's multi-choice mode listener: an action mode callback
// told when an item's checked state changes.
package it.sephiroth.android.library.compat.actionmode;

import android.view.ActionMode;

public interface HListChoiceListener extends ActionMode.Callback {
	void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
}
