/*
 * Touch listener that reports every touch as handled, so views underneath the overlay never
 * receive it.
 */
package com.soltemex.ui.util;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final SpinnerOverlay owner;

    ConsumeTouchListener(SpinnerOverlay owner) {
        this.owner = owner;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
