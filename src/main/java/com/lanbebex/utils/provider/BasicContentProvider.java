package com.lanbebex.utils.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * ContentProvider over one SQLite database. The subclass matches the uris and gives the selection
 * of each (expanded for queries, simple for updates and deletes) and the inserts; changes are
 * reported to the ContentResolver.
 */
public abstract class BasicContentProvider extends ContentProvider {
  private final Class<? extends SQLiteOpenHelper> mOpenHelperClass;
  private SQLiteOpenHelper mOpenHelper;
  private UriMatcher mUriMatcher;

  /**
   * @param openHelperClass the database's helper, made through its (Context) constructor
   */
  protected BasicContentProvider(Class<? extends SQLiteOpenHelper> openHelperClass) {
    mOpenHelperClass = openHelperClass;
  }

  protected abstract SelectionBuilder buildExpandedSelection(Uri uri, int match);

  protected abstract SelectionBuilder buildSimpleSelection(Uri uri, int match);

  /**
   * Called once, in onCreate; the match codes it produces are what the other hooks receive.
   */
  protected abstract UriMatcher buildUriMatcher();

  protected abstract Uri doInsert(SQLiteDatabase db, Uri uri, int match, ContentValues values);

  @Override
  public boolean onCreate() {
    mUriMatcher = buildUriMatcher();
    try {
      // The helper class needs a public constructor taking only a Context; otherwise onCreate
      // throws IllegalStateException.
      mOpenHelper = mOpenHelperClass.getConstructor(Context.class).newInstance(getContext());
    } catch (Exception e) {
      throw new IllegalStateException("Cannot create " + mOpenHelperClass.getName(), e);
    }
    return true;
  }

  @Override
  public String getType(Uri uri) {
    // No MIME types are declared for these uris.
    return null;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    SQLiteDatabase db = mOpenHelper.getReadableDatabase();
    // The caller's selection is ANDed to the one the uri implies; an empty selection adds nothing.
    Cursor cursor = buildExpandedSelection(uri, mUriMatcher.match(uri)).where(selection, selectionArgs).query(db, projection, sortOrder);
    // Loaders on this cursor reload when notifyChange reports the uri.
    cursor.setNotificationUri(getContext().getContentResolver(), uri);
    return cursor;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    // The change is reported even when doInsert returns null.
    Uri result = doInsert(mOpenHelper.getWritableDatabase(), uri, mUriMatcher.match(uri), values);
    notifyChange(uri);
    return result;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    int count = buildSimpleSelection(uri, mUriMatcher.match(uri)).where(selection, selectionArgs).update(mOpenHelper.getWritableDatabase(), values);
    // Observers are notified even when no row changed.
    notifyChange(uri);
    return count;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    int count = buildSimpleSelection(uri, mUriMatcher.match(uri)).where(selection, selectionArgs).delete(mOpenHelper.getWritableDatabase());
    notifyChange(uri);
    return count;
  }

  private void notifyChange(Uri uri) {
    // A null observer excludes nobody, so every cursor registered on this uri is told to reload.
    getContext().getContentResolver().notifyChange(uri, null);
  }
}
