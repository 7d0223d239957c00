package com.lanbebex.utils.components;

import android.content.SharedPreferences;

class LegacySharedPreferenceSaver$1 extends Thread {
  final LegacySharedPreferenceSaver saver;
  final SharedPreferences.Editor editor;

  LegacySharedPreferenceSaver$1(LegacySharedPreferenceSaver saver, SharedPreferences.Editor editor) {
    this.saver = saver;
    this.editor = editor;
  }

  @Override
  public void run() {
    // The blocking write happens here, off the UI thread; the thread ends after this one commit.
    editor.commit();
  }
}
