/*
 * Draws and keeps colour swatch bitmaps, each keyed by option label, in two forms: one with a
 * border and one with a check mark. loadSwatches fills both maps from the filter section labelled
 * "color", and getBitmap returns one of them depending on whether the option is selected. A single
 * instance is shared, so adapters see whatever bitmaps the last load produced.
 */
package com.soltemex.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.soltemex.util.ApiClient;
import com.lordaren.sdk.aggregator.response.FilterOption;
import com.lordaren.sdk.aggregator.response.FilterSection;
import com.tmestudios.timmy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

public class SwatchBitmapCache {
    private static SwatchBitmapCache instance;
    private HashMap<String, Bitmap> borderBitmaps = new HashMap();
    private HashMap<String, Bitmap> checkBitmaps = new HashMap();

    private SwatchBitmapCache() {}

    /**
     * Created on the first call and kept in a static field afterwards.
     */
    public static SwatchBitmapCache getInstance() {
        if (instance == null) {
            instance = new SwatchBitmapCache();
        }
        return instance;
    }

    /**
     * Only the exact text "dark" counts as dark; null or anything else is treated as light.
     */
    private boolean isDarkSwatch(String swatch) {
        if (swatch == null) {
            return false;
        }
        return swatch.equals("dark");
    }

    /**
     * Returns null for a label that no load has drawn.
     */
    public Bitmap getBitmap(boolean isSelected, String label) {
        return isSelected ? this.checkBitmaps.get(label) : this.borderBitmaps.get(label);
    }

    public void loadSwatches(Context context, List<FilterSection> sections) {
        List<FilterOption> options = null;
        // If more than one section is labelled "color" in any letter case, the last one wins.
        for (FilterSection section : sections) {
            if (section.label.equalsIgnoreCase("color")) {
                options = section.filter_options;
            }
        }
        // Without a colour section there is nothing to draw, and the swatches stay as they were.
        if (options == null) return;
        Bitmap borderBitmap;
        // Three swatches fit across the screen after 80 dp is taken away; on a 1080 px screen
        // where dpToPx(80) gives 240, size is (1080 - 240) / 3 = 280.
        int size = (context.getResources().getDisplayMetrics().widthPixels - TmeApplication.dpToPx(80)) / 3;
        Bitmap circleBorderWhite = BitmapFactory.decodeResource(context.getResources(), R.drawable.circle_border_oncolor);
        Bitmap circleBorderGray = BitmapFactory.decodeResource(context.getResources(), R.drawable.circle_border_onwhite);
        Bitmap darkCheck = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_check_dark);
        Bitmap lightCheck = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_check_light);
        Bitmap mixBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mix_of_colors_gradient_rotund);
        // Borders and the mixed-colour image take 64% of the swatch; for size 280 that is 179 px
        // after truncation.
        int border_width = (int) (size * 0.64f);
        circleBorderWhite = Bitmap.createScaledBitmap(circleBorderWhite, border_width, border_width, false);
        circleBorderGray = Bitmap.createScaledBitmap(circleBorderGray, border_width, border_width, false);
        mixBitmap = Bitmap.createScaledBitmap(mixBitmap, border_width, border_width, false);
        List<Bitmap> lightBordersList = new ArrayList();
        List<Bitmap> darkBordersList = new ArrayList();
        List<Bitmap> lightCheckList = new ArrayList();
        List<Bitmap> darkCheckList = new ArrayList();
        // Each list holds one overlay: a dark swatch gets the border drawn on colour, a light one the
        // border drawn on white.
        darkBordersList.add(circleBorderWhite);
        lightBordersList.add(circleBorderGray);
        darkCheckList.add(darkCheck);
        lightCheckList.add(lightCheck);
        for (FilterOption option : options) {
            String color;
            String swatch = null;
            try {
                // extra holds the colour and the swatch tone, separated by a comma
                StringTokenizer stringTokenizer = new StringTokenizer(option.extra, ",");
                // An extra with only one token throws at the second nextToken, and a null extra
                // throws in the constructor; both leave color null and swatch null, so the swatch
                // is drawn as light.
                color = stringTokenizer.nextToken();
                swatch = stringTokenizer.nextToken();
            } catch (Exception e) {
                color = null;
            }
            borderBitmap = ApiClient.createSwatchBitmap(size, size, color, isDarkSwatch(swatch) ? darkBordersList : lightBordersList, mixBitmap);
            Bitmap checkBitmap = ApiClient.createSwatchBitmap(size, size, color, isDarkSwatch(swatch) ? darkCheckList : lightCheckList, mixBitmap);
            // Keyed by label, so a duplicate label overwrites the earlier bitmap; entries from
            // previous loads are never removed.
            this.borderBitmaps.put(option.label, borderBitmap);
            this.checkBitmaps.put(option.label, checkBitmap);
        }
    }
}
