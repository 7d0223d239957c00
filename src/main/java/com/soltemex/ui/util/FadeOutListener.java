package com.soltemex.ui.util;

import android.view.animation.Animation;

/**
 * Restores touch pass-through and hides the overlay once the fade finishes.
 */
class FadeOutListener implements Animation.AnimationListener {
    final SpinnerOverlay owner;

    FadeOutListener(SpinnerOverlay owner) {
        this.owner = owner;
    }

    public void onAnimationEnd(Animation animation) {
        this.owner.container.setOnTouchListener(this.owner.passThroughTouchListener);
        // 8 is View.GONE, so the overlay also stops taking layout space.
        this.owner.container.setVisibility(8);
    }

    public void onAnimationStart(Animation animation) {}

    public void onAnimationRepeat(Animation animation) {}
}
