package com.lanbebex.utils.misc;

import android.os.Build;

/**
 * Platform levels the running device reaches.
 */
public class MiscConstants {

  /**
   * Read once at class load; the device's level does not change while running.
   */
  public static final boolean SUPPORTS_GINGERBREAD = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
  public static final boolean SUPPORTS_HONEYCOMB_MR1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
}
