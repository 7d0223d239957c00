/*
 * Finishes SpinnerOverlay.fadeOut: when the fade ends it hides the overlay's container and lets
 * touches through again.
 */
package com.soltemex.ui.util;

import android.view.View;
import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {
    final SpinnerOverlay owner;

    FadeOutListener(SpinnerOverlay owner) {
        this.owner = owner;
    }

    public void onAnimationEnd(Animation animation) {
        // The pass-through listener is swapped in before hiding, so the container no longer
        // swallows touches once it is gone.
        this.owner.container.setOnTouchListener(this.owner.passThroughTouchListener);
        this.owner.container.setVisibility(View.GONE);
    }

    public void onAnimationStart(Animation animation) {}

    public void onAnimationRepeat(Animation animation) {}
}
