/*
 * Loads the native util library and exposes its string-returning get call.
 */
package com.lordaren.sdk;

import android.content.Context;

public class Native {
    static {
        System.loadLibrary("util");
    }
    public static native String get(Context context, String value);
}
