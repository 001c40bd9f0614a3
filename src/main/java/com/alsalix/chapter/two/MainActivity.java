/*
 * Home screen: a six-tile grid where the tapped position picks the action. The tiles open the
 * categories, articles, favorites or settings screens, open the rating link, or share the app.
 * onCreate optionally starts the StartApp SDK, runs the consent check and passes the consent state
 * to StartApp, initializes the database helper, then loads a banner and an interstitial. The
 * interstitial is shown after any of the first four tiles if it has finished loading. The context
 * and interstitial live in static fields so the static requestNewInterstitial can reach them,
 * which means onCreate must run before it.
 */
package com.alsalix.chapter.two;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.alsalix.chapter.two.config.admob;
import com.alsalix.chapter.two.database.DataBaseHelper;
import com.alsalix.chapter.two.module.GridsAdapter;
import com.alsalix.chapter.two.module.Item;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity
{

    GridView grids;

    public static ConsentSDK consentSDK;
    public static InterstitialAd mInterstitialAd;
    public static LinearLayout banner;
    public static Context mContext;

    public static Context getContext(){
        return mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (SettingsClasse.EnableStartApp)
        {
            StartAppSDK.init(this, SettingsClasse.startAppID, true);
        }

        setContentView(R.layout.activity_main);
        mContext = this;
        //GDPR consent
        consentSDK = new ConsentSDK.Builder(this).addPrivacyPolicy(SettingsClasse.privacy_policy_url ).addPublisherId(SettingsClasse.publisherID).build();
        // The callback ignores its result, and the following lines do not wait on it.
        consentSDK.checkConsent(new ConsentSDK.ConsentCallback()
        {
            @Override
            public void onResult(boolean isRequestLocationInEeaOrUnknown)
            {
            }
        });
        // The personalized-consent flag is read from ConsentSDK at this point in onCreate, right
        // after checkConsent is called.
        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                ConsentSDK.isConsentPersonalized(this));
        // Static database setup on DataBaseHelper, done once here before any tile opens a screen
        // that queries it.
        DataBaseHelper.setmDatabase(this);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(SettingsClasse.Interstitial);
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                // Starts loading the next interstitial as soon as one closes, so a later tile tap
                // can show it.
                requestNewInterstitial();



            }
        });

        requestNewInterstitial();

        banner = findViewById(R.id.unitads);
        admob.admobBannerCall(this,banner);

        grids =findViewById(R.id.gridbuttons);

        // The adapter receives the tiles in addGrids order, which fixes each tile's grid position.
        GridsAdapter mAdapter = new GridsAdapter(this,addGrids());
        grids.setAdapter(mAdapter);
        selectGridItem();


    }

    public static void requestNewInterstitial()
    {

        mInterstitialAd.loadAd( ConsentSDK.getAdRequest(mContext));
    }

    /**
     * The click handler switches on grid position, not on the Item's number. Reordering this list
     * therefore changes which action each tile runs.
     */
    public List<Item> addGrids()
    {
        List<Item> items =new ArrayList<Item>();
        items.add(new Item(0,"grid_categories","Categories"));
        items.add(new Item(1,"grid_articles","Articles"));
        items.add(new Item(2,"grid_favorite","Favorites"));
        items.add(new Item(3,"grid_settings","Settings"));
        items.add(new Item(4,"grid_rate","Rate"));
        items.add(new Item(5,"grid_share","Share"));
        return items;

    }

    private void selectGridItem()
    {
        grids.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Cases 0 to 3 start their screen and then show the interstitial if loaded, with
                // no counter, so every tap on those tiles can trigger an ad.
                switch(position)
                {
                    case 0:
                        Intent inten = new Intent(getApplicationContext(),ListCategories.class);
                        inten.putExtra("title","All categories");
                        startActivityForResult(inten, 1);
                        if (mInterstitialAd.isLoaded())
                        {
                            mInterstitialAd.show();

                        }
                        break;
                    case 1:
                        Intent intent = new Intent(getApplicationContext(),ListArticles.class);
                        intent.putExtra("title","All articles");
                        startActivityForResult(intent, 1);
                        if (mInterstitialAd.isLoaded())
                        {
                            mInterstitialAd.show();

                        }
                        break;

                    case 2:
                        Intent intentf = new Intent(getApplicationContext(),ListFavoriteArticles.class);
                        intentf.putExtra("title","Favorites");
                        startActivityForResult(intentf, 1);
                        if (mInterstitialAd.isLoaded())
                        {
                            mInterstitialAd.show();

                        }
                        break;


                    case 3:
                        Intent intent1 = new Intent(getApplicationContext(),SettingsActivity.class);
                        intent1.putExtra("title","Settings");
                        startActivityForResult(intent1, 1);
                        if (mInterstitialAd.isLoaded())
                        {
                            mInterstitialAd.show();

                        }
                        break;

                    case 4:
                        AppRater.rateLink(MainActivity.this);
                        break;

                    case 5:
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        // The share text ends with the app's store listing address, built from the
                        // running package name.
                        String shareBody = "Hey my friend check out this free app\n"+" https://play.google.com/store/apps/details?id="+getPackageName()+" \n";
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Get new app");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        // Wrapping the send intent in a chooser lets the user pick the target app
                        // each time.
                        startActivity(Intent.createChooser(sharingIntent, "Share via"));
                        break;

                }

            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so any closing of this screen is left to these two
        // calls.
        StartAppAd.onBackPressed(this);
        AppRater.app_launched(this);

    }

}
