// Stand-in for the ads SDK's AdError (no ad service here): the error type its callbacks take.
package com.google.android.gms.ads;

public class AdError {
}
