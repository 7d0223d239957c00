/*
 * Base content uri; TmeProvider registers its favorites paths under the same authority.
 */
package com.soltemex.provider;

import android.net.Uri;

public class ProviderUris {
    final static Uri BASE_URI = Uri.parse("content://com.soltemex.provider");
}
