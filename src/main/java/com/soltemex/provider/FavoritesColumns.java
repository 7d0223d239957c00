package com.soltemex.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class FavoritesColumns implements BaseColumns {
    /**
     * Equals BASE_URI plus "favorites", matching code 100.
     */
    public static final Uri CONTENT_URI = ProviderUris.BASE_URI.buildUpon().appendPath("favorites").build();
}
