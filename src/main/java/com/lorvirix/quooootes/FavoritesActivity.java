/*
 * Shows the saved favorite quotes as a list and, when one is tapped, hands it to the quotes tab.
 * onCreate opens the database through the static helper. onResume rebuilds the list from
 * fetchFavorites every time the tab comes back, so changes made elsewhere show up. onItemClick
 * maps the tapped position back to a genre and quote ID, publishes them through static members of
 * GenreListActivity and QuoteDetailActivity, and switches the host's tabs to index 1.
 */
package com.lorvirix.quooootes;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class FavoritesActivity extends Activity implements AdapterView.OnItemClickListener{
	
	private static final String TAG = "GenreListActivity";	
	private ListView mListView;
	public static MyDBHelper myDbHelper;
	private Cursor mCursor;
	private ArrayList<String> mItems;
    /**
     * Parallel to mItems: index i in all three lists comes from the same cursor row, which lets
     * onItemClick turn a list position into a genre and quote ID.
     */
    ArrayList<String> mGenres;
    ArrayList<String> mQuoteIDs;
    ListAdapter mAdapter;
	    	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		
        try {
				myDbHelper = new MyDBHelper(this);
				myDbHelper.createDataBase();
				myDbHelper.openDataBase();
		} catch (Exception e) {
				Log.e("DB", "exception:"+e.getMessage());
		} finally {
				Log.e("DB", "finally");
		}
        
		mListView = findViewById(R.id.genrelist);
	    mListView.setOnItemClickListener(this);
       
    }
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String genre = mGenres.get(position);
		String emoji = "";
		// Linear search of the genre-to-emoji table; if no genre matches, emoji stays empty.
		for (int i=0; i<GenreListActivity.genre2emoji.length; i++) {
			if(GenreListActivity.genre2emoji[i][0].equals(genre)) {
				emoji = GenreListActivity.genre2emoji[i][1];
				break;
			}
		}
		GenreListActivity.setEmoji(emoji);
		GenreListActivity.setGenre(genre);
		QuoteDetailActivity.setQuoteID(mQuoteIDs.get(position));
		// Marks the quote as opened from Favorites, so MainActivity's FAVORITE_ID handler offers
		// removal instead of adding.
		QuoteDetailActivity.from = 2;
		MainActivity.getTapHost().setCurrentTab(1);
    } 
		
	private void loadFavorites() {
		mGenres = new ArrayList<String>();
		mQuoteIDs = new ArrayList<String>();
        mCursor = myDbHelper.fetchFavorites();
        mItems = new ArrayList<String>();     	    
	    // Cursor columns used: 0 is the genre, 2 is printed after "by", and 3 is the quote ID. A
	    // row with genre G, emoji E and column 2 value A becomes "E G E (by A)".
	    for (mCursor.moveToFirst(); !mCursor.isAfterLast(); mCursor.moveToNext()) {
	    	String emoji = "";
	    	for (int i=0; i<GenreListActivity.genre2emoji.length; i++) {
				if(GenreListActivity.genre2emoji[i][0].equals(mCursor.getString(0))) {
					emoji = GenreListActivity.genre2emoji[i][1];
					break;
				}
			}
	    	mGenres.add(mCursor.getString(0));
	    	mQuoteIDs.add(mCursor.getString(3));
	    	mItems.add(emoji+" "+mCursor.getString(0)+" "+emoji + " (by "+mCursor.getString(2)+")");
		}
		mCursor.close();
	}
	
    @Override
    protected void onResume() {

        super.onResume();
        setTitle("Quooootes");
        // Reloaded here rather than in onCreate so a quote removed on another tab disappears when
        // this tab is shown again.
        loadFavorites();
        mAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, mItems);
        mListView.setAdapter(mAdapter);
        mListView.invalidateViews();
    }

	@Override
	protected void onDestroy() {
		myDbHelper.close();
		super.onDestroy();
	}
}
