/*
 * Wraps a versioned SQLite file of quotes and favorites. The first open of a new file runs the
 * bundled quotes.sql script to build and fill it. Later calls query or change the single handle
 * that openDataBase stores. openDataBase must run before any fetch or favorite method, because
 * those use mDataBase directly.
 */
package com.lorvirix.quooootes;

import android.content.Context;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

public class MyDBHelper extends SQLiteOpenHelper {

	private final Context mContext;
	private SQLiteDatabase mDataBase;

	public MyDBHelper(Context context) {
		super(context, "quooootes.db", null, 1);
		mContext = context;
	}

	// onCreate loads the quotes the first time only
	public void createDataBase() {
		getWritableDatabase();
	}

	public void openDataBase() {
		mDataBase = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try (Scanner scanner = new Scanner(mContext.getAssets().open("quotes.sql"), "UTF-8")) {
			// execSQL runs one statement per call, so the script is split at each semicolon and
			// the whitespace after it.
			scanner.useDelimiter(";\\s*");
			while (scanner.hasNext()) {
				db.execSQL(scanner.next());
			}
		} catch (IOException e) {
			// The read failure is rethrown unchecked, so it aborts the open instead of leaving an
			// empty database.
			throw new SQLException("quotes.sql", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public String fetchQuoteID(String genre) {
		// Returns the _id of one random row in the genre. stringForQuery throws when the genre has
		// no rows.
		return DatabaseUtils.stringForQuery(mDataBase,
				"SELECT _id FROM quotes WHERE genre = ? ORDER BY RANDOM() LIMIT 1", new String[]{genre});
	}

	public Cursor fetchQuote(String quoteId) {
		return mDataBase.rawQuery("SELECT quote, author FROM quotes WHERE _id = ?", new String[]{quoteId});
	}

	public Cursor fetchFavorites() {
		return mDataBase.rawQuery("SELECT genre, quote, author, _id FROM quotes JOIN favorites ON _id = quote_id", null);
	}

	public boolean addToFavorite(String quoteId) {
		ContentValues values = new ContentValues();
		values.put("quote_id", quoteId);
		// insert reports a rejected row as -1 instead of throwing, so false means nothing was
		// stored.
		return mDataBase.insert("favorites", null, values) != -1;
	}

	public void removeFromFavorite(String quoteId) {
		mDataBase.delete("favorites", "quote_id = ?", new String[]{quoteId});
	}
}
