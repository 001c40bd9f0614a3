// Stand-in for the Google Mobile Ads SDK, which is not served here: only what the app calls, with no ad network behind it.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
