/*
 * Base saver whose default savePreferences does nothing; subclasses supply the actual write.
 */
package com.lanbebex.utils.components;

import android.content.SharedPreferences;

public abstract class SharedPreferenceSaver {

  protected SharedPreferenceSaver() {

  }

  public void savePreferences(SharedPreferences.Editor editor) {

  }
}
