/*
 * Runs the settings screen: it binds the layout's views, wires click, seekbar and switch handlers
 * that both change the screen and save the choice in the "abdumic" preferences, and re-applies
 * every saved choice in onResume. Theme changes work in two steps. First _Dark or _White fills the
 * shared colour strings and colours the text and system bars. Then _Ui paints every card, icon and
 * font chip from those strings, so _Ui must always follow one of them. Theme, text size, font and
 * keep-screen-on are stored as strings under "theme", "txt", "font" and "keep", and each of these
 * handlers also writes "1rehi"="yes". The remaining buttons open outside pages, a mail draft or a
 * share sheet through the reused link2 intent or helper methods.
 */
package com.alraFen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.wuyr.rippleanimation.RippleAnimation;

import java.util.ArrayList;
import java.util.Random;

public class SettingsActivity extends AppCompatActivity {
	
	
	/**
	 * Palette strings that _Dark and _White write and that _Ui and the theme handlers read. They
	 * stay empty until one of those two methods runs, and Color.parseColor rejects an empty
	 * string, so painting cannot happen before a palette is chosen.
	 */
	private String rippleColor = "";
	private String bgColor = "";
	private String TopColor = "";
	private String NavigationColor = "";
	private String IconColor = "";
	private String on = "";
	/**
	 * subject and body hold the last values passed to _Saif; nothing else in this class writes
	 * them.
	 */
	private String subject = "";
	private String body = "";
	
	private Intent in = new Intent();
	/**
	 * A single intent shared by every outside link. Each handler sets both its action and its data
	 * before startActivity, so no earlier URI carries over to the next link.
	 */
	private Intent link2 = new Intent();
	/**
	 * The private preferences file that holds every setting as a string. It is opened at the end
	 * of initialize, before any handler can run.
	 */
	private SharedPreferences abdumic;
	private LinearLayout bot1;
	private LinearLayout bot2;
	private LinearLayout bot3;
	private LinearLayout bot4;
	private LinearLayout bot5;
	private LinearLayout bot6;
	private ImageView fb;
	private ImageView gmil;
	private ImageView im1;
	private ImageView im2;
	private ImageView im3;
	private ImageView im4;
	private ImageView im5;
	private ImageView im6;
	private ImageView im7;
	private ImageView imageview11;
	private ImageView imageview1s;
	private ImageView imageview2s;
	private ImageView imageview3;
	private ImageView imageview4;
	private ImageView imageview6;
	private ImageView imageview7;
	private ImageView imageview8;
	private SeekBar seekbar1;
	private Switch switch1;
	private TextView t1;
	private TextView t2;
	private TextView t3;
	private TextView t4;
	private TextView t5;
	private TextView t6;
	private TextView t7;
	private TextView t8;
	private TextView text_f1;
	private TextView text_f2;
	private TextView text_f3;
	private TextView text_f4;
	private TextView textview1s;
	private TextView textview2;
	private TextView textview2s;
	private TextView textview3;
	private TextView textview3s;
	private TextView textview4;
	private TextView textview4s;
	private TextView textview5s;
	private TextView textview6s;
	private TextView textview7s;
	private TextView textview8s;
	private ImageView tg;
	private ImageView yt;
	private LinearLayout day;
	private LinearLayout font1;
	private LinearLayout font2;
	private LinearLayout font3;
	private LinearLayout font4;
	private LinearLayout item1;
	private LinearLayout lin1;
	private LinearLayout lin_contact;
	private LinearLayout lin_font;
	private LinearLayout lin_sohaba;
	private LinearLayout linear1;
	private LinearLayout linear11;
	private LinearLayout linear13;
	private LinearLayout linear16;
	private LinearLayout linear17;
	private LinearLayout linear46;
	private LinearLayout linear47;
	private LinearLayout linear49;
	private LinearLayout linear5;
	private LinearLayout linear51;
	private LinearLayout linear52;
	private LinearLayout linear53;
	private LinearLayout linear54;
	private LinearLayout linear55;
	private LinearLayout linear56;
	private LinearLayout linear6;
	private LinearLayout linear61;
	private LinearLayout linear62;
	private LinearLayout linear64;
	private LinearLayout linear66;
	private LinearLayout linear8s;
	private LinearLayout night;
	private LinearLayout screenOn;
	private LinearLayout sohabah;
	private LinearLayout textsize;
	private LinearLayout theme;
	private ScrollView vscroll1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize looks up views. initialize must also run before
		// initializeLogic, which uses the fields it fills and replaces some of its listeners.
		setContentView(R.layout.settings);
		initialize(_savedInstanceState);
		MobileAds.initialize(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear17 = findViewById(R.id.linear17);
		linear5 = findViewById(R.id.linear5);
		vscroll1 = findViewById(R.id.vscroll1);
		imageview6 = findViewById(R.id.imageview6);
		textview1s = findViewById(R.id.textview1s);
		linear6 = findViewById(R.id.linear6);
		theme = findViewById(R.id.theme);
		textsize = findViewById(R.id.textsize);
		lin_font = findViewById(R.id.lin_font);
		screenOn = findViewById(R.id.screenOn);
		lin_contact = findViewById(R.id.lin_contact);
		lin_sohaba = findViewById(R.id.lin_sohaba);
		linear16 = findViewById(R.id.linear16);
		linear55 = findViewById(R.id.linear55);
		linear13 = findViewById(R.id.linear13);
		linear56 = findViewById(R.id.linear56);
		textview6s = findViewById(R.id.textview6s);
		imageview8 = findViewById(R.id.imageview8);
		night = findViewById(R.id.night);
		day = findViewById(R.id.day);
		imageview4 = findViewById(R.id.imageview4);
		textview3 = findViewById(R.id.textview3);
		imageview3 = findViewById(R.id.imageview3);
		textview4 = findViewById(R.id.textview4);
		item1 = findViewById(R.id.item1);
		textview4s = findViewById(R.id.textview4s);
		linear8s = findViewById(R.id.linear8s);
		lin1 = findViewById(R.id.lin1);
		textview2s = findViewById(R.id.textview2s);
		seekbar1 = findViewById(R.id.seekbar1);
		imageview1s = findViewById(R.id.imageview1s);
		textview3s = findViewById(R.id.textview3s);
		linear49 = findViewById(R.id.linear49);
		linear52 = findViewById(R.id.linear52);
		linear51 = findViewById(R.id.linear51);
		textview2 = findViewById(R.id.textview2);
		imageview7 = findViewById(R.id.imageview7);
		linear53 = findViewById(R.id.linear53);
		linear54 = findViewById(R.id.linear54);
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
		imageview11 = findViewById(R.id.imageview11);
		t8 = findViewById(R.id.t8);
		linear47 = findViewById(R.id.linear47);
		linear46 = findViewById(R.id.linear46);
		textview7s = findViewById(R.id.textview7s);
		textview8s = findViewById(R.id.textview8s);
		tg = findViewById(R.id.tg);
		yt = findViewById(R.id.yt);
		fb = findViewById(R.id.fb);
		gmil = findViewById(R.id.gmil);
		// Opened here so that the listeners registered below, and onResume, can read and write
		// settings.
		abdumic = getSharedPreferences("abdumic", Activity.MODE_PRIVATE);
		
		imageview6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		
		screenOn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Flipping the switch from the whole row fires switch1's checked listener, so the
				// window flag and the "keep" preference are handled in one place.
				if (switch1.isChecked()) {
					switch1.setChecked(false);
				}
				else {
					switch1.setChecked(true);
				}
			}
		});
		
		// A long press, not a tap, on this card opens a store listing for another app in whatever
		// viewer handles the link.
		lin_sohaba.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				link2.setAction(Intent.ACTION_VIEW);
				link2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.historyOfCompanions"));
				startActivity(link2);
				return true;
			}
		});
		
		night.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Ripples and bumps the icon, switches to the dark palette and repaints, then
				// saves "dark". The two pill redraws after _Ui mark night as selected with a 3px
				// stroke in IconColor and give day no stroke.
				RippleAnimation.create(imageview4).setDuration(1000).start();
				_clickAnimation(imageview4);
				_Dark();
				_Ui();
				abdumic.edit().putString("theme", "dark").commit();
				_rippleRoundStroke(night, bgColor, rippleColor, 360, 3, IconColor);
				_rippleRoundStroke(day, "#FFB2DFDB", rippleColor, 360, 0, "#FF31302E");
				abdumic.edit().putString("1rehi", "yes").commit();
			}
		});
		
		day.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Mirror of the night handler: it applies the light palette, saves "day" and moves
				// the 3px selection stroke to the day pill.
				RippleAnimation.create(imageview3).setDuration(1000).start();
				_clickAnimation(imageview3);
				_White();
				_Ui();
				abdumic.edit().putString("theme", "day").commit();
				_rippleRoundStroke(day, bgColor, rippleColor, 360, 3, IconColor);
				_rippleRoundStroke(night, "#FF11242A", rippleColor, 360, 0, "#FF31302E");
				abdumic.edit().putString("1rehi", "yes").commit();
			}
		});
		
		seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar _param1, int _param2, boolean _param3) {
				// The shown and stored size is progress plus 10, so progress 8 gives 18. The
				// stored string is what onResume turns back into a bar position.
				final int _progressValue = _param2;
				textview3s.setText("Text Size: ".concat(String.valueOf(_progressValue + 10)));
				textview4s.setTextSize(_progressValue + 10);
				abdumic.edit().putString("txt", String.valueOf(_progressValue + 10)).commit();
				abdumic.edit().putString("1rehi", "yes").commit();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar _param1) {
				
			}
			
			@Override
			public void onStopTrackingTouch(SeekBar _param1) {
				
			}
		});
		
		// Saves the font number before calling _Ui, because _Ui reads "font" to choose which chip
		// gets the 2px highlight stroke. Calling _Ui first would highlight the previous choice.
		font1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				abdumic.edit().putString("font", "1").commit();
				textview4s.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/niyala.ttf"), Typeface.NORMAL);
				_Ui();
				abdumic.edit().putString("1rehi", "yes").commit();
			}
		});
		
		font3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				abdumic.edit().putString("font", "3").commit();
				textview4s.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/times.ttf"), Typeface.NORMAL);
				_Ui();
				abdumic.edit().putString("1rehi", "yes").commit();
			}
		});
		
		font2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				abdumic.edit().putString("font", "2").commit();
				textview4s.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/google_sans_regular.ttf"), Typeface.NORMAL);
				_Ui();
				abdumic.edit().putString("1rehi", "yes").commit();
			}
		});
		
		font4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				abdumic.edit().putString("font", "4").commit();
				textview4s.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/surrah.ttf"), Typeface.NORMAL);
				_Ui();
				abdumic.edit().putString("1rehi", "yes").commit();
			}
		});
		
		switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				// Checked adds FLAG_KEEP_SCREEN_ON to this window and saves "on". Unchecked clears
				// the flag and saves "off".
				if (_isChecked) {
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					abdumic.edit().putString("keep", "on").commit();
				}
				else {
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					abdumic.edit().putString("keep", "off").commit();
				}
				abdumic.edit().putString("1rehi", "yes").commit();
			}
		});
		
		// These empty listeners are replaced by _buttons, which initializeLogic calls after
		// initialize returns.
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
	}
	
	private void initializeLogic() {
		// Gives the title view a transition name, so a shared-element transition using the same
		// name can pair with it.
		_TransitionName(textview1s, "item");
		tg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The tg, yt and fb icons each load a profile page into link2 and start it with
				// ACTION_VIEW.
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
				// Opens a mail draft with this fixed subject and an empty body.
				_Saif("\u1236\u1210\u1266\u127d \u12a5\u1293 \u1218\u1320\u122a\u12eb\u1278\u12cd \u12a0\u1355 2015", "");
			}
		});
		
		// Each chip label is drawn in the font it selects. The asset paths match the ones used by
		// the font handlers for the preview text.
		text_f1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/niyala.ttf"), Typeface.NORMAL);
		text_f2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/google_sans_regular.ttf"), Typeface.NORMAL);
		text_f3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/times.ttf"), Typeface.NORMAL);
		text_f4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/surrah.ttf"), Typeface.NORMAL);
		// Replaces the empty bot1 to bot6 listeners set in initialize with the real actions.
		_buttons();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// "day" (seeded by HomeActivity on the first start) selects the light palette, "dark" the dark one.
		if (abdumic.getString("theme", "").equals("day")) {
			// _White or _Dark must run before _Ui so that the palette strings are filled. Any
			// value other than "day", including a missing one, gets the dark palette.
			_White();
			_Ui();
		}
		else {
			_Dark();
			_Ui();
		}
		// "txt" is stored as the seekbar progress plus 10, so subtracting 10 here restores the bar
		// position; for example, a stored "24" gives text size 24 and progress 14. HomeActivity
		// seeds "txt" with "18" on the first start.
		textview4s.setTextSize((int)Double.parseDouble(abdumic.getString("txt", "")));
		seekbar1.setProgress((int)Double.parseDouble(abdumic.getString("txt", "")) - 10);
		textview3s.setText("Text Size: ".concat(abdumic.getString("txt", "")));
		// setChecked fires the switch listener only when the checked state actually changes. If it
		// does, that listener rewrites "keep" and "1rehi" with the same result.
		if (abdumic.getString("keep", "").equals("on")) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			switch1.setChecked(true);
		}
		else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			switch1.setChecked(false);
		}
		// performClick runs the matching chip's handler. That re-applies the preview font, calls
		// _Ui again so the highlight is correct, and rewrites "font" and "1rehi". An empty or
		// unknown value clicks nothing.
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
	}
	
	/**
	 * Fills the view with a flat colour and per-corner radii. setCornerRadii expects x/y pairs in
	 * the order top-left, top-right, bottom-right, bottom-left, so the arguments are reordered
	 * here. For example, (30, 0, 0, 41) rounds only the top-left by 30 and the bottom-right by 41.
	 * The colour must include its leading '#'.
	 */
	public void _advancedCorners(final View _view, final String _color, final double _topleft, final double _topright, final double _bottomleft, final double _bottomright) {
		android.graphics.drawable.GradientDrawable advancedCorner = new android.graphics.drawable.GradientDrawable();
		advancedCorner.setColor(Color.parseColor(_color));
		advancedCorner.setCornerRadii(new float[]{
			(int)_topleft, (int)_topleft, (int)_topright, (int)_topright, (int)_bottomright, (int)_bottomright, (int)_bottomleft, (int)_bottomleft
				});
		_view.setBackground(advancedCorner);
	}
	
	
	/**
	 * Builds a rounded, stroked shape in the _focus colour and wraps it in a ripple of the
	 * _pressed colour. A radius of 360 gives small views pill or circle ends, while 40 gives the
	 * settings cards soft corners. A stroke width of 0 draws no visible border.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		// Strips any '#' and adds one back, so the stroke colour works with or without it. The
		// _focus and _pressed colours are parsed as given and need their '#'.
		GG.setStroke((int) _stroke, Color.parseColor("#"+_strokeColor.replace("#", "")));
		// A ColorStateList with one empty state set matches every state, so the ripple always uses
		// the _pressed colour.
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressed)}), GG, null);
		_view.setBackground(RE);
	}
	
	
	/**
	 * Sets the dark palette strings read by _Ui, colours the status and navigation bars, and sets
	 * light text on the labels. It also repaints the night/day pills so night shows as selected.
	 */
	public void _Dark() {
		rippleColor = "#4A4947";
		bgColor = "#FF11242A";
		TopColor = "#172E34";
		NavigationColor = "#655D50";
		IconColor = "#FF02BDA8";
		getWindow().setStatusBarColor(Color.parseColor("#172E34"));
		getWindow().setNavigationBarColor(Color.parseColor("#FF11242A"));
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
		// Setting visibility to 0 clears the light-bar flags that _White sets, so the system bar
		// icons turn light again.
		getWindow().getDecorView().setSystemUiVisibility(0);
		seekbar1.getProgressDrawable().setColorFilter(Color.parseColor("#FF02BDA8"), PorterDuff.Mode.SRC_IN);
		seekbar1.getThumb().setColorFilter(Color.parseColor("#80CBC4"), PorterDuff.Mode.SRC_IN);
		textview1s.setTextColor(0xFFFFFBFF);
		textview6s.setTextColor(0xFFFFFBFF);
		textview4s.setTextColor(0xFFFFFBFF);
		textview2s.setTextColor(0xFFFFFBFF);
		textview3s.setTextColor(0xFF372F2D);
		textview5s.setTextColor(0xFFFFFBFF);
		textview7s.setTextColor(0xFFFFFBFF);
		textview8s.setTextColor(0xFFFFFBFF);
		linear1.setBackgroundColor(0xFF11242A);
		_rippleRoundStroke(night, bgColor, rippleColor, 360, 3, IconColor);
		_rippleRoundStroke(day, "#FFB2DFDB", rippleColor, 360, 0, "#FF31302E");
		text_f1.setTextColor(0xFFFFFBF8);
		text_f2.setTextColor(0xFFFFFBF8);
		text_f3.setTextColor(0xFFFFFBF8);
		text_f4.setTextColor(0xFFFFFBF8);
		textview2.setTextColor(0xFFFFFBFF);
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
	 * Sets the light palette strings, sets dark text on the labels and marks the day pill as
	 * selected. Like _Dark, it must be followed by _Ui for the cards and icons to change.
	 */
	public void _White() {
		rippleColor = "#E0E0E0";
		bgColor = "#FFD7EEE8";
		TopColor = "#FFFFFF";
		NavigationColor = "#EFE1C4";
		IconColor = "#FF02BDA8";
		getWindow().setStatusBarColor(Color.parseColor("#FFFBF8"));
		getWindow().setNavigationBarColor(Color.parseColor("#FFD7EEE8"));
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F5F0EC")));
		// The light-bar flags make the status and navigation bar icons dark, so they stay visible
		// on the light bar colours.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		textview1s.setTextColor(0xFF372F2D);
		textview6s.setTextColor(0xFF372F2D);
		textview4s.setTextColor(0xFF372F2D);
		textview2s.setTextColor(0xFF372F2D);
		textview3s.setTextColor(0xFFF5F0EC);
		textview5s.setTextColor(0xFF372F2D);
		textview7s.setTextColor(0xFF372F2D);
		textview8s.setTextColor(0xFF372F2D);
		textview2.setTextColor(0xFF372F2D);
		text_f1.setTextColor(0xFF11242A);
		text_f2.setTextColor(0xFF11242A);
		text_f3.setTextColor(0xFF11242A);
		text_f4.setTextColor(0xFF11242A);
		linear1.setBackgroundColor(0xFFFFFBF8);
		_rippleRoundStroke(day, bgColor, rippleColor, 360, 3, IconColor);
		_rippleRoundStroke(night, "#FF11242A", rippleColor, 360, 0, "#FF31302E");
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
	 * Repaints every card, chip and icon from the palette strings that _Dark or _White filled
	 * last. Calling it before either has run passes empty strings to Color.parseColor.
	 */
	public void _Ui() {
		_rippleRoundStroke(theme, TopColor, rippleColor, 40, 1, "#44372F2D");
		_rippleRoundStroke(textsize, TopColor, rippleColor, 40, 1, "#44372F2D");
		_rippleRoundStroke(screenOn, TopColor, rippleColor, 40, 1, "#44372F2D");
		// Rounds only the top-left (30) and bottom-right (41) corners of this strip, filled with
		// IconColor.
		_advancedCorners(linear8s, IconColor, 30, 0, 0, 41);
		_advancedCorners(linear1, bgColor, 0, 0, 0, 0);
		_advancedCorners(linear17, TopColor, 0, 0, 0, 0);
		_ICC(imageview1s, IconColor, IconColor);
		_ICC(imageview2s, IconColor, IconColor);
		_ICC(imageview6, IconColor, IconColor);
		_ICC(imageview7, IconColor, IconColor);
		_ICC(imageview8, IconColor, IconColor);
		_rippleRoundStroke(lin_font, TopColor, rippleColor, 40, 1, "#44372F2D");
		// Starts an automatic transition on linear1, so the layout and background changes that
		// follow animate on the next frame.
		_autoTransitionScroll(linear1);
		// Gives the saved font's chip a 2px IconColor stroke and the other three a 0px stroke. If
		// "font" is empty or not 1 to 4, this chain skips all four chips and they keep their
		// previous backgrounds.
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
		// The six round action buttons share the page colour and have no visible border.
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
		// This inner card uses the page colour with 40 radius corners, inside the lin_sohaba card
		// painted with TopColor.
		_rippleRoundStroke(sohabah, bgColor, rippleColor, 40, 0, IconColor);
	}
	
	
	/**
	 * Tints the image by pressed state. Every caller passes the same colour twice, so the tint
	 * never changes.
	 */
	public void _ICC(final ImageView _img, final String _normalColor, final String _pressedColor) {
		// A state set with a negated attribute matches only when that state is absent.
		// ColorStateList uses the first row that matches.
		int[][] states = new int[][] {new int[] { -android.R.attr.state_pressed}, // not pressed
			new int[] {android.R.attr.state_pressed} // pressed
		};
		int[] colors = new int[] {Color.parseColor(_normalColor), Color.parseColor(_pressedColor)};
		android.content.res.ColorStateList cs = new android.content.res.ColorStateList(states, colors);
		_img.setImageTintList(cs);
	}
	
	
	/**
	 * Runs only on API levels above LOLLIPOP. Clearing the translucent-status flag and adding the
	 * system-bar-background flag lets the window draw the colours that follow. Both colours are
	 * accepted with or without a leading '#'.
	 */
	public void _NavStatusBarColor(final String __STATUSBARCOLOR, final String __NAVIGATIONBARCOLOR) {
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
			android.view.Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#".concat(__STATUSBARCOLOR.replace("#", ""))));
			window.setNavigationBarColor(Color.parseColor("#".concat(__NAVIGATIONBARCOLOR.replace("#", ""))));
		}
	}
	
	
	/**
	 * Builds a mailto URI with the subject and body percent-encoded, then opens it with
	 * ACTION_VIEW. For example, the subject "Stories of the Prophets" becomes
	 * "Stories%20of%20the%20Prophets". An empty body still adds "&body=".
	 */
	public void _Saif(final String _subject, final String _text) {
		subject = _subject;
		body = _text;
		Uri uri = Uri.parse("mailto:" + "exampledev@mail.example" +
		"?&subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body));
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}
	
	
	public void _TransitionName(final View _view, final String _ename) {
		_view.setTransitionName(_ename);
	}
	
	
	/**
	 * Grows the view from 90% to full size over 300 ms, pivoting at its horizontal centre and 70%
	 * of its height. Fill-after keeps the final scale once the animation ends.
	 */
	public void _clickAnimation(final View _view) {
		ScaleAnimation scale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.7f);
		scale.setDuration(300);
		scale.setFillAfter(true);
		_view.startAnimation(scale);
	}
	
	
	/**
	 * The argument is cast to LinearLayout, so any other view type throws ClassCastException.
	 */
	public void _autoTransitionScroll(final View _transition) {
		android.transition.TransitionManager.beginDelayedTransition((LinearLayout) _transition,new android.transition.AutoTransition());
	}
	
	
	/**
	 * Installs the real actions for bot1 to bot6. Store and web links go through link2, share goes
	 * through _shareText, and feedback mail goes through _Saif.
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
				link2.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
				startActivity(link2);
			}
		});
		
		bot3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shares the app's name and store link as plain text through the system chooser.
				_shareText("30+ Stories of the Prophets\nhttps://play.google.com/store/apps/details?id=com.alraFen");
			}
		});
		
		bot4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens a feedback mail draft with the app name as the subject and "English" as
				// the body.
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
	
	
	public void _shareText(final String _textstr) {
		// Wraps a plain-text ACTION_SEND in a chooser titled "Share using", so the user picks the
		// target app each time.
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, _textstr);
		startActivity(Intent.createChooser(share, "Share using"));
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills the array with x at index 0 and y at index 1, relative to the
		// window.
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
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Returns a value in the inclusive range from _min to _max. For example, (3, 7) calls
		// nextInt(5), which gives 0 to 4, then adds 3 to give 3 to 7. If _max is less than _min,
		// the bound is not positive and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Keeps only the positions whose flag is true, returned as doubles in key order. For
		// example, {0:true, 2:false, 5:true} gives [0.0, 5.0].
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the display density. At density 2.0, an input of 16 returns
		// 32.0.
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
}
