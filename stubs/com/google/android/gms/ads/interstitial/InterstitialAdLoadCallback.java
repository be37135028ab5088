// Stand-in for the ads SDK's InterstitialAdLoadCallback (no ad service here).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
	
	public void onAdLoaded(InterstitialAd ad) {
	}
	
	public void onAdFailedToLoad(LoadAdError error) {
	}
}
