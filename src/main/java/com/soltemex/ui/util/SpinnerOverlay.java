/*
 * Covers a container with an endlessly spinning loader that blocks touches until fadeOut is
 * called. The constructor starts the spin and the blocking listener. fadeOut runs a fade animation
 * whose listener, once the fade ends, restores pass-through touches and hides the container. The
 * container and the pass-through listener are package-visible so that FadeOutListener can reach
 * them.
 */
package com.soltemex.ui.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tmestudios.timmy.R;

public class SpinnerOverlay {
    RelativeLayout container;
    View.OnTouchListener passThroughTouchListener = new PassThroughTouchListener(this);
    private View.OnTouchListener blockingTouchListener = new ConsumeTouchListener(this);

    public SpinnerOverlay(Context context, RelativeLayout container) {
        this.container = container;
        for (int spinnerId : new int[]{R.id.spinner_03}) {
            ImageView spinner = (ImageView) container.findViewById(spinnerId);
            // Pivots are half the image's own width and height, so the spinner turns about its
            // centre; each turn lasts 2000 ms at a constant speed, and it repeats forever.
            RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setFillAfter(true);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setDuration(2000);
            anim.setInterpolator(context, android.R.anim.linear_interpolator);
            spinner.setAnimation(anim);
        }
        // swallow touches while the overlay is shown
        container.setOnTouchListener(this.blockingTouchListener);
    }

    /**
     * Touches stay blocked for the whole fade and are released only when the animation ends.
     */
    public void fadeOut(Context context) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_out_logo);
        anim.setAnimationListener(new FadeOutListener(this));
        this.container.startAnimation(anim);
    }
}
