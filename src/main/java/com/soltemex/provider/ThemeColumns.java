/*
 * Shared column projection; as an interface field it is implicitly public, static and final.
 */
package com.soltemex.provider;

public interface ThemeColumns {
    final String[] PROJECTION = {"_id", "theme_id", "screenshot_url"};
}
