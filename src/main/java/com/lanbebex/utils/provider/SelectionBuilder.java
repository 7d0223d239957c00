package com.lanbebex.utils.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Builds the table and the WHERE clause of a query, update or delete. Each where() is ANDed to the
 * ones before; its values stay SQL parameters, bound in order.
 */
public class SelectionBuilder {
  private String mTable;
  private final StringBuilder mSelection = new StringBuilder();
  private final ArrayList<String> mSelectionArgs = new ArrayList<String>();

  public SelectionBuilder table(String table) {
    mTable = table;
    return this;
  }

  /**
   * An empty selection adds nothing.
   */
  public SelectionBuilder where(String selection, String... selectionArgs) {
    if (TextUtils.isEmpty(selection)) {
      return this;
    }
    if (mSelection.length() > 0) {
      mSelection.append(" AND ");
    }
    // Parentheses stop an OR in one selection from binding across the AND: "a OR b" then "c" gives
    // (a OR b) AND (c).
    mSelection.append('(').append(selection).append(')');
    if (selectionArgs != null) {
      // Args are appended in call order, which is the order of the ? placeholders in the clause.
      Collections.addAll(mSelectionArgs, selectionArgs);
    }
    return this;
  }

  private String[] getSelectionArgs() {
    return mSelectionArgs.toArray(new String[mSelectionArgs.size()]);
  }

  public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
    // With no where() added the clause is empty, so every row of the table matches.
    return db.query(mTable, columns, mSelection.toString(), getSelectionArgs(), null, null, orderBy);
  }

  public int update(SQLiteDatabase db, ContentValues values) {
    return db.update(mTable, values, mSelection.toString(), getSelectionArgs());
  }

  public int delete(SQLiteDatabase db) {
    return db.delete(mTable, mSelection.toString(), getSelectionArgs());
  }
}
