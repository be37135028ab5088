/*
 * Drives the home screen under Robolectric as a user would, clicking list rows, tabs, popup
 * entries and buttons. It then checks the intents home starts, the views it shows and what it
 * writes to the "abdumic" and "data" preferences. start() gives each test a fresh controller from
 * Start.starting(), and the row, openRow and read helpers follow a click on a list row into the
 * reader. Tests pause and resume the controller after acting in another screen, because the values
 * they check are the ones home shows once it resumes.
 */
package com.alraFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	
	/**
	 * Fresh for each test; calling pause().resume() on it simulates the user coming back to home
	 * from another screen.
	 */
	private ActivityController<? extends Activity> controller;
	private Activity home;
	
	@Before
	public void start() throws Exception {
		// The first test checks that this activity is a HomeActivity, so the controller type is
		// left as a wildcard.
		controller = Start.starting();
		home = controller.get();
	}
	
	private SharedPreferences prefs(String name) {
		return home.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	/**
	 * Builds a new row view from the adapter rather than reading a laid-out child. Passing null as
	 * convertView forces a new view, so rows far off screen, such as position 32, can still be
	 * inspected.
	 */
	private View row(int listId, int position) {
		ListView list = home.findViewById(listId);
		return list.getAdapter().getView(position, null, list);
	}
	
	/**
	 * linear1 is the clickable container of a row. The intent home started in response is
	 * returned, so the caller can check it or hand it to the reader.
	 */
	private Intent openRow(int position) {
		row(R.id.listview1, position).findViewById(R.id.linear1).performClick();
		return shadowOf(home).getNextStartedActivity();
	}
	
	/** Opens the story from the list and reads it in the reader, then comes back home. */
	private ActivityController<ReadActivity> read(int position) {
		// setup() takes the reader through create, start and resume, so whatever it saves is in
		// place before home reloads.
		ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class, openRow(position)).setup();
		// Home is resumed after the reader, as when the user comes back, so its views refresh from
		// the updated preferences.
		controller.pause().resume();
		return reader;
	}
	
	private void click(int id) {
		home.findViewById(id).performClick();
	}
	
	/** What the last started intent shows: the shared text of a chooser, else its address. */
	static String started(Activity activity) {
		// Consumes the next started intent, so each call checks only the one click made before it.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Share actions wrap a send intent in a chooser, and the shared text sits in that inner
		// intent's EXTRA_TEXT.
		if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
			return ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		}
		// Every other button must open an address with ACTION_VIEW, so mailto and web links both
		// come back as their data string.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}
	
	@Test
	public void freshInstallStartsFromLauncherAndListsTheStories() {
		assertTrue(home instanceof HomeActivity);
		ListView list = home.findViewById(R.id.listview1);
		// Thirty-three stories fill positions 0 to 32, and the number label is the position plus
		// one: row 0 shows "1" and row 32 shows "33".
		assertEquals(33, list.getAdapter().getCount());
		View first = row(R.id.listview1, 0);
		assertEquals("Concept of Prophethood in Islam", ((TextView) first.findViewById(R.id.textview2)).getText().toString());
		assertEquals("1", ((TextView) first.findViewById(R.id.textview3)).getText().toString());
		View last = row(R.id.listview1, 32);
		assertEquals("33", ((TextView) last.findViewById(R.id.textview3)).getText().toString());
		// Row 32 and row 9 get different images. These match the header rule that ReadActivityTest
		// gives for the same ids.
		assertEquals(R.drawable.raddi, shadowOf(((ImageView) last.findViewById(R.id.imageview1)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.two, shadowOf(((ImageView) row(R.id.listview1, 9).findViewById(R.id.imageview1)).getDrawable()).getCreatedFromResId());
		// A fresh install already holds defaults in "abdumic": text size "18" and theme "day".
		assertEquals("18", prefs("abdumic").getString("txt", ""));
		assertEquals("day", prefs("abdumic").getString("theme", ""));
		click(R.id.imageview1);
		// imageview1 opens the popup menu. With the day theme saved, its entry text is drawn in
		// 0xFF31302E.
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals(0xFF31302E, ((TextView) menu.getContentView().findViewById(R.id.textview2)).getCurrentTextColor());
		// The continue card stays hidden until a story has been read.
		assertEquals(View.GONE, home.findViewById(R.id.lin_last).getVisibility());
	}
	
	@Test
	public void openingAStoryMarksItOnceAndStartsTheReader() {
		Intent intent = openRow(2);
		assertEquals(ReadActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Prophet Adam", intent.getStringExtra("word"));
		assertEquals("44:20", intent.getStringExtra("meaning"));
		// simfiang arrives as the four-letter text "null", not as a missing extra.
		assertEquals("null", intent.getStringExtra("simfiang"));
		assertEquals("2", intent.getStringExtra("id"));
		assertTrue(intent.getStringExtra("ld").contains("Prophet Muhammed/Muhammad"));
		// Opening a row stores "t" under the story's id in "data" and raises "prog", the count of
		// distinct stories opened, to 1.
		assertEquals("t", prefs("data").getString("2", ""));
		assertEquals("1", prefs("data").getString("prog", ""));
		controller.pause().resume();
		openRow(5);
		controller.pause().resume();
		// Reopening row 2 is not counted again. Stories 2 and 5 make two distinct openings, so
		// prog is "2" and the label reads "2/33".
		openRow(2);
		controller.pause().resume();
		assertEquals("2", prefs("data").getString("prog", ""));
		assertEquals("2/33", ((TextView) home.findViewById(R.id.textview24)).getText().toString());
		// Row 5, already opened, draws its number in 0xFFF5F0EC, while unopened row 6 keeps
		// 0xFF02BDA8.
		assertEquals(0xFFF5F0EC, ((TextView) row(R.id.listview1, 5).findViewById(R.id.textview3)).getCurrentTextColor());
		assertEquals(0xFF02BDA8, ((TextView) row(R.id.listview1, 6).findViewById(R.id.textview3)).getCurrentTextColor());
	}
	
	@Test
	public void searchFiltersByNameIgnoringCaseAndSaysWhenNothingMatches() {
		EditText field = home.findViewById(R.id.edittext1);
		ListView list = home.findViewById(R.id.listview1);
		// themee shows the search field in place of the menu icon; a second click hides it again.
		click(R.id.themee);
		assertEquals(View.VISIBLE, field.getVisibility());
		field.setText("ADAM");
		// Matching ignores case: "ADAM" leaves only "Prophet Adam".
		assertEquals(1, list.getAdapter().getCount());
		Spanned name = (Spanned) ((TextView) row(R.id.listview1, 0).findViewById(R.id.textview2)).getText();
		assertEquals("Prophet Adam", name.toString());
		StyleSpan bold = name.getSpans(0, name.length(), StyleSpan.class)[0];
		// The bold span covers the match. "Prophet " is 8 characters long, so "Adam" runs from 8
		// to 12.
		assertEquals(8, name.getSpanStart(bold));
		assertEquals(12, name.getSpanEnd(bold));
		// With no match, the list is hidden and the query is quoted inside the not-found text.
		field.setText("xyz");
		assertEquals(View.GONE, list.getVisibility());
		assertEquals("No result found !  ( xyz )", ((TextView) home.findViewById(R.id.NTtext)).getText().toString());
		// Clearing the query brings back the list with all 33 rows.
		field.setText("");
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(33, list.getAdapter().getCount());
		click(R.id.themee);
		assertEquals(View.GONE, field.getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.imageview1).getVisibility());
	}
	
	@Test
	public void continueCardReopensTheLastStoryRead() {
		// read() opens row 7 in the reader and resumes home. The card then names that story and
		// shows progress "1/33", since it is the only one opened.
		read(7);
		assertEquals(View.VISIBLE, home.findViewById(R.id.lin_last).getVisibility());
		assertEquals("Prophet Ibrahim/Abraham", ((TextView) home.findViewById(R.id.textview22)).getText().toString());
		assertEquals("1/33", ((TextView) home.findViewById(R.id.textview24)).getText().toString());
		// The card reopens the same story, which is passed by its id "7".
		click(R.id.lin_last);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(ReadActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("7", intent.getStringExtra("id"));
		assertEquals("Prophet Ibrahim/Abraham", intent.getStringExtra("word"));
	}
	
	@Test
	public void bookmarksTabListsOpensAndRemovesBookmarks() {
		// imageview4 in the reader toggles a bookmark for the open story. Stories 3 and 12 are
		// bookmarked here.
		read(3).get().findViewById(R.id.imageview4).performClick();
		read(12).get().findViewById(R.id.imageview4).performClick();
		// The bookmark clicks happen after read() has already resumed home, so home is resumed
		// again to reload its bookmark list.
		controller.pause().resume();
		click(R.id.favourite);
		assertEquals(View.VISIBLE, home.findViewById(R.id.layout2).getVisibility());
		ListView list = home.findViewById(R.id.listview2);
		// Row 1 opens id 12, so row 0 holds story 3. Removing row 0 therefore leaves only story
		// 12, "Prophet Yusuf/Joseph".
		assertEquals(2, list.getAdapter().getCount());
		row(R.id.listview2, 1).findViewById(R.id.linear1).performClick();
		assertEquals("12", shadowOf(home).getNextStartedActivity().getStringExtra("id"));
		// imageview1 on a bookmark row removes that bookmark, shows a toast and shrinks the list
		// at once.
		row(R.id.listview2, 0).findViewById(R.id.imageview1).performClick();
		assertEquals("Bookmark Removed", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Prophet Yusuf/Joseph", ((TextView) row(R.id.listview2, 0).findViewById(R.id.textview2)).getText().toString());
	}
	
	@Test
	public void settingsTabSavesEachSettingAndAppliesItAgainOnResume() {
		click(R.id.settings);
		assertEquals(View.VISIBLE, home.findViewById(R.id.layout3).getVisibility());
		// Each control saves as soon as it is used. Text size is saved as progress plus 10, so
		// progress 12 becomes "22"; the default "18" matches progress 8.
		click(R.id.night);
		((SeekBar) home.findViewById(R.id.seekbar1)).setProgress(12);
		click(R.id.font3);
		click(R.id.screenOn);
		SharedPreferences settings = prefs("abdumic");
		assertEquals("dark", settings.getString("theme", ""));
		assertEquals("22", settings.getString("txt", ""));
		assertEquals("3", settings.getString("font", ""));
		assertEquals("on", settings.getString("keep", ""));
		// After a resume, the background, slider, preview size, switch and keep-screen-on window
		// flag are all restored from "abdumic".
		controller.pause().resume();
		assertEquals(0xFF11242A, ((ColorDrawable) home.findViewById(R.id.bg).getBackground()).getColor());
		assertEquals(12, ((SeekBar) home.findViewById(R.id.seekbar1)).getProgress());
		assertEquals(22f, ((TextView) home.findViewById(R.id.textview4s)).getTextSize(), 0.5f);
		assertTrue(((Switch) home.findViewById(R.id.switch1)).isChecked());
		assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// screenOn toggles, so a second click turns the switch off and clears the window flag,
		// while day restores the light background.
		click(R.id.day);
		click(R.id.screenOn);
		controller.pause().resume();
		assertEquals("day", settings.getString("theme", ""));
		assertEquals(0xFFD7EEE8, ((ColorDrawable) home.findViewById(R.id.bg).getBackground()).getColor());
		assertFalse(((Switch) home.findViewById(R.id.switch1)).isChecked());
		assertEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Test
	public void menuAndContactButtonsStartTheirIntents() {
		String app = "https://play.google.com/store/apps/details?id=com.alraFen";
		// The targets of the five popup entries, in order: shared text, developer page, app page,
		// mail and the app's site.
		String[] menu = {"30+ Stories of the Prophets\n" + app, "https://play.google.com/store/apps/dev?id=DEVELOPER_ID", app,
				"mailto:exampledev@mail.example?&subject=Stories%20of%20the%20Prophets&body=English",
				"https://sites.google.com/view/exampledev/stories-of-the-prophets-app"};
		int[] entries = {R.id.lin1, R.id.lin2, R.id.lin3, R.id.lin4, R.id.lin5};
		// Entry i is looked up in the popup opened by openers[i], because the entries are spread
		// across popups with different openers.
		int[] openers = {R.id.imageview1, R.id.imageview6, R.id.imageview11, R.id.imageview1, R.id.imageview6};
		for (int i = 0; i < entries.length; i++) {
			click(openers[i]);
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			popup.getContentView().findViewById(entries[i]).performClick();
			// Choosing an entry dismisses its popup as well as starting the intent.
			assertFalse(popup.isShowing());
			assertEquals(menu[i], started(home));
		}
		// The bottom buttons reuse the menu targets, add a licence page and three social links,
		// and lin_sohaba opens another app's store page.
		int[] buttons = {R.id.bot1, R.id.bot2, R.id.bot3, R.id.bot4, R.id.bot5, R.id.bot6, R.id.tg, R.id.yt, R.id.fb, R.id.lin_sohaba};
		String[] targets = {app, menu[1], menu[0], menu[3], "https://sites.google.com/view/exampledev/stories-of-the-prophets-app-licence", menu[4],
				"https://t.me/exampledev", "https://youtube.com/@exampledev", "https://fb.com/exampledev",
				"https://play.google.com/store/apps/details?id=com.historyOfCompanions"};
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			assertEquals(targets[i], started(home));
		}
		click(R.id.gmil);
		// Only the start of the gmil address is checked.
		assertTrue(started(home).startsWith("mailto:exampledev@mail.example?&subject=%E1%88%B6"));
	}
	
	@Test
	public void backClosesSearchThenReturnsHomeThenCloses() {
		// Back first closes an open search field without finishing the activity.
		click(R.id.themee);
		home.onBackPressed();
		assertEquals(View.GONE, home.findViewById(R.id.edittext1).getVisibility());
		assertFalse(home.isFinishing());
		// From another tab, back returns to the home layout1. Only a further back finishes the
		// activity.
		click(R.id.favourite);
		home.onBackPressed();
		assertEquals(View.VISIBLE, home.findViewById(R.id.layout1).getVisibility());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
