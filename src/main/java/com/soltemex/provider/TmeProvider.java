/*
 * Content provider over the favorites table of TmeDatabase. buildUriMatcher maps the collection
 * uri to 100 and a single-item uri to 101. Both selection builders turn these codes into the same
 * table and id filter. Inserts are accepted only on the collection uri.
 */
package com.soltemex.provider;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.lanbebex.utils.provider.BasicContentProvider;
import com.lanbebex.utils.provider.SelectionBuilder;
import com.lanbebex.utils.provider.UriHandler;

public class TmeProvider extends BasicContentProvider {
    public TmeProvider() {
        super(TmeDatabase.class);
    }

    @Override
    protected SelectionBuilder buildExpandedSelection(Uri uri, int match) {
        SelectionBuilder builder = new SelectionBuilder();
        switch (match) {
            case 100:
                return builder.table("favorites");
            case 101:
                String id = UriHandler.getId(uri);
                return builder.table("favorites").where("_id= ?", id);
            default:
                return builder;
        }
    }

    @Override
    protected SelectionBuilder buildSimpleSelection(Uri uri, int match) {
        SelectionBuilder builder = new SelectionBuilder();
        switch (match) {
            case 100:
                return builder.table("favorites");
            case 101:
                String id = UriHandler.getId(uri);
                return builder.table("favorites").where("_id= ?", id);
            default:
                return builder;
        }
    }

    @Override
    protected UriMatcher buildUriMatcher() {
        // The authority must equal the host of ProviderUris.BASE_URI, or no favorites uri will
        // match.
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI("com.soltemex.provider", "favorites", 100);
        matcher.addURI("com.soltemex.provider", "favorites/*", 101);

        return matcher;
    }

    @Override
    protected Uri doInsert(SQLiteDatabase db, Uri uri, int match, ContentValues values) {
        switch (match) {
            case 100:
                // insertOrThrow throws SQLException on failure instead of returning -1.
                long id = db.insertOrThrow("favorites", null, values);
                // The returned uri ends with the new row's _ID.
                return UriHandler.buildUri(FavoritesColumns.CONTENT_URI, String.valueOf(id));
            // This also rejects item uris (code 101), so inserts must target the collection uri.
            default:
                // Be loud if we get an unknown
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }
}
