/*
 * Lists three genres and, when one is tapped, draws a random quote id for that genre and switches
 * the tab host to tab 1. The chosen genre, its emoji and the open helper are kept in static fields
 * that QuoteDetailActivity reads in onResume. A genre must therefore be picked before that tab can
 * show a quote.
 */
package com.lorvirix.quooootes;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class GenreListActivity extends Activity implements AdapterView.OnItemClickListener {

	public static MyDBHelper myDbHelper;
	/**
	 * The list position indexes this array. Index 0 of each pair is the genre name and index 1 is
	 * its emoji.
	 */
	static String[][] genre2emoji = {{"Love", "❤"}, {"Life", "🌱"}, {"Wisdom", "🦉"}};
	static String mGenre;
	static String mEmoji;
	private ListView mListView;

	public static void setEmoji(String emoji) {
		mEmoji = emoji;
	}

	public static void setGenre(String genre) {
		mGenre = genre;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		try {
			myDbHelper = new MyDBHelper(this);
			myDbHelper.createDataBase();
			myDbHelper.openDataBase();
		} catch (Exception e) {
			// A failure is only logged, and the list is still built.
			Log.e("DB", "exception:"+e.getMessage());
		}
		ArrayList<String> items = new ArrayList<String>();
		for (String[] pair : genre2emoji) {
			// For example, {"Wisdom", "🦉"} gives the row "🦉 Wisdom 🦉" at position 2.
			items.add(pair[1]+" "+pair[0]+" "+pair[1]);
		}
		mListView = findViewById(R.id.genrelist);
		mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
		mListView.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		setGenre(genre2emoji[position][0]);
		setEmoji(genre2emoji[position][1]);
		// 0 tells the Quotes tab that the quote came from a genre pick.
		QuoteDetailActivity.from = 0;
		QuoteDetailActivity.setQuoteID(myDbHelper.fetchQuoteID(mGenre));
		MainActivity.getTapHost().setCurrentTab(1);
	}

	@Override
	protected void onDestroy() {
		myDbHelper.close();
		super.onDestroy();
	}
}
