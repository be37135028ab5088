package com.alraFen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ReadActivity extends AppCompatActivity {
	
	
	private LinearLayout lin_fab;
	/**
	 * Starts empty rather than null, so code that reads it before filling it sees zero items.
	 */
	private ArrayList<HashMap<String, Object>> mlist = new ArrayList<>();
	/**
	 * Created with the activity, so its background thread exists before any task is scheduled on
	 * it.
	 */
	private Timer _timer = new Timer();
	private double h = 0;
	private String rippleColor = "";
	private double po = 0;
	private String text = "";
	private double len = 0;
    private double y =0 ;
	private double total =0;
	private double fullSc = 0;
	private String bgColor = "";
	private String TopColor = "";
	private String IconColor = "";
	private String NavigationColor = "";
	private String DarkerColor = "";
	private double phont = 0;
	private double ads = 0;
	private String PositionText = "";
	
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
	
	private SharedPreferences data;
	private SharedPreferences sp;
	private SharedPreferences abdumic;
	private InterstitialAd inter;
	private InterstitialAdLoadCallback _inter_interstitial_ad_load_callback;
	private FullScreenContentCallback _inter_full_screen_content_callback;
    private String _ad_unit_id;
    
    private TimerTask l;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize() binds its views, or the lookups find nothing.
		setContentView(R.layout.read);
		initialize(_savedInstanceState);
		// The ads SDK is started and the unit id assigned before initializeLogic() runs, so any ad
		// work done there sees both already set.
		MobileAds.initialize(this);
		_ad_unit_id = "ca-app-pub-0000000000000000/0000000000";
		
		// Runs last, after every view field has been bound by initialize().
		initializeLogic();
	}
	
}
