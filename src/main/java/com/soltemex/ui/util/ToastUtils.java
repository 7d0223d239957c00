package com.soltemex.ui.util;

import android.content.Context;
import android.widget.Toast;

import com.lanbebex.utils.ui.BasicApplication;

/**
 * Toasts shown through the application context, so they work without an activity.
 */
public class ToastUtils {
    public static void showFormattedToast(int resIdString, Object... formatArgs) {
        Context context = BasicApplication.getContext();
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, context.getString(resIdString, formatArgs), 0).show();
    }

    public static void showShortToast(String message) {
        Toast.makeText(BasicApplication.getContext(), message, 0).show();
    }

    public static void showLongToast(String message) {
        // 1 is Toast.LENGTH_LONG.
        Toast.makeText(BasicApplication.getContext(), message, 1).show();
    }
}
