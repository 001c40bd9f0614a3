package com.alsalix.chapter.two;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

/**
 * GDPR consent. With no consent server here the user's location is unknown, so the user is asked
 * once whether ads may be personalized, and the answer is kept across starts.
 */
public class ConsentSDK
{
    private static final String PREFS = "consent";
    private static final String PERSONALIZED = "personalized";

    private Context context;
    private String privacyPolicy;
    // Would identify the app to a consent server; there is none to ask here.
    private String publisherId;

    public interface ConsentCallback
    {
        void onResult(boolean isRequestLocationInEeaOrUnknown);
    }

    public static class Builder
    {
        private ConsentSDK consentSDK = new ConsentSDK();

        public Builder(Context context)
        {
            consentSDK.context = context;
        }

        public Builder addPrivacyPolicy(String privacyPolicy)
        {
            consentSDK.privacyPolicy = privacyPolicy;
            return this;
        }

        public Builder addPublisherId(String publisherId)
        {
            consentSDK.publisherId = publisherId;
            return this;
        }

        public ConsentSDK build()
        {
            return consentSDK;
        }
    }

    private static SharedPreferences preferences(Context context)
    {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Asks the user, unless an answer is already kept, then reports the location as unknown.
     */
    public void checkConsent(final ConsentCallback callback)
    {
        if (preferences(context).contains(PERSONALIZED))
        {
            callback.onResult(true);
            return;
        }
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                preferences(context).edit().putBoolean(PERSONALIZED, which == DialogInterface.BUTTON_POSITIVE).apply();
                callback.onResult(true);
            }
        };
        new AlertDialog.Builder(context)
                .setTitle("Your privacy")
                .setMessage("May ads be chosen for your interests? Privacy policy: " + privacyPolicy)
                .setCancelable(false)
                .setPositiveButton("Yes", answer)
                .setNegativeButton("No", answer)
                .show();
    }

    public static boolean isConsentPersonalized(Context context)
    {
        return preferences(context).getBoolean(PERSONALIZED, false);
    }

    /**
     * A request for non-personalized ads unless the user agreed to personalized ones.
     */
    public static AdRequest getAdRequest(Context context)
    {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!isConsentPersonalized(context))
        {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }
}
