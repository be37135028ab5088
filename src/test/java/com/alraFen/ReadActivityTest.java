/*
 * Exercises the reader screen after reaching it the way a user does: a home row is clicked and
 * ReadActivity is built from the intent home started. The tests then check the story pager, the
 * bookmark toggle, full screen, the more popup, in-text search, a settings round trip, back
 * handling and header images. The helpers send real input: swipe uses a fake drag, drag sends
 * touch events at the pixel matching a seek bar progress, and settle advances the looper and
 * scroll so smooth pager moves finish before asserting. Expected text comes from the HTML stories
 * array, and saved state is read from "abdumic", "data" and "sp".
 */
package com.alraFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {
	
	/**
	 * Runs every task queued on the main looper, such as UI updates the activities post.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/** Opens the reader as the user does: clicks the story's row on the home list. */
	private static ActivityController<ReadActivity> open(Activity home, int row) {
		// A new row view from the adapter is clicked, so any story can be opened whether or not
		// its row is on screen.
		ListView list = home.findViewById(R.id.listview1);
		list.getAdapter().getView(row, null, list).findViewById(R.id.linear1).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class, intent).setup();
		// Idles after setup so work the reader posts while starting has run before the test checks
		// anything.
		idle();
		return reader;
	}
	
	/** Lets a smooth pager scroll run to its end, as the next frames would. */
	private static void settle(ViewPager pager) {
		// Moves the clock on by one second so the scroll animation's time has passed. No frames
		// are drawn, so computeScroll is called by hand, as drawing would, to move the pager to
		// the end of the scroll.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll();
		pager.computeScroll();
		// Runs the page-change work posted as the scroll ends.
		idle();
	}
	
	private static ViewPager pager(Activity a) {
		return a.findViewById(R.id.viewpager1);
	}
	
	/** A finger swipe to the next (1) or previous (-1) story. */
	private static void swipe(ViewPager pager, int direction) {
		assertTrue(pager.beginFakeDrag());
		// For direction 1 the drag is minus one full width, moving the content left, which pages
		// forward; -1 pages back.
		pager.fakeDragBy(-direction * pager.getWidth());
		pager.endFakeDrag();
		settle(pager);
	}
	
	/** Drags the thumb of a laid-out seek bar to the given progress and lifts the finger. */
	private static void drag(SeekBar bar, int progress) {
		// The track is the width inside the padding, and progress p sits at paddingLeft + width *
		// p / max. For example, with width 400 and max 40, progress 10 lies 100 px right of the
		// left padding.
		float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
		float from = bar.getPaddingLeft() + width * bar.getProgress() / bar.getMax();
		float to = bar.getPaddingLeft() + width * progress / bar.getMax();
		float y = bar.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// The finger goes down on the current thumb position, moves to the target, then lifts. The
		// bar handles this as a user drag ending in a release, not as a value set in code.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
	}
	
	/** The pager's page whose title is that story's name. */
	private static View page(Activity a, String title) {
		ViewPager pager = pager(a);
		// Searches only the pages the pager currently holds as children. A story whose page is not
		// built fails with an AssertionError.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (title.equals(((TextView) page.findViewById(R.id.textview2)).getText().toString())) {
				return page;
			}
		}
		throw new AssertionError("no page titled " + title);
	}
	
	private static String title(Activity a) {
		// The pages also contain textview1 and textview2, so the title and label are looked up
		// inside their bars, linear2 and linear4.
		return ((TextView) a.findViewById(R.id.linear2).findViewById(R.id.textview1)).getText().toString();
	}
	
	private static String label(Activity a) {
		return ((TextView) a.findViewById(R.id.linear4).findViewById(R.id.textview2)).getText().toString();
	}
	
	private static String story(int id) {
		// The expected text is the stories array entry at that id, rendered from HTML as a page
		// shows it.
		return Html.fromHtml(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.stories)[id]).toString();
	}
	
	private static String font(TextView view) {
		// The family name recorded for the typeface is the asset path the font came from, as in
		// "fonts/surrah.ttf".
		return ((ShadowLegacyTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
	}
	
	private static float sp(Activity a, int size) {
		// Story text is sized in sp, so the expected pixel size is converted with the display's
		// metrics.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, a.getResources().getDisplayMetrics());
	}
	
	private static int icon(ImageView view) {
		// The resource id the drawable was created from, which identifies which image is shown.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
	
	private static SharedPreferences prefs(Activity a, String name) {
		return a.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	/** Asserts the current story, its page text, size and font, and the screen's title. */
	private static void assertShows(Activity a, int id, String name, int size, String fontPath) {
		assertEquals(id, pager(a).getCurrentItem());
		assertEquals(name, title(a));
		TextView text = page(a, name).findViewById(R.id.textview1);
		assertEquals(story(id), text.getText().toString());
		// The 0.01 tolerance absorbs float rounding in the sp conversion.
		assertEquals(sp(a, size), text.getTextSize(), 0.01f);
		assertEquals(fontPath, font(text));
	}
	
	private static void assertBars(Activity a, int bars) {
		assertEquals(bars, a.findViewById(R.id.linear2).getVisibility());
		assertEquals(bars, a.findViewById(R.id.linear4).getVisibility());
		assertEquals(bars, a.findViewById(R.id.seekbar1).getVisibility());
		// The floating lin_fab is the opposite of the bars: it is shown only in full screen.
		assertEquals(bars == View.VISIBLE ? View.GONE : View.VISIBLE, a.findViewById(R.id.lin_fab).getVisibility());
	}
	
	/** Opens the "more" popup and returns it. */
	private static PopupWindow more(Activity a) {
		a.findViewById(R.id.imageview3).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup;
	}
	
	private static void search(AlertDialog dialog, String query) {
		((EditText) dialog.findViewById(R.id.edittext1)).setText(query);
		// imageview1 runs the search on whatever the field holds.
		dialog.findViewById(R.id.imageview1).performClick();
	}
	
	/** Start offsets of the highlighted (background-coloured) matches in the dialog's body. */
	private static List<Integer> highlights(AlertDialog dialog) {
		Spanned body = (Spanned) ((TextView) dialog.findViewById(R.id.Body)).getText();
		List<Integer> starts = new ArrayList<>();
		// getUnderlying returns either the span itself or the style a wrapper holds, so wrapped
		// highlights are counted too. Sorting makes the result independent of the order in which
		// spans are stored.
		for (CharacterStyle span : body.getSpans(0, body.length(), CharacterStyle.class)) {
			if (span.getUnderlying() instanceof BackgroundColorSpan) {
				starts.add(body.getSpanStart(span));
			}
		}
		Collections.sort(starts);
		return starts;
	}
	
	private static boolean keepsScreenOn(Activity a) {
		return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}
	
	/** The header image the rule gives a story id. */
	private static int header(int id) {
		// Ids 9, 18 and 30 use two, the six ids below use empty, 32 uses raddi and every other id
		// uses radd.
		if (id == 9 || id == 18 || id == 30) {
			return R.drawable.two;
		}
		if (id == 0 || id == 1 || id == 15 || id == 16 || id == 26 || id == 28) {
			return R.drawable.empty;
		}
		return id == 32 ? R.drawable.raddi : R.drawable.radd;
	}
	
	@Test
	public void readShowsStorySwipesCountProgressOnceAndSeekBarMovesPager() throws Exception {
		Activity home = Start.launch();
		// font4 on home selects the surrah font, which the reader then shows at the default size
		// 18.
		home.findViewById(R.id.font4).performClick();
		ReadActivity a = open(home, 2).get();
		assertShows(a, 2, "Prophet Adam", 18, "fonts/surrah.ttf");
		SharedPreferences data = prefs(a, "data");
		assertEquals("1", data.getString("prog", ""));
		
		swipe(pager(a), 1);
		assertShows(a, 3, "Prophet Idris/Enoch", 18, "fonts/surrah.ttf");
		// The label is 1-based, so pager item 3 reads "4/33".
		assertEquals("4/33", label(a));
		assertEquals("t", data.getString("3", ""));
		assertEquals("2", data.getString("prog", ""));
		// Swiping back to 2 and forward to 3 again only revisits counted stories, so prog stays
		// "2". The current item is saved in "sp" as "position".
		swipe(pager(a), -1);
		assertShows(a, 2, "Prophet Adam", 18, "fonts/surrah.ttf");
		swipe(pager(a), 1);
		assertEquals("2", data.getString("prog", ""));
		assertEquals("3", prefs(a, "sp").getString("position", ""));
		
		// Seek bar progress maps straight to the pager item: dragging to 10 shows story 10 and
		// saves "10".
		drag(a.findViewById(R.id.seekbar1), 10);
		settle(pager(a));
		assertShows(a, 10, "Prophet Lut/Lot", 18, "fonts/surrah.ttf");
		assertEquals("11/33", label(a));
		assertEquals("10", prefs(a, "sp").getString("position", ""));
	}
	
	@Test
	public void bookmarkAddsThenRemovesStoryWithIconAndToast() throws Exception {
		ReadActivity a = open(Start.launch(), 5).get();
		ImageView bookmark = a.findViewById(R.id.imageview4);
		bookmark.performClick();
		// The bookmark is stored in "data" with the story name as both key and value.
		assertEquals("Prophet Hud", prefs(a, "data").getString("Prophet Hud", ""));
		assertEquals(R.drawable.ic_bookmark_black, icon(bookmark));
		assertEquals("Bookmark Added", ShadowToast.getTextOfLatestToast());
		bookmark.performClick();
		// A second click removes the key, restores the outline icon and toasts the removal.
		assertFalse(prefs(a, "data").contains("Prophet Hud"));
		assertEquals(R.drawable.ic_bookmark_outline_black, icon(bookmark));
		assertEquals("Bookmark Removed", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void fullScreenHidesBarsAndFabBringsThemBack() throws Exception {
		ReadActivity a = open(Start.launch(), 0).get();
		// imageview7 enters full screen.
		a.findViewById(R.id.imageview7).performClick();
		assertBars(a, View.GONE);
		a.findViewById(R.id.lin_fab).performClick();
		assertBars(a, View.VISIBLE);
	}
	
	@Test
	public void morePopupContentsJumpsAndShareAndCopyCarryTitleAndText() throws Exception {
		ReadActivity a = open(Start.launch(), 2).get();
		PopupWindow popup = more(a);
		// lin1 opens a contents dialog whose list is the first child of linear1.
		popup.getContentView().findViewById(R.id.lin1).performClick();
		assertFalse(popup.isShowing());
		AlertDialog contents = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = (ListView) ((ViewGroup) contents.findViewById(R.id.linear1)).getChildAt(0);
		// Clicking item 5 jumps the pager to story 5 and closes the dialog.
		list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
		settle(pager(a));
		assertFalse(contents.isShowing());
		assertEquals(5, pager(a).getCurrentItem());
		assertEquals("Prophet Hud", title(a));
		
		// Share and copy both carry the current title, a blank line, then the story text. Only
		// this prefix is checked.
		String expected = "Prophet Hud\n\n" + story(5);
		// lin2 shares through a chooser, and lin3 below copies to the clipboard with a toast.
		more(a).getContentView().findViewById(R.id.lin2).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(expected));
		
		more(a).getContentView().findViewById(R.id.lin3).performClick();
		ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(expected));
		assertEquals("copied to clipboard", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void searchCountsAndHighlightsOverlappingMatchesAndEmptyQueryShowsZero() throws Exception {
		ReadActivity a = open(Start.launch(), 1).get();
		a.findViewById(R.id.imageview6).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TextView hits = dialog.findViewById(R.id.textview2);
		// "... puts their number at 124000. ...": "00" stands twice, overlapping.
		int at = story(1).indexOf("124000") + 3;
		// Hits at at and at + 1 show that, after each match, the search moves on by one character,
		// not past the whole match.
		search(dialog, "00");
		assertEquals("2", hits.getText().toString());
		assertEquals(List.of(at, at + 1), highlights(dialog));
		// An empty query reports 0 and leaves no highlight, rather than matching at every
		// position.
		search(dialog, "");
		assertEquals("0", hits.getText().toString());
		assertEquals(List.of(), highlights(dialog));
	}
	
	@Test
	public void settingsChangesRebuildPagesWithNewSizeFontAndTheme() throws Exception {
		ActivityController<ReadActivity> reader = open(Start.launch(), 2);
		ReadActivity a = reader.get();
		// Kept to prove that the pager gets a new adapter after the settings change.
		PagerAdapter before = pager(a).getAdapter();
		// As a user would, waits until the reader's delayed reset of "1rehi" (150 ms after resume) ran.
		for (int i = 0; i < 100 && !"no".equals(prefs(a, "abdumic").getString("1rehi", "")); i++) {
			Thread.sleep(20);
			idle();
		}
		// imageview2 opens SettingsActivity, which is built from that intent so it works on the
		// same preferences.
		a.findViewById(R.id.imageview2).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
		// Progress 20 is saved as text size 30 (progress plus 10). That is the size asserted once
		// the reader resumes.
		drag(settings.findViewById(R.id.seekbar1), 20);
		settings.findViewById(R.id.font3).performClick();
		settings.findViewById(R.id.night).performClick();
		idle();
		// Any changed setting sets "1rehi" to "yes", which the reader acts on when it resumes.
		assertEquals("yes", prefs(a, "abdumic").getString("1rehi", ""));
		// imageview6 closes settings.
		settings.findViewById(R.id.imageview6).performClick();
		assertTrue(settings.isFinishing());
		
		// On resume the reader installs a new adapter, so the page shows size 30, times.ttf for
		// font3, and the dark background.
		reader.pause().resume();
		idle();
		assertNotSame(before, pager(a).getAdapter());
		assertShows(a, 2, "Prophet Adam", 30, "fonts/times.ttf");
		View scroll = page(a, "Prophet Adam").findViewById(R.id.vscroll1);
		assertEquals(0xFF11242A, ((ColorDrawable) scroll.getBackground()).getColor());
	}
	
	@Test
	public void backLeavesFullScreenFirstThenShowsLoadedAdAndFinishes() throws Exception {
		ReadActivity a = open(Start.launch(), 0).get();
		a.findViewById(R.id.imageview7).performClick();
		// The first back only leaves full screen.
		a.onBackPressed();
		assertBars(a, View.VISIBLE);
		assertFalse(a.isFinishing());
		// Records the show of the loaded interstitial (the app's own callback is empty).
		boolean[] shown = {false};
		// inter is read by reflection. assertSame proves the reader registered its own callback on
		// the ad before the test swaps in a recording one.
		InterstitialAd ad = ReflectionHelpers.getField(a, "inter");
		assertSame(ReflectionHelpers.getField(a, "_inter_full_screen_content_callback"), ReflectionHelpers.getField(ad, "callback"));
		ad.setFullScreenContentCallback(new FullScreenContentCallback() {
			@Override
			public void onAdShowedFullScreenContent() {
				shown[0] = true;
			}
		});
		// With an ad loaded, imageview1 shows it, toasts nothing and finishes the reader.
		a.findViewById(R.id.imageview1).performClick();
		assertTrue(shown[0]);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}
	
	@Test
	public void resumeAppliesSavedThemeAndKeepScreenOn() throws Exception {
		ActivityController<ReadActivity> reader = open(Start.launch(), 0);
		ReadActivity a = reader.get();
		SharedPreferences settings = prefs(a, "abdumic");
		// commit writes synchronously, so resume reads the new values.
		settings.edit().putString("theme", "dark").putString("keep", "on").commit();
		reader.pause().resume();
		assertTrue(keepsScreenOn(a));
		// The dark theme colours the status bar 0xFF11242A, the same colour as the dark
		// backgrounds checked elsewhere.
		assertEquals(0xFF11242A, a.getWindow().getStatusBarColor());
		settings.edit().putString("theme", "day").putString("keep", "off").commit();
		reader.pause().resume();
		assertFalse(keepsScreenOn(a));
		assertEquals(0xFFD7EEE8, a.getWindow().getStatusBarColor());
	}
	
	@Test
	public void headerImageFollowsStoryIdOnOpeningAndOnPageChange() throws Exception {
		Activity home = Start.launch();
		// ids covers every special case of header plus one ordinary id, 5. Each story is opened,
		// then the seek bar moves to the next id, so the image is checked both on opening and
		// after a page change.
		int[] ids = {9, 18, 30, 0, 1, 15, 16, 26, 28, 32, 5};
		for (int i = 0; i < ids.length; i++) {
			ReadActivity a = open(home, ids[i]).get();
			assertEquals("opened on " + ids[i], header(ids[i]), icon(a.findViewById(R.id.imageSAW)));
			// The modulo wraps from the last id back to the first, 9.
			int next = ids[(i + 1) % ids.length];
			drag(a.findViewById(R.id.seekbar1), next);
			settle(pager(a));
			assertEquals("moved to " + next, header(next), icon(a.findViewById(R.id.imageSAW)));
		}
	}
}
