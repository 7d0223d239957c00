package com.soltemex.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lanbebex.utils.ui.BasicApplication;
import com.lordaren.sdk.aggregator.helper.AppUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;

import org.apache.http.NameValuePair;

/**
 * Static helpers: intents, paging, the device id, form posts, the app's preferences, colour
 * swatches and the API origin setting.
 */
public class ApiClient {
    /**
     * How many items before the end of the loaded ones a bind asks for the next page
     */
    private static final int LOAD_AHEAD_COUNT = 6;

    /**
     * True when some activity can handle the intent.
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * The load-ahead distance, the same for every item index.
     */
    public static int getLoadAheadCount(int itemIndex) {
        // itemIndex is not used.
        return LOAD_AHEAD_COUNT;
    }

    public static String getUserId() {
        return AppUtils.getAndroidId(BasicApplication.getContext());
    }

    /**
     * Sends the values as a url-encoded form POST. Blocks, so it must run off the main thread; a
     * failed send is logged.
     */
    public static void post(String url, List<NameValuePair> values) {
        try {
            StringBuilder body = new StringBuilder();
            for (NameValuePair value : values) {
                // '&' goes only between pairs, so an empty list posts an empty body. Example:
                // ("a", "1") and ("b", "x y") give "a=1&b=x+y", as URLEncoder writes a space as
                // '+'.
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(value.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Reading the response code completes the exchange. The status is only logged, so an
            // error status is not treated as a failure.
            Log.d("ApiClient", "POST " + url + ": " + connection.getResponseCode());
            connection.disconnect();
        } catch (IOException e) {
            // Only IOException is caught; the caller is never told that the send failed.
            Log.w("ApiClient", "POST " + url + " failed", e);
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(BasicApplication.getContext()).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // commit() writes to disk before returning, so each put blocks the calling thread.
        PreferenceManager.getDefaultSharedPreferences(BasicApplication.getContext()).edit().putBoolean(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(BasicApplication.getContext()).getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        // commit() writes to disk before returning, so each put blocks the calling thread.
        PreferenceManager.getDefaultSharedPreferences(BasicApplication.getContext()).edit().putInt(key, value).commit();
    }

    /**
     * A swatch of the given size: a circle of the colour ("#rrggbb") as wide as the mix image, or
     * the mix image itself when there is no colour, with the overlays drawn centred on it.
     */
    public static Bitmap createSwatchBitmap(int width, int height, String color, List<Bitmap> overlays, Bitmap mixBitmap) {
        // ARGB_8888 starts fully transparent, so everything outside the circle or the image stays
        // clear.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (color != null && color.startsWith("#")) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Only a colour starting with '#' is drawn; Color.parseColor throws
            // IllegalArgumentException when the rest does not parse.
            paint.setColor(Color.parseColor(color));
            // The radius comes from the mix image, so mixBitmap is needed even when a colour is
            // given. Example: size 100 x 100 and an 80 px wide mix image give radius 40 at (50,
            // 50).
            canvas.drawCircle(width / 2f, height / 2f, mixBitmap.getWidth() / 2f, paint);
        } else {
            canvas.drawBitmap(mixBitmap, (width - mixBitmap.getWidth()) / 2f, (height - mixBitmap.getHeight()) / 2f, null);
        }
        for (Bitmap overlay : overlays) {
            // Overlays are drawn in list order, later ones on top. Example: on a 100 px wide
            // canvas, a 60 px wide overlay starts at x 20.
            canvas.drawBitmap(overlay, (width - overlay.getWidth()) / 2f, (height - overlay.getHeight()) / 2f, null);
        }
        return bitmap;
    }

    /**
     * The url with its scheme, host and port replaced by the "tme.api.origin" system property
     * (e.g. "http://127.0.0.1:8089") when that is set; otherwise the url unchanged.
     */
    public static String apiUrl(String url) {
        String origin = System.getProperty("tme.api.origin");
        if (origin == null || origin.length() == 0) return url;
        return url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]*", Matcher.quoteReplacement(origin));
    }
}
