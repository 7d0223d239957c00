// Stand-in for the horizontal list library's HListView: one child per adapter item laid out left to
// right (dividers between them), scrolled by dragging and flinging; a tap reports the item to the
// OnItemClickListener. Rebuilt when the adapter's data change.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.OverScroller;

public class HListView extends AbsHListView {
	private ListAdapter mAdapter;
	private Drawable mDivider;
	private int mDividerWidth;
	private int mContentWidth;
	private boolean mDragging;
	private final OverScroller mScroller;
	private final GestureDetector mGestures;
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HListView(Context context) {
		this(context, null);
	}

	public HListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new OverScroller(context);
		// No long press is handled, so unlike the library's list, a long press calls no long-click
		// listener and starts no multi-choice action mode.
		mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				mScroller.forceFinished(true);
				mDragging = false;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				mDragging = true;
				if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
				scrollTo(clampScroll(getScrollX() + (int) dx), 0);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				mScroller.fling(getScrollX(), 0, (int) -vx, 0, 0, clampScroll(Integer.MAX_VALUE), 0, 0);
				postInvalidateOnAnimation();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				int x = (int) e.getX() + getScrollX();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight()) {
						// Child index i is the adapter position only because every item is a child
						// here; the library's list adds the first visible position.
						return performItemClick(child, i, mAdapter.getItemId(i));
					}
				}
				return false;
			}
		});
		mGestures.setOnDoubleTapListener(null);
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
		mAdapter = adapter;
		if (adapter != null) adapter.registerDataSetObserver(mObserver);
		removeAllViewsInLayout();
		mDataChanged = true;
		scrollTo(0, 0);
		requestLayout();
	}

	/** The drawable between items; its intrinsic width becomes the divider width. */
	public void setDivider(Drawable divider) {
		mDivider = divider;
		mDividerWidth = divider == null ? 0 : Math.max(divider.getIntrinsicWidth(), 0);
		requestLayout();
	}

	public void setDividerWidth(int width) {
		mDividerWidth = width;
		requestLayout();
	}

	/** Shows item position x pixels from the left edge (at the next layout that holds it). */
	public void setSelectionFromLeft(int position, int x) {
		mSyncPosition = position;
		mSpecificLeft = x;
		requestLayout();
	}

	private void fillItems() {
		View[] old = new View[getChildCount()];
		for (int i = 0; i < old.length; i++) old[i] = getChildAt(i);
		removeAllViewsInLayout();
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		boolean recycle = mAdapter != null && mAdapter.getViewTypeCount() == 1;
		// Unlike the library's HListView, which creates views only for visible items and recycles
		// the rest, this stub makes a child for every adapter item on each rebuild.
		for (int i = 0; i < count; i++) {
			View child = mAdapter.getView(i, recycle && i < old.length ? old[i] : null, this);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			addViewInLayout(child, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
		}
		mDataChanged = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mDataChanged) fillItems();
		int vertical = getPaddingTop() + getPaddingBottom();
		int width = getPaddingLeft() + getPaddingRight();
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			int childWidthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, vertical, lp.height));
			width += child.getMeasuredWidth() + (i > 0 ? mDividerWidth : 0);
			height = Math.max(height, child.getMeasuredHeight());
		}
		mContentWidth = width;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height + vertical, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (mDataChanged) {
			fillItems();
			measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
		}
		int x = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + mDividerWidth;
		}
		if (mSyncPosition >= 0 && mSyncPosition < getChildCount()) {
			scrollTo(clampScroll(getChildAt(mSyncPosition).getLeft() - mSpecificLeft), 0);
			mSyncPosition = -1;
		} else {
			scrollTo(clampScroll(getScrollX()), 0);
		}
	}

	private int clampScroll(int x) {
		return Math.max(0, Math.min(x, Math.max(0, mContentWidth - getWidth())));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mDivider == null || mDividerWidth <= 0) return;
		for (int i = 0; i < getChildCount() - 1; i++) {
			int left = getChildAt(i).getRight();
			mDivider.setBounds(left, getPaddingTop(), left + mDividerWidth, getHeight() - getPaddingBottom());
			mDivider.draw(canvas);
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			postInvalidateOnAnimation();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		mGestures.onTouchEvent(ev);
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		mGestures.onTouchEvent(ev);
		return true;
	}
}
