/*
 * Static configuration read by the activities: ad unit ids, links, contact address, StartApp
 * settings, publisher id and the right-to-left switch.
 */
package com.alsalix.chapter.two;

import android.app.Activity;

public class SettingsClasse extends Activity
{
    public static String admBanner = "YOUR_BANNER_AD_UNIT_ID", Interstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String more_apps_link = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";
    public static String contactMail = "contact@mail.example";
    public static String privacy_policy_url = "https://privacy.example/privacy-policy.html";

    //-----------for start APP

    public static String startAppID = "YOUR_STARTAPP_APP_ID";
    /**
     * When false, both activities skip StartAppSDK.init, though MainActivity still calls
     * setUserConsent.
     */
    public static boolean EnableStartApp = false;



    //---------- for settings all SettingsClass Desaign
    public static String publisherID = "YOUR_PUBLISHER_ID";
    /**
     * When true, ListFavoriteArticles mirrors its layout and uses the right-pointing back icon.
     */
    public static boolean supportRTL = false;
}
