/*
 * Hosts three tabs (genres, quotes and favorites), each backed by its own activity, and builds an
 * options menu that depends on the selected tab. The TabHost sits in a static field so other
 * activities can switch tabs through getTapHost. onTabChanged invalidates the menu, so
 * onPrepareOptionsMenu rebuilds it for the new tab. Menu actions read the current quote through
 * QuoteDetailActivity's static getters and change favorites through GenreListActivity's shared
 * database helper.
 */
package com.lorvirix.quooootes;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.Toast;

import java.util.ArrayList;

public class MainActivity extends TabActivity implements
		TabHost.OnTabChangeListener {

	/**
	 * Menu item IDs compared in onOptionsItemSelected; they must stay distinct from each other.
	 */
	public static final int FAVORITE_ID = 3;
	public static final int FEEDBACK_ID = 4;
	public static final int EMAIL_ID = 2;
	private static final int ABOUT_ID = 1;	
	Menu mMenu;
	ListView mListView;
	ArrayList<String> mTeamList;
	private ArrayAdapter<String> mAdapter;
	/**
	 * Assigned in onCreate; getTapHost returns null until then.
	 */
	static TabHost mTabHost;


	public static TabHost getTapHost() {
		return mTabHost;
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activity);
        this.mTabHost = findViewById(android.R.id.tabhost);
        TabHost.TabSpec spec1=mTabHost.newTabSpec("Genres");
        TabHost.TabSpec spec2=mTabHost.newTabSpec("Quotes");
        TabHost.TabSpec spec3=mTabHost.newTabSpec("Favorites");
        spec1.setIndicator(this.getResources().getString(R.string.genres));
        spec1.setContent(new Intent(this, GenreListActivity.class));
        spec2.setIndicator(this.getResources().getString(R.string.quotes));
        spec2.setContent(new Intent(this, QuoteDetailActivity.class));
        spec3.setIndicator(this.getResources().getString(R.string.favorites));
        spec3.setContent(new Intent(this, FavoritesActivity.class));
        // The order of addTab sets the tab indices 0, 1 and 2 that onPrepareOptionsMenu and
        // FavoritesActivity's setCurrentTab(1) rely on.
        this.mTabHost.addTab(spec1);
        this.mTabHost.addTab(spec2);
        this.mTabHost.addTab(spec3);
        this.mTabHost.setOnTabChangedListener(this);
        this.invalidateOptionsMenu();
    }

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		{
			// Clearing first keeps items from piling up, since this runs again after each
			// invalidateOptionsMenu. Tab 0 gets About and Feedback, tab 1 gets Email and Favorite,
			// and tab 2 gets an empty menu.
			menu.clear();
			if(mTabHost.getCurrentTab()==0) {
				menu.add(Menu.NONE, ABOUT_ID, Menu.NONE, R.string.about);
				menu.add(Menu.NONE, FEEDBACK_ID, Menu.NONE, R.string.feedback);
			} else if(mTabHost.getCurrentTab()==1) {
				menu.add(Menu.NONE, EMAIL_ID, Menu.NONE, R.string.email);
				menu.add(Menu.NONE, FAVORITE_ID, Menu.NONE, R.string.favorite);
			}
				
		}
		return super.onPrepareOptionsMenu(menu);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Items are added only in onPrepareOptionsMenu; returning true here keeps the menu
    	// enabled.
    	super.onCreateOptionsMenu(menu);
    	return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
    	case ABOUT_ID:
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		builder.setTitle("About Quoootes").setMessage("70K+ quotes in 120 categories with Emoji icons on Android phones, tables and watches!")
    			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
       				public void onClick(DialogInterface dialog, int whichButton) {
    				}
    			}).show();
    		Toast.makeText(MainActivity.this, "", Toast.LENGTH_SHORT).show();    		
    		return true;    			
    	case EMAIL_ID:
				// startActivity throws when no app can handle the intent; the catch shows a toast
				// instead of crashing.
				try {
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setAction(android.content.Intent.ACTION_SEND);
					// The message/rfc822 type narrows the handlers offered to email apps.
					emailIntent.setType("message/rfc822");
					emailIntent.putExtra(android.content.Intent.EXTRA_CC, "");
					emailIntent.putExtra(android.content.Intent.EXTRA_BCC, "");
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, QuoteDetailActivity.getEmailSubject());
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, QuoteDetailActivity.getEmailContent());
					startActivity(emailIntent);
				} catch (Exception e) {
					Toast.makeText(MainActivity.this, "No handler", Toast.LENGTH_LONG).show();
				}
				// Breaking out of the switch reaches the shared return true below.
				break;
    	case FAVORITE_ID:
    		// quote was opened from the Favorites tab
    		if (QuoteDetailActivity.from==2) {
            	// Removal needs confirmation through a dialog. The Favorites list reflects the
            	// change only when its onResume reloads it.
            	AlertDialog.Builder builderFavorite = new AlertDialog.Builder(this);
            	builderFavorite.setTitle("Remove from Favorites?")
        			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
           				public void onClick(DialogInterface dialog, int whichButton) {
           					GenreListActivity.myDbHelper.removeFromFavorite(QuoteDetailActivity.getQuoteID());
           	        		Toast.makeText(MainActivity.this, "Removed from Favorites", Toast.LENGTH_SHORT).show();    		    			
        				}
        			})
        			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // just close the dialog box
                	return;
                	}
        	        }).show();
				} else {
					// addToFavorite's boolean decides the toast: false is reported as the quote
					// already being in Favorites.
					if (GenreListActivity.myDbHelper.addToFavorite(QuoteDetailActivity.getQuoteID())) {
						Toast.makeText(MainActivity.this, "Added to Favorites", Toast.LENGTH_SHORT).show();    		    			
					} else {
						Toast.makeText(MainActivity.this, "Already in Favorites", Toast.LENGTH_SHORT).show();    		    			
					}
				}
    		break;
    	case FEEDBACK_ID:
    		try{
			    Intent emailFeedbackIntent = new Intent(android.content.Intent.ACTION_SEND);
			    emailFeedbackIntent.setAction(android.content.Intent.ACTION_SEND);
			    emailFeedbackIntent.setType("message/rfc822");
			    emailFeedbackIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mailhost.example"});
			    emailFeedbackIntent.putExtra(android.content.Intent.EXTRA_CC, "");
			    emailFeedbackIntent.putExtra(android.content.Intent.EXTRA_BCC, "");
			    emailFeedbackIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Quooootes Android App Feedback");
			    emailFeedbackIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
			    startActivity(emailFeedbackIntent);
			} catch (Exception e) {
				Toast.makeText(MainActivity.this, "No handler", Toast.LENGTH_LONG).show();
			}
    		break;
    	default:
    		// IDs not handled above go to the default handling.
    		return super.onOptionsItemSelected(item);
    	}
    	return true;
    }

    @Override
    public void onTabChanged(String tabId) {
    	// Makes the system call onPrepareOptionsMenu again, so the menu matches the newly selected
    	// tab.
    	invalidateOptionsMenu();
    }
	    
}
