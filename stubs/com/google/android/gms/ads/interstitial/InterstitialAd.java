// Stand-in for the ads SDK's InterstitialAd (no ad service here): load hands a stand-in ad to
// the callback; show draws nothing and reports the ad as shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
	
	private FullScreenContentCallback callback;
	
	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
		loadCallback.onAdLoaded(new InterstitialAd());
	}
	
	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}
	
	public void show(Activity activity) {
		if (callback != null) {
			callback.onAdShowedFullScreenContent();
			callback.onAdDismissedFullScreenContent();
		}
	}
}
