package com.lanbebex.utils.provider;

import android.net.Uri;

public class UriHandler {

  /**
   * The id a uri of one row ends with: its last path segment.
   */
  public static String getId(Uri uri) {
    return uri.getLastPathSegment();
  }

  /**
   * The uri of one row: the content uri with the id appended as a path segment.
   */
  public static Uri buildUri(Uri contentUri, String id) {
    // appendPath encodes the id, so reserved characters in it are escaped.
    return contentUri.buildUpon().appendPath(id).build();
  }
}
