// Stand-in for the horizontal list library's AbsHListView: the adapter view base of HListView with
// its LayoutParams, checked items and the position a rebuild keeps (what MultiChoiceModeWrapper
// touches).
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public abstract class AbsHListView extends AdapterView<ListAdapter> {
	/** The action mode of the multi-choice mode, null while none runs. */
	public ActionMode mChoiceActionMode;
	/** Set when the rows must be rebuilt from the adapter at the next layout. */
	public boolean mDataChanged;
	protected final SparseBooleanArray mCheckStates = new SparseBooleanArray();
	/** Item to show mSpecificLeft pixels from the left edge at the next layout; -1: none. */
	protected int mSyncPosition = -1;
	protected int mSpecificLeft;

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}

	public AbsHListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void clearChoices() {
		mCheckStates.clear();
	}

	public int getCheckedItemCount() {
		int count = 0;
		for (int i = 0; i < mCheckStates.size(); i++) {
			if (mCheckStates.valueAt(i)) count++;
		}
		return count;
	}

	/** Keeps the first visible item where it is across the next rebuild. */
	public void rememberSyncState() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getRight() > getScrollX()) {
				mSyncPosition = i;
				mSpecificLeft = child.getLeft() - getScrollX();
				return;
			}
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}
}
