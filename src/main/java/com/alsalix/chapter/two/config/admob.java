package com.alsalix.chapter.two.config;

import android.content.Context;
import android.widget.LinearLayout;

import com.alsalix.chapter.two.ConsentSDK;
import com.alsalix.chapter.two.SettingsClasse;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Banner set-up and the item-tap counter that the list screens share for interstitials.
 */
public class admob
{
    /**
     * Item taps counted across the categories, articles and favorites screens. Starting at 1, an
     * interstitial is tried on every third tap.
     */
    public static int mCount = 1;
    public static int nbShowInterstitial = 3;

    /**
     * Puts a banner into the given slot and loads it with the consent-aware request.
     */
    public static void admobBannerCall(Context context, LinearLayout banner)
    {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(SettingsClasse.admBanner);
        banner.addView(adView);
        adView.loadAd(ConsentSDK.getAdRequest(context));
    }
}
