package com.lanbebex.utils.misc;

import android.util.Log;

public class LogUtils {
  private static final String TAG = "LogUtils";
  private static final int MAX_TAG_LENGTH = 23;

  /**
   * Log tags longer than 23 characters are refused by the platform, so longer names are cut.
   */
  public static String makeLogTag(String str) {
    // Example: a 30-character name keeps its first 23 characters; names of 23 or fewer come back
    // unchanged.
    return str.length() > MAX_TAG_LENGTH ? str.substring(0, MAX_TAG_LENGTH) : str;
  }

  public static void d(String message) {
    d(TAG, message);
  }

  public static void d(String tag, String message) {
    Log.d(tag, message);
  }

  public static void printStackTrace(Exception e) {
    Log.e(TAG, Log.getStackTraceString(e));
  }
}
