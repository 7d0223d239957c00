package com.soltemex.ui.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * A DrawerLayout whose drawers may take the full width: DrawerLayout keeps a margin free beside a
 * drawer, so each drawer is measured again against the whole width.
 */
public class FullDrawerLayout extends DrawerLayout {

    public FullDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure, so the widths set here replace the drawer widths from
        // DrawerLayout.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Only drawers have a gravity; the content keeps its measure.
            if (child.getVisibility() == GONE || lp.gravity == Gravity.NO_GRAVITY) continue;
            // Width is the whole measured width less the horizontal margins, following lp.width.
            // For example, MATCH_PARENT with no margins in a 1080 px layout gives 1080. Height is
            // always exactly the layout height less the vertical margins.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                            lp.leftMargin + lp.rightMargin, lp.width),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY));
        }
    }
}
