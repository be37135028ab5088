package com.alraFen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class ReadActivity extends AppCompatActivity {
	
	
	private  String rippleColor = "";
	private  double fullSc = 0;
	private  String bgColor = "";
	private  String TopColor = "";
	private  String IconColor = "";
	private  String PositionText = "";
	
	private ArrayList<HashMap<String, Object>> mlist = new ArrayList<>();
	
	private SharedPreferences abdumic;
	private SharedPreferences data;
	private Intent s = new Intent();
	
	private TextView textview1;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private TextView textview2;
	private ImageView imageview1;
	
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
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				// Inflated with no parent, so layout params from the row's root element are not
				// applied.
				_view = _inflater.inflate(R.layout.cust, null);
			}
			
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			final TextView textview2 = (TextView) _view.findViewById(R.id.textview2);
			final TextView textview3 = (TextView) _view.findViewById(R.id.textview3);
			
			linear3.setElevation(0);
			textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/niyala.ttf"), 0);
			textview2.setText(_data.get((int)_position).get("name").toString());
			// Shown numbers are one-based: a stored id of "0" displays as 1, "9" as 10. The id
			// must parse as a number or this throws.
			textview3.setText(String.valueOf((long)(1 + Double.parseDouble(_data.get((int)_position).get("id").toString()))));
			// A chapter counts as read only when the preference keyed by its id holds exactly "t";
			// a missing key yields "" and falls to the unread style.
			if (data.getString(_data.get((int)_position).get("id").toString(), "").equals("t")) {
				textview3.setTextColor(0xFFF5F0EC);
				_rippleRoundStroke(linear3, IconColor, IconColor, 360, 0, IconColor);
			}
			else {
				textview3.setTextColor(0xFF02BDA8);
				_rippleRoundStroke(linear3, TopColor, IconColor, 360, 1, IconColor);
			}
			// Ids 9, 18 and 30 get the "two" icon, checked before the other groups, so an id in
			// this list never reaches the later checks.
			if (Double.parseDouble(_data.get((int)_position).get("id").toString()) == 9 || Double.parseDouble(_data.get((int)_position).get("id").toString()) == 18 || Double.parseDouble(_data.get((int)_position).get("id").toString()) == 30) {
				imageview1.setImageResource(R.drawable.two);
			}
			else {
				// Ids 0, 1, 15, 16, 26 and 28 share one icon; 32 has its own; every other id gets
				// the default.
				if (Double.parseDouble(_data.get((int)_position).get("id").toString()) == 0 || Double.parseDouble(_data.get((int)_position).get("id").toString()) == 1 || Double.parseDouble(_data.get((int)_position).get("id").toString()) == 15 || Double.parseDouble(_data.get((int)_position).get("id").toString()) == 16 || Double.parseDouble(_data.get((int)_position).get("id").toString()) == 26 || Double.parseDouble(_data.get((int)_position).get("id").toString()) == 28) {
					imageview1.setImageResource(R.drawable.radio_button_checked1_1);
				}
				else {
					if (Double.parseDouble(_data.get((int)_position).get("id").toString()) == 32) {
						imageview1.setImageResource(R.drawable.raddi);
					}
					else {
						imageview1.setImageResource(R.drawable.radd);
					}
				}
			}
			// Scales the row from nothing to full size, pivoting at its bottom-left, over 300 ms.
			// It runs again every time a recycled row is rebound.
			android.view.animation.ScaleAnimation Animation = new android.view.animation.ScaleAnimation(0,1,0,1,ScaleAnimation.RELATIVE_TO_SELF,0,ScaleAnimation.RELATIVE_TO_SELF,1); Animation.setFillAfter(true); Animation.setDuration((long)300); linear1.setAnimation(Animation);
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
		
		public Viewpager1Adapter(Context context,ArrayList<HashMap<String, Object>> arr) {
			_context = context;
			_data = arr;
		}
		
		/**
		 * Uses the application context, so views inflated through it do not pick up the activity
		 * theme.
		 */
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
			return (v == obj);
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages are destroyed by removing the very view returned from instantiateItem.
			container.removeView((View)object);
		}
		
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// Titles are zero-based, so the first page is "page 0".
			return "page ".concat(String.valueOf(position));
		}
		
		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			LayoutInflater inflater = LayoutInflater.from(_context);
			final View Layout = inflater.inflate(R.layout.reader, container, false);
			
			final ScrollView vscroll1 = (ScrollView) Layout.findViewById(R.id.vscroll1);
			final LinearLayout linear1 = (LinearLayout) Layout.findViewById(R.id.linear1);
			final LinearLayout toper = (LinearLayout) Layout.findViewById(R.id.toper);
			final TextView textview1 = (TextView) Layout.findViewById(R.id.textview1);
			LinearLayout linSohaba = (LinearLayout) Layout.findViewById(R.id.linSohaba);
			final LinearLayout linear2 = (LinearLayout) Layout.findViewById(R.id.linear2);
			final LinearLayout linear3 = (LinearLayout) Layout.findViewById(R.id.linear3);
			final TextView textview2 = (TextView) Layout.findViewById(R.id.textview2);
			final ImageView imageview1 = (ImageView) Layout.findViewById(R.id.imageview1);
			final TextView textview3 = (TextView) Layout.findViewById(R.id.textview3);
			
			// Runs before PositionText is read below; that field is shared by every page, so this
			// page must load its text first.
			_AllText(position);
			if (abdumic.getString("theme", "").equals("dark")) {
				textview1.setTextColor(0xFFF5F0EC);
				vscroll1.setBackgroundColor(0xFF11242A);
			}
			else {
				// Only "dark" and "day" recolor the page; any other theme value keeps the layout's
				// own colors.
				if (abdumic.getString("theme", "").equals("day")) {
					textview1.setTextColor(0xFF201B18);
					vscroll1.setBackgroundColor(0xFFD7EEE8);
				}
			}
			// The "txt" preference must hold a number. With the "" default, parseDouble throws and
			// the page fails to build.
			textview1.setTextSize((int)Double.parseDouble(abdumic.getString("txt", "")));
			// Font codes "1" to "4" pick an asset; any other value keeps the default typeface.
			if (abdumic.getString("font", "").equals("1")) {
				textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/niyala.ttf"), 0);
			}
			if (abdumic.getString("font", "").equals("2")) {
				textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/google_sans_regular.ttf"), 0);
			}
			if (abdumic.getString("font", "").equals("3")) {
				textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/times.ttf"), 0);
			}
			if (abdumic.getString("font", "").equals("4")) {
				textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/surrah.ttf"), 0);
			}
			// The title comes from the activity's mlist, not from this adapter's _data, so the two
			// lists must line up by position.
			textview2.setText(mlist.get((int)position).get("name").toString());
			// The header bar shows only when fullSc is exactly 1.
			toper.setVisibility(View.GONE);
			if (fullSc == 1) {
				toper.setVisibility(View.VISIBLE);
			}
			
			_advancedCorners(linear3, IconColor, 0, 0, 40, 40);
			_ICC(imageview1, "#ffffff", "#ffffff");
			
			GradientDrawable SketchUi = new GradientDrawable();
			// Density is cut to an int, so on a 2.75x screen each radius is scaled by 2.
			int dp = (int) getApplicationContext().getResources().getDisplayMetrics().density;
			SketchUi.setColor(0xFF02BDA8);
			// Corner pairs run top-left, top-right, bottom-right, bottom-left: square left side,
			// fully rounded right side.
			SketchUi.setCornerRadii(new float[] {0 * dp, 0 * dp, 360 * dp, 360 * dp, 360 * dp, 360 * dp, 0 * dp, 0 * dp});
			linSohaba.setBackground(new RippleDrawable(new ColorStateList(new int[][]{new int[]{}}, new int[]{0xFFE0E0E0}), SketchUi, null));
			linSohaba.setClickable(true);
			linSohaba.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Reuses the activity's shared Intent field, so action and data are set again
					// before each launch.
					s.setAction(Intent.ACTION_VIEW);
					s.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.historyOfCompanions"));
					startActivity(s);
				}
			});
			textview1.setText(Html.fromHtml(PositionText));
			// The pager expects instantiateItem to add the view itself; the same view is returned
			// as the key matched in isViewFromObject.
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
		// Both ends are inclusive: min 3, max 5 gives nextInt(3) + 3, one of 3, 4 or 5. max must
		// be at least min or nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The array can hold positions that were unchecked later with a false value; only entries
		// still true are returned.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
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
