/*
 * Static helpers for the aggregator client: a device id with a fixed fallback, int arrays as JSON
 * text, an evenly spaced id sequence, and saving or loading the settings response in private
 * object preferences.
 */
package com.lordaren.sdk.aggregator.helper;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.lordaren.sdk.aggregator.response.AggregatorResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import preferences.ObjectPreferences;

public class AppUtils {
    public static String getAndroidId(Context ctx) {
        String id = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
        // A null or empty Android ID is replaced by one fixed string, so every such device reports
        // the same id.
        if (TextUtils.isEmpty(id)) {
            id = "THISISASTATICID";
        }
        return id;
    }

    public static String toJsonArray(int[] values) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < values.length; i++) {
            array.put(values[i]);
        }
        return array.toString();
    }

    public static void saveSettings(Context context, AggregatorResponse settings) {
        ObjectPreferences prefs = ObjectPreferences.getInstance(context, "RESTORE_SHARE_PREFS", Context.MODE_PRIVATE);
        prefs.putObject("SETTINGS_KEY", settings);
        prefs.commit();
    }

    /**
     * Steps by increment + 1 from start while below 10000; e.g. start 0 and increment 2 give 0, 3,
     * 6, ... 9999. A start of 10000 or more gives an empty array.
     */
    public static int[] generateIds(int start, int increment) {
        List<Integer> ids = new ArrayList();
        int i = start;
        while (i < 10000) {
            ids.add(Integer.valueOf(i));
            i += increment + 1;
        }
        int[] result = new int[ids.size()];
        for (int j = 0; j < ids.size(); j++) {
            result[j] = ids.get(j).intValue();
        }
        return result;
    }

    public static AggregatorResponse loadSettings(Context context) {
        return ObjectPreferences.getInstance(context, "RESTORE_SHARE_PREFS", Context.MODE_PRIVATE).getObject("SETTINGS_KEY", AggregatorResponse.class);
    }
}
