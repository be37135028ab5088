package com.alraFen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class ReadActivity extends AppCompatActivity {

	private FullScreenContentCallback _inter_full_screen_content_callback;
	private InterstitialAdLoadCallback _inter_interstitial_ad_load_callback;
	private InterstitialAd inter;

	private double h = 0;
	private String rippleColor = "";
	private String text = "";
	private double len = 0;
	private double y = 0;
	private double total = 0;
	private double fullSc = 0;
	private String bgColor = "";
	private String TopColor = "";
	private String IconColor = "";
	private String NavigationColor = "";
	private double ads = 0;
	private String PositionText = "";

	private ArrayList<HashMap<String, Object>> mlist = new ArrayList<>();
	private Intent s = new Intent();

	private LinearLayout bg;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private SeekBar seekbar1;
	private AdView adview1;
	private LinearLayout linear4;
	private ImageView imageview1;
	private LinearLayout linear7;
	private ImageView imageview2;
	private TextView textview1;
	private ImageView imageSAW;
	private LinearLayout linear5;
	private LinearLayout linear6;
	private ViewPager viewpager1;
	private LinearLayout lin_fab;
	private ImageView imageview8;
	private ImageView imageview3;
	private ImageView imageview4;
	private TextView textview2;
	private ImageView imageview6;
	private ImageView imageview7;

	private SharedPreferences data;
	private SharedPreferences sp;
	private SharedPreferences abdumic;

	private void initialize(Bundle _savedInstanceState) {
		bg = (LinearLayout) findViewById(R.id.bg);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		seekbar1 = (SeekBar) findViewById(R.id.seekbar1);
		adview1 = (AdView) findViewById(R.id.adview1);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		textview1 = (TextView) findViewById(R.id.textview1);
		imageSAW = (ImageView) findViewById(R.id.imageSAW);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		viewpager1 = (ViewPager) findViewById(R.id.viewpager1);
		lin_fab = (LinearLayout) findViewById(R.id.lin_fab);
		imageview8 = (ImageView) findViewById(R.id.imageview8);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		textview2 = (TextView) findViewById(R.id.textview2);
		imageview6 = (ImageView) findViewById(R.id.imageview6);
		imageview7 = (ImageView) findViewById(R.id.imageview7);
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		abdumic = getSharedPreferences("abdumic", Activity.MODE_PRIVATE);

		seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar _param1, int _param2, boolean _param3) {
				final int _progressValue = _param2;
				// The seek bar progress is 0-based, so 1 is added for display. The total is fixed
				// at 33, so it must be kept in line with the number of pages in mlist.
				textview2.setText(String.valueOf((long)(_progressValue + 1)).concat("/".concat(String.valueOf((long)(33)))));
				// The position is only stored here. The pager jumps when the thumb is released,
				// which avoids paging on every step of the drag.
				h = _progressValue;
			}

			@Override
			public void onStartTrackingTouch(SeekBar _param1) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar _param1) {
				viewpager1.setCurrentItem((int)(h));
			}
		});

		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// While in full-screen mode, back first leaves full screen through the same
				// handler as the floating button, instead of closing the screen.
				if (fullSc == 1) {
					lin_fab.performClick();
				} else {
					// ads is set to 1 only when an interstitial has loaded. finish() still runs
					// right after show(), so the ad is displayed over the closing activity.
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
				// The flag is written before opening settings so that the other screen can read
				// it; commit() writes synchronously so the value is in place first.
				abdumic.edit().putString("1rehi", "no").commit();
				s.setClass(getApplicationContext(), SettingsActivity.class);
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
				// This handler runs on each scroll-state change, not on page selection, so it can
				// fire more than once per swipe. The "t" flag per id makes sure the progress
				// counter grows only the first time a page is seen.
				textview1.setText(mlist.get((int)viewpager1.getCurrentItem()).get("name").toString());
				_AllText(viewpager1.getCurrentItem());
				_progress();
				if (!data.getString(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString(), "").equals("t")) {
					_progress();
					// This throws if "prog" is missing or not numeric, because an empty default
					// cannot be parsed. It must be seeded with a number before the pager can reach
					// this point.
					data.edit().putString("prog", String.valueOf((long)(Double.parseDouble(data.getString("prog", "")) + 1))).commit();
					data.edit().putString(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString(), "t").commit();
				}
				// The id of the current page is saved as the last reading position.
				sp.edit().putString("position", mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()).commit();
				// Ids 9, 18 and 30 get one header image, ids 0, 1, 15, 16, 26 and 28 get none, 32
				// gets its own image, and every other id gets the default. Each id must be numeric
				// for parseDouble.
				if (Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 9 || Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 18 || Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 30) {
					imageSAW.setImageResource(R.drawable.two);
				}
				else {
					if (Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 0 || Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 1 || Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 15 || Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 16 || Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 26 || Double.parseDouble(mlist.get((int)viewpager1.getCurrentItem()).get("id").toString()) == 28) {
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
				View view = getLayoutInflater().inflate(R.layout.more,null);
				PopupWindow popupWindow = new PopupWindow (view,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true );
				TextView copysharetext = (TextView)view.findViewById(R.id.textview4);
				LinearLayout lin1 = (LinearLayout)view.findViewById(R.id.linear1);
				LinearLayout bookmaek = (LinearLayout)view.findViewById(R.id.lin1);
				LinearLayout share = (LinearLayout)view.findViewById(R.id.lin2);
				LinearLayout copy = (LinearLayout)view.findViewById(R.id.lin3);
				ImageView im1 = (ImageView)view.findViewById(R.id.im1);
				ImageView im2 = (ImageView)view.findViewById(R.id.im2);
				ImageView im3 = (ImageView)view.findViewById(R.id.im3);
				TextView textvie1 = (TextView)view.findViewById(R.id.textvie1);
				TextView textvie2 = (TextView)view.findViewById(R.id.textvie2);
				TextView textvie3 = (TextView)view.findViewById(R.id.textvie3);
				_rippleRoundStroke(bookmaek, TopColor, rippleColor, 40, 0, bgColor);
				_rippleRoundStroke(share, TopColor, rippleColor, 40, 0, bgColor);
				_rippleRoundStroke(copy, TopColor, rippleColor, 40, 0, bgColor);
				_ICC(im1, IconColor, NavigationColor);
				_ICC(im2, IconColor, NavigationColor);
				_ICC(im3, IconColor, NavigationColor);
				// Only "day" selects the light palette. Any other stored value, including none at
				// all, falls back to the dark colours.
				if (abdumic.getString("theme", "").equals("day")) {
					textvie1.setTextColor(0xFF31385E);
					textvie2.setTextColor(0xFF31385E);
					textvie3.setTextColor(0xFF31385E);
					lin1.setElevation((float)10);
					lin1.setBackground(new android.graphics.drawable.GradientDrawable() {
						public android.graphics.drawable.GradientDrawable getIns(int a, int b) {
							this.setCornerRadius(a);
							this.setColor(b);
							return this;
						}
					}.getIns((int)50, (int)0xFFFFFBF8));
				}
				else {
					textvie1.setTextColor(0xFFF5F0EC);
					textvie2.setTextColor(0xFFF5F0EC);
					textvie3.setTextColor(0xFFF5F0EC);
					lin1.setElevation((float)10);
					lin1.setBackground(new android.graphics.drawable.GradientDrawable() {
						public android.graphics.drawable.GradientDrawable getIns(int a, int b) {
							this.setCornerRadius(a);
							this.setColor(b);
							return this;
						}
					}.getIns((int)50, (int)0xFF31385E));
				}
				// This refreshes PositionText for the current page, because the share and copy
				// actions read it when tapped.
				_AllText(viewpager1.getCurrentItem());
				bookmaek.setOnClickListener(new View.OnClickListener() {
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
						copysharetext.setText(Html.fromHtml(PositionText));
						_shareText(textview1.getText().toString().concat("".concat("\n\n".concat(copysharetext.getText().toString().concat("\n───────────\n30+ Stories of the Prophets\nhttps://play.google.com/store/apps/details?id=com.alraFen")))));
						popupWindow.dismiss();
					}
				});
				
				copy.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						copysharetext.setText(Html.fromHtml(PositionText));
						((android.content.ClipboardManager)getSystemService(getApplicationContext().CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("clipboard",textview1.getText().toString().concat("".concat("\n\n".concat(copysharetext.getText().toString().concat("\n───────────\n30+ Stories of the Prophets\nhttps://play.google.com/store/apps/details?id=com.alraFen"))))));
						SketchwareUtil.showMessage(getApplicationContext(), "copied to clipboard");
						popupWindow.dismiss();
					}
				});
				popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
				popupWindow.showAsDropDown(imageview3, 20, -400);
				// The background is set after showAsDropDown, so it applies to the popup that is
				// already showing.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
			}
		});

		imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A bookmark is stored under the page name, with the name itself as the value.
				// Matching the stored value against the name tells whether the page is bookmarked,
				// and tapping again removes it.
				if (data.getString(mlist.get((int)viewpager1.getCurrentItem()).get("name").toString(), "").equals(mlist.get((int)viewpager1.getCurrentItem()).get("name").toString())) {
					imageview4.setImageResource(R.drawable.ic_bookmark_outline_black);
					data.edit().remove(mlist.get((int)viewpager1.getCurrentItem()).get("name").toString()).commit();
					SketchwareUtil.showMessage(getApplicationContext(), "Bookmark Removed");
				}
				else {
					imageview4.setImageResource(R.drawable.ic_bookmark_black);
					data.edit().putString(mlist.get((int)viewpager1.getCurrentItem()).get("name").toString(), mlist.get((int)viewpager1.getCurrentItem()).get("name").toString()).commit();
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
				_AllText(viewpager1.getCurrentItem());
				final AlertDialog d = new AlertDialog.Builder(ReadActivity.this).create();
				View inf = getLayoutInflater().inflate(R.layout.searchi, null);
				// The window background is transparent so that the rounded corners drawn on the
				// layout are visible.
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
				}.getIns((int)40, (int)0xFFFFDCD0));
				_rippleRoundStroke(bottom, bgColor, bgColor, 50, 0, bgColor);
				edittext1.setTextColor(0xFF201B18);
				// Unlike the popup menu, this dialog checks for "dark"; any other theme value uses
				// the dark text colours.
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
							_param1.toString();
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
				// The search works on the plain text shown in Body after the HTML is parsed, so
				// match offsets line up with the characters on screen rather than with the markup
				// in PositionText.
				text = Body.getText().toString();
				imageview1.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View _view){
							InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(edittext1.getWindowToken(), 0);
							Spannable item = new SpannableString(text);
							ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#ffffff"));
							BackgroundColorSpan hi = new BackgroundColorSpan(Color.parseColor("#4c91df"));
							len = edittext1.getText().toString().length();
							y = 0;
							total = 0;
							// An empty query gives len 0, so nothing is highlighted and the hit
							// count shows 0. Body is reset to the plain text either way, which
							// removes highlights from the previous search.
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
								// The second pass finds the same matches again, starting each
								// search one character after the previous hit so that overlapping
								// matches are found too. It runs exactly total times, so
								// indexFirst never becomes -1 while the text is unchanged.
								int start = 0;
								for(int _repeat91 = 0; _repeat91 < (int)(total); _repeat91++) {
									int indexFirst = text.indexOf(edittext1.getText().toString(), start);
									start = indexFirst + 1;
									item.setSpan(CharacterStyle.wrap(color) ,indexFirst ,indexFirst + edittext1.getText().length(), 0);
									item.setSpan(CharacterStyle.wrap(hi) ,indexFirst ,indexFirst + edittext1.getText().length(), 0);
								}
							}
							Body.setText(item);
							hits.setText(String.valueOf((long)(total)));
						}
					});
				edittext1.setOnEditorActionListener(new TextView.OnEditorActionListener(){
						@Override
						public boolean onEditorAction(TextView _param1, int _param2, KeyEvent _param3){
							final int _actionId = _param2;
							// Pressing the keyboard search key runs the same search as the icon.
							// Returning false leaves the default handling of the editor action in
							// place.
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
				// Full-screen mode hides the toolbar, the bottom bar and the seek bar, and shows
				// the floating button that restores them. fullSc records which mode is active.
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
				// The loaded ad is kept so that the back button can show it; until then, inter
				// stays null.
				inter = ad1;
				ads = 1;
			}

			@Override
			public void onAdFailedToLoad(LoadAdError error){
				error.getCode();
				error.getMessage();
			}
		};

		_inter_full_screen_content_callback = new FullScreenContentCallback() {
			@Override
			public void onAdDismissedFullScreenContent() {
				
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError error) {
				error.getCode();
				error.getMessage();
			}

			@Override
			public void onAdShowedFullScreenContent() {
				
			}
		};
	}
}
