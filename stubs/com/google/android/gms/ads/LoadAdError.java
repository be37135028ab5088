// Stand-in for the ads SDK's LoadAdError (no ad service here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
