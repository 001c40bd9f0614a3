// Stand-in for the Google Mobile Ads SDK, which is not served here: only what the app calls, with no ad network behind it.
// Only its class is used, as the key of the AdMob network extras in an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
