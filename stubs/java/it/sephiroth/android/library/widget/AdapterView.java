// Stand-in for the horizontal list library's AdapterView: a ViewGroup over an adapter that reports
// item taps to its OnItemClickListener.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

public abstract class AdapterView<T extends Adapter> extends ViewGroup {
	private OnItemClickListener onItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}

	public AdapterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	/**
	 * Unlike Android's AdapterView, this sends no accessibility click event for the view before
	 * calling the listener.
	 */
	public boolean performItemClick(View view, int position, long id) {
		if (onItemClickListener == null) return false;
		playSoundEffect(android.view.SoundEffectConstants.CLICK);
		onItemClickListener.onItemClick(this, view, position, id);
		return true;
	}
}
