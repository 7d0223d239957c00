/*
 * Saver for Gingerbread and later that calls apply(), which updates memory at once and writes to
 * disk asynchronously.
 */
package com.lanbebex.utils.components;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;

public class GingerbreadSharedPreferenceSaver extends LegacySharedPreferenceSaver {

  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  @Override
  public void savePreferences(SharedPreferences.Editor editor) {
    editor.apply();
  }
}
