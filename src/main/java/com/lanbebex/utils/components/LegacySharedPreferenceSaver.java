/*
 * Saves preferences with the blocking commit(), handing it to an EditorCommitThread when called on
 * the UI thread.
 */
package com.lanbebex.utils.components;

import android.content.SharedPreferences;

import com.lanbebex.utils.misc.MiscUtils;

public class LegacySharedPreferenceSaver extends SharedPreferenceSaver {

  @Override
  public void savePreferences(SharedPreferences.Editor editor) {
    if (MiscUtils.isOnUiThread()) {
      new EditorCommitThread(this, editor).start();
    } else {
      editor.commit();
    }
  }
}
