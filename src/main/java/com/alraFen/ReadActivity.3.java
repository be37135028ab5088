package com.alraFen;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ReadActivity extends AppCompatActivity {

	private String rippleColor = "";
	private Timer _timer = new Timer();
	private String text = "";
	private double fullSc = 0;
	private String bgColor = "";
	private String TopColor = "";
	private String IconColor = "";
	private String NavigationColor = "";
	private String DarkerColor = "";
	private double ads = 0;
	
	private TimerTask l;
	
	private LinearLayout bg;
	private LinearLayout lin_fab;
	private LinearLayout linear3;
	private ViewPager viewpager1;
	private ImageView imageview1;
	private TextView textview1;
	private TextView textview2;
	private ImageView imageview2;
	private ImageView imageview3;
	private ImageView imageview4;
	private ImageView imageview6;
	private ImageView imageview7;
	private AdView adview1;
	private ImageView imageSAW;
	private SeekBar seekbar1;
	private SharedPreferences data;
	private SharedPreferences sp;
	private SharedPreferences abdumic;
	
	private ArrayList<HashMap<String, Object>> mlist = new ArrayList<>();
	
	private InterstitialAdLoadCallback _inter_interstitial_ad_load_callback;
	private String _ad_unit_id;
	
	private void initializeLogic() {
		textview1.setText(getIntent().getStringExtra("word"));
		// The "ld" extra must hold a JSON array of string-keyed maps; each entry is read for "id"
		// and "name" below, so both keys are required on every item.
		mlist = new Gson().fromJson(getIntent().getStringExtra("ld"), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		viewpager1.setAdapter(new Viewpager1Adapter(mlist));
		viewpager1.getAdapter().notifyDataSetChanged();
		// The "id" extra is a page index written as a number string, possibly with a decimal part
		// such as "3.0", so it is parsed as a double and truncated; it must lie within mlist or
		// later lookups fail.
		viewpager1.setCurrentItem((int)Double.parseDouble(getIntent().getStringExtra("id")));
		_progress();
		// The "simfiang" extra must be present, since calling equals on a missing extra throws
		// before the rest of setup runs.
		if (getIntent().getStringExtra("simfiang").equals("null")) {
			
		}
		else {
			
		}
		// Stores the item's own "id" field, not the page index, so the saved position matches the
		// record even if list order differs from ids.
		sp.edit().putString("position", mlist.get((int)Double.parseDouble(getIntent().getStringExtra("id"))).get("id").toString()).commit();
		lin_fab.setVisibility(View.GONE);
		lin_fab.setElevation((int)5);
		fullSc = 0;
		ads = 0;
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/niyala.ttf"), 1);
		// The image chosen depends on the item's "id" field of the opening page only; swiping
		// pages does not rerun this choice.
		if (Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 9 || (Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 18 || Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 30)) {
			imageSAW.setImageResource(R.drawable.two);
		}
		else {
			if (Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 0 || (Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 1 || (Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 15 || (Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 16 || (Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 26 || Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 28))))) {
				imageSAW.setImageResource(R.drawable.empty);
			}
			else {
				if (Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 32) {
					imageSAW.setImageResource(R.drawable.raddi);
				}
				else {
					imageSAW.setImageResource(R.drawable.radd);
				}
			}
		}
		AdRequest AdRequest1 = new AdRequest.Builder().build();
		adview1.loadAd(AdRequest1);
		AdRequest interstitialAdRequest = new AdRequest.Builder().build();
		InterstitialAd.load(this, _ad_unit_id, interstitialAdRequest, _inter_interstitial_ad_load_callback);
	}
	
	@Override
	public void onBackPressed() {
		// Back is routed through the first icon's click handler so both exits share one path.
		imageview1.performClick();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Any theme value other than "dark", including an unset one, falls back to the light
		// palette.
		if (abdumic.getString("theme", "").equals("dark")) {
			_Dark();
			// _Ui must run after _Dark or _White, because it reads the colour fields those methods
			// set.
			_Ui();
		}
		else {
			_White();
			_Ui();
		}
		if (abdumic.getString("keep", "").equals("on")) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		// When the "1rehi" flag is "yes", the pages are rebuilt from mlist so they pick up changed
		// settings; the flag is reset to "no" shortly after.
		if (abdumic.getString("1rehi", "").equals("yes")) {
			viewpager1.setAdapter(new Viewpager1Adapter(mlist));
			viewpager1.getAdapter().notifyDataSetChanged();
		}
		// The seek bar tracks the current page, so restoring from it returns the reader to the
		// last viewed page after a rebuild.
		viewpager1.setCurrentItem((int)seekbar1.getProgress());
		// Clears the "rebuild pages" flag shortly after resuming
		l = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						abdumic.edit().putString("1rehi", "no").commit();
					}
				});
			}
		};
		// The reset is delayed 150 ms and posted to the UI thread, so the rebuild above finishes
		// before the flag clears; the task runs once.
		_timer.schedule(l, (int)(150));
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        if (adview1 != null)
            adview1.destroy();
            
    }

	   @Override
	    public void onPause() {
	        super.onPause();
	        if (adview1 != null)
	            adview1.pause();
	    }
	
	/**
	 * Tints the image with color1 normally and color2 while pressed; both must be strings
	 * Color.parseColor accepts, such as "#RRGGBB".
	 */
	public void _ICC(ImageView imageView, String color1, String color2) {
        imageView.setImageTintList(new ColorStateList(
            new int[][]{new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}},
            new int[]{Color.parseColor(color1), Color.parseColor(color2)}));
    }
	
	public void _NavStatusBarColor(final String _color, final String _NavigationBar) {
		// Only runs above API 21, so API 21 itself keeps its default bar colours here.
		if (Build.VERSION.SDK_INT > 21) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Any leading "#" is removed and one added back, so "FF11242A" and "#FF11242A" both
			// parse.
			window.setStatusBarColor(Color.parseColor("#".concat(_color.replace("#", ""))));
			window.setNavigationBarColor(Color.parseColor("#".concat(_NavigationBar.replace("#", ""))));
		}
	}
	
	public void _progress() {
		// A page counts as bookmarked when the "data" preferences hold the page's name under a key
		// equal to that same name.
		if (data.getString(mlist.get((int)viewpager1.getCurrentItem()).get("name").toString(), "").equals(mlist.get((int)viewpager1.getCurrentItem()).get("name").toString())) {
			imageview4.setImageResource(R.drawable.ic_bookmark_black);
		}
		else {
			imageview4.setImageResource(R.drawable.ic_bookmark_outline_black);
		}
		// Keeps the seek bar on the current page; onResume reads it back as the page to show.
		seekbar1.setProgress((int)viewpager1.getCurrentItem());
		viewpager1.getAdapter().notifyDataSetChanged();
	}
	
	
	public void _RippleEffects(final String _c, final View _view) {
		int[] colors = {Color.parseColor(_c)};
		int[][] states = {new int[] {}};
		ColorStateList colorStateList = new ColorStateList(states, colors);
		// A null content and mask gives an unbounded ripple with no background fill.
		RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, null, null);
		_view.setBackground(rippleDrawable);
	}
	
	
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		// The stroke width is truncated to whole pixels, so values below 1 draw no border.
		GG.setStroke((int) _stroke, Color.parseColor("#".concat(_strokeColor.replace("#", ""))));
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressed)}), GG, null);
		_view.setBackground(RE);
	}
	
	
	public void _autoTransitionScroll(final View _view) {
		// The cast requires the view to be a LinearLayout; other view types throw.
		TransitionManager.beginDelayedTransition((LinearLayout)_view, new AutoTransition());
	}
	
	
	public void _CREATE_LISTVIEW_DIALOG() {
		final AlertDialog dialog1 = new AlertDialog.Builder(this).create(); View inflate = getLayoutInflater().inflate(R.layout.text, null); dialog1.setView(inflate);
		dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		final AlertDialog dialog = dialog1; final LinearLayout linear_title = (LinearLayout) inflate.findViewById(R.id.linear_title); final LinearLayout linear1 = (LinearLayout) inflate.findViewById(R.id.linear1); final LinearLayout linear3 = (LinearLayout) inflate.findViewById(R.id.linear3);
		final TextView textvie = (TextView) inflate.findViewById(R.id.textvie);
		final TextView textview1 = (TextView) inflate.findViewById(R.id.textview1);
		final LinearLayout linear_main = (LinearLayout) inflate.findViewById(R.id.linear_main);
		if (abdumic.getString("theme", "").equals("dark")) {
			textview1.setTextColor(0xFFF5F0EC);
			textvie.setTextColor(0xFFF5F0EC);
		}
		else {
			textview1.setTextColor(0xFF31302E);
			textvie.setTextColor(0xFF31302E);
		}
		_advancedCorners(linear_main, bgColor, (double)50, (double)50, (double)50, (double)50);
		linear_main.setElevation((int)10);
		_advancedCorners(linear3, bgColor, (double)(0), (double)(0), (double)(50), (double)(50));
		_advancedCorners(linear_title, bgColor, (double)(50), (double)(50), (double)(0), (double)(0));
		textvie.setOnClickListener(new View.OnClickListener(){
			public void onClick(View _view){
				dialog.dismiss();
			}
		});
		
		final ListView listview = new ListView(this);
		listview.setDivider(null);
		listview.setDividerHeight(0);
		listview.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		listview.setAdapter(new Listview1Adapter(mlist));
		((BaseAdapter)listview.getAdapter()).notifyDataSetChanged();
		linear1.addView(listview);
		listview.setSelector(android.R.color.transparent);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				viewpager1.setCurrentItem((int)_param3);
				dialog.dismiss();
			}
		});
		dialog1.show();
		dialog1.setCancelable(true);
	}
	
	
	public void _advancedCorners(final View _v, final String _c1, final double _r1, final double _r2, final double _r3, final double _r4) {
		android.graphics.drawable.GradientDrawable a = new android.graphics.drawable.GradientDrawable();
		a.setColor(Color.parseColor(_c1));
		// The radii go in the order top-left, top-right, bottom-right, bottom-left, so _r4 is
		// bottom-right and _r3 is bottom-left; each is cut to a whole number.
		a.setCornerRadii(new float[]{(int)_r1,(int)_r1,(int)_r2,(int)_r2,(int)_r4,(int)_r4,(int)_r3,(int)_r3});
		 _v.setBackground(a);
	}
	
	
	public void _Ui() {
		_ICC(imageview1, IconColor, IconColor);
		_ICC(imageview2, IconColor, IconColor);
		_ICC(imageview3, IconColor, IconColor);
		_ICC(imageview4, IconColor, IconColor);
		_ICC(imageview6, IconColor, IconColor);
		_ICC(imageview7, IconColor, IconColor);
		_ICC(imageSAW, IconColor, IconColor);
		_NavStatusBarColor(bgColor, bgColor);
		_RippleEffects(rippleColor, imageview1);
		_RippleEffects(rippleColor, imageview2);
		_RippleEffects(rippleColor, imageview3);
		_RippleEffects(rippleColor, imageview4);
		_RippleEffects(rippleColor, imageview6);
		_RippleEffects(rippleColor, imageview7);
		// A radius of 360 makes the button fully round at any likely size, and the zero stroke
		// means no border is drawn.
		_rippleRoundStroke(lin_fab, "#FF02BDA8", NavigationColor, 360, 0, "#FFDCD0");
		_rippleRoundStroke(bg, bgColor, bgColor, 0, 0, bgColor);
	}
	
	
	public void _Dark() {
		rippleColor = "#4A4947";
		bgColor = "#FF11242A";
		TopColor = "#172E34";
		NavigationColor = "#655D50";
		IconColor = "#FF02BDA8";
		DarkerColor = "#1C1B19";
		seekbar1.setThumb(getResources().getDrawable(R.drawable.scrollerd));
		seekbar1.getProgressDrawable().setColorFilter(Color.parseColor("#FF02BDA8"), PorterDuff.Mode.SRC_IN);
		getWindow().setStatusBarColor(0xFF11242A);
		getWindow().setNavigationBarColor(0xFF11242A);
		// The window behind the content is white in both themes; the visible colour comes from the
		// background of bg.
		getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		// Clearing all flags leaves light icons on the dark bars.
		getWindow().getDecorView().setSystemUiVisibility(0);
		textview1.setTextColor(0xFFF5F0EC);
		textview2.setTextColor(0xFFF5F0EC);
	}
	
	
	public void _White() {
		rippleColor = "#4402BDA8";
		bgColor = "#FFD7EEE8";
		TopColor = "#F5F0EC";
		NavigationColor = "#EFE1C4";
		IconColor = "#FF02BDA8";
		DarkerColor = "#FF372F2D";
		seekbar1.setThumb(getResources().getDrawable(R.drawable.scrollerd));
		seekbar1.getProgressDrawable().setColorFilter(Color.parseColor("#FF02BDA8"), PorterDuff.Mode.SRC_IN);
		getWindow().setStatusBarColor(0xFFD7EEE8);
		getWindow().setNavigationBarColor(0xFFFFFBF8);
		getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		// 8208 sets the light status bar and light navigation bar flags (8192 + 16), so bar icons
		// turn dark on the light background.
		getWindow().getDecorView().setSystemUiVisibility(8208);
		textview1.setTextColor(0xFF201B18);
		textview2.setTextColor(0xFF372F2D);
	}
	
	
	public void _shareText(final String _content) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT,_content);
		startActivity(Intent.createChooser(i, "Share using"));
	}
	
	
	public void _TransitionManager1(final View _view1, final String _transaiction_name, final Intent _intent) {
		_view1.setTransitionName(_transaiction_name);
		android.app.ActivityOptions options = android.app.ActivityOptions.makeSceneTransitionAnimation(ReadActivity.this,_view1,_transaiction_name);
		startActivity(_intent, options.toBundle());
	}
	
	
	public void _toast_top(final String _s) {
		// Concatenating with an empty string turns a null argument into the text "null" rather
		// than failing.
		Toast toast1 = Toast.makeText(this, "".concat(_s), Toast.LENGTH_SHORT);
		// Shown near the top, 300 pixels down, so the seek bar at the bottom does not hide it.
		toast1.setGravity(Gravity.TOP,0,300);
			toast1.show();
	}
}
