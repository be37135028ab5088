/*
 * Checks SettingsActivity reached by the real path: a home row, the reader, then the reader's
 * settings icon, so it is built from the intent the reader sends. "abdumic" holds every setting.
 * change() resets the "1rehi" flag to "no" before each user action and expects the action to set
 * it to "yes". Link buttons are checked through HomeActivityTest.started, which consumes one
 * started intent per click.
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
import android.graphics.drawable.GradientDrawable;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	
	private ActivityController<SettingsActivity> controller;
	private SettingsActivity settings;
	private SharedPreferences abdumic;
	
	/** Opens a story from the home list, then the reader's settings icon. */
	@Before
	public void open() throws Exception {
		Activity home = Start.launch();
		ListView list = home.findViewById(R.id.listview1);
		list.getAdapter().getView(4, null, list).findViewById(R.id.linear1).performClick();
		ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		reader.findViewById(R.id.imageview2).performClick();
		Intent intent = shadowOf(reader).getNextStartedActivity();
		// Fails early if the settings icon started anything other than SettingsActivity.
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
		controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
		settings = controller.get();
		abdumic = settings.getSharedPreferences("abdumic", Context.MODE_PRIVATE);
	}
	
	/** Runs a user's change and checks that it tells the reader to rebuild its pages. */
	private void change(int id, Runnable action) {
		// Resetting to "no" first means a later "yes" can only come from this action.
		abdumic.edit().putString("1rehi", "no").commit();
		// A null action means a plain click on the view with that id. Otherwise the id is ignored
		// and the runnable is run.
		if (action == null) {
			settings.findViewById(id).performClick();
		}
		else {
			action.run();
		}
		assertEquals("yes", abdumic.getString("1rehi", ""));
	}
	
	@Test
	public void eachSettingIsSavedFlagsTheReaderAndIsShownAgainOnResume() {
		SeekBar bar = settings.findViewById(R.id.seekbar1);
		change(R.id.night, null);
		// Progress 6 is saved as text size "16", progress plus 10.
		change(0, () -> bar.setProgress(6));
		change(R.id.font2, null);
		change(R.id.screenOn, null);
		assertEquals("dark", abdumic.getString("theme", ""));
		assertEquals("16", abdumic.getString("txt", ""));
		assertEquals("2", abdumic.getString("font", ""));
		assertEquals("on", abdumic.getString("keep", ""));
		controller.pause().resume();
		// The dark theme appears as the fill colour of linear1's shape background.
		assertEquals(0xFF11242A, ((GradientDrawable) settings.findViewById(R.id.linear1).getBackground()).getColor().getDefaultColor());
		assertEquals(6, bar.getProgress());
		// Both the label and the preview size are restored from the saved "16".
		assertEquals("Text Size: 16", ((TextView) settings.findViewById(R.id.textview3s)).getText().toString());
		assertEquals(16f, ((TextView) settings.findViewById(R.id.textview4s)).getTextSize(), 0.5f);
		assertTrue(((Switch) settings.findViewById(R.id.switch1)).isChecked());
		assertTrue((settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// day and a second screenOn click switch back, turning the switch off and clearing the
		// window flag.
		change(R.id.day, null);
		change(R.id.screenOn, null);
		controller.pause().resume();
		assertEquals("day", abdumic.getString("theme", ""));
		assertFalse(((Switch) settings.findViewById(R.id.switch1)).isChecked());
		assertEquals(0, settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Test
	public void linkAndContactButtonsStartTheirIntents() {
		String app = "https://play.google.com/store/apps/details?id=com.alraFen";
		String site = "https://sites.google.com/view/exampledev/stories-of-the-prophets-app";
		int[] buttons = {R.id.bot1, R.id.bot2, R.id.bot3, R.id.bot4, R.id.bot5, R.id.bot6, R.id.tg, R.id.yt, R.id.fb};
		// Listed in the order of buttons. bot3 shares the app text through a chooser, and bot5 and
		// bot6 open the licence page and the site.
		String[] targets = {app, "https://play.google.com/store/apps/dev?id=0000000000000000000", "30+ Stories of the Prophets\n" + app,
				"mailto:exampledev@mail.example?&subject=Stories%20of%20the%20Prophets&body=English", site + "-licence", site,
				"https://t.me/exampledev", "https://youtube.com/@exampledev", "https://fb.com/exampledev"};
		for (int i = 0; i < buttons.length; i++) {
			settings.findViewById(buttons[i]).performClick();
			assertEquals(targets[i], HomeActivityTest.started(settings));
		}
		settings.findViewById(R.id.gmil).performClick();
		assertTrue(HomeActivityTest.started(settings).startsWith("mailto:exampledev@mail.example?&subject=%E1%88%B6"));
		// On this screen lin_sohaba responds to a long click, unlike the plain click on home, and
		// must report it as handled.
		assertTrue(settings.findViewById(R.id.lin_sohaba).performLongClick());
		assertEquals("https://play.google.com/store/apps/details?id=com.historyOfCompanions", HomeActivityTest.started(settings));
	}
	
	@Test
	public void backReturnsToTheReader() {
		// imageview6 finishes settings, leaving the reader beneath it.
		settings.findViewById(R.id.imageview6).performClick();
		assertTrue(settings.isFinishing());
	}
}
