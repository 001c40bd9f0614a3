/*
 * Shows the user's favorite articles from the local SQLite database as a list, with a search box
 * that filters them by title and a tap that opens the article in the Details screen. On first run,
 * onCreate copies the bundled database out of the app's assets. It then sets up the banner and
 * interstitial ads and fills the list. onResume reloads the list each time the screen comes back
 * to the foreground. Both fill methods replace mItemList and the adapter together, because the
 * click listener reads rows from mItemList by the tapped position.
 */
package com.alsalix.chapter.two;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alsalix.chapter.two.adapter.ListFavoriteArticleAdapter;
import com.alsalix.chapter.two.config.admob;
import com.alsalix.chapter.two.database.DataBaseHelper;
import com.alsalix.chapter.two.module.ItemListview;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ListFavoriteArticles extends AppCompatActivity
{
    private ListView lvItem;
    private ListFavoriteArticleAdapter adapter;

    private LinearLayout noArticles;

    private int id_cat;
    private List<ItemListview> mItemList;
    /**
     * Static, so it holds the banner of whichever instance of this screen ran onCreate last.
     */
    public static LinearLayout banner;

    private DataBaseHelper mDBHelper;
    /**
     * Shared with the static requestNewInterstitial and the ad listener, so onCreate must assign
     * it before any load is requested.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Set as the first step of onCreate, because requestNewInterstitial passes it to
     * ConsentSDK.getAdRequest.
     */
    public static Context mContext;

    public static Context getContext(){
        return mContext;
    }
    private boolean currentListCategorie = false;
    AdRequest adRequest ;

    Toolbar toolbar;
    ActionBar actionBar;
    int ltr;
    int arrow;
    int rtl;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mContext = this;

        if (SettingsClasse.EnableStartApp)
        {
            StartAppSDK.init(this, SettingsClasse.startAppID, true);

        }
        ltr = R.drawable.ic_arrow_back;
        rtl = R.drawable.ic_arrow_back_rtl;
        // The left-pointing back icon is the default; it is swapped for the right-pointing one
        // only when the layout is mirrored for right-to-left support.
        arrow = ltr;
        if (SettingsClasse.supportRTL) {
            forceRTLIfSupported();
            arrow = rtl;
        }
        setContentView(R.layout.activity_favorite_articles_list);

        toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        actionBar= getActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        setTitle(getIntent().getStringExtra("title"));

        getPackageName();
        mDBHelper = new DataBaseHelper(this);
        lvItem = findViewById(R.id.listViewtest);


        // Runs only when no db.sqlite file exists yet in the app's database directory, which in
        // practice means first run or after app data is cleared.
        if (!getApplicationContext().getDatabasePath("db.sqlite").exists())
        {
            // Opening and closing the helper once makes its database file exist before
            // copyDatabase overwrites it with the asset.
            mDBHelper.getReadableDatabase();
            mDBHelper.close();
            try
            {

                if (!copyDatabase(this)) {
                    // When the copy fails, onCreate stops here, and the banner, interstitial and
                    // list setup below are skipped, so the screen closes.
                    finish();
                    return;
                }

            } catch (Exception e)
            {
                throw new RuntimeException(e);
            }


        }



        banner = findViewById(R.id.unitads);
        admob.admobBannerCall(this,banner);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(SettingsClasse.Interstitial);
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                // Each closed interstitial immediately starts loading the next one, so isLoaded
                // can be true again by the next trigger.
                requestNewInterstitial();



            }
        });

        requestNewInterstitial();

        noArticles = findViewById(R.id.noArticles);

        adapterFavoritesArticles();
        itemSelected();

    }

    //force right to left support
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void forceRTLIfSupported()
    {
        // The annotation only covers lint; this runtime check keeps setLayoutDirection from being
        // called below API 17, where it does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    public void adapterFavoritesArticles()
    {

        this.mItemList = mDBHelper.getFavoritesItemsList();
        // A non-empty result hides the empty-state view and gets a fresh adapter. An empty one
        // clears the adapter and shows noArticles, so stale rows never stay visible.
        if (this.mItemList.size() != 0)
        {
            noArticles.setVisibility(View.GONE);
            this.adapter = new ListFavoriteArticleAdapter(this, this.mItemList);
            this.lvItem.setAdapter(this.adapter);
        }
        else
            {
                this.currentListCategorie = false;
                this.lvItem.setAdapter(null);
                noArticles.setVisibility(View.VISIBLE);
            }


    }

    /**
     * Called on every keystroke from the search listener. It applies the same show-or-empty logic
     * to the title-filtered rows and replaces mItemList too, so taps index into the filtered list.
     */
    public void adapterArticlesFilterByName(String title)
    {
        this.mItemList = mDBHelper.getFavoritesItemsListFilterByTitle(title);
        if (this.mItemList.size() != 0)
        {
            noArticles.setVisibility(View.GONE);
            this.adapter = new ListFavoriteArticleAdapter(this, this.mItemList);
            this.lvItem.setAdapter(this.adapter);
        }
        else
        {
            this.currentListCategorie = false;
            this.lvItem.setAdapter(null);
            noArticles.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Streams the bundled db.sqlite asset over the helper's database file. It returns true on
     * success, or false after printing the stack trace if any step throws.
     */
    private boolean copyDatabase(Context context) {

        try {
            InputStream inputStream = context.getAssets().open("db.sqlite");

            // The target path comes from the helper's own database, so the copy lands exactly
            // where the helper will open it later.
            SQLiteDatabase db = new DataBaseHelper(context).getReadableDatabase();
            String path = db.getPath();
            db.close();
            OutputStream outputStream = new FileOutputStream(path);

            byte[] buffer = new byte[1024];

            int length;

            // Copies in 1024-byte chunks until read returns 0 or -1 at the end of the stream. For
            // example, a 2,500-byte asset is written as 1024, 1024 and 452 bytes.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Log.w("MainActivity","DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }


    @Override
    public void onBackPressed()
    {

        // Closes only this screen, returning to whichever activity started it.
        finish();


    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // onResume also runs right after onCreate, so on first display the list is loaded twice.
        adapterFavoritesArticles();
    }

    public static void requestNewInterstitial()
    {

        mInterstitialAd.loadAd( ConsentSDK.getAdRequest(mContext));
    }



    private void itemSelected()
    {
        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                // Position is valid against mItemList only because the adapter was built from that
                // same list.
                ItemListview item = mItemList.get(position);

                try {

                    Intent intent = new Intent(ListFavoriteArticles.this, Details.class);
                    intent.putExtra("favorite",true);
                    intent.putExtra("id" , item.getId());
                    // Concatenating with an empty string turns each value into a String before it
                    // is put in the intent.
                    intent.putExtra("detail", item.getText() + "");
                    intent.putExtra("title", item.getTitle() + "");
                    startActivityForResult(intent, 1);
                    // admob.mCount is a static counter shared with other screens. When it equals
                    // nbShowInterstitial, the ad is shown if loaded, the counter resets to 0, and
                    // then it is incremented. With nbShowInterstitial at 3, counts go 3→show→1, 2,
                    // 3→show, so every third tap triggers an ad.
                    if (admob.mCount == admob.nbShowInterstitial)
                    {
                        if (mInterstitialAd.isLoaded())
                        {
                            mInterstitialAd.show();

                        }
                        admob.mCount=0;
                    }
                    admob.mCount++;

                } catch (Exception e) {
                    // Any failure while building the intent or showing the ad is only logged, and
                    // the list stays open.
                    e.printStackTrace();
                }

            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.articles, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        // search_src_text and search_close_btn are the SearchView's internal text field and clear
        // button, restyled here for the white-on-toolbar look.
        EditText searchPlate = searchView.findViewById(R.id.search_src_text);
        searchPlate.setTextColor(Color.WHITE);
        searchPlate.setHintTextColor(Color.WHITE);
        ImageView closeButtonImage =  searchView.findViewById(R.id.search_close_btn);

        closeButtonImage.setImageResource(R.drawable.ic_clear);


        SearchManager searchManager = (SearchManager)
                getSystemService(Context.SEARCH_SERVICE);

        // Searchable info is looked up for this activity's own component, so submitted searches
        // target this screen's searchable configuration.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(this.getResources().getString(R.string.searchArticles));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {


                // Returning false leaves submit handling to the SearchView's default behavior;
                // filtering already happens as the user types.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on every text change, including when the query is cleared.
                adapterArticlesFilterByName(newText);

                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            case R.id.action_settings:
                Intent intent = new Intent(getApplicationContext(),SettingsActivity.class);
                intent.putExtra("title","Settings");
                startActivityForResult(intent, 1);
                // Here the interstitial is shown on every Settings open if one is loaded,
                // bypassing the shared counter used for item taps.
                if (mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();

                }
                return true;
            case android.R.id.home:
                finish();
                return true;

            // Consumed without action, since the expanding SearchView itself handles the search.
            case R.id.action_search:

                return true;

            default:
                // Any unhandled menu id shows an error toast before deferring to the default
                // handling.
                Toast.makeText(this, "Sorry some Error block app",Toast.LENGTH_LONG).show();
                return super.onOptionsItemSelected(item);
        }
    }






}
