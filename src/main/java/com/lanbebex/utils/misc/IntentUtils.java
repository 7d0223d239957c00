package com.lanbebex.utils.misc;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lanbebex.utils.ui.BasicApplication;

public class IntentUtils {

  /**
   * True when some installed activity can handle the intent.
   */
  public static boolean isIntentAvailable(Intent intent) {
    PackageManager packageManager = BasicApplication.getContext().getPackageManager();
    // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, the ones
    // startActivity would launch for this intent.
    return !packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
  }

  /**
   * Opens the store page of the given package.
   */
  public static Intent newMarketIntent(String packageName) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
  }
}
