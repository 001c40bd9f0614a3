// Stand-in for the StartApp SDK, which is not served here: only what the app calls, with no ad network behind it.
// With no network there is no exit ad to show on back.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void onBackPressed(Context context) {
    }
}
