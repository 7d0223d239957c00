/*
 * Animates a view's top margin from a start value to an end value by resetting its layout params
 * on every frame.
 */
package com.soltemex.ui.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class MarginAnimation extends Animation {
    private float endMargin;
    private float marginDelta;
    private float startMargin;
    private View view;

    public MarginAnimation(View view, float startMargin, float endMargin) {
        this.view = view;
        this.startMargin = startMargin;
        this.endMargin = endMargin;
        // Computed once here so each frame only needs a multiply and an add.
        this.marginDelta = endMargin - startMargin;
    }

    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The view must sit in a LinearLayout, because its layout params are cast to
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) this.view.getLayoutParams();
        // With start 0, end 100 and interpolatedTime 0.25, the margin is 25; a fractional result
        // is truncated by the int cast.
        lparams.topMargin = (int) ((this.marginDelta * interpolatedTime) + this.startMargin);
        this.view.setLayoutParams(lparams);
    }
}
