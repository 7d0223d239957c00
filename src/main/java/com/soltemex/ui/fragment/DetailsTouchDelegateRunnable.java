/*
 * Wires the market button's click handler and widens its touchable area vertically. It does this
 * by installing a TouchDelegate on the button's parent.
 */
package com.soltemex.ui.fragment;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.soltemex.ui.util.TmeApplication;

class DetailsTouchDelegateRunnable implements Runnable {
    final DetailsFragment fragment;
    
    DetailsTouchDelegateRunnable(final DetailsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        final Rect delegateArea = new Rect();
        this.fragment.gpButton.setOnClickListener(new DetailsMarketClickListener(this));

        // getHitRect gives the bounds in the parent's coordinates, which is what a TouchDelegate
        // on that parent expects. Before layout the rect is empty.
        this.fragment.gpButton.getHitRect(delegateArea);
        // If dpToPx(12) returns 24, a hit rect from 100 to 148 becomes 76 to 172.
        delegateArea.top -= TmeApplication.dpToPx(12);
        delegateArea.bottom += TmeApplication.dpToPx(12);
        
        final TouchDelegate touchDelegate = new TouchDelegate(delegateArea, this.fragment.gpButton);
        // A parent holds only one TouchDelegate, so this replaces any it had. When the parent is
        // not a View, no delegate is set.
        if (View.class.isInstance(this.fragment.gpButton.getParent())) {
            ((View) this.fragment.gpButton.getParent()).setTouchDelegate(touchDelegate);
        }
    }
}
