// Stand-in for the ads SDK's FullScreenContentCallback (no ad service here).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
	
	public void onAdShowedFullScreenContent() {
	}
	
	public void onAdDismissedFullScreenContent() {
	}
	
	public void onAdFailedToShowFullScreenContent(AdError error) {
	}
}
