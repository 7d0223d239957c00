/*
 * Touch listener that reports no touch as handled, so touches reach the views beneath the
 * container.
 */
package com.soltemex.ui.util;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {
    final SpinnerOverlay owner;

    PassThroughTouchListener(SpinnerOverlay owner) {
        this.owner = owner;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
