package com.lanbebex.utils.misc;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.lanbebex.utils.ui.BasicApplication;

public class DebugUtils {

  /**
   * True when the running application is debuggable.
   */
  public static boolean isDebug;

  static {
    // Computed once at class load; if the application is not created yet, isDebug stays false.
    Context context = BasicApplication.getContext();
    isDebug = context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }
}
