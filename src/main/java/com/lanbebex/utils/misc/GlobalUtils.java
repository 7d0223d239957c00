package com.lanbebex.utils.misc;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanbebex.utils.components.PlatformSpecificFactory;
import com.lanbebex.utils.ui.BasicApplication;

/**
 * First start flag and version code, kept in the application's default preferences.
 */
public class GlobalUtils {
  private static final String KEY_FIRST_TIME = "first_time";
  private static final String KEY_VERSION_CODE = "version_code";

  /**
   * Looked up on every call; it needs BasicApplication to have been created, since it uses
   * getContext().
   */
  private static SharedPreferences getPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(BasicApplication.getContext());
  }

  /**
   * True until saveFirstTime(false) has been stored.
   */
  public static boolean isFirstTime() {
    return getPreferences().getBoolean(KEY_FIRST_TIME, true);
  }

  public static void saveFirstTime(boolean firstTime) {
    // The edit is handed to the saver that PlatformSpecificFactory picks instead of being
    // committed here.
    PlatformSpecificFactory.getSharedPreferenceSaver().savePreferences(getPreferences().edit().putBoolean(KEY_FIRST_TIME, firstTime));
  }

  public static void saveVersionCode(int versionCode) {
    PlatformSpecificFactory.getSharedPreferenceSaver().savePreferences(getPreferences().edit().putInt(KEY_VERSION_CODE, versionCode));
  }
}
