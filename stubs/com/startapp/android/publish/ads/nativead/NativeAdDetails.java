// Stand-in for the StartApp SDK, which is not served here: only what the app calls, with no ad network behind it.
package com.startapp.android.publish.ads.nativead;

public interface NativeAdDetails {
}
