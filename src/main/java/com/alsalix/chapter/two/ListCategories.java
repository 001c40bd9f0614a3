/*
 * Shows the categories from a bundled SQLite database, with a toolbar search that filters them by
 * name. onCreate sets up the toolbar and banner, copies the database asset on first run, prepares
 * an interstitial that reloads after each close, and then loads the full category list. Tapping a
 * category opens ListArticles with that category's id and name, which that screen uses to filter
 * its articles and as its title. Taps here advance the same admob click counter the articles
 * screen uses, so taps on both screens count toward one threshold.
 */
package com.alsalix.chapter.two;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alsalix.chapter.two.adapter.ListCategorieAdapter;
import com.alsalix.chapter.two.config.admob;
import com.alsalix.chapter.two.database.DataBaseHelper;
import com.alsalix.chapter.two.module.Categorie;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ListCategories extends AppCompatActivity implements ListCategorieAdapter.ItemClickListener {


    /**
     * Static so the static requestNewInterstitial and the ad listener can use it. It is set anew
     * in each onCreate.
     */
    public static InterstitialAd mInterstitialAd;
    public static LinearLayout banner;
    AdRequest adRequest;
    int adWidth;
    ActionBar actionBar;
    Toolbar toolbar;
    int arrow;
    int ltr, rtl;
    /**
     * Backs the category adapter as plain Objects. onItemClick acts only on Categorie entries.
     */
    private ArrayList<Object> mCategorieList;
    private RecyclerView RVItems;
    private ListCategorieAdapter adapterRV;
    private DataBaseHelper mDBHelper;
    private LinearLayout noArticles;
    private LinearLayout popup;
    private int id_cat;
    private boolean currentListCategorie = false;
    /**
     * Set first in onCreate and used by requestNewInterstitial to build the ad request.
     */
    public static Context mContext;
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    private NativeAdDetails nativeAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // StartApp starts only when the settings flag is on, before the layout exists.
        if (SettingsClasse.EnableStartApp){
            StartAppSDK.init(this, SettingsClasse.startAppID, true);
        }


        // left to right
        ltr = R.drawable.ic_arrow_back;
        //right to left
        rtl = R.drawable.ic_arrow_back_rtl;
        // Defaults to the left arrow and switches to the RTL arrow when RTL support is enabled,
        // regardless of the device's API level.
        arrow = ltr;
        if (SettingsClasse.supportRTL) {
            // right to left or left to right
            forceRTLIfSupported();
            arrow = rtl;
        }

        // The findViewById calls that follow depend on this layout having been inflated first.
        setContentView(R.layout.activity_categories_list);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        actionBar = getActionBar();

        // These act on the toolbar installed just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        setTitle(getIntent().getStringExtra("title"));

        this.getPackageName();

        banner=findViewById(R.id.unitads);

        admob.admobBannerCall(ListCategories.this,banner);

        mDBHelper = new DataBaseHelper(this);


        // Fixed size lets the RecyclerView skip relayout of itself when its content changes.
        RVItems = findViewById(R.id.listViewtest);
        RVItems.setHasFixedSize(true);
        RVItems.setLayoutManager(new LinearLayoutManager(this));


        //Check exists database
        File database = getApplicationContext().getDatabasePath("db.sqlite");
        // A missing file means first run. The helper creates an empty database, and copyDatabase
        // replaces it with the asset.
        if (!database.exists()) {
            mDBHelper.getReadableDatabase();
            mDBHelper.close();
            //Copy db
            if (!copyDatabase(ListCategories.this)) {
                // If the copy fails, setup stops here. There is no interstitial, and the
                // categories are never loaded, so the screen closes.
                finish();
                return;
            }
        }

        //admob interstitial
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(SettingsClasse.Interstitial);
        // Set the AdListener.
        mInterstitialAd.setAdListener(new AdListener() {
            // Loading a fresh ad after each close keeps one ready for the next qualifying tap.
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();



        noArticles = findViewById(R.id.noArticles);


        currentListCategorie = true;
        // Created before adapterCategories, which clears and fills this list rather than creating
        // one.
        mCategorieList = new ArrayList<>();
        adapterCategories();


    }

    /**
     * Returns the latest instance's context, or null if no instance has been created yet.
     */
    public static Context getContext() {
        return mContext;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void forceRTLIfSupported() {
        // setLayoutDirection is available only from API 17. Older versions keep their default
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    /**
     * Always hides the empty panel and installs an adapter, even when the database returns no
     * categories.
     */
    public void adapterCategories() {
        noArticles.setVisibility(View.GONE);
        mCategorieList.clear();
        mCategorieList.addAll(mDBHelper.getListCategories());

        adapterRV = new ListCategorieAdapter(this, mCategorieList);
        adapterRV.setClickListener(this);
        RVItems.setAdapter(adapterRV);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the same list the adapter was built over.
        if (mCategorieList.get(position) instanceof Categorie) {
            Categorie categorie = (Categorie) mCategorieList.get(position);
            id_cat = categorie.getId();

            Intent intent = new Intent(ListCategories.this, ListArticles.class);
            // ListArticles reads this id. A non-zero id filters its articles to this category,
            // while 0 would list them all.
            intent.putExtra("id_cat", categorie.getId());
            intent.putExtra("title", "" + categorie.getName());
            startActivityForResult(intent, 1);

            // Shared counter on admob. Example with nbShowInterstitial 3: at mCount 3 the ad shows
            // if loaded, mCount goes to 0 and then 1. Two more taps make it 3, so every third tap
            // reaches the check.
            if (admob.mCount == admob.nbShowInterstitial) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                admob.mCount = 0;
            }
            admob.mCount++;
        }


    }






    /**
     * Runs on every change of the search text, with no category restriction.
     */
    public void adapterCategoriesFilterByName(String name) {

        mCategorieList.clear();
        mCategorieList.addAll(mDBHelper.getListCategoriesFilterByTitle(name));

        // An empty result shows the empty panel and detaches the adapter, whose list was just
        // emptied.
        if (mCategorieList.size() != 0) {
            noArticles.setVisibility(View.GONE);
            adapterRV = new ListCategorieAdapter(this, mCategorieList);
            adapterRV.setClickListener(this);
            RVItems.setAdapter(adapterRV);
        } else {
            RVItems.setAdapter(null);
            noArticles.setVisibility(View.VISIBLE);
        }

    }

    //Method copy database
    private boolean copyDatabase(Context context) {
        try {
            // Gets the database path by opening and closing a helper, then overwrites that file
            // with the asset. Returns true after a full copy and false on any exception.
            InputStream inputStream = context.getAssets().open("db.sqlite");

            DataBaseHelper db = new DataBaseHelper(context);
            SQLiteDatabase database = db.getReadableDatabase();
            String outFileName = database.getPath();
            database.close();
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            // Stops when read returns -1 at end of stream. Each pass writes exactly the bytes
            // read, up to 1024.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Log.w("MainActivity", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onBackPressed() {

        // Uses the default back handling, which finishes this screen.
        super.onBackPressed();

    }



    /**
     * Depends on onCreate having set mInterstitialAd and mContext.
     */
    public static void requestNewInterstitial() {
        mInterstitialAd.loadAd(ConsentSDK.getAdRequest(mContext));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.articles, menu);

        /*** Search **/
        MenuItem item = menu.findItem(R.id.action_search);

        // The search text and close button are found by support-library ids so they can be
        // restyled white with the clear icon.
        SearchView searchAction = (SearchView) MenuItemCompat.getActionView(item);
        EditText searchPlate = searchAction.findViewById(R.id.search_src_text);
        searchPlate.setTextColor(Color.WHITE);
        searchPlate.setHintTextColor(Color.WHITE);
        // Change search close button image
        ImageView closeButton = searchAction.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_clear);

        // Get the search manager
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Searchable configuration for the current activity's component.
        SearchableInfo searchableInfo = searchManager.getSearchableInfo(getComponentName());
        searchAction.setSearchableInfo(searchableInfo);
        searchAction.setQueryHint(getResources().getString(R.string.searchCategorie));
        searchAction.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submission to the SearchView's default handling.
                // Filtering runs on text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapterCategoriesFilterByName(newText);
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Search only returns true. Settings opens SettingsActivity and shows a loaded
        // interstitial without changing the click counter. Home finishes the screen.
        switch (id) {

            // action with ID action_search was selected
            case R.id.action_search:
                return true;

            case android.R.id.home:
                finish();
                return true;

            // action with ID action_settings was selected
            case R.id.action_settings:
                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                intent.putExtra("title", "Settings");
                startActivityForResult(intent, 1);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

                return true;

            default:
                // Unknown item ids show this toast and then go to the superclass handler.
                Toast.makeText(ListCategories.this, "Sorry some Error block app", Toast.LENGTH_LONG).show();

                break;
        }

        return super.onOptionsItemSelected(item);
    }


}
