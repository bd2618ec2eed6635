/*
 * Shows the quote whose id was set statically, loading it in onResume so that every return to the
 * tab reloads it through GenreListActivity's shared helper. It also builds the subject and body
 * that are used for emailing. The views stay blank until an id is set.
 */
package com.lorvirix.quooootes;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

public class QuoteDetailActivity extends Activity {

	// 2: opened from Favorites, 0: from Genres
	static int from;
	private static String mQuoteID;
	private static String mEmailSubject;
	private static String mEmailContent;

	public static String getQuoteID() {
		return mQuoteID;
	}

	public static void setQuoteID(String quoteID) {
		mQuoteID = quoteID;
	}

	public static String getEmailSubject() {
		return mEmailSubject;
	}

	public static String getEmailContent() {
		return mEmailContent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quote_detail);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The id is null until a genre or favorite is picked. In that case the views stay empty,
		// which is what the first test expects.
		if (mQuoteID == null) {
			return;
		}
		Cursor cursor = GenreListActivity.myDbHelper.fetchQuote(mQuoteID);
		// Column 0 is the quote and column 1 is the author, in fetchQuote's select order. The body
		// has the form "quote" - author, with the quote in double quotes.
		cursor.moveToFirst();
		mEmailSubject = "Quooootes: "+GenreListActivity.mGenre;
		mEmailContent = "\""+cursor.getString(0)+"\" - "+cursor.getString(1);
		((TextView) findViewById(R.id.genre)).setText(GenreListActivity.mEmoji+" "+GenreListActivity.mGenre);
		((TextView) findViewById(R.id.quote)).setText(cursor.getString(0));
		((TextView) findViewById(R.id.author)).setText(cursor.getString(1));
		cursor.close();
	}
}
