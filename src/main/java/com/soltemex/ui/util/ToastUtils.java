/*
 * Shows short or long toasts using the application context from BasicApplication, so callers need
 * no Context of their own.
 */
package com.soltemex.ui.util;

import android.content.Context;
import android.widget.Toast;

import com.lanbebex.utils.ui.BasicApplication;

public class ToastUtils {
    public static void showFormattedToast(int resIdString, Object... formatArgs) {
        Context context = BasicApplication.getContext();
        // Formats the string resource with the given arguments, as Context.getString does.
        Toast.makeText(context, context.getString(resIdString, formatArgs), Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(String message) {
        Toast.makeText(BasicApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String message) {
        Toast.makeText(BasicApplication.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
