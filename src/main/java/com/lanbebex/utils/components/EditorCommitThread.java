/*
 * Runs a blocking SharedPreferences commit on its own thread, so the disk write does not hold up
 * the thread that asked for the save.
 */
package com.lanbebex.utils.components;

import android.content.SharedPreferences;

class EditorCommitThread extends Thread {
  final LegacySharedPreferenceSaver saver;
  final SharedPreferences.Editor editor;

  EditorCommitThread(LegacySharedPreferenceSaver saver, SharedPreferences.Editor editor) {
    this.saver = saver;
    this.editor = editor;
  }

  @Override
  public void run() {
    editor.commit();
  }
}
