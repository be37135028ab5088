/*
 * Runs the app's main screen, which has three tabs: layout1 lists 33 stories parsed from an inline
 * JSON array, layout2 lists bookmarked stories, and layout3 holds settings. The home, favourite
 * and settings buttons switch tabs by changing which layout is visible. onCreate binds views and
 * listeners in initialize. It then calls initializeLogic, which seeds defaults, applies the theme,
 * loads the list and the ad, and replaces placeholder listeners. onResume re-reads three
 * preference files and restores the theme, font, text size, keep-screen-on flag, reading progress
 * and last-read story. _Dark or _White fill the palette strings (rippleColor, bgColor, TopColor,
 * NavigationColor, IconColor), and _ui, both adapters and the popups read them, so a palette
 * method must run before any of those.
 */
package com.alraFen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.transition.AutoTransition;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wuyr.rippleanimation.RippleAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends AppCompatActivity {

	private LinearLayout bg;
	private LinearLayout layoutBG;
	private LinearLayout linear50;
	private AdView adview1;
	private LinearLayout linearnav;
	private LinearLayout layout1;
	private LinearLayout layout2;
	private LinearLayout layout3;
	private ScrollView vscroll2;
	private LinearLayout linear39;
	private LinearLayout linear34;
	private LinearLayout toolbar;
	private LinearLayout linear35;
	private ListView listview1;
	private TextView textbtm;
	private ImageView imageview1;
	private LinearLayout linear3;
	private ImageView themee;
	private EditText edittext1;
	private TextView textview1;
	private LinearLayout lin_last;
	private LinearLayout lin_progress;
	private LinearLayout linear48;
	private TextView textview22;
	private ImageView imageview13;
	private TextView textview21;
	private LinearLayout linear49;
	private LinearLayout linear38;
	private ImageView imageview14;
	private TextView textview23;
	private ProgressBar progressbar1;
	private TextView textview24;
	private ImageView gone1;
	private TextView NTtext;
	private LinearLayout linear41;
	private LinearLayout linear5;
	private ListView listview2;
	private LinearLayout linear40;
	private ImageView imageview6;
	private LinearLayout linear42;
	private ImageView imageview7;
	private TextView textview28;
	private ImageView gone2;
	private TextView textview26;
	private TextView textview27;
	private LinearLayout linear1;
	private LinearLayout linear17;
	private LinearLayout linear43;
	private ScrollView vscroll1;
	private ImageView imageview11;
	private TextView textview1s;
	private ImageView imageview12;
	private LinearLayout linear6;
	private LinearLayout theme;
	private LinearLayout textsize;
	private LinearLayout lin_font;
	private LinearLayout screenOn;
	private LinearLayout lin_contact;
	private LinearLayout lin_sohaba;
	private LinearLayout linear16;
	private LinearLayout linear56;
	private LinearLayout linear13;
	private LinearLayout linear57;
	private TextView textview6s;
	private ImageView imageview8;
	private LinearLayout night;
	private LinearLayout day;
	private ImageView imageview9;
	private TextView textview29;
	private ImageView imageview10;
	private TextView textview30;
	private LinearLayout item1;
	private TextView textview4s;
	private LinearLayout linear8s;
	private LinearLayout lin1;
	private TextView textview2s;
	private SeekBar seekbar1;
	private ImageView imageview1s;
	private TextView textview3s;
	private LinearLayout linear51;
	private LinearLayout linear52;
	private LinearLayout linear53;
	private TextView textview2;
	private ImageView imageview15;
	private LinearLayout linear54;
	private LinearLayout linear55;
	private LinearLayout font1;
	private LinearLayout font3;
	private TextView text_f1;
	private TextView text_f3;
	private LinearLayout font2;
	private LinearLayout font4;
	private TextView text_f2;
	private TextView text_f4;
	private LinearLayout linear11;
	private TextView textview5s;
	private Switch switch1;
	private ImageView imageview2s;
	private LinearLayout linear61;
	private LinearLayout linear62;
	private LinearLayout bot1;
	private LinearLayout bot3;
	private LinearLayout bot5;
	private ImageView im1;
	private TextView t1;
	private ImageView im3;
	private TextView t2;
	private ImageView im5;
	private TextView t3;
	private LinearLayout bot2;
	private LinearLayout bot4;
	private LinearLayout bot6;
	private ImageView im2;
	private TextView t4;
	private ImageView im4;
	private TextView t5;
	private ImageView im6;
	private TextView t6;
	private LinearLayout linear64;
	private LinearLayout sohabah;
	private LinearLayout linear66;
	private TextView t7;
	private ImageView im7;
	private ImageView imageview16;
	private TextView t8;
	private LinearLayout linear47;
	private LinearLayout linear46;
	private TextView textview7s;
	private TextView textview8s;
	private ImageView tg;
	private ImageView yt;
	private ImageView fb;
	private ImageView gmil;
	private LinearLayout home;
	private LinearLayout favourite;
	private LinearLayout settings;
	private LinearLayout dot1;
	private TextView text1;
	private ImageView imageview3;
	private LinearLayout dot2;
	private TextView text2;
	private ImageView imageview4;
	private LinearLayout dot3;
	private TextView text3;
	private ImageView imageview5;
	/**
	 * Holds reading state: "prog" is the count of opened stories, each story id maps to "t" once
	 * it has been opened, and a bookmark is a key equal to a story name whose value is that same
	 * name.
	 */
	private SharedPreferences data;
	/**
	 * Holds "position", a numeric index into mlist that onResume and lin_last use for the
	 * last-read story; Listview2Adapter also writes story names here.
	 */
	private SharedPreferences sp;
	/**
	 * Holds display settings: "theme" ("day" or "dark"), "txt" (text size as a number string),
	 * "font" ("1" to "4") and "keep" ("on" or "off").
	 */
	private SharedPreferences abdumic;
	
	/**
	 * JSON of the full story list; _favorited parses it on each call and keeps only bookmarked
	 * entries, so it must be set after mlist is loaded.
	 */
	private String Favourited = "";
	/**
	 * length and num are double loop counters for _favorited, which walks fav from its last index
	 * down.
	 */
	private double length = 0;
	private double num = 0;
	private double lengthC = 0;
	private String history = "";
	/**
	 * Last query that matched at least one story, in lower case; _Search_Color highlights it in
	 * list rows, and it is cleared when the search box empties.
	 */
	private String Search = "";
	/**
	 * Index counter for _searchInListmap, advanced once per entry of mlist in step with the loop.
	 */
	private double pos = 0;
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * True while the search box is shown; onBackPressed closes the search first when it is set.
	 */
	private boolean searching = false;
	/**
	 * These palette strings are "#"-prefixed colours assigned by _Dark or _White and read when
	 * drawing backgrounds and tints.
	 */
	private String rippleColor = "";
	private String bgColor = "";
	private String TopColor = "";
	private String NavigationColor = "";
	private String IconColor = "";
	private String subject = "";
	private String body = "";
	
	/**
	 * The 33 stories from _setupOrRefreshTheListView, each a map with "name", "word" and "id",
	 * where "id" equals the entry's index.
	 */
	private ArrayList<HashMap<String, Object>> mlist = new ArrayList<>();
	/**
	 * Bookmarked subset rebuilt by _favorited and shown in listview2.
	 */
	private ArrayList<HashMap<String, Object>> fav = new ArrayList<>();
	/**
	 * Search results; _searchInListmap clears and refills this same list, and listview1's adapter
	 * keeps a reference to it while searching.
	 */
	private ArrayList<HashMap<String, Object>> itemsList = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> his = new ArrayList<>();
	
	/**
	 * One Intent reused for every ReadActivity launch; each launch sets all the extras it needs,
	 * overwriting earlier values under the same keys.
	 */
	private Intent in = new Intent();
	private AlertDialog di;
	/**
	 * Reused for each external link and for the dial action; action and data are set again before
	 * every startActivity.
	 */
	private Intent link2 = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize, because findViewById returns null for views
		// that are not yet inflated.
		setContentView(R.layout.home);
		initialize(_savedInstanceState);
		// The ads SDK is initialised before initializeLogic, which calls loadAd on adview1.
		com.google.android.gms.ads.MobileAds.initialize(this);
		
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		bg = findViewById(R.id.bg);
		layoutBG = findViewById(R.id.layoutBG);
		linear50 = findViewById(R.id.linear50);
		adview1 = findViewById(R.id.adview1);
		linearnav = findViewById(R.id.linearnav);
		layout1 = findViewById(R.id.layout1);
		layout2 = findViewById(R.id.layout2);
		layout3 = findViewById(R.id.layout3);
		vscroll2 = findViewById(R.id.vscroll2);
		linear39 = findViewById(R.id.linear39);
		linear34 = findViewById(R.id.linear34);
		toolbar = findViewById(R.id.toolbar);
		linear35 = findViewById(R.id.linear35);
		listview1 = findViewById(R.id.listview1);
		textbtm = findViewById(R.id.textbtm);
		imageview1 = findViewById(R.id.imageview1);
		linear3 = findViewById(R.id.linear3);
		themee = findViewById(R.id.themee);
		edittext1 = findViewById(R.id.edittext1);
		textview1 = findViewById(R.id.textview1);
		lin_last = findViewById(R.id.lin_last);
		lin_progress = findViewById(R.id.lin_progress);
		linear48 = findViewById(R.id.linear48);
		textview22 = findViewById(R.id.textview22);
		imageview13 = findViewById(R.id.imageview13);
		textview21 = findViewById(R.id.textview21);
		linear49 = findViewById(R.id.linear49);
		linear38 = findViewById(R.id.linear38);
		imageview14 = findViewById(R.id.imageview14);
		textview23 = findViewById(R.id.textview23);
		progressbar1 = findViewById(R.id.progressbar1);
		textview24 = findViewById(R.id.textview24);
		gone1 = findViewById(R.id.gone1);
		NTtext = findViewById(R.id.NTtext);
		linear41 = findViewById(R.id.linear41);
		linear5 = findViewById(R.id.linear5);
		listview2 = findViewById(R.id.listview2);
		linear40 = findViewById(R.id.linear40);
		imageview6 = findViewById(R.id.imageview6);
		linear42 = findViewById(R.id.linear42);
		imageview7 = findViewById(R.id.imageview7);
		textview28 = findViewById(R.id.textview28);
		gone2 = findViewById(R.id.gone2);
		textview26 = findViewById(R.id.textview26);
		textview27 = findViewById(R.id.textview27);
		linear1 = findViewById(R.id.linear1);
		linear17 = findViewById(R.id.linear17);
		linear43 = findViewById(R.id.linear43);
		vscroll1 = findViewById(R.id.vscroll1);
		imageview11 = findViewById(R.id.imageview11);
		textview1s = findViewById(R.id.textview1s);
		imageview12 = findViewById(R.id.imageview12);
		linear6 = findViewById(R.id.linear6);
		theme = findViewById(R.id.theme);
		textsize = findViewById(R.id.textsize);
		lin_font = findViewById(R.id.lin_font);
		screenOn = findViewById(R.id.screenOn);
		lin_contact = findViewById(R.id.lin_contact);
		lin_sohaba = findViewById(R.id.lin_sohaba);
		linear16 = findViewById(R.id.linear16);
		linear56 = findViewById(R.id.linear56);
		linear13 = findViewById(R.id.linear13);
		linear57 = findViewById(R.id.linear57);
		textview6s = findViewById(R.id.textview6s);
		imageview8 = findViewById(R.id.imageview8);
		night = findViewById(R.id.night);
		day = findViewById(R.id.day);
		imageview9 = findViewById(R.id.imageview9);
		textview29 = findViewById(R.id.textview29);
		imageview10 = findViewById(R.id.imageview10);
		textview30 = findViewById(R.id.textview30);
		item1 = findViewById(R.id.item1);
		textview4s = findViewById(R.id.textview4s);
		linear8s = findViewById(R.id.linear8s);
		lin1 = findViewById(R.id.lin1);
		textview2s = findViewById(R.id.textview2s);
		seekbar1 = findViewById(R.id.seekbar1);
		imageview1s = findViewById(R.id.imageview1s);
		textview3s = findViewById(R.id.textview3s);
		linear51 = findViewById(R.id.linear51);
		linear52 = findViewById(R.id.linear52);
		linear53 = findViewById(R.id.linear53);
		textview2 = findViewById(R.id.textview2);
		imageview15 = findViewById(R.id.imageview15);
		linear54 = findViewById(R.id.linear54);
		linear55 = findViewById(R.id.linear55);
		font1 = findViewById(R.id.font1);
		font3 = findViewById(R.id.font3);
		text_f1 = findViewById(R.id.text_f1);
		text_f3 = findViewById(R.id.text_f3);
		font2 = findViewById(R.id.font2);
		font4 = findViewById(R.id.font4);
		text_f2 = findViewById(R.id.text_f2);
		text_f4 = findViewById(R.id.text_f4);
		linear11 = findViewById(R.id.linear11);
		textview5s = findViewById(R.id.textview5s);
		switch1 = findViewById(R.id.switch1);
		imageview2s = findViewById(R.id.imageview2s);
		linear61 = findViewById(R.id.linear61);
		linear62 = findViewById(R.id.linear62);
		bot1 = findViewById(R.id.bot1);
		bot3 = findViewById(R.id.bot3);
		bot5 = findViewById(R.id.bot5);
		im1 = findViewById(R.id.im1);
		t1 = findViewById(R.id.t1);
		im3 = findViewById(R.id.im3);
		t2 = findViewById(R.id.t2);
		im5 = findViewById(R.id.im5);
		t3 = findViewById(R.id.t3);
		bot2 = findViewById(R.id.bot2);
		bot4 = findViewById(R.id.bot4);
		bot6 = findViewById(R.id.bot6);
		im2 = findViewById(R.id.im2);
		t4 = findViewById(R.id.t4);
		im4 = findViewById(R.id.im4);
		t5 = findViewById(R.id.t5);
		im6 = findViewById(R.id.im6);
		t6 = findViewById(R.id.t6);
		linear64 = findViewById(R.id.linear64);
		sohabah = findViewById(R.id.sohabah);
		linear66 = findViewById(R.id.linear66);
		t7 = findViewById(R.id.t7);
		im7 = findViewById(R.id.im7);
		imageview16 = findViewById(R.id.imageview16);
		t8 = findViewById(R.id.t8);
		linear47 = findViewById(R.id.linear47);
		linear46 = findViewById(R.id.linear46);
		textview7s = findViewById(R.id.textview7s);
		textview8s = findViewById(R.id.textview8s);
		tg = findViewById(R.id.tg);
		yt = findViewById(R.id.yt);
		fb = findViewById(R.id.fb);
		gmil = findViewById(R.id.gmil);
		home = findViewById(R.id.home);
		favourite = findViewById(R.id.favourite);
		settings = findViewById(R.id.settings);
		dot1 = findViewById(R.id.dot1);
		text1 = findViewById(R.id.text1);
		imageview3 = findViewById(R.id.imageview3);
		dot2 = findViewById(R.id.dot2);
		text2 = findViewById(R.id.text2);
		imageview4 = findViewById(R.id.imageview4);
		dot3 = findViewById(R.id.dot3);
		text3 = findViewById(R.id.text3);
		imageview5 = findViewById(R.id.imageview5);
		// The three preference files are opened before any listener can run, because nearly every
		// listener below reads or writes them.
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		abdumic = getSharedPreferences("abdumic", Activity.MODE_PRIVATE);
		
		// Opens a popup menu under the overflow icon with five actions: share, developer page,
		// store listing, email feedback and a web page.
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_clickAnimation(imageview1);
				// A new popup is inflated on every tap, so its colours follow the palette in
				// effect at that moment and its listeners close over this instance.
				final android.view.View pv_share = getLayoutInflater().inflate(R.layout.setting, null);
				final PopupWindow popupWindowsetting = new PopupWindow(pv_share, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
				// These local names shadow the activity fields of the same names (linear1,
				// vscroll1, item1, im1 to im5, textview1, t2 to t8), so inside this listener they
				// refer to the popup's views.
				final LinearLayout linear1 = pv_share.findViewById(R.id.linear1);
				final ScrollView vscroll1 = pv_share.findViewById(R.id.vscroll1);
				final LinearLayout linear2 = pv_share.findViewById(R.id.linear2);
				final LinearLayout item1 = pv_share.findViewById(R.id.lin1);
				final LinearLayout lin2 = pv_share.findViewById(R.id.lin2);
				final LinearLayout lin3 = pv_share.findViewById(R.id.lin3);
				final LinearLayout lin4 = pv_share.findViewById(R.id.lin4);
				final LinearLayout lin5 = pv_share.findViewById(R.id.lin5);
				final LinearLayout gone = pv_share.findViewById(R.id.gone);
				final ImageView im1 = pv_share.findViewById(R.id.im1);
				final ImageView im2 = pv_share.findViewById(R.id.im2);
				final ImageView im3 = pv_share.findViewById(R.id.im3);
				final ImageView im4 = pv_share.findViewById(R.id.im4);
				final ImageView im5 = pv_share.findViewById(R.id.im5);
				final ImageView imi = pv_share.findViewById(R.id.imi);
				final TextView textview1 = pv_share.findViewById(R.id.textview1);
				final TextView t2 = pv_share.findViewById(R.id.textview2);
				final TextView t3 = pv_share.findViewById(R.id.textview3);
				final TextView t4 = pv_share.findViewById(R.id.textview4);
				final TextView t5 = pv_share.findViewById(R.id.textview5);
				final TextView t6 = pv_share.findViewById(R.id.textview6);
				final TextView t7 = pv_share.findViewById(R.id.textview7);
				final TextView t8 = pv_share.findViewById(R.id.textview8);
				// The gone row is filled and stroked with bgColor, so its stroke cannot be seen
				// against it; the five action rows use TopColor and get a 40px corner radius.
				_rippleRoundStroke(gone, bgColor, bgColor, 0, 0, bgColor);
				_rippleRoundStroke(linear2, TopColor, TopColor, 50, 0, bgColor);
				_rippleRoundStroke(item1, TopColor, rippleColor, 40, 0, bgColor);
				_rippleRoundStroke(lin2, TopColor, rippleColor, 40, 0, bgColor);
				_rippleRoundStroke(lin3, TopColor, rippleColor, 40, 0, bgColor);
				_rippleRoundStroke(lin4, TopColor, rippleColor, 40, 0, bgColor);
				_rippleRoundStroke(lin5, TopColor, rippleColor, 40, 0, bgColor);
				_ICC(im1, IconColor, IconColor);
				_ICC(im2, IconColor, IconColor);
				_ICC(im3, IconColor, IconColor);
				_ICC(im4, IconColor, IconColor);
				_ICC(im5, IconColor, IconColor);
				_removeScollBar(vscroll1);
				// Only "day" gets the light popup; "dark" gets the dark one.
				if (abdumic.getString("theme", "").equals("day")) {
					t2.setTextColor(0xFF31302E);
					t3.setTextColor(0xFF31302E);
					t4.setTextColor(0xFF31302E);
					t5.setTextColor(0xFF31302E);
					t6.setTextColor(0xFF31302E);
					textview1.setTextColor(0xFF31302E);
					t7.setTextColor(0xFF372F2D);
					t8.setTextColor(0xFF372F2D);
					linear1.setElevation(10);
					linear1.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b);return this;}}.getIns(50, 0xFFFFFBF8));
				}
				else {
					t2.setTextColor(0xFFF5F0EC);
					t3.setTextColor(0xFFF5F0EC);
					t4.setTextColor(0xFFF5F0EC);
					t5.setTextColor(0xFFF5F0EC);
					t6.setTextColor(0xFFF5F0EC);
					textview1.setTextColor(0xFFF5F0EC);
					t7.setTextColor(0xFFF5F0EC);
					t8.setTextColor(0xFFF5F0EC);
					linear1.setElevation(10);
					linear1.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b);return this;}}.getIns(50, 0xFF31302E));
				}
				// Typeface.createFromAsset loads the font from assets on every call, so each tap
				// reads the file again.
				textview1.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/niyala.ttf"), Typeface.BOLD);
				t7.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/niyala.ttf"), Typeface.BOLD);
				t8.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/niyala.ttf"), Typeface.BOLD);
				// Each action starts its intent and then dismisses the popup, so the menu closes
				// after any choice.
				item1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// The share sheet text is a fixed line plus the store link; the toast is
						// shown while the chooser opens.
						_shareText("30+ Stories of the Prophets\nhttps://play.google.com/store/apps/details?id=com.alraFen");
						SketchwareUtil.showMessage(getApplicationContext(), "wait amoment...");
						popupWindowsetting.dismiss();
					}
				});
				lin2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						link2.setAction(Intent.ACTION_VIEW);
						link2.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
						startActivity(link2);
						popupWindowsetting.dismiss();
					}
				});
				lin3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						link2.setAction(Intent.ACTION_VIEW);
						link2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.alraFen"));
						startActivity(link2);
						popupWindowsetting.dismiss();
					}
				});
				lin4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Opens an email draft through _Saif with a fixed subject and a body of
						// "English".
						_Saif("Stories of the Prophets", "English");
						popupWindowsetting.dismiss();
					}
				});
				lin5.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						link2.setAction(Intent.ACTION_VIEW);
						link2.setData(Uri.parse("https://sites.google.com/view/exampledev/stories-of-the-prophets-app"));
						startActivity(link2);
						popupWindowsetting.dismiss();
					}
				});
				// The popup is anchored with no offset, so it opens directly under imageview1.
				popupWindowsetting.setAnimationStyle(android.R.style.Animation_Dialog);
				popupWindowsetting.showAsDropDown(imageview1, 0, 0);
				popupWindowsetting.setBackgroundDrawable(new BitmapDrawable());
			}
		});
		
		// Toggles between normal mode and search mode, using the visibility of imageview1 as the
		// current state: when it is hidden, search is open and this tap closes it.
		themee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (imageview1.getVisibility() == View.GONE) {
					edittext1.setVisibility(View.GONE);
					imageview1.setVisibility(View.VISIBLE);
					themee.setImageResource(R.drawable.ic_search_black);
					textview1.setVisibility(View.VISIBLE);
					// Clearing the text fires the TextWatcher with an empty string, which puts the
					// full mlist adapter back and resets Search.
					edittext1.setText("");
					textbtm.setVisibility(View.VISIBLE);
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edittext1.getWindowToken(), 0);
					searching = false;
				}
				else {
					edittext1.setVisibility(View.VISIBLE);
					edittext1.requestFocus();
					imageview1.setVisibility(View.GONE);
					textview1.setVisibility(View.GONE);
					// In search mode the same button shows a home icon and acts as the close
					// control.
					themee.setImageResource(R.drawable.ic_home_grey);
					textbtm.setVisibility(View.GONE);
					InputMethodManager imm = (InputMethodManager) HomeActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						// SHOW_FORCED raises the keyboard even though requestFocus alone may not,
						// and the keyboard stays up until it is hidden explicitly.
						imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
					}
					searching = true;
				}
			}
		});
		
		// Filters listview1 on every edit; only onTextChanged acts, and the other two callbacks
		// are intentionally empty.
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				
				// Any non-empty text runs a search; an empty box restores the full list.
				if (edittext1.getText().toString().length() > 0) {
					// The query is lowered here and again inside _searchInListmap, so matching
					// ignores case, and Search keeps the lowered form that _Search_Color looks
					// for.
					_searchInListmap(_charSeq.toLowerCase(), itemsList, "name");
					// A new adapter is built on itemsList for each keystroke, so rows rebind and
					// pick up the new highlight from Search.
					listview1.setAdapter(new Listview1Adapter(itemsList));
					((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					if (itemsList.size() > 0) {
						listview1.setVisibility(View.VISIBLE);
						// NTtext goes back to the plain message when there are results, removing
						// any query text left from an earlier failed search.
						NTtext.setText("No result found !");
					}
					else {
						// The transition starts before the list is hidden, so the collapse of
						// layout1 is animated.
						_autoTransitionScroll(layout1);
						listview1.setVisibility(View.GONE);
						// For example, typing "xyz" with no match shows "No result found !  ( xyz
						// )".
						NTtext.setText("No result found !".concat("  ( ".concat(_charSeq.concat(" )"))));
					}
				}
				else {
					// With an empty box the list is made visible again and rebound to mlist,
					// undoing a hidden list from a search that found nothing.
					listview1.setVisibility(View.VISIBLE);
					listview1.setAdapter(new Listview1Adapter(mlist));
					((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					// Clearing Search makes _Search_Color treat every name as matching an empty
					// range, so no characters are highlighted.
					Search = "";
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Reopens the last-read story; onResume shows lin_last only when "position" is non-empty,
		// so the parse below has a value to read.
		lin_last.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				in.setClass(getApplicationContext(), ReadActivity.class);
				// "position" is parsed as a double and cast to int, so a stored "5" or "5.0" both
				// select mlist entry 5.
				in.putExtra("word", mlist.get((int)(Double.parseDouble(sp.getString("position", "")))).get("name").toString());
				in.putExtra("meaning", mlist.get((int)(Double.parseDouble(sp.getString("position", "")))).get("word").toString());
				in.putExtra("simfiang", "null");
				in.putExtra("id", mlist.get((int)(Double.parseDouble(sp.getString("position", "")))).get("id").toString());
				// "ld" carries the whole story list as JSON so ReadActivity receives every entry,
				// not just the one opened.
				in.putExtra("ld", new Gson().toJson(mlist));
				startActivity(in);
			}
		});
		
		// Both of these icons delegate to imageview1, so they open the same popup menu.
		imageview6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				imageview1.performClick();
			}
		});
		
		imageview11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				imageview1.performClick();
			}
		});
		
		// Flipping the switch here fires its OnCheckedChangeListener, which applies the window
		// flag and saves "keep".
		screenOn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (switch1.isChecked()) {
					switch1.setChecked(false);
				}
				else {
					switch1.setChecked(true);
				}
			}
		});
		
		lin_sohaba.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link2.setAction(Intent.ACTION_VIEW);
				link2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.historyOfCompanions"));
				startActivity(link2);
			}
		});
		
		// Switches to the dark theme: the palette is reset first so that _ui and the two button
		// backgrounds below use the new colours.
		night.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				RippleAnimation.create(imageview9).setDuration(1000).start();
				_clickAnimation(imageview9);
				_Dark();
				_ui();
				// commit writes synchronously, so "theme" is already stored when the list rebinds
				// and other code reads it.
				abdumic.edit().putString("theme", "dark").commit();
				// The selected theme button gets a 3px IconColor ring, and the other loses its
				// ring.
				_rippleRoundStroke(day, "#FFB2DFDB", rippleColor, 360, 0, "#FF31302E");
				_rippleRoundStroke(night, bgColor, rippleColor, 360, 3, IconColor);
				((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
				// Re-selecting the settings tab restyles the navigation dots with the new palette
				// while keeping layout3 visible.
				settings.performClick();
			}
		});
		
		day.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				RippleAnimation.create(imageview10).setDuration(1000).start();
				_clickAnimation(imageview10);
				_White();
				_ui();
				abdumic.edit().putString("theme", "day").commit();
				_rippleRoundStroke(day, bgColor, rippleColor, 360, 3, IconColor);
				_rippleRoundStroke(night, "#FF11242A", rippleColor, 360, 0, "#FF31302E");
				((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
				settings.performClick();
			}
		});
		
		// The bar's progress is offset by 10 to give the text size, and each change updates the
		// preview, the label and "txt".
		seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar _param1, int _param2, boolean _param3) {
				final int _progressValue = _param2;
				// For example, progress 8 gives size 18, which is the default seeded in
				// initializeLogic.
				textview3s.setText("Text size: ".concat(String.valueOf(_progressValue + 10)));
				textview4s.setTextSize(_progressValue + 10);
				abdumic.edit().putString("txt", String.valueOf(_progressValue + 10)).commit();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar _param1) {
				
			}
			
			@Override
			public void onStopTrackingTouch(SeekBar _param1) {
				
			}
		});
		
		// Each font button stores its code in "font" ("1" niyala, "2" google_sans_regular, "3"
		// times, "4" surrah), sets the preview typeface and calls _ui to move the selection ring.
		font1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				abdumic.edit().putString("font", "1").commit();
				textview4s.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/niyala.ttf"), Typeface.NORMAL);
				_ui();
			}
		});
		
		font3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				abdumic.edit().putString("font", "3").commit();
				textview4s.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/times.ttf"), Typeface.NORMAL);
				_ui();
			}
		});
		
		font2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				abdumic.edit().putString("font", "2").commit();
				textview4s.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/google_sans_regular.ttf"), Typeface.NORMAL);
				_ui();
			}
		});
		
		font4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				abdumic.edit().putString("font", "4").commit();
				textview4s.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/surrah.ttf"), Typeface.NORMAL);
				_ui();
			}
		});
		
		// Mirrors the switch state into FLAG_KEEP_SCREEN_ON and into "keep"; onResume reads "keep"
		// back and sets the switch, which calls this again with the same value.
		switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					abdumic.edit().putString("keep", "on").commit();
				}
				else {
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					abdumic.edit().putString("keep", "off").commit();
				}
			}
		});
		
		// These six empty listeners are replaced by _buttons at the end of initializeLogic,
		// because a view keeps only its last click listener.
		bot1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		bot3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		bot5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		bot2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		bot4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		bot6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Replaced in initializeLogic by a listener that opens a chat link.
		tg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Selects the home tab: the chosen dot is filled with rippleColor and the other two with
		// TopColor, and the chosen label is set bold.
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_rippleRoundStroke(dot1, rippleColor, rippleColor, 360, 0, TopColor);
				_rippleRoundStroke(dot2, TopColor, rippleColor, 360, 0, TopColor);
				_rippleRoundStroke(dot3, TopColor, rippleColor, 360, 0, TopColor);
				text1.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/google_sans_regular.ttf"), Typeface.BOLD);
				text2.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/google_sans_regular.ttf"), Typeface.NORMAL);
				text3.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/google_sans_regular.ttf"), Typeface.NORMAL);
				layout1.setVisibility(View.VISIBLE);
				layout2.setVisibility(View.GONE);
				layout3.setVisibility(View.GONE);
				// A 200 ms AutoTransition on layoutBG animates the layout change.
				_TransitionManager(layoutBG, (200));
				_autoTransitionScroll(layoutBG);
				_clickAnimation(imageview3);
			}
		});
		
		// Selects the bookmarks tab in the same way and rebuilds the bookmark list through
		// _favorited, so bookmarks changed since the last visit appear.
		favourite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_rippleRoundStroke(dot2, rippleColor, rippleColor, 360, 0, TopColor);
				_rippleRoundStroke(dot1, TopColor, rippleColor, 360, 0, TopColor);
				_rippleRoundStroke(dot3, TopColor, rippleColor, 360, 0, TopColor);
				text1.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/google_sans_regular.ttf"), Typeface.NORMAL);
				text2.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/google_sans_regular.ttf"), Typeface.BOLD);
				text3.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/google_sans_regular.ttf"), Typeface.NORMAL);
				layout2.setVisibility(View.VISIBLE);
				layout1.setVisibility(View.GONE);
				layout3.setVisibility(View.GONE);
				_TransitionManager(layoutBG, (200));
				_clickAnimation(imageview4);
				_favorited();
			}
		});
		
		// Selects the settings tab; the night and day handlers call this to restyle the dots after
		// a theme change.
		settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_rippleRoundStroke(dot3, rippleColor, rippleColor, 360, 0, TopColor);
				_rippleRoundStroke(dot2, TopColor, rippleColor, 360, 0, TopColor);
				_rippleRoundStroke(dot1, TopColor, rippleColor, 360, 0, TopColor);
				text1.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/google_sans_regular.ttf"), Typeface.NORMAL);
				text2.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/google_sans_regular.ttf"), Typeface.NORMAL);
				text3.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/google_sans_regular.ttf"), Typeface.BOLD);
				layout3.setVisibility(View.VISIBLE);
				layout2.setVisibility(View.GONE);
				layout1.setVisibility(View.GONE);
				_TransitionManager(layoutBG, (200));
				_clickAnimation(imageview5);
			}
		});
	}
	
	/**
	 * Runs once after initialize; order matters here: seed defaults, apply the palette, load
	 * mlist, then size the list and snapshot it into Favourited.
	 */
	private void initializeLogic() {
		// On a fresh install "txt" is empty; it is seeded with 18 so that onResume and the reader
		// can parse it.
		if (abdumic.getString("txt", "").equals("")) {
			abdumic.edit().putString("txt", "18").commit();
		}
		// "theme" is seeded with "day" so that the popups and SettingsActivity, which check for
		// "day", agree with the light palette used here.
		if (abdumic.getString("theme", "").equals("")) {
			abdumic.edit().putString("theme", "day").commit();
		}
		// Any value other than "dark" falls through to the light palette, so the seeded "day"
		// gives the light theme.
		if (abdumic.getString("theme", "").equals("dark")) {
			_Dark();
			_ui();
		}
		else {
			_White();
			_ui();
		}
		// mlist has to be loaded before _setHeight below, which multiplies by mlist.size().
		_setupOrRefreshTheListView();
		textview22.setSelected(true);
		// The list height is set to hold every row at once (33 rows times the
		// SketchwareUtil.getDip value for 75), so the surrounding ScrollView does the scrolling.
		_setHeight(listview1, mlist.size() * (SketchwareUtil.getDip(getApplicationContext(), 75)));
		// 33 is the number of entries in mlist, so a full bar means every story has been opened.
		progressbar1.setMax(33);
		lengthC = 0;
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				
			}
		}, 1100);
		// Favourited is the full list as JSON; _favorited re-parses it on each call and filters
		// it, leaving this snapshot unchanged.
		Favourited = new Gson().toJson(mlist);
		history = new Gson().toJson(mlist);
		searching = false;
		text1.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/google_sans_regular.ttf"), Typeface.BOLD);
		text2.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/google_sans_regular.ttf"), Typeface.NORMAL);
		text3.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/google_sans_regular.ttf"), Typeface.NORMAL);
		// The app always opens on the home tab with the search box hidden.
		layout1.setVisibility(View.VISIBLE);
		layout2.setVisibility(View.GONE);
		layout3.setVisibility(View.GONE);
		edittext1.setVisibility(View.GONE);
		// Replaces the empty tg listener set in initialize.
		tg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link2.setAction(Intent.ACTION_VIEW);
				link2.setData(Uri.parse("https://t.me/exampledev"));
				startActivity(link2);
			}
		});
		yt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link2.setAction(Intent.ACTION_VIEW);
				link2.setData(Uri.parse("https://youtube.com/@exampledev"));
				startActivity(link2);
			}
		});
		fb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link2.setAction(Intent.ACTION_VIEW);
				link2.setData(Uri.parse("https://fb.com/exampledev"));
				startActivity(link2);
			}
		});
		gmil.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens an email draft with this fixed subject and an empty body.
				_Saif("\u1236\u1210\u1266\u127d \u12a5\u1293 \u1218\u1320\u122a\u12eb\u1278\u12cd \u12a0\u1355 2015", "");
			}
		});
		// Each font label is drawn in its own typeface so that the choice previews itself.
		textview1.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/niyala.ttf"), Typeface.NORMAL);
		text_f1.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/niyala.ttf"), Typeface.NORMAL);
		text_f2.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/google_sans_regular.ttf"), Typeface.NORMAL);
		text_f3.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/times.ttf"), Typeface.NORMAL);
		text_f4.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/surrah.ttf"), Typeface.NORMAL);
		textbtm.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/google_sans_regular.ttf"), Typeface.NORMAL);
		// The ad request is built and sent once; onPause and onResume pause and resume the view.
		adview1.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
		
		// _buttons must run after initialize, since it overwrites the empty bot1 to bot6 listeners
		// set there.
		_buttons();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adview1 != null) adview1.resume();
		// The theme is reapplied on each return so the screen matches the stored "theme" value.
		if (abdumic.getString("theme", "").equals("dark")) {
			_Dark();
			_ui();
		}
		else {
			_White();
			_ui();
		}
		if (sp.getString("position", "").equals("")) {
			
		}
		else {
			// Shows the name of the last-read story in the marquee line; textview22 was set
			// selected in initializeLogic so the marquee can scroll.
			textview22.setText(mlist.get((int)(Double.parseDouble(sp.getString("position", "")))).get("name").toString());
		}
		if (data.getString("prog", "").equals("")) {
			
		}
		else {
			// "prog" is parsed as a double and cast, so "7" shows as progress 7 and the label
			// "7/33".
			progressbar1.setProgress((int)(Double.parseDouble(data.getString("prog", ""))));
			textview24.setText(String.valueOf((long)(Double.parseDouble(data.getString("prog", "")))).concat("/".concat(String.valueOf(progressbar1.getMax()))));
		}
		// Rebinding listview1 to mlist ends any search results left over and redraws the read
		// marks from data.
		listview1.setAdapter(new Listview1Adapter(mlist));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
		_favorited();
		if (sp.getString("position", "").equals("")) {
			lin_last.setVisibility(View.GONE);
		}
		else {
			lin_last.setVisibility(View.VISIBLE);
		}
		// This block leaves search mode, the same as the close branch of themee and the first
		// branch of onBackPressed.
		edittext1.setVisibility(View.GONE);
		imageview1.setVisibility(View.VISIBLE);
		themee.setImageResource(R.drawable.ic_search_black);
		textview1.setVisibility(View.VISIBLE);
		edittext1.setText("");
		textbtm.setVisibility(View.VISIBLE);
		searching = false;
		// The dot of the visible tab is filled with rippleColor and given a NavigationColor
		// stroke; the other two get a 180 radius.
		if (layout1.getVisibility() == View.VISIBLE) {
			_rippleRoundStroke(dot1, rippleColor, rippleColor, 360, 0, NavigationColor);
			_rippleRoundStroke(dot2, TopColor, rippleColor, 180, 0, TopColor);
			_rippleRoundStroke(dot3, TopColor, rippleColor, 180, 0, TopColor);
		}
		if (layout2.getVisibility() == View.VISIBLE) {
			_rippleRoundStroke(dot2, rippleColor, rippleColor, 360, 0, NavigationColor);
			_rippleRoundStroke(dot1, TopColor, rippleColor, 180, 0, TopColor);
			_rippleRoundStroke(dot3, TopColor, rippleColor, 180, 0, TopColor);
		}
		// Replaying the saved font with performClick reapplies the preview typeface and calls _ui,
		// which redraws the selection ring; with "font" unset, none of these run.
		if (abdumic.getString("font", "").equals("1")) {
			font1.performClick();
		}
		if (abdumic.getString("font", "").equals("2")) {
			font2.performClick();
		}
		if (abdumic.getString("font", "").equals("3")) {
			font3.performClick();
		}
		if (abdumic.getString("font", "").equals("4")) {
			font4.performClick();
		}
		if (abdumic.getString("keep", "").equals("on")) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		// "txt" holds a numeric string, seeded with "18" in initializeLogic.
		textview4s.setTextSize((int)(Double.parseDouble(abdumic.getString("txt", ""))));
		// The bar is set to "txt" minus 10, so the stored 18 puts the thumb at 8; this fires
		// onProgressChanged, which saves the same value again.
		seekbar1.setProgress((int)(Double.parseDouble(abdumic.getString("txt", ""))) - 10);
		textview3s.setText("Text Size: ".concat(abdumic.getString("txt", "")));
		// Setting the switch fires its listener, which applies the same flag and writes the same
		// "keep" value.
		if (abdumic.getString("keep", "").equals("on")) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			switch1.setChecked(true);
		}
		else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			switch1.setChecked(false);
		}
	}
	@Override
	public void onBackPressed() {
		// Back first closes an open search, then returns from another tab to home, and only on the
		// home tab finishes the activity.
		if (searching) {
			edittext1.setVisibility(View.GONE);
			imageview1.setVisibility(View.VISIBLE);
			themee.setImageResource(R.drawable.ic_search_black);
			textview1.setVisibility(View.VISIBLE);
			edittext1.setText("");
			textbtm.setVisibility(View.VISIBLE);
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edittext1.getWindowToken(), 0);
			searching = false;
		}
		else if (layout1.getVisibility() == View.GONE) {
			home.performClick();
		}
		else {
			finish();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The ad view is released with the activity. pause in onPause stops its work while the
		// activity is in the background, and resume in onResume starts it again.
		if (adview1 != null) adview1.destroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (adview1 != null) adview1.pause();
	}
	/**
	 * Gives a view a rounded, optionally stroked fill and a ripple in _pressed when touched.
	 * _focus and _pressed must include "#", while _strokeClr works with or without it.
	 */
	public void _rippleRoundStroke(View _view, String _focus, String _pressed, double _round, double _stroke, String _strokeClr) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float) _round);
		// The "#" is removed and added back, so "FF31302E" and "#FF31302E" both parse; the stroke
		// width is truncated to whole pixels.
		GG.setStroke((int) _stroke, Color.parseColor("#" + _strokeClr.replace("#", "")));
		// The empty state set matches every state, so the ripple always uses _pressed; with no
		// mask, the ripple is clipped to the rounded content drawable.
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{ Color.parseColor(_pressed) }), GG, null);
		_view.setBackground(RE);
	}
	
	
	/**
	 * Fills a view with one colour and sets each corner radius on its own; each radius is
	 * truncated to an int before use.
	 */
	public void _advancedCorners(View _view, String _color, double _topLeft, double _topRight, double _bottomLeft, double _bottomRight) {
		final GradientDrawable d = new GradientDrawable();
		final float rTopLeft = (int)_topLeft;
		final float rTopRight  = (int)_topRight;
		final float rBottomLeft = (int)_bottomLeft;
		final float rBottomRight = (int)_bottomRight;
		d.setColor(Color.parseColor(_color));
		// GradientDrawable takes radii as x,y pairs in the order top-left, top-right,
		// bottom-right, bottom-left; for example, _ui's (30, 0, 0, 41) rounds only the top-left
		// and bottom-right corners.
		d.setCornerRadii(new float[]{rTopLeft,rTopLeft,rTopRight,rTopRight,rBottomRight,rBottomRight,rBottomLeft,rBottomLeft});
		_view.setBackground(d);
	}
	
	
	/**
	 * Animates the next layout change inside _v1 with the default AutoTransition.
	 */
	public void _autoTransitionScroll(final View _v1) {
		android.transition.AutoTransition autoTransition = new android.transition.AutoTransition();
		// _v1 must be a LinearLayout, or the cast throws ClassCastException; every call in this
		// class passes a LinearLayout.
		android.transition.TransitionManager.beginDelayedTransition((LinearLayout)_v1,autoTransition);
	}
	
	
	/**
	 * Hides both scrollbars without stopping the view from scrolling.
	 */
	public void _removeScollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	
	@SuppressWarnings("deprecation")
	public void _NavStatusBarColor(final String _colorStatus, final String _colorNav) {
		// The check is strictly greater than LOLLIPOP, so API 21 itself is skipped and nothing
		// changes there.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Colours are normalised the same way as in _rippleRoundStroke, so they work with or
			// without a leading "#".
			window.setStatusBarColor(Color.parseColor("#"+ _colorStatus.replace("#", "")));
			window.setNavigationBarColor(Color.parseColor("#"+ _colorNav.replace("#","")));
		}
		
	}
	
	
	public void _clickAnimation(final View _view) {
		//_View is the argument you have to put the view that you want to animate
		ScaleAnimation fade_in =  new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.7f);
		fade_in.setDuration(300);     // animation duration in milliseconds
		fade_in.setFillAfter(true);    // If fillAfter is true, the transformation that this animation performed will persist when it is finished.
		_view.startAnimation(fade_in);  // Give the view which you want to animate
	}
	
	
	/**
	 * Only the LayoutParams field is changed; it takes effect on the next layout pass, which
	 * follows during initializeLogic because the view has not yet been drawn.
	 */
	public void _setHeight(final View _view, final double _size) {
		_view.getLayoutParams().height = (int)_size;
	}
	
	
	public void _shareText(final String _txt) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain"); //allows text in many formats
		share.putExtra(Intent.EXTRA_TEXT, _txt); //pass in input text to be shared
		// A chooser is always shown, so the user picks the target app even when a default exists.
		startActivity(Intent.createChooser(share, "Share using"));
	}
	
	
	/**
	 * Tints an ImageView with one colour when unpressed and another when pressed; every caller
	 * passes IconColor for both, so the tint never changes on press.
	 */
	public void _ICC(final ImageView _imageView, final String _normalColor, final String _pressedColor) {
		int[][] states = new int[][] {
				new int[] { -android.R.attr.state_pressed },  // Not pressed state
				new int[] { android.R.attr.state_pressed }   // Pressed state
		};
		
		int[] colors = new int[] {
				Color.parseColor(_normalColor),  // Color for normal state
				Color.parseColor(_pressedColor)  // Color for pressed state
		};
		
		// The order of states matters: ColorStateList uses the first matching row, and the two
		// rows here never overlap.
		ColorStateList colorStateList = new ColorStateList(states, colors);
		_imageView.setImageTintList(colorStateList);
	}
	
	
	/**
	 * Loads the fixed list of 33 stories into mlist. In each entry, "id" equals its index, 0 to
	 * 32. The progress bar maximum of 33 and the height set in _setHeight depend on this count.
	 */
	public void _setupOrRefreshTheListView() {
		// Gson parses the JSON into an ArrayList of HashMaps; all three values are JSON strings,
		// so each map holds String objects, and "id" is later parsed with Double.parseDouble.
		mlist = new Gson().fromJson("[\n  {\n        \"name\": \"Concept of Prophethood in Islam\",\n        \"word\": \"44:20\",\n        \"id\": \"0\"\n    },\n    {\n        \"name\": \"Allah`s Prophets\",\n        \"word\": \"44:20\",\n        \"id\": \"1\"\n    },\n    {\n        \"name\": \"Prophet Adam\",\n        \"word\": \"44:20\",\n        \"id\": \"2\"\n    },\n    {\n        \"name\": \"Prophet Idris/Enoch\",\n        \"word\": \"44:20\",\n        \"id\": \"3\"\n    },\n    {\n        \"name\": \"Prophet Nuh/Noah\",\n        \"word\": \"44:20\",\n        \"id\": \"4\"\n    },\n    {\n        \"name\": \"Prophet Hud\",\n        \"word\": \"44:20\",\n        \"id\": \"5\"\n    },\n    {\n        \"name\": \"Prophet Salih\",\n        \"word\": \"44:20\",\n        \"id\": \"6\"\n    },\n    {\n        \"name\": \"Prophet Ibrahim/Abraham\",\n        \"word\": \"44:20\",\n        \"id\": \"7\"\n    },\n    {\n        \"name\": \"Prophet Ismail/Ishmael\",\n        \"word\": \"44:20\",\n        \"id\": \"8\"\n    },\n    {\n        \"name\": \"Prophets Ishaq/Isaac and Yaqub/Jacob\",\n        \"word\": \"44:20\",\n        \"id\": \"9\"\n    },\n    {\n        \"name\": \"Prophet Lut/Lot\",\n        \"word\": \"44:20\",\n        \"id\": \"10\"\n    },\n    {\n        \"name\": \"Prophet Shuaib\",\n        \"word\": \"44:20\",\n        \"id\": \"11\"\n    },\n    {\n        \"name\": \"Prophet Yusuf/Joseph\",\n        \"word\": \"44:20\",\n        \"id\": \"12\"\n    },\n    {\n        \"name\": \"Prophet Ayoub/Job\",\n        \"word\": \"44:20\",\n        \"id\": \"13\"\n    },\n    {\n        \"name\": \"Prophet Dhul-Kifl\",\n        \"word\": \"44:20\",\n        \"id\": \"14\"\n    },\n    {\n        \"name\": \"The Story of the Dwellers of Ar-Rass\",\n        \"word\": \"44:20\",\n        \"id\": \"15\"\n    },\n    {\n        \"name\": \"The Story of the Ya-sin People\",\n        \"word\": \"44:20\",\n        \"id\": \"16\"\n    },\n    {\n        \"name\": \"Prophet Yunus/Jonah\",\n        \"word\": \"44:20\",\n        \"id\": \"17\"\n    },\n    {\n        \"name\": \"Prophet Musa/Moses and Haroon/Aaron\",\n        \"word\": \"44:20\",\n        \"id\": \"18\"\n    },\n    {\n        \"name\": \"Prophet Hizqeel/Ezekiel\",\n        \"word\": \"44:20\",\n        \"id\": \"19\"\n    },\n    {\n        \"name\": \"Prophet Elyas/Elisha\",\n        \"word\": \"44:20\",\n        \"id\": \"20\"\n    },\n    {\n        \"name\": \"Prophet Shammil/Samuel\",\n        \"word\": \"44:20\",\n        \"id\": \"21\"\n    },\n    {\n        \"name\": \"Prophet Dawud/David\",\n        \"word\": \"44:20\",\n        \"id\": \"22\"\n    },\n    {\n        \"name\": \"Prophet Sulaiman/Solomon\",\n        \"word\": \"44:20\",\n        \"id\": \"23\"\n    },\n    {\n        \"name\": \"Prophet Isaiah\",\n        \"word\": \"44:20\",\n        \"id\": \"24\"\n    },\n    {\n        \"name\": \"Prophet Aramaya/Jeremiah\",\n        \"word\": \"44:20\",\n        \"id\": \"25\"\n    },\n    {\n        \"name\": \"The Destruction of Jerusalem\",\n        \"word\": \"44:20\",\n        \"id\": \"26\"\n    },\n    {\n        \"name\": \"Story of Daniel\",\n        \"word\": \"44:20\",\n        \"id\": \"27\"\n    },\n    {\n        \"name\": \"The Reconstruction of Jerusalem\",\n        \"word\": \"44:20\",\n        \"id\": \"28\"\n    },\n    {\n        \"name\": \"Story of Uzair/Ezra\",\n        \"word\": \"44:20\",\n        \"id\": \"29\"\n    },\n        {\n        \"name\": \"Prophet Zakariyah/Zechariah and Yahya/John\",\n        \"word\": \"44:20\",\n        \"id\": \"30\"\n    },\n        {\n        \"name\": \"Prophet Isa/Jesus\",\n        \"word\": \"44:20\",\n        \"id\": \"31\"\n    },  \n    {\n        \"name\": \"Prophet Muhammed/Muhammad\",\n        \"word\": \"44:20\",\n        \"id\": \"32\"\n    }\n]", new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		// Binding a new adapter is enough to show the list; the notify call that follows adds
		// nothing to a fresh adapter.
		listview1.setAdapter(new Listview1Adapter(mlist));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
		// Fast scroll adds a draggable thumb for the 33 rows.
		listview1.setFastScrollEnabled(true);
	}
	
	
	/**
	 * Upper-cases the first character and keeps the rest; an empty string throws
	 * StringIndexOutOfBoundsException from substring(0, 1).
	 */
	public String _capital(final String _s) {
		return _s.substring(0, 1).toUpperCase().concat(_s.substring(1, _s.length()));
	}
	
	
	/**
	 * Rebuilds fav from the full-list snapshot in Favourited, keeping only entries whose name is
	 * stored in data with itself as the value, then shows or hides listview2 and binds it.
	 */
	public void _favorited() {
		fav = new Gson().fromJson(Favourited, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		length = fav.size();
		// Walking from the last index down means removing an entry never shifts one not yet
		// checked: with 33 entries num runs from 32 to 0, and removing index 20 leaves indices 0
		// to 19 where they were.
		num = length - 1;
		for(int _repeat10 = 0; _repeat10 < (int)(length); _repeat10++) {
			// A bookmark counts only when the stored value equals the name exactly; a missing key
			// returns "", which never matches a non-empty name.
			if (data.getString(fav.get((int)(num)).get("name").toString(), "").equals(fav.get((int)(num)).get("name").toString())) {
				
			}
			else {
				fav.remove((int)(num));
			}
			num--;
		}
		// An empty result hides listview2 completely.
		if (fav.size() > 0) {
			listview2.setVisibility(View.VISIBLE);
		}
		else {
			listview2.setVisibility(View.GONE);
		}
		listview2.setAdapter(new Listview2Adapter(fav));
		((BaseAdapter)listview2.getAdapter()).notifyDataSetChanged();
		
	}
	
	
	/**
	 * Advances the progress bar by one and saves the new count to "prog"; once the bar is at its
	 * maximum the count stays at the maximum and is not saved again.
	 */
	public void _progress() {
		if (progressbar1.getProgress() == progressbar1.getMax()) {
			// At the maximum the label shows only the number, for example "33", not "33/33".
			textview24.setText(String.valueOf(progressbar1.getMax()));
			progressbar1.setProgress(progressbar1.getMax());
		}
		else {
			progressbar1.setProgress(progressbar1.getProgress() + 1);
			textview24.setText(String.valueOf(progressbar1.getProgress()).concat("/".concat(String.valueOf(progressbar1.getMax()))));
			data.edit().putString("prog", String.valueOf(progressbar1.getProgress())).commit();
		}
	}
	
	
	/**
	 * Shows _colorize in the TextView, with the first occurrence of Search drawn bold, blue and on
	 * a white background.
	 */
	public void _Search_Color(final TextView _textview, final String _colorize) {
		Spannable spanText = Spannable.Factory.getInstance().newSpannable(_colorize);
		ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#2196f3"));
		BackgroundColorSpan span2 = new BackgroundColorSpan(Color.parseColor("#ffffff"));
		// Both sides are lowered for the test, so "Yusuf" matches the query "yus".
		if (_colorize.toLowerCase().contains(Search.toLowerCase())) {
			// indexOf uses Search as it is, which works because Search is always stored lowered;
			// for "Prophet Yusuf/Joseph" and "yus", i is 8 and ii is 11.
			int i = _colorize.toLowerCase().indexOf(Search);
			int ii = i + (Search.length());
			spanText.setSpan(CharacterStyle.wrap(span), i, ii, 0);
			spanText.setSpan(CharacterStyle.wrap(span2), i, ii, 0);
			spanText.setSpan(new StyleSpan(Typeface.BOLD), i, ii, 0);
		}
		_textview.setText(spanText);
	}
	
	
	/**
	 * Fills _mList with every mlist entry whose _key value contains _text, ignoring case; entries
	 * keep mlist order and are the same map objects as in mlist.
	 */
	public void _searchInListmap(final String _text, final ArrayList<HashMap<String, Object>> _mList, final String _key) {
		// _mList is cleared before the scan, so a query with no match leaves it empty.
		_mList.clear();
		pos = 0;
		for(int _repeat23 = 0; _repeat23 < mlist.size(); _repeat23++) {
			// The scan always runs over mlist, whatever list is passed as _mList; pos moves one
			// step per loop pass and so stays equal to the loop index.
			if (mlist.get((int)(pos)).get(_key).toString().toLowerCase().contains(_text.toLowerCase())) {
				map = mlist.get((int)(pos));
				_mList.add(map);
				// Search is set only when something matches, so a query with no match keeps the
				// previous value.
				Search = _text;
			}
			pos++;
		}
	}
	
	
	/**
	 * Sets only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark status-bar icons and replaces
	 * any other system UI flags set on the decor view.
	 */
	public void _DARK_ICONS() {
		Window window = getWindow();
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}
	
	
	/**
	 * Same as _autoTransitionScroll but with a set duration in milliseconds; _view must be a
	 * LinearLayout.
	 */
	public void _TransitionManager(final View _view, final double _time) {
		LinearLayout l = (LinearLayout)_view;
		AutoTransition t = new AutoTransition();
		t.setDuration((long)_time);
		android.transition.TransitionManager.beginDelayedTransition(l, t);
	}
	
	
	/**
	 * Sets the dark palette fields first, because the _rippleRoundStroke calls at the end of this
	 * method and any later _ui call read them.
	 */
	public void _Dark() {
		rippleColor = "#4A4947";
		bgColor = "#FF11242A";
		TopColor = "#172E34";
		NavigationColor = "#655D50";
		IconColor = "#FF02BDA8";
		// Status bar and navigation bar take the dark background and top colours.
		getWindow().setStatusBarColor(Color.parseColor("#11242A"));
		getWindow().setNavigationBarColor(Color.parseColor("#172E34"));
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
		// Clearing all system UI flags gives light status and navigation icons on the dark bars,
		// undoing the light-bar flags set by _White.
		getWindow().getDecorView().setSystemUiVisibility(0);
		// The seek bar uses the same tint in both themes; SRC_IN replaces the drawable's colour
		// and keeps its shape.
		seekbar1.getProgressDrawable().setColorFilter(Color.parseColor("#FF02BDA8"), PorterDuff.Mode.SRC_IN);
		seekbar1.getThumb().setColorFilter(Color.parseColor("#80CBC4"), PorterDuff.Mode.SRC_IN);
		bg.setBackgroundColor(0xFF11242A);
		edittext1.setHintTextColor(0xFFF5F0EC);
		edittext1.setTextColor(0xFFF5F0EC);
		textview1.setTextColor(0xFFFFFBFF);
		textview21.setTextColor(0xFFFFFBFF);
		textview22.setTextColor(0xFFF5F0EC);
		textview23.setTextColor(0xFFFFFBFF);
		textview24.setTextColor(0xFFFFFBFF);
		NTtext.setTextColor(0xFFFFFBFF);
		textview28.setTextColor(0xFFFFFBFF);
		textview26.setTextColor(0xFFFFFBFF);
		textview27.setTextColor(0xFFFFFBFF);
		text1.setTextColor(0xFFFFFBFF);
		text2.setTextColor(0xFFFFFBFF);
		text3.setTextColor(0xFFFFFBFF);
		textview1s.setTextColor(0xFFFFFBFF);
		textview6s.setTextColor(0xFFFFFBFF);
		textview4s.setTextColor(0xFFFFFBFF);
		textview2s.setTextColor(0xFFFFFBFF);
		textview3s.setTextColor(0xFF372F2D);
		textview5s.setTextColor(0xFFFFFBFF);
		textview7s.setTextColor(0xFFFFFBFF);
		textview8s.setTextColor(0xFFFFFBFF);
		_rippleRoundStroke(night, bgColor, rippleColor, 360, 3, IconColor);
		_rippleRoundStroke(day, "#FFB2DFDB", rippleColor, 360, 0, "#FF31302E");
		text_f1.setTextColor(0xFFFFFBF8);
		text_f2.setTextColor(0xFFFFFBF8);
		text_f3.setTextColor(0xFFFFFBF8);
		text_f4.setTextColor(0xFFFFFBF8);
		textview2.setTextColor(0xFFFFFBFF);
		textbtm.setTextColor(0xFFD7EEE8);
		t2.setTextColor(0xFFFFFBFF);
		t3.setTextColor(0xFFFFFBFF);
		t4.setTextColor(0xFFFFFBFF);
		t5.setTextColor(0xFFFFFBFF);
		t6.setTextColor(0xFFFFFBFF);
		t1.setTextColor(0xFFFFFBFF);
		t7.setTextColor(0xFFFFFBFF);
		t8.setTextColor(0xFFFFFBFF);
	}
	
	
	/**
	 * Sets the light palette in the same order as _Dark, so the two can be switched back and
	 * forth; IconColor is the same in both.
	 */
	public void _White() {
		rippleColor = "#D4D6D5";
		bgColor = "#FFD7EEE8";
		TopColor = "#FFFFFF";
		NavigationColor = "#EFE1C4";
		IconColor = "#FF02BDA8";
		getWindow().setStatusBarColor(Color.parseColor("#D7EEE8"));
		getWindow().setNavigationBarColor(Color.parseColor("#FFFFFF"));
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F5F0EC")));
		// Both light-bar flags are set so status and navigation icons turn dark on the light bars;
		// the navigation flag takes effect from API 26.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		bg.setBackgroundColor(0xFFD7EEE8);
		edittext1.setHintTextColor(0xFF372F2D);
		edittext1.setTextColor(0xFF11242A);
		textview1.setTextColor(0xFF201B18);
		textview21.setTextColor(0xFF201B18);
		textview22.setTextColor(0xFF31302E);
		textview23.setTextColor(0xFF372F2D);
		textview24.setTextColor(0xFF201B18);
		NTtext.setTextColor(0xFF201B18);
		textview28.setTextColor(0xFF201B18);
		textview26.setTextColor(0xFF201B18);
		textview27.setTextColor(0xFF372F2D);
		text1.setTextColor(0xFF201B18);
		text2.setTextColor(0xFF201B18);
		text3.setTextColor(0xFF201B18);
		seekbar1.getProgressDrawable().setColorFilter(Color.parseColor("#FF02BDA8"), PorterDuff.Mode.SRC_IN);
		seekbar1.getThumb().setColorFilter(Color.parseColor("#80CBC4"), PorterDuff.Mode.SRC_IN);
		textview1s.setTextColor(0xFF372F2D);
		textview6s.setTextColor(0xFF372F2D);
		textview4s.setTextColor(0xFF372F2D);
		textview2s.setTextColor(0xFF372F2D);
		textview3s.setTextColor(0xFFF5F0EC);
		textview5s.setTextColor(0xFF372F2D);
		textview7s.setTextColor(0xFF372F2D);
		textview8s.setTextColor(0xFF372F2D);
		_rippleRoundStroke(day, bgColor, rippleColor, 360, 3, IconColor);
		_rippleRoundStroke(night, "#FF11242A", rippleColor, 360, 0, "#FF31302E");
		text_f1.setTextColor(0xFF11242A);
		text_f2.setTextColor(0xFF11242A);
		text_f3.setTextColor(0xFF11242A);
		text_f4.setTextColor(0xFF11242A);
		textview2.setTextColor(0xFF372F2D);
		textbtm.setTextColor(0xFF11242A);
		t1.setTextColor(0xFF372F2D);
		t2.setTextColor(0xFF372F2D);
		t3.setTextColor(0xFF372F2D);
		t4.setTextColor(0xFF372F2D);
		t5.setTextColor(0xFF372F2D);
		t6.setTextColor(0xFF372F2D);
		t7.setTextColor(0xFF372F2D);
		t8.setTextColor(0xFF372F2D);
	}
	
	
	/**
	 * Repaints every themed background and icon from the current palette, so it must run after
	 * _Dark or _White and again after any palette change.
	 */
	public void _ui() {
		_rippleRoundStroke(lin_progress, TopColor, rippleColor, 40, 0, "#FF757575");
		_rippleRoundStroke(lin_last, TopColor, rippleColor, 40, 0, "#FF757575");
		_advancedCorners(linearnav, TopColor, 0, 0, 0, 0);
		_rippleRoundStroke(theme, TopColor, rippleColor, 40, 1, "#44372F2D");
		_rippleRoundStroke(textsize, TopColor, rippleColor, 40, 1, "#44372F2D");
		_rippleRoundStroke(screenOn, TopColor, rippleColor, 40, 1, "#44372F2D");
		_ICC(imageview1s, IconColor, IconColor);
		_ICC(imageview2s, IconColor, IconColor);
		_advancedCorners(linear8s, IconColor, 30, 0, 0, 41);
		_ICC(imageview3, IconColor, IconColor);
		_ICC(imageview4, IconColor, IconColor);
		_ICC(imageview5, IconColor, IconColor);
		_ICC(imageview6, IconColor, IconColor);
		_ICC(imageview1, IconColor, IconColor);
		_ICC(imageview11, IconColor, IconColor);
		_ICC(imageview8, IconColor, IconColor);
		_ICC(themee, IconColor, IconColor);
		_ICC(imageview13, IconColor, IconColor);
		_ICC(imageview14, IconColor, IconColor);
		_ICC(gone1, IconColor, IconColor);
		_ICC(gone2, IconColor, IconColor);
		_autoTransitionScroll(layoutBG);
		// The two top-bar icons become circles filled with bgColor; their strokes have width 0 and
		// are not drawn.
		_rippleRoundStroke(imageview1, bgColor, rippleColor, 360, 0, "#4402BDA8");
		_rippleRoundStroke(themee, bgColor, rippleColor, 360, 0, "#4402BDA8");
		_ICC(imageview15, IconColor, IconColor);
		_rippleRoundStroke(lin_font, TopColor, rippleColor, 40, 1, "#44372F2D");
		// The active font button gets a 2px IconColor ring and the others none; when "font" is
		// still empty no branch runs, and the four buttons keep whatever background they already
		// had.
		if (abdumic.getString("font", "").equals("1")) {
			_rippleRoundStroke(font1, bgColor, rippleColor, 360, 2, IconColor);
			_rippleRoundStroke(font2, bgColor, rippleColor, 360, 0, IconColor);
			_rippleRoundStroke(font3, bgColor, rippleColor, 360, 0, IconColor);
			_rippleRoundStroke(font4, bgColor, rippleColor, 360, 0, IconColor);
		}
		else {
			if (abdumic.getString("font", "").equals("2")) {
				_rippleRoundStroke(font2, bgColor, rippleColor, 360, 2, IconColor);
				_rippleRoundStroke(font1, bgColor, rippleColor, 360, 0, IconColor);
				_rippleRoundStroke(font3, bgColor, rippleColor, 360, 0, IconColor);
				_rippleRoundStroke(font4, bgColor, rippleColor, 360, 0, IconColor);
			}
			else {
				if (abdumic.getString("font", "").equals("3")) {
					_rippleRoundStroke(font3, bgColor, rippleColor, 360, 2, IconColor);
					_rippleRoundStroke(font2, bgColor, rippleColor, 360, 0, IconColor);
					_rippleRoundStroke(font1, bgColor, rippleColor, 360, 0, IconColor);
					_rippleRoundStroke(font4, bgColor, rippleColor, 360, 0, IconColor);
				}
				else {
					if (abdumic.getString("font", "").equals("4")) {
						_rippleRoundStroke(font4, bgColor, rippleColor, 360, 2, IconColor);
						_rippleRoundStroke(font2, bgColor, rippleColor, 360, 0, IconColor);
						_rippleRoundStroke(font3, bgColor, rippleColor, 360, 0, IconColor);
						_rippleRoundStroke(font1, bgColor, rippleColor, 360, 0, IconColor);
					}
				}
			}
		}
		_rippleRoundStroke(lin_contact, TopColor, rippleColor, 40, 1, "#44372F2D");
		// The six settings action buttons are circles in bgColor, with icons tinted to match the
		// theme.
		_rippleRoundStroke(bot1, bgColor, rippleColor, 360, 0, IconColor);
		_rippleRoundStroke(bot2, bgColor, rippleColor, 360, 0, IconColor);
		_rippleRoundStroke(bot3, bgColor, rippleColor, 360, 0, IconColor);
		_rippleRoundStroke(bot4, bgColor, rippleColor, 360, 0, IconColor);
		_rippleRoundStroke(bot5, bgColor, rippleColor, 360, 0, IconColor);
		_rippleRoundStroke(bot6, bgColor, rippleColor, 360, 0, IconColor);
		_ICC(im1, IconColor, IconColor);
		_ICC(im2, IconColor, IconColor);
		_ICC(im3, IconColor, IconColor);
		_ICC(im4, IconColor, IconColor);
		_ICC(im5, IconColor, IconColor);
		_ICC(im6, IconColor, IconColor);
		_rippleRoundStroke(lin_sohaba, TopColor, rippleColor, 40, 1, "#44372F2D");
		_ICC(im7, IconColor, IconColor);
		_rippleRoundStroke(sohabah, bgColor, rippleColor, 40, 0, IconColor);
	}
	
	
	/**
	 * Opens an email draft to a fixed address; subject and body are encoded with Uri.encode, so
	 * spaces and non-ASCII text survive in the mailto URI.
	 */
	public void _Saif(final String _subject, final String _body) {
		subject = _subject;
		body = _body;
		// The values are also copied into the subject and body fields before the URI is built.
		String mailto = "mailto:exampledev@mail.example" + 
		"?&subject=" + Uri.encode(subject) +
		"&body=" + Uri.encode(body);
		
		
		Intent emailIntent = new Intent(Intent.ACTION_VIEW);
		emailIntent.setData(Uri.parse(mailto));
		
		startActivity(emailIntent);
	}
	
	
	/**
	 * Builds and shows a contact dialog with call, mail, bot and group actions plus two text
	 * buttons; each action runs its intent and then dismisses the dialog.
	 */
	public void _dia() {
		di = new AlertDialog.Builder(this).create();
		final View inflate = getLayoutInflater().inflate(R.layout.hss,null);
		di.setView(inflate);
		// A transparent window lets the rounded backgrounds of the inflated layout show without
		// the default dialog frame.
		di.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		final LinearLayout call = inflate.findViewById(R.id.call);
		final LinearLayout bot = inflate.findViewById(R.id.bot);
		final LinearLayout group = inflate.findViewById(R.id.group);
		final LinearLayout mail = inflate.findViewById(R.id.mail);
		final LinearLayout linear16 = inflate.findViewById(R.id.linear16);
		final TextView b1 = inflate.findViewById(R.id.b1);
		final TextView b2 = inflate.findViewById(R.id.b2);
		di.setCancelable(true);
		// Styling after show() works, because the views were found from the inflated layout before
		// the dialog opened.
		di.show();
		_rippleRoundStroke(call, "#4CAF50", "#FFFFFF", 150, 0, "#000000");
		_rippleRoundStroke(mail, "#F44336", "#FFFFFF", 150, 0, "#000000");
		_rippleRoundStroke(bot, "#2196F3", "#FFFFFF", 150, 0, "#000000");
		_rippleRoundStroke(group, "#2196F3", "#FFFFFF", 150, 0, "#000000");
		linear16.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b);return this;}}.getIns((int)(155), 0xFF7C4DFF));
		call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link2.setAction(Intent.ACTION_DIAL);
				link2.setData(Uri.parse("tel:0000000000"));
				startActivity(link2);
				di.dismiss();
			}
		});
		mail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_Saif("\u1236\u1210\u1266\u127d \u12a5\u1293 \u1218\u1320\u122a\u12eb\u1278\u12cd \u12a0\u1355 2015", "");
				di.dismiss();
			}
		});
		bot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link2.setAction(Intent.ACTION_VIEW);
				link2.setData(Uri.parse("https://t.me/exampledevbot"));
				startActivity(link2);
				di.dismiss();
			}
		});
		group.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link2.setAction(Intent.ACTION_VIEW);
				link2.setData(Uri.parse("https://t.me/exampledev"));
				startActivity(link2);
				di.dismiss();
			}
		});
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				di.dismiss();
			}
		});
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link2.setAction(Intent.ACTION_VIEW);
				link2.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.aboutsohaba.exampledev"));
				startActivity(link2);
				di.dismiss();
			}
		});
	}
	
	
	/**
	 * Gives the six settings buttons their real actions, replacing the empty listeners set in
	 * initialize; bot3 and bot4 do the same as the share and feedback items in the popup menu.
	 */
	public void _buttons() {
		bot1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link2.setAction(Intent.ACTION_VIEW);
				link2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.alraFen"));
				startActivity(link2);
			}
		});
		bot2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link2.setAction(Intent.ACTION_VIEW);
				link2.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
				startActivity(link2);
			}
		});
		bot3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_shareText("30+ Stories of the Prophets\nhttps://play.google.com/store/apps/details?id=com.alraFen");
			}
		});
		bot4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_Saif("Stories of the Prophets", "English");
			}
		});
		bot5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link2.setAction(Intent.ACTION_VIEW);
				link2.setData(Uri.parse("https://sites.google.com/view/exampledev/stories-of-the-prophets-app-licence"));
				startActivity(link2);
			}
		});
		bot6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link2.setAction(Intent.ACTION_VIEW);
				link2.setData(Uri.parse("https://sites.google.com/view/exampledev/stories-of-the-prophets-app"));
				startActivity(link2);
			}
		});
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value from _min to _max inclusive: for 1 and 6, nextInt(6) gives 0 to 5 and adding
	 * 1 gives 1 to 6; if _max is less than _min, nextInt throws IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * getCheckedItemPositions can hold entries for positions that were unchecked, with the value
	 * false, so only true entries are copied.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels with the screen density; for example 75dp at density 2.0 gives 150.0.
	 */
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Binds story rows for listview1 from either mlist or itemsList; it holds a reference to the
	 * list, so clearing itemsList in a search changes what an existing adapter would show.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			// Recycled row views are reused, so every property below is set again on each bind and
			// nothing from a previous position carries over.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.cust, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final TextView textview2 = _view.findViewById(R.id.textview2);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView textview3 = _view.findViewById(R.id.textview3);
			
			// The name is capitalised before highlighting, so the highlight offsets are measured
			// in the text that is displayed.
			_Search_Color(textview2, _capital(_data.get(_position).get("name").toString()));
			// The row number is id plus one, so id "0" shows as 1 and id "32" as 33.
			textview3.setText(String.valueOf((long)(Double.parseDouble(_data.get(_position).get("id").toString()) + 1)));
			textview2.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/niyala.ttf"), Typeface.NORMAL);
			if (abdumic.getString("theme", "").equals("dark")) {
				textview2.setTextColor(0xFFF5F0EC);
			}
			else {
				textview2.setTextColor(0xFF201B18);
			}
			_rippleRoundStroke(linear2, TopColor, rippleColor, 30, 0, bgColor);
			_ICC(imageview1, IconColor, IconColor);
			linear3.setElevation(0);
			// Ids 9, 18 and 30 are the entries whose names pair two prophets; ids 0, 1, 15, 16, 26
			// and 28 are the entries not named for a single prophet; id 32 has its own icon.
			if (Double.parseDouble(_data.get(_position).get("id").toString()) == 9 || (Double.parseDouble(_data.get(_position).get("id").toString()) == 18 || Double.parseDouble(_data.get(_position).get("id").toString()) == 30)) {
				imageview1.setImageResource(R.drawable.two);
			}
			else {
				if (Double.parseDouble(_data.get(_position).get("id").toString()) == 0 || (Double.parseDouble(_data.get(_position).get("id").toString()) == 1 || (Double.parseDouble(_data.get(_position).get("id").toString()) == 15 || (Double.parseDouble(_data.get(_position).get("id").toString()) == 16 || (Double.parseDouble(_data.get(_position).get("id").toString()) == 26 || (Double.parseDouble(_data.get(_position).get("id").toString()) == 28)))))) {
					imageview1.setImageResource(R.drawable.radio_button_checked1_1);
				}
				else {
					if (Double.parseDouble(_data.get(_position).get("id").toString()) == 32) {
						imageview1.setImageResource(R.drawable.raddi);
					}
					else {
						imageview1.setImageResource(R.drawable.radd);
					}
				}
			}
			// The click listener is set again on each bind, so a recycled row opens the story at
			// its current position.
			linear1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// An opened story is marked by storing "t" under its id, so progress is
					// counted once per story however often it is opened.
					if (data.getString(_data.get(_position).get("id").toString(), "").equals("t")) {
						
					}
					else {
						// The new count is the bar's current progress plus one, for example 4
						// becomes "5"; the bar itself updates when onResume reads "prog" back.
						data.edit().putString("prog", String.valueOf(progressbar1.getProgress() + 1)).commit();
						data.edit().putString(_data.get(_position).get("id").toString(), "t").commit();
					}
					in.setClass(getApplicationContext(), ReadActivity.class);
					in.putExtra("word", _data.get(_position).get("name").toString());
					in.putExtra("meaning", _data.get(_position).get("word").toString());
					in.putExtra("simfiang", "null");
					in.putExtra("id", _data.get(_position).get("id").toString());
					in.putExtra("ld", new Gson().toJson(mlist));
					startActivity(in);
				}
			});
			// Opened stories get a filled IconColor circle with light number text, and unopened
			// ones get an outlined circle with a teal number.
			if (data.getString(_data.get(_position).get("id").toString(), "").equals("t")) {
				textview3.setTextColor(0xFFF5F0EC);
				_rippleRoundStroke(linear3, IconColor, IconColor, 360, 0, IconColor);
			}
			else {
				textview3.setTextColor(0xFF02BDA8);
				_rippleRoundStroke(linear3, bgColor, IconColor, 360, 1, IconColor);
			}
			
			return _view;
		}
	}
	
	/**
	 * Binds bookmarked stories for listview2; each row opens the story or toggles its bookmark.
	 */
	public class Listview2Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview2Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.favo, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final TextView textview2 = _view.findViewById(R.id.textview2);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			
			// Unlike listview1, bookmark rows show the name without search highlighting.
			textview2.setText(_capital(_data.get(_position).get("name").toString()));
			textview1.setText(String.valueOf((long)(Double.parseDouble(_data.get(_position).get("id").toString()) + 1)));
			_rippleRoundStroke(linear2, bgColor, rippleColor, 30, 0, bgColor);
			_advancedCorners(linear3, TopColor, 150, 150, 150, 150);
			if (abdumic.getString("theme", "").equals("dark")) {
				textview2.setTextColor(0xFFF5F0EC);
			}
			else {
				textview2.setTextColor(0xFF201B18);
			}
			linear3.setElevation(0);
			textview2.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/niyala.ttf"), Typeface.NORMAL);
			_ICC(imageview1, IconColor, IconColor);
			if (data.getString("", "").equals(_data.get(_position).get("name").toString())) {
				imageview1.setImageResource(R.drawable.ic_bookmark_outline_black);
			}
			else {
				imageview1.setImageResource(R.drawable.ic_bookmark_black);
			}
			imageview1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// A present bookmark (name stored as its own value) is removed, after which
					// the key no longer holds the name, so _favorited drops the row; otherwise the
					// name is stored and the row stays.
					if (data.getString(_data.get(_position).get("name").toString(), "").equals(_data.get(_position).get("name").toString())) {
						imageview1.setImageResource(R.drawable.ic_bookmark_black);
						data.edit().remove(_data.get(_position).get("name").toString()).commit();
						SketchwareUtil.showMessage(getApplicationContext(), "Bookmark Removed");
						data.edit().putString(_data.get(_position).get("name").toString(), new Gson().toJson(_data)).commit();
						_favorited();
					}
					else {
						imageview1.setImageResource(R.drawable.ic_bookmark_outline_black);
						data.edit().putString(_data.get(_position).get("name").toString(), _data.get(_position).get("name").toString()).commit();
						SketchwareUtil.showMessage(getApplicationContext(), "Bookmark Added");
					}
					// Animates layout2 so that rows removed by _favorited slide out.
					_autoTransitionScroll(layout2);
				}
			});
			// Opens the story with the same extras as listview1, and afterwards records the story
			// name in sp under the name as its key.
			linear1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					in.setClass(getApplicationContext(), ReadActivity.class);
					in.putExtra("word", _data.get(_position).get("name").toString());
					in.putExtra("meaning", _data.get(_position).get("word").toString());
					in.putExtra("simfiang", "null");
					in.putExtra("ld", new Gson().toJson(mlist));
					in.putExtra("id", _data.get(_position).get("id").toString());
					startActivity(in);
					sp.edit().putString(_data.get(_position).get("name").toString(), _data.get(_position).get("name").toString()).commit();
				}
			});
			
			return _view;
		}
	}
}
