/*
 * Robolectric tests that drive MainActivity's tab host. Each tab activity is built from the intent
 * registered under its tag. List clicks and menu clicks are then checked by their effects on the
 * current tab, the static quote state, dialogs, toasts and started intents. setUp builds the
 * Genres tab first because that activity opens the database helper the other tabs use.
 */
package com.lorvirix.quooootes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity mMain;
	private GenreListActivity mGenres;

	@Before
	public void setUp() {
		// Static fields outlive each test, so without this reset an id from an earlier test would
		// fill in the Quotes tab.
		QuoteDetailActivity.setQuoteID(null);
		QuoteDetailActivity.from = 0;
		mMain = Robolectric.setupActivity(MainActivity.class);
		mGenres = tab(GenreListActivity.class, "Genres");
	}

	private static ShadowTabHost.ShadowTabSpec spec(String tag) {
		return shadowOf(shadowOf(MainActivity.getTapHost()).getSpecByTag(tag));
	}

	private static <T extends Activity> T tab(Class<T> cls, String tag) {
		// Builds a fresh activity from the tab's own intent, so onResume runs again and reloads
		// the static state.
		return Robolectric.buildActivity(cls, spec(tag).getContentAsIntent()).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static ListView list(Activity activity) {
		// Both the genre and favorites screens are found by this id.
		return activity.findViewById(R.id.genrelist);
	}

	private static void pick(Activity activity, int position) {
		// The view is null because GenreListActivity's handler uses only the position.
		list(activity).performItemClick(null, position, position);
	}

	private String menu() {
		// Runs pending main-thread tasks so that the menu reflects the latest tab change.
		ShadowLooper.idleMainLooper();
		Menu menu = shadowOf(mMain).getOptionsMenu();
		String titles = "";
		for (int i = 0; i < menu.size(); i++) {
			titles += menu.getItem(i).getTitle() + " ";
		}
		return titles;
	}

	@Test
	public void startShowsThreeTabs() {
		Class<?>[] classes = {GenreListActivity.class, QuoteDetailActivity.class, FavoritesActivity.class};
		String[] tags = {"Genres", "Quotes", "Favorites"};
		for (int i = 0; i < 3; i++) {
			assertEquals(tags[i], spec(tags[i]).getIndicatorLabel());
			assertEquals(classes[i].getName(), spec(tags[i]).getContentAsIntent().getComponent().getClassName());
		}
		// With no id set, onResume returns early and the quote view stays empty.
		assertEquals("", text(tab(QuoteDetailActivity.class, "Quotes"), R.id.quote));
	}

	@Test
	public void pickingAGenreShowsItsQuote() {
		assertEquals(3, list(mGenres).getCount());
		// Position 2 is the third pair in GenreListActivity's array, formatted as emoji, name,
		// emoji.
		assertEquals("🦉 Wisdom 🦉", list(mGenres).getItemAtPosition(2));
		pick(mGenres, 2);
		assertEquals(1, MainActivity.getTapHost().getCurrentTab());
		QuoteDetailActivity quotes = tab(QuoteDetailActivity.class, "Quotes");
		assertEquals("🦉 Wisdom", text(quotes, R.id.genre));
		String shown = text(quotes, R.id.quote) + " - " + text(quotes, R.id.author);
		// The id is drawn at random, so either Wisdom quote passes.
		assertTrue(shown, shown.equals("Knowing yourself is the beginning of all wisdom. - Aristotle")
				|| shown.equals("The only true wisdom is in knowing you know nothing. - Socrates"));
	}

	@Test
	public void favoritesListAndOpenTheirQuote() {
		assertEquals(0, list(tab(FavoritesActivity.class, "Favorites")).getCount());
		GenreListActivity.myDbHelper.addToFavorite("5");
		FavoritesActivity favorites = tab(FavoritesActivity.class, "Favorites");
		// A favorites row shows emoji, genre, emoji and then the author in parentheses.
		assertEquals("🦉 Wisdom 🦉 (by Aristotle)", list(favorites).getItemAtPosition(0));
		pick(favorites, 0);
		assertEquals(1, MainActivity.getTapHost().getCurrentTab());
		// Unlike a genre pick, a favorites click sets from to 2 before switching tabs.
		assertEquals(2, QuoteDetailActivity.from);
		assertEquals("Aristotle", text(tab(QuoteDetailActivity.class, "Quotes"), R.id.author));
		Robolectric.buildActivity(FavoritesActivity.class).setup().destroy();
		// Destroying another FavoritesActivity is expected to close the helper it holds, so any
		// later query on that helper must throw.
		assertThrows(IllegalStateException.class, FavoritesActivity.myDbHelper::fetchFavorites);
	}

	@Test
	public void menuFollowsTheTab() {
		// The menu depends on the current tab: About and Feedback on tab 0, Email and Favorite on
		// tab 1.
		assertEquals("About Feedback ", menu());
		MainActivity.getTapHost().setCurrentTab(1);
		assertEquals("Email Favorite ", menu());
	}

	@Test
	public void aboutShowsADialog() {
		shadowOf(mMain).clickMenuItem(1);
		assertEquals("About Quoootes", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void feedbackAndEmailSendMail() {
		shadowOf(mMain).clickMenuItem(MainActivity.FEEDBACK_ID);
		Intent intent = shadowOf(mMain).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertArrayEquals(new String[]{"feedback@mailhost.example"}, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Quooootes Android App Feedback", intent.getStringExtra(Intent.EXTRA_SUBJECT));
		// Position 0 is Love, so the email subject must name that genre.
		pick(mGenres, 0);
		QuoteDetailActivity quotes = tab(QuoteDetailActivity.class, "Quotes");
		// The Quotes tab is built first so that its onResume sets the subject and body the email
		// uses.
		shadowOf(mMain).clickMenuItem(MainActivity.EMAIL_ID);
		intent = shadowOf(mMain).getNextStartedActivity();
		assertEquals("Quooootes: Love", intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains(text(quotes, R.id.quote)));
	}

	@Test
	public void favoriteAddsOnceAndRemovesFromFavorites() {
		pick(mGenres, 1);
		tab(QuoteDetailActivity.class, "Quotes");
		shadowOf(mMain).clickMenuItem(MainActivity.FAVORITE_ID);
		assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast());
		shadowOf(mMain).clickMenuItem(MainActivity.FAVORITE_ID);
		// A second add of the same quote is reported instead of stored again.
		assertEquals("Already in Favorites", ShadowToast.getTextOfLatestToast());
		// Opening the quote from Favorites makes the Favorite item offer removal instead of
		// adding.
		pick(tab(FavoritesActivity.class, "Favorites"), 0);
		// Cancelling first must keep the count at 1, and only the positive button removes the
		// favorite, leaving 0.
		for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
			assertEquals(1, list(tab(FavoritesActivity.class, "Favorites")).getCount());
			shadowOf(mMain).clickMenuItem(MainActivity.FAVORITE_ID);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Remove from Favorites?", shadowOf(dialog).getTitle());
			dialog.getButton(button).performClick();
			ShadowLooper.idleMainLooper();
		}
		assertEquals("Removed from Favorites", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list(tab(FavoritesActivity.class, "Favorites")).getCount());
	}
}
