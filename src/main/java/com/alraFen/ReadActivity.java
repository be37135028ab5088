/*
 * Shows a set of stories one per page in a ViewPager and keeps a title bar, seek bar, bookmark
 * icon and icon image in step with the visible page. initializeLogic reads the list and start
 * position from the launching Intent, and onResume applies a dark or light palette from the
 * "abdumic" preferences before _Ui paints the views. Each page's HTML comes from the stories
 * string array through _AllText, which writes the shared PositionText field; the popup, share,
 * copy and search actions re-run it for the current page before reading it. Read marks, bookmarks
 * and the last position go to the "data" and "sp" preferences, and the ad objects hold the banner
 * and an optional interstitial shown on leaving.
 */
package com.alraFen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ReadActivity extends AppCompatActivity {
	
	
	/**
	 * Floating control that is visible only in full-screen mode; clicking it leaves full screen.
	 */
	private LinearLayout lin_fab;
	/**
	 * Story entries with at least "name" and "id" keys, decoded from the "ld" extra; pager
	 * position i is entry i.
	 */
	private ArrayList<HashMap<String, Object>> mlist = new ArrayList<>();
	/**
	 * Created with the activity, so its background thread exists before any task is scheduled on
	 * it; cancelled in onDestroy, which ends that thread.
	 */
	private Timer _timer = new Timer();
	/**
	 * Seek bar position kept between drags, so the pager only jumps once the thumb is released.
	 */
	private double h = 0;
	private String rippleColor = "";
	private double po = 0;
	private String text = "";
	private double len = 0;
    /**
     * Scan index and match count for the search dialog; both are reset on each search.
     */
    private double y =0 ;
	private double total =0;
	/**
	 * 1 while the title bar, tool row and seek bar are hidden, 0 otherwise; the back button and
	 * new pages read it.
	 */
	private double fullSc = 0;
	private String bgColor = "";
	private String TopColor = "";
	private String IconColor = "";
	private String NavigationColor = "";
	private String DarkerColor = "";
	private double phont = 0;
	/**
	 * Becomes 1 only when an interstitial finishes loading; the back button tries to show it only
	 * then.
	 */
	private double ads = 0;
	/**
	 * HTML of the last story passed to _AllText; pager pages overwrite it as neighbours are
	 * created, so readers refresh it first.
	 */
	private String PositionText = "";
	
	/**
	 * Shared Intent used both to open the settings screen and to open the link on each page.
	 */
	private Intent s = new Intent();
	
	private LinearLayout bg;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout linear5;
	private LinearLayout linear6;
	private LinearLayout linear7;
	private ListView listview1;
	private ImageView imageSAW;
	private ImageView imageview1;
	private SeekBar seekbar1;
	private ImageView imageview2;
	private TextView textview1;
	private ImageView imageview3;
	private TextView textview2;
	private ImageView imageview4;
	private ViewPager viewpager1;
	private ImageView imageview6;
	private ImageView imageview7;
	private ImageView imageview8;
	private AdView adview1;
	
	/**
	 * Holds bookmarks keyed by story name, read marks keyed by story id, and the numeric "prog"
	 * read counter.
	 */
	private SharedPreferences data;
	/**
	 * Keeps only the id of the story last shown, under "position".
	 */
	private SharedPreferences sp;
	/**
	 * Reader settings: "theme", "keep", "txt", "font" and the "1rehi" page-rebuild flag.
	 */
	private SharedPreferences abdumic;
	private InterstitialAd inter;
	private InterstitialAdLoadCallback _inter_interstitial_ad_load_callback;
	private FullScreenContentCallback _inter_full_screen_content_callback;
    private String _ad_unit_id;
    
    private TimerTask l;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.read);
		initialize(_savedInstanceState);
		// The Mobile Ads SDK is initialized before initializeLogic asks for the banner and
		// interstitial.
		MobileAds.initialize(this);
		_ad_unit_id = "ca-app-pub-0000000000000000/0000000000";
		
		initializeLogic();
	}
	
	/**
	 * Binds the views and preference files, then wires every listener; nothing here reads the
	 * story list, which is filled later in initializeLogic.
	 */
	private void initialize(Bundle _savedInstanceState) {
		bg = findViewById(R.id.bg);
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		seekbar1 = findViewById(R.id.seekbar1);
		adview1 = findViewById(R.id.adview1);
		linear4 = findViewById(R.id.linear4);
		imageview1 = findViewById(R.id.imageview1);
		linear7 = findViewById(R.id.linear7);
		imageview2 = findViewById(R.id.imageview2);
		textview1 = findViewById(R.id.textview1);
		imageSAW = findViewById(R.id.imageSAW);
		linear5 = findViewById(R.id.linear5);
		linear6 = findViewById(R.id.linear6);
		viewpager1 = findViewById(R.id.viewpager1);
		lin_fab = findViewById(R.id.lin_fab);
		imageview8 = findViewById(R.id.imageview8);
		imageview3 = findViewById(R.id.imageview3);
		imageview4 = findViewById(R.id.imageview4);
		textview2 = findViewById(R.id.textview2);
		imageview6 = findViewById(R.id.imageview6);
		imageview7 = findViewById(R.id.imageview7);
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		abdumic = getSharedPreferences("abdumic", Activity.MODE_PRIVATE);

		seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar _param1, int _param2, boolean _param3) {
				final int _progressValue = _param2;
				// Progress is 0-based while the label is 1-based against a fixed total, e.g.
				// progress 4 shows "5/33".
				textview2.setText(String.valueOf(_progressValue + 1).concat("/".concat(String.valueOf(33))));
				h = _progressValue;
			}

			@Override
			public void onStartTrackingTouch(SeekBar _param1) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar _param1) {
				// The jump happens on release, so dragging through many positions does not build
				// pages for each of them.
				viewpager1.setCurrentItem((int)(h));
			}
		});

		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// In full-screen mode the back action only restores the bars through lin_fab and
				// stays on this screen.
				if (fullSc == 1) {
					lin_fab.performClick();
				} else {
					// The interstitial is shown over this screen and finish still runs right
					// after, so the user returns to the previous screen once the ad closes.
					if (ads == 1) {
						if (inter != null) {
							inter.show(ReadActivity.this);
						}
						else {
							SketchwareUtil.showMessage(getApplicationContext(), "Error: InterstitialAd inter hasn't been loaded yet!");
						}
					}
					finish();
				}
			}
		});

		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Clearing the flag before leaving means the pages are rebuilt on return only if
				// the settings screen sets it back to "yes".
				abdumic.edit().putString("1rehi", "no").commit();
				s.setClass(getApplicationContext(), SettingsActivity.class);
				// Launches settings with imageview2 as a shared element named "item".
				_TransitionManager1(imageview2, "item", s);
			}
		});

		textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});

		viewpager1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int _param1, float _param2, int _param3) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int _param1) {
				// This callback runs on every scroll-state change of a swipe (dragging, settling,
				// idle), so the title, text, bookmark icon and seek bar are refreshed several
				// times per swipe.
				textview1.setText(mlist.get(viewpager1.getCurrentItem()).get("name").toString());
				_AllText(viewpager1.getCurrentItem());
				_progress();
				// A story counts once: the "t" mark under its id stops "prog" from rising again on
				// later visits or repeated state changes.
				if (!data.getString(mlist.get(viewpager1.getCurrentItem()).get("id").toString(), "").equals("t")) {
					_progress();
					// "prog" is parsed as a number, so it must already hold one; e.g. "4" becomes
					// "5".
					data.edit().putString("prog", String.valueOf((long)(Double.parseDouble(data.getString("prog", "")) + 1))).commit();
					data.edit().putString(mlist.get(viewpager1.getCurrentItem()).get("id").toString(), "t").commit();
				}
				// Remembers the story id of the current page for the next launch.
				sp.edit().putString("position", mlist.get(viewpager1.getCurrentItem()).get("id").toString()).commit();
				// Picks the header image from fixed groups of ids; parsing through Double lets "9"
				// and "9.0" match alike, and any id outside the groups gets radd.
				if (Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 9 || Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 18 || Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 30) {
					imageSAW.setImageResource(R.drawable.two);
				}
				else {
					if (Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 0 || Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 1 || Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 15 || Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 16 || Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 26 || Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 28) {
						imageSAW.setImageResource(R.drawable.empty);
					}
					else {
						if (Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 32) {
							imageSAW.setImageResource(R.drawable.raddi);
						}
						else {
							imageSAW.setImageResource(R.drawable.radd);
						}
					}
				}
			}
			
			@Override
			public void onPageSelected(int _param1) {
				
			}
		});

		lin_fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear2.setVisibility(View.VISIBLE);
				linear4.setVisibility(View.VISIBLE);
				seekbar1.setVisibility(View.VISIBLE);
				lin_fab.setVisibility(View.GONE);
				_autoTransitionScroll(bg);
				fullSc = 0;
			}
		});

		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Popup menu with three rows; focusable true lets a touch outside or back dismiss
				// it.
				View view = getLayoutInflater().inflate(R.layout.more,null);
				PopupWindow popupWindow = new PopupWindow (view,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true );
				TextView copysharetext = view.findViewById(R.id.textview4);
				LinearLayout lin1 = view.findViewById(R.id.linear1);
				LinearLayout contents = view.findViewById(R.id.lin1);
				LinearLayout share = view.findViewById(R.id.lin2);
				LinearLayout copy = view.findViewById(R.id.lin3);
				ImageView im1 = view.findViewById(R.id.im1);
				ImageView im2 = view.findViewById(R.id.im2);
				ImageView im3 = view.findViewById(R.id.im3);
				TextView textvie1 = view.findViewById(R.id.textvie1);
				TextView textvie2 = view.findViewById(R.id.textvie2);
				TextView textvie3 = view.findViewById(R.id.textvie3);
				// Row colours come from the palette fields, so this needs onResume to have run
				// _Dark or _White first.
				_rippleRoundStroke(contents, TopColor, rippleColor, 40, 0, bgColor);
				_rippleRoundStroke(share, TopColor, rippleColor, 40, 0, bgColor);
				_rippleRoundStroke(copy, TopColor, rippleColor, 40, 0, bgColor);
				_ICC(im1, IconColor, NavigationColor);
				_ICC(im2, IconColor, NavigationColor);
				_ICC(im3, IconColor, NavigationColor);
				// Only "day" selects the light palette; "dark" keeps the dark colours.
				if (abdumic.getString("theme", "").equals("day")) {
					textvie1.setTextColor(0xFF31385E);
					textvie2.setTextColor(0xFF31385E);
					textvie3.setTextColor(0xFF31385E);
					lin1.setElevation(10);
					lin1.setBackground(new android.graphics.drawable.GradientDrawable() {
						public android.graphics.drawable.GradientDrawable getIns(int a, int b) {
							this.setCornerRadius(a);
							this.setColor(b);
							return this;
						}
					}.getIns(50, 0xFFFFFBF8));
				}
				else {
					textvie1.setTextColor(0xFFF5F0EC);
					textvie2.setTextColor(0xFFF5F0EC);
					textvie3.setTextColor(0xFFF5F0EC);
					lin1.setElevation(10);
					lin1.setBackground(new android.graphics.drawable.GradientDrawable() {
						public android.graphics.drawable.GradientDrawable getIns(int a, int b) {
							this.setCornerRadius(a);
							this.setColor(b);
							return this;
						}
					}.getIns(50, 0xFF31385E));
				}
				// Refreshes PositionText for the visible page, since building neighbour pages may
				// have left it holding another story.
				_AllText(viewpager1.getCurrentItem());
				contents.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						_CREATE_LISTVIEW_DIALOG();
						popupWindow.dismiss();
					}
				});
				
				share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						SketchwareUtil.showMessage(getApplicationContext(), "wait a moment...");
						// Rendering the HTML into the hidden TextView and reading it back yields
						// plain text without tags.
						copysharetext.setText(Html.fromHtml(PositionText));
						// Shared text is the story title, a blank line, the plain story text and a
						// fixed footer.
						_shareText(textview1.getText().toString().concat("".concat("\n\n".concat(copysharetext.getText().toString().concat("\n───────────\n30+ Stories of the Prophets\nhttps://play.google.com/store/apps/details?id=com.alraFen")))));
						popupWindow.dismiss();
					}
				});
				
				copy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Same text as the share row, placed on the clipboard instead.
						copysharetext.setText(Html.fromHtml(PositionText));
						((android.content.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("clipboard",textview1.getText().toString().concat("".concat("\n\n".concat(copysharetext.getText().toString().concat("\n───────────\n30+ Stories of the Prophets\nhttps://play.google.com/store/apps/details?id=com.alraFen"))))));
						SketchwareUtil.showMessage(getApplicationContext(), "copied to clipboard");
						popupWindow.dismiss();
					}
				});
				popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
				// Anchored below the overflow icon and shifted up 400 px so it overlaps the
				// toolbar area.
				popupWindow.showAsDropDown(imageview3, 20, -400);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
			}
		});

		imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A story is bookmarked when "data" holds its name under its name as key; a click
				// flips that state and the icon.
				if (data.getString(mlist.get(viewpager1.getCurrentItem()).get("name").toString(), "").equals(mlist.get(viewpager1.getCurrentItem()).get("name").toString())) {
					imageview4.setImageResource(R.drawable.ic_bookmark_outline_black);
					data.edit().remove(mlist.get(viewpager1.getCurrentItem()).get("name").toString()).commit();
					SketchwareUtil.showMessage(getApplicationContext(), "Bookmark Removed");
				}
				else {
					imageview4.setImageResource(R.drawable.ic_bookmark_black);
					data.edit().putString(mlist.get(viewpager1.getCurrentItem()).get("name").toString(), mlist.get(viewpager1.getCurrentItem()).get("name").toString()).commit();
					SketchwareUtil.showMessage(getApplicationContext(), "Bookmark Added");
				}
			}
		});

		textview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});

		imageview6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Loads the current page's story into PositionText before the dialog body is built
				// from it.
				_AllText(viewpager1.getCurrentItem());
				final AlertDialog d = new AlertDialog.Builder(ReadActivity.this).create();
				View inf = getLayoutInflater().inflate(R.layout.searchi, null);
				d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				d.setView(inf);
				final LinearLayout top = inf.findViewById(R.id.top);
				final LinearLayout medium = inf.findViewById(R.id.linear5);
				final LinearLayout bottom = inf.findViewById(R.id.linear1);
				TextView Title = inf.findViewById(R.id.textview3);
				TextView Body = inf.findViewById(R.id.Body);
				TextView hits = inf.findViewById(R.id.textview2);
				final EditText edittext1 = inf.findViewById(R.id.edittext1);
				ImageView imageview1 = inf.findViewById(R.id.imageview1);
				// The body shows the rendered story; the search then runs on its plain text, not
				// on the HTML.
				Body.setText(Html.fromHtml(PositionText));
				_advancedCorners(top, TopColor, 50, 50, 0, 0);
				_advancedCorners(medium, TopColor, 0, 0 , 50, 50);
				_ICC(imageview1, IconColor, IconColor);
				edittext1.setBackground(new android.graphics.drawable.GradientDrawable() {
					public android.graphics.drawable.GradientDrawable getIns(int a, int b) {
						setCornerRadius(a);
						setColor(b);
						return this;
					}
				}.getIns(40, 0xFFFFDCD0));
				_rippleRoundStroke(bottom, bgColor, bgColor, 50, 0, bgColor);
				edittext1.setTextColor(0xFF201B18);
				if (abdumic.getString("theme", "").equals("dark")) {
					Body.setTextColor(0xFFFFFBF8);
					Title.setTextColor(0xFFFFFBF8);
					hits.setTextColor(0xFFFFFBF8);
				}
				else {
					Body.setTextColor(0xFF201B18);
					Title.setTextColor(0xFF201B18);
					hits.setTextColor(0xFF201B18);
				}
				Body.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/niyala.ttf"), Typeface.NORMAL);
				edittext1.addTextChangedListener(new TextWatcher(){
						@Override
						public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4){
						}
						@Override
						public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4){}
						@Override
						public void afterTextChanged(Editable _param1){
						}});
				edittext1.requestFocus();
				edittext1.setEnabled(true);
				edittext1.setSingleLine(true);
				InputMethodManager focus = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (focus != null) {
					focus.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				}
				// Search runs over this snapshot of the unhighlighted text, so each search starts
				// from a clean body.
				text = Body.getText().toString();
				imageview1.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View _view){
							InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(edittext1.getWindowToken(), 0);
							Spannable item = new SpannableString(text);
							ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#ffffff"));
							BackgroundColorSpan hi = new BackgroundColorSpan(Color.parseColor("#4c91df"));
							// Matching is case-sensitive and counts overlapping matches; an empty
							// query or no match gives a count of 0 and the plain body.
							len = edittext1.getText().toString().length();
							y = 0;
							total = 0;
							if ( text.contains(edittext1.getText().toString()) && len > 0 ) {
								// count the matches, then highlight each of them
								for(int _repeat75 = 0; _repeat75 < (int)(text.length() - len + 1); _repeat75++) {
									if (text.substring((int)(y),(int)(y + len)).equals(edittext1.getText().toString())) {
										y++;
										total++;
									}
									else {
										y++;
									}
								}
								// Each indexOf starts one past the previous match, so overlapping
								// matches are found too; for "aaa" and "aa" the spans cover 0–2
								// and 1–3, matching the count above.
								int start = 0;
								for(int _repeat91 = 0; _repeat91 < (int)(total); _repeat91++) {
									int indexFirst = text.indexOf(edittext1.getText().toString(), start);
									start = indexFirst + 1;
									item.setSpan(CharacterStyle.wrap(color) ,indexFirst ,indexFirst + edittext1.getText().length(), 0);
									item.setSpan(CharacterStyle.wrap(hi) ,indexFirst ,indexFirst + edittext1.getText().length(), 0);
								}
							}
							// Shows the highlighted copy and the number of matches.
							Body.setText(item);
							hits.setText(String.valueOf((long)(total)));
						}
					});
				edittext1.setOnEditorActionListener(new TextView.OnEditorActionListener(){
						@Override
						public boolean onEditorAction(TextView _param1, int _param2, KeyEvent _param3){
							final int _actionId = _param2;
							// The keyboard search key runs the same search as the icon; returning
							// false leaves the default editor handling in place.
							if (_actionId == EditorInfo.IME_ACTION_SEARCH) {
								imageview1.performClick();
							}    
							return false;
						}});
				Title.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View _view){
							d.dismiss();
						}
					});
				d.setCancelable(true);
				d.show();
			}
		});

		imageview7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Enters full-screen mode: bars hide, lin_fab appears, and the layout change is
				// animated.
				linear2.setVisibility(View.GONE);
				linear4.setVisibility(View.GONE);
				seekbar1.setVisibility(View.GONE);
				lin_fab.setVisibility(View.VISIBLE);
				_autoTransitionScroll(bg);
				fullSc = 1;
			}
		});

		_inter_interstitial_ad_load_callback = new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd ad1){
				// Attaches the full-screen callback before the ad can be shown, and sets ads so
				// the back button will try it.
				inter = ad1;
				inter.setFullScreenContentCallback(_inter_full_screen_content_callback);
				ads = 1;
			}

			@Override
			public void onAdFailedToLoad(LoadAdError error){
				
			}
		};

		_inter_full_screen_content_callback = new FullScreenContentCallback() {
			@Override
			public void onAdDismissedFullScreenContent() {
				
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError error) {
				
			}

			@Override
			public void onAdShowedFullScreenContent() {
				
			}
		};
	}
	
	private void initializeLogic() {
		textview1.setText(getIntent().getStringExtra("word"));
		// Gson maps each JSON object to a HashMap, so the "name" and "id" values are read through
		// toString.
		mlist = new Gson().fromJson(getIntent().getStringExtra("ld"), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		viewpager1.setAdapter(new Viewpager1Adapter(mlist));
		viewpager1.getAdapter().notifyDataSetChanged();
		// The "id" extra is a pager index given as a number string, e.g. "3" or "3.0" opens the
		// fourth page.
		viewpager1.setCurrentItem((int)Double.parseDouble(getIntent().getStringExtra("id")));
		// Brings the bookmark icon and seek bar in line with the start page.
		_progress();
		if (getIntent().getStringExtra("simfiang").equals("null")) {
			
		}
		else {
			
		}
		// Saves the id of the entry at the start index, which can differ from the index string
		// itself.
		sp.edit().putString("position", mlist.get((int)Double.parseDouble(getIntent().getStringExtra("id"))).get("id").toString()).commit();
		lin_fab.setVisibility(View.GONE);
		lin_fab.setElevation(5);
		fullSc = 0;
		ads = 0;
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/niyala.ttf"), Typeface.BOLD);
		// Same id-to-image choice as the page listener, for the start page.
		if (Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 9 || (Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 18 || Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 30)) {
			imageSAW.setImageResource(R.drawable.two);
		}
		else {
			if (Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 0 || (Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 1 || (Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 15 || (Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 16 || (Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 26 || Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 28))))) {
				imageSAW.setImageResource(R.drawable.empty);
			}
			else {
				if (Double.parseDouble(mlist.get(viewpager1.getCurrentItem()).get("id").toString()) == 32) {
					imageSAW.setImageResource(R.drawable.raddi);
				}
				else {
					imageSAW.setImageResource(R.drawable.radd);
				}
			}
		}
		// Both requests go out after the views exist; the interstitial result arrives later
		// through the load callback.
		adview1.loadAd(new AdRequest.Builder().build());
		InterstitialAd.load(this, _ad_unit_id, new AdRequest.Builder().build(), _inter_interstitial_ad_load_callback);
	}
	
	@Override
	public void onBackPressed() {
		// The back key follows the same path as the back icon: leave full screen first, otherwise
		// maybe show the ad and finish.
		imageview1.performClick();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adview1 != null) adview1.resume();
		// Only "dark" selects the dark palette; any other value, including none, gives the light
		// one. _Ui runs after either so it parses filled colour fields.
		if (abdumic.getString("theme", "").equals("dark")) {
			_Dark();
			_Ui();
		}
		else {
			_White();
			_Ui();
		}
		// Screen stays on only while "keep" is "on"; the flag is cleared otherwise so a changed
		// setting takes effect on return.
		if (abdumic.getString("keep", "").equals("on")) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		// Replacing the adapter forces every page to inflate again with the current theme, text
		// size and font settings.
		if (abdumic.getString("1rehi", "").equals("yes")) {
			viewpager1.setAdapter(new Viewpager1Adapter(mlist));
			viewpager1.getAdapter().notifyDataSetChanged();
		}
		// The seek bar mirrors the last page through _progress, so this restores the position
		// after an adapter rebuild.
		viewpager1.setCurrentItem(seekbar1.getProgress());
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
		// The task runs once on the timer thread after 150 ms and posts the flag reset to the UI
		// thread.
		_timer.schedule(l, 150);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer thread so no pending reset runs after the activity ends.
        _timer.cancel();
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
	 * Builds a two-state tint: color1 when not pressed, color2 while pressed; both strings must
	 * parse as colours.
	 */
	public void _ICC(ImageView imageView, String color1, String color2) {
        imageView.setImageTintList(new ColorStateList(
            new int[][]{new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}},
            new int[]{Color.parseColor(color1), Color.parseColor(color2)}));
    }
	
	public void _NavStatusBarColor(final String _color, final String _NavigationBar) {
		// Runs only above Lollipop, so on API 21 and below the bar colours stay unchanged.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Removing then adding "#" accepts colours with or without it, e.g. "FF11242A" and
			// "#FF11242A" both give "#FF11242A".
			window.setStatusBarColor(Color.parseColor("#".concat(_color.replace("#", ""))));
			window.setNavigationBarColor(Color.parseColor("#".concat(_NavigationBar.replace("#", ""))));
		}
	}
	
	public void _progress() {
		// Same name-keyed test as the bookmark button, so the icon matches the stored state for
		// the visible page.
		if (data.getString(mlist.get(viewpager1.getCurrentItem()).get("name").toString(), "").equals(mlist.get(viewpager1.getCurrentItem()).get("name").toString())) {
			imageview4.setImageResource(R.drawable.ic_bookmark_black);
		}
		else {
			imageview4.setImageResource(R.drawable.ic_bookmark_outline_black);
		}
		seekbar1.setProgress(viewpager1.getCurrentItem());
		// The default getItemPosition keeps existing pages, so this does not rebuild them; only
		// onResume's adapter swap does.
		viewpager1.getAdapter().notifyDataSetChanged();
	}
	
	
	public void _RippleEffects(final String _c, final View _view) {
		int[] colors = {Color.parseColor(_c)};
		int[][] states = {new int[] {}};
		ColorStateList colorStateList = new ColorStateList(states, colors);
		// With no content and no mask the ripple is not clipped to the view and fills nothing at
		// rest.
		RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, null, null);
		_view.setBackground(rippleDrawable);
	}
	
	
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		// Fill colour at rest, with _pressed as the ripple colour drawn over it.
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		// Width is truncated to int; 0 draws no visible border.
		GG.setStroke((int) _stroke, Color.parseColor("#".concat(_strokeColor.replace("#", ""))));
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressed)}), GG, null);
		_view.setBackground(RE);
	}
	
	
	public void _autoTransitionScroll(final View _view) {
		// The cast means callers must pass a LinearLayout; visibility changes of its children in
		// this frame are animated.
		TransitionManager.beginDelayedTransition((LinearLayout)_view, new AutoTransition());
	}
	
	
	public void _CREATE_LISTVIEW_DIALOG() {
		// Opens a story list over the pager; its title text closes the dialog and a row jumps to
		// that story.
		final AlertDialog dialog1 = new AlertDialog.Builder(this).create(); View inflate = getLayoutInflater().inflate(R.layout.text, null); dialog1.setView(inflate);
		dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		final LinearLayout linear_title = inflate.findViewById(R.id.linear_title); final LinearLayout linear1 = inflate.findViewById(R.id.linear1); final LinearLayout linear3 = inflate.findViewById(R.id.linear3);
		final TextView textvie = inflate.findViewById(R.id.textvie);
		final TextView textview1 = inflate.findViewById(R.id.textview1);
		final LinearLayout linear_main = inflate.findViewById(R.id.linear_main);
		if (abdumic.getString("theme", "").equals("dark")) {
			textview1.setTextColor(0xFFF5F0EC);
			textvie.setTextColor(0xFFF5F0EC);
		}
		else {
			textview1.setTextColor(0xFF31302E);
			textvie.setTextColor(0xFF31302E);
		}
		_advancedCorners(linear_main, bgColor, 50, 50, 50, 50);
		linear_main.setElevation(10);
		_advancedCorners(linear3, bgColor, 0, 0, 50, 50);
		_advancedCorners(linear_title, bgColor, 50, 50, 0, 0);
		textvie.setOnClickListener(new View.OnClickListener(){
			public void onClick(View _view){
				dialog1.dismiss();
			}
		});
		
		final ListView listview = new ListView(this);
		listview.setDivider(null);
		listview.setDividerHeight(0);
		listview.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		// Uses the same list as the pager, so row index equals page index.
		listview.setAdapter(new Listview1Adapter(mlist));
		((BaseAdapter)listview.getAdapter()).notifyDataSetChanged();
		linear1.addView(listview);
		listview.setSelector(android.R.color.transparent);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				// Jumping through setCurrentItem lets the pager's own listener refresh the title,
				// text and read marks.
				viewpager1.setCurrentItem(_param3);
				dialog1.dismiss();
			}
		});
		dialog1.show();
		dialog1.setCancelable(true);
	}
	
	
	public void _advancedCorners(final View _v, final String _c1, final double _r1, final double _r2, final double _r3, final double _r4) {
		android.graphics.drawable.GradientDrawable a = new android.graphics.drawable.GradientDrawable();
		a.setColor(Color.parseColor(_c1));
		// GradientDrawable takes radii as top-left, top-right, bottom-right, bottom-left pairs, so
		// _r3 is bottom-left and _r4 bottom-right; e.g. (0, 0, 50, 50) rounds only the bottom
		// corners.
		a.setCornerRadii(new float[]{(int)_r1,(int)_r1,(int)_r2,(int)_r2,(int)_r4,(int)_r4,(int)_r3,(int)_r3});
		 _v.setBackground(a);
	}
	
	
	public void _Ui() {
		// Icons share one tint for both states, so pressing is shown only by the ripples set
		// below.
		_ICC(imageview1, IconColor, IconColor);
		_ICC(imageview2, IconColor, IconColor);
		_ICC(imageview3, IconColor, IconColor);
		_ICC(imageview4, IconColor, IconColor);
		_ICC(imageview6, IconColor, IconColor);
		_ICC(imageview7, IconColor, IconColor);
		_ICC(imageSAW, IconColor, IconColor);
		// Both bars take the screen background colour.
		_NavStatusBarColor(bgColor, bgColor);
		_RippleEffects(rippleColor, imageview1);
		_RippleEffects(rippleColor, imageview2);
		_RippleEffects(rippleColor, imageview3);
		_RippleEffects(rippleColor, imageview4);
		_RippleEffects(rippleColor, imageview6);
		_RippleEffects(rippleColor, imageview7);
		// The floating button keeps a fixed fill with the palette's NavigationColor as its ripple,
		// and 360 makes it round.
		_rippleRoundStroke(lin_fab, "#FF02BDA8", NavigationColor, 360, 0, "#FFDCD0");
		_rippleRoundStroke(bg, bgColor, bgColor, 0, 0, bgColor);
	}
	
	
	public void _Dark() {
		// Dark palette; these strings feed _Ui, the popup, the dialogs and the list rows.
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
		getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		// Clearing all flags keeps the light bar icons that suit the dark bars.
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
		// The light status bar and light navigation bar flags turn the bar icons dark on the light
		// background.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		textview1.setTextColor(0xFF201B18);
		textview2.setTextColor(0xFF372F2D);
	}
	
	
	public void _shareText(final String _content) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT,_content);
		// The chooser lets the user pick the target app for the plain-text send.
		startActivity(Intent.createChooser(i, "Share using"));
	}
	
	
	public void _TransitionManager1(final View _view1, final String _transitionName, final Intent _intent) {
		// The started activity needs a view with the same transition name for the shared-element
		// animation to run.
		_view1.setTransitionName(_transitionName);
		android.app.ActivityOptions options = android.app.ActivityOptions.makeSceneTransitionAnimation(ReadActivity.this,_view1,_transitionName);
		startActivity(_intent, options.toBundle());
	}
	
	
	public void _toast_top(final String _s) {
		Toast toast1 = Toast.makeText(this, "".concat(_s), Toast.LENGTH_SHORT);
		// Shown near the top, 300 px down, instead of the default bottom position.
		toast1.setGravity(Gravity.TOP,0,300);
			toast1.show();
	}
	
	
	/**
	 * Sets PositionText to the HTML text of the story at that pager position; the stories
	 * string-array holds them in the order of mlist, whose ids equal their positions.
	 */
	public void _AllText(final double _position) {
		PositionText = getResources().getStringArray(R.array.stories)[(int)_position];
	}
	
	public class Listview1Adapter extends BaseAdapter {
		
		/**
		 * Kept as the given list, not a copy, so changes to mlist show after the next data-change
		 * notice.
		 */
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
			// A recycled row is reused as is; every field is set again below so it shows this
			// position's data.
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.cust, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView textview2 = _view.findViewById(R.id.textview2);
			final TextView textview3 = _view.findViewById(R.id.textview3);
			
			linear3.setElevation(0);
			textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/niyala.ttf"), Typeface.NORMAL);
			textview2.setText(_data.get(_position).get("name").toString());
			// Shows the 1-based number, e.g. id "4" shows "5".
			textview3.setText(String.valueOf((long)(1 + Double.parseDouble(_data.get(_position).get("id").toString()))));
			// Read stories ("t" under their id) get a filled circle with light text; unread ones
			// get a 1 px outline with accent text.
			if (data.getString(_data.get(_position).get("id").toString(), "").equals("t")) {
				textview3.setTextColor(0xFFF5F0EC);
				_rippleRoundStroke(linear3, IconColor, IconColor, 360, 0, IconColor);
			}
			else {
				textview3.setTextColor(0xFF02BDA8);
				_rippleRoundStroke(linear3, TopColor, IconColor, 360, 1, IconColor);
			}
			// Same id groups as the header image, except that the second group uses a checked
			// radio icon here.
			if (Double.parseDouble(_data.get(_position).get("id").toString()) == 9 || Double.parseDouble(_data.get(_position).get("id").toString()) == 18 || Double.parseDouble(_data.get(_position).get("id").toString()) == 30) {
				imageview1.setImageResource(R.drawable.two);
			}
			else {
				if (Double.parseDouble(_data.get(_position).get("id").toString()) == 0 || Double.parseDouble(_data.get(_position).get("id").toString()) == 1 || Double.parseDouble(_data.get(_position).get("id").toString()) == 15 || Double.parseDouble(_data.get(_position).get("id").toString()) == 16 || Double.parseDouble(_data.get(_position).get("id").toString()) == 26 || Double.parseDouble(_data.get(_position).get("id").toString()) == 28) {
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
			// Each bind scales the row from zero to full size over 300 ms, pivoting at its
			// bottom-left corner.
			android.view.animation.ScaleAnimation Animation = new android.view.animation.ScaleAnimation(0,1,0,1,ScaleAnimation.RELATIVE_TO_SELF,0,ScaleAnimation.RELATIVE_TO_SELF,1); Animation.setFillAfter(true); Animation.setDuration(300); linear1.setAnimation(Animation);
			if (abdumic.getString("theme", "").equals("dark")) {
				textview2.setTextColor(0xFFF5F0EC);
			}
			else {
				textview2.setTextColor(0xFF201B18);
			}
			_rippleRoundStroke(linear2, bgColor, rippleColor, 30, 0, bgColor);
			_ICC(imageview1, IconColor, IconColor);
			
			return _view;
		}
	}
	
	public class Viewpager1Adapter extends PagerAdapter {
		Context _context;
		ArrayList<HashMap<String, Object>> _data;
		
		/**
		 * The second constructor falls back to the application context, which is the one this
		 * class uses.
		 */
		public Viewpager1Adapter(Context context,ArrayList<HashMap<String, Object>> arr) {
			_context = context;
			_data = arr;
		}
		
		public Viewpager1Adapter(ArrayList<HashMap<String, Object>> arr) {
			_context = getApplicationContext();
			_data = arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public boolean isViewFromObject(View v, Object obj) {
			// instantiateItem returns the page view itself, so identity is enough to match page
			// and key.
			return (v == obj);
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}
		
		@Override
		public int getItemPosition(Object object) {
			// Returns POSITION_UNCHANGED, so data-change notices never remove or rebuild existing
			// pages.
			return super.getItemPosition(object);
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return "page ".concat(String.valueOf(position));
		}
		
		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			// Called for the visible page and its neighbours, so PositionText changes as the pager
			// builds pages.
			LayoutInflater inflater = LayoutInflater.from(_context);
			final View Layout = inflater.inflate(R.layout.reader, container, false);
			
			final ScrollView vscroll1 = Layout.findViewById(R.id.vscroll1);
			final LinearLayout linear1 = Layout.findViewById(R.id.linear1);
			final LinearLayout toper = Layout.findViewById(R.id.toper);
			final TextView textview1 = Layout.findViewById(R.id.textview1);
			LinearLayout linSohaba = Layout.findViewById(R.id.linSohaba);
			final LinearLayout linear2 = Layout.findViewById(R.id.linear2);
			final LinearLayout linear3 = Layout.findViewById(R.id.linear3);
			final TextView textview2 = Layout.findViewById(R.id.textview2);
			final ImageView imageview1 = Layout.findViewById(R.id.imageview1);
			final TextView textview3 = Layout.findViewById(R.id.textview3);
			
			// PositionText now holds this position's story and is read at the end of this method.
			_AllText(position);
			// Only "dark" and "day" set colours; any other theme value leaves the layout defaults.
			if (abdumic.getString("theme", "").equals("dark")) {
				textview1.setTextColor(0xFFF5F0EC);
				vscroll1.setBackgroundColor(0xFF11242A);
			}
			else {
				if (abdumic.getString("theme", "").equals("day")) {
					textview1.setTextColor(0xFF201B18);
					vscroll1.setBackgroundColor(0xFFD7EEE8);
				}
			}
			// The "txt" preference holds a number; HomeActivity seeds it with "18" on the first start.
			textview1.setTextSize((int)Double.parseDouble(abdumic.getString("txt", "")));
			// Values "1" to "4" choose a bundled font; any other value keeps the default typeface.
			if (abdumic.getString("font", "").equals("1")) {
				textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/niyala.ttf"), Typeface.NORMAL);
			}
			if (abdumic.getString("font", "").equals("2")) {
				textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/google_sans_regular.ttf"), Typeface.NORMAL);
			}
			if (abdumic.getString("font", "").equals("3")) {
				textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/times.ttf"), Typeface.NORMAL);
			}
			if (abdumic.getString("font", "").equals("4")) {
				textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/surrah.ttf"), Typeface.NORMAL);
			}
			textview2.setText(mlist.get(position).get("name").toString());
			toper.setVisibility(View.GONE);
			// The header inside a page shows only for pages built while full-screen mode is on;
			// pages already built keep their state.
			if (fullSc == 1) {
				toper.setVisibility(View.VISIBLE);
			}
			
			_advancedCorners(linear3, IconColor, 0, 0, 40, 40);
			_ICC(imageview1, "#ffffff", "#ffffff");
			
			GradientDrawable SketchUi = new GradientDrawable();
			// Density is truncated to an int, e.g. 2.75 becomes 2.
			int dp = (int) getApplicationContext().getResources().getDisplayMetrics().density;
			SketchUi.setColor(0xFF02BDA8);
			// Top-left and bottom-left stay square while the right corners round fully, giving a
			// tab shape on the right.
			SketchUi.setCornerRadii(new float[] {0 * dp, 0 * dp, 360 * dp, 360 * dp, 360 * dp, 360 * dp, 0 * dp, 0 * dp});
			linSohaba.setBackground(new RippleDrawable(new ColorStateList(new int[][]{new int[]{}}, new int[]{0xFFE0E0E0}), SketchUi, null));
			linSohaba.setClickable(true);
			// Opens a store page for another app through ACTION_VIEW.
			linSohaba.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					s.setAction(Intent.ACTION_VIEW);
					s.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.historyOfCompanions"));
					startActivity(s);
				}
			});
			// Fills the page text from PositionText set by the _AllText call above for this
			// position.
			textview1.setText(Html.fromHtml(PositionText));
			container.addView(Layout);
			
			return Layout;
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Both location helpers give the view's top-left corner in window coordinates, not on
		// screen.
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
		// Both bounds are inclusive, e.g. (1, 6) gives 1 to 6; _max must be at least _min.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// Returns only positions whose checked flag is true, as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels, e.g. 16 at density 2 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
