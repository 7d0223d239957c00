/*
 * Replaces the layout's children with count dot images, 4 dp apart on each side, and selects page
 * 0; select(position) then sets the selected state on each dot so that only the one at position is
 * selected. A position outside 0..count-1 leaves every dot unselected, and a count of 0 leaves the
 * layout empty.
 */
package com.soltemex.util;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soltemex.ui.util.TmeApplication;
import com.tmestudios.timmy.R;

/**
 * Shows one dot per page in a layout; the dot of the selected page is set apart by its selected
 * state.
 */
public class IndicatorController {
    private final ImageView[] dots;

    public IndicatorController(Activity activity, LinearLayout layout, int count) {
        // Clearing first keeps a second controller on the same layout from adding to the old dots.
        layout.removeAllViews();
        dots = new ImageView[count];
        int margin = TmeApplication.dpToPx(4);
        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(activity);
            dots[i].setImageResource(R.drawable.indicator_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            layout.addView(dots[i], params);
        }
        select(0);
    }

    public void select(int position) {
        for (int i = 0; i < dots.length; i++) {
            dots[i].setSelected(i == position);
        }
    }
}
