/*
 * Swallows every touch on the view it is set on.
 */
package com.soltemex.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class DetailsTouchConsumer implements View.OnTouchListener {
    final DetailsFragment fragment;

    DetailsTouchConsumer(final DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Returning true marks each event as handled, so the view's own touch handling never runs.
        return true;
    }
}
