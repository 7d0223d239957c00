package com.lanbebex.utils.misc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.lanbebex.utils.ui.BasicApplication;

public class MiscUtils {

  /**
   * The installed version code of this application, 0 when the package manager does not know it.
   */
  public static int getCurrentVersionCode() {
    Context context = BasicApplication.getContext();
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // Callers get 0 instead of an exception when the lookup fails.
      return 0;
    }
  }

  /**
   * True only on the main thread; callable from any thread, with or without a Looper.
   */
  public static boolean isOnUiThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }
}
