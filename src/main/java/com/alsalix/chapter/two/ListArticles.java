/*
 * Shows a list of articles from a bundled SQLite database, either all of them or those of the
 * category id passed in the launching intent, and lets the toolbar search filter them by title.
 * onCreate builds the toolbar and banner, copies the database asset on first run, prepares an
 * interstitial that reloads after each close, and then fills the RecyclerView. Every load or
 * search refills mItemList and installs a new adapter over it, so onItemClick reads the same list
 * the adapter shows. Tapping an article opens Details and advances a click counter held on admob,
 * which decides when the interstitial appears.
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
import com.alsalix.chapter.two.adapter.ListArticleAdapter;
import com.alsalix.chapter.two.config.admob;
import com.alsalix.chapter.two.database.DataBaseHelper;
import com.alsalix.chapter.two.module.ItemListview;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ListArticles extends AppCompatActivity implements ListArticleAdapter.ItemClickListener {


    /**
     * Static so the static requestNewInterstitial and the ad listener can reach it. It is replaced
     * each time this screen's onCreate runs.
     */
    public static InterstitialAd mInterstitialAd;
    public static LinearLayout banner;
    /**
     * Backs the adapter and holds plain Objects. Only entries that are ItemListview react to taps.
     */
    ArrayList<Object> mItemList;
    AdRequest adRequest;
    int adWidth;
    ActionBar actionBar;
    Toolbar toolbar;
    int arrow;
    int ltr,rtl;
    private RecyclerView RVItems;
    private ListArticleAdapter adapterRV;
    private DataBaseHelper mDBHelper;
    private LinearLayout noArticles;
    private int id_cat;
    /**
     * Set at the start of onCreate and read by requestNewInterstitial to build the ad request.
     */
    public static Context mContext;
    private boolean currentListCategorie = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // StartApp is initialised only when the settings flag enables it, and before any layout is
        // built.
        if (SettingsClasse.EnableStartApp){
            StartAppSDK.init(this, SettingsClasse.startAppID, true);
        }

        // left to right
        ltr = R.drawable.ic_arrow_back;
        //right to left
        rtl = R.drawable.ic_arrow_back_rtl;
        // The up icon defaults to the left-pointing arrow and switches to the RTL arrow when RTL
        // support is on. The switch happens even on versions where forceRTLIfSupported leaves the
        // direction unchanged.
        arrow = ltr;
        if (SettingsClasse.supportRTL) {
            // right to left or left to right
            forceRTLIfSupported();
            arrow = rtl;

        }

        // Must come before every findViewById below, because those views exist only once this
        // layout is inflated.
        setContentView(R.layout.activity_articles_list2);

        banner=findViewById(R.id.unitads);
        admob.admobBannerCall(ListArticles.this,banner);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        actionBar = getActionBar();

        // These calls act on the toolbar installed just above, so setSupportActionBar has to run
        // first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        // The title comes from the launching intent. If the extra is missing, it is null.
        setTitle(getIntent().getStringExtra("title"));



        mDBHelper = new DataBaseHelper(this);


        RVItems = findViewById(R.id.listViewtest);
        // Tells the RecyclerView that changes to its content do not change its own size, so it
        // skips a full relayout on updates.
        RVItems.setHasFixedSize(true);
        RVItems.setLayoutManager(new LinearLayoutManager(this));


        //Check exists database
        File database = getApplicationContext().getDatabasePath("db.sqlite");
        // On first run the file is absent. Opening and closing the helper creates it, and
        // copyDatabase then overwrites it with the bundled asset.
        if (!database.exists()) {
            mDBHelper.getReadableDatabase();
            mDBHelper.close();
            //Copy db
            if (!copyDatabase(ListArticles.this)) {
                // If the copy fails, the rest of setup is skipped. No interstitial is created and
                // no list is loaded, so the screen closes.
                finish();
                return;
            }
        }
        //admob interstitial
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(SettingsClasse.Interstitial);
        // Set the AdListener.
        mInterstitialAd.setAdListener(new AdListener() {
            // Reloading on close keeps an ad ready for the next time the click counter reaches its
            // threshold.
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();



        noArticles = findViewById(R.id.noArticles);

        // Must exist before either loader runs, because adapterArticlesFilterByIdCat clears and
        // fills this list rather than creating one.
        mItemList = new ArrayList<>();
        // 0 is also the default when the extra is absent, and it means no category: all articles
        // are listed and search covers every title. A category whose id is 0 would therefore open
        // the full list.
        id_cat = getIntent().getIntExtra("id_cat",0);
        if (id_cat != 0){
            adapterArticlesFilterByIdCat(id_cat);
        }else {
            adapterAllArticles();
        }

    }

    /**
     * Returns the context of the most recently created instance, or null before any onCreate.
     */
    public static Context getContext() {
        return mContext;
    }
    @Override
    public void onItemClick(View view, int position) {
        // The position indexes mItemList, which is the list the current adapter was built over, so
        // the row tapped and the entry read match.
        if (mItemList.get(position)instanceof ItemListview){
            ItemListview article = (ItemListview) mItemList.get(position);
            try {
                Intent intent = new Intent(ListArticles.this,Details.class);
                intent.putExtra("id",article.getId());
                // Concatenating with "" turns the text and title into Strings for the extras.
                intent.putExtra("detail",""+article.getText());
                intent.putExtra("title",""+article.getTitle());
                startActivityForResult(intent,1);
                // The counter is a field on admob, read by both list screens. Example with
                // nbShowInterstitial 3: at mCount 3 the ad shows if loaded, mCount resets to 0 and
                // is incremented to 1. Two more taps raise it to 3, and the third tap shows again.
                // The counter resets whether or not an ad was loaded.
                if (admob.mCount == admob.nbShowInterstitial) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    admob.mCount = 0;
                }
                admob.mCount++;
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void forceRTLIfSupported() {
        // setLayoutDirection exists only from API 17. On older versions the layout keeps its
        // default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    /**
     * Loads every article. On an empty result only the empty panel is shown, and the RecyclerView
     * keeps whatever adapter it had.
     */
    public void adapterAllArticles(){
        mItemList = new ArrayList<>();
        mItemList.clear();
        mItemList.addAll(mDBHelper.getListItem());

        if (mItemList.size() != 0){
            noArticles.setVisibility(View.GONE);
            adapterRV = new ListArticleAdapter(this,mItemList);
            adapterRV.setClickListener(this);
            RVItems.setAdapter(adapterRV);
        }else {
            currentListCategorie = false;
            noArticles.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Same flow as adapterAllArticles, restricted to one category id.
     */
    public void adapterArticlesFilterByIdCat(int id_cat){

        mItemList.clear();
        mItemList.addAll(mDBHelper.getListItemFilterByIdCat(id_cat));

        if (mItemList.size() != 0){
            noArticles.setVisibility(View.GONE);
            adapterRV = new ListArticleAdapter(this,mItemList);
            adapterRV.setClickListener(this);
            RVItems.setAdapter(adapterRV);
        }else {
            currentListCategorie = false;
            noArticles.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs on every change of the search text when no category is set. With no match it removes
     * the adapter so earlier rows are not left behind the empty panel.
     */
    public void adapterArticlesFilterByName(String name){

        mItemList.clear();
        mItemList.addAll(mDBHelper.getListItemFilterByTitle(name));

        if (mItemList.size() != 0){
            noArticles.setVisibility(View.GONE);
            adapterRV = new ListArticleAdapter(this,mItemList);
            adapterRV.setClickListener(this);
            RVItems.setAdapter(adapterRV);
        }else {
            currentListCategorie = false;
            RVItems.setAdapter(null);
            noArticles.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs for search when id_cat is non-zero. It limits the title match to the category this
     * screen was opened for.
     */
    public void adapterArticlesFilterByNameAndCategorie(String name,int id_cat){

        mItemList.clear();
        mItemList.addAll(mDBHelper.getListItemFilterByTitleAndCategorie(name,id_cat));

        if (mItemList.size() != 0){
            noArticles.setVisibility(View.GONE);
            adapterRV = new ListArticleAdapter(this,mItemList);
            adapterRV.setClickListener(this);
            RVItems.setAdapter(adapterRV);
        }else {
            RVItems.setAdapter(null);
            noArticles.setVisibility(View.VISIBLE);
        }

    }

    //Method copy database
    private boolean copyDatabase(Context context) {
        // Opens a helper only to learn the file path of the database, closes it, then writes the
        // asset over that file. Returns true once the whole stream is written and false on any
        // exception.
        try {
            InputStream inputStream = context.getAssets().open("db.sqlite");

            DataBaseHelper db = new DataBaseHelper(context);
            SQLiteDatabase database = db.getReadableDatabase();
            String outFileName = database.getPath();
            database.close();
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at the end of the stream, which ends the loop. Each pass writes only
            // the bytes actually read, at most 1024.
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
        // Closes this screen directly, going back to whichever screen started it.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Relies on onCreate having already set both mInterstitialAd and mContext.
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

        // The search field and its close button are found by their support-library ids so the text
        // can be made white and the clear icon replaced.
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
        searchAction.setQueryHint(getResources().getString(R.string.searchArticles));
        searchAction.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submission to the SearchView's default handling.
                // Filtering happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke reruns a database query. id_cat selects between a search within
                // the category and a search across all articles.
                if (id_cat != 0){
                    adapterArticlesFilterByNameAndCategorie(newText,id_cat);
                }else {
                    adapterArticlesFilterByName(newText);
                }
                return false;
            }
        });


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Search only returns true. Settings opens SettingsActivity and shows the interstitial if
        // it is loaded, without touching the click counter. Home closes the screen.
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
                intent.putExtra("title","Settings");
                startActivityForResult(intent,1);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

                return true;

            default:
                // Any other item id shows this toast and is then passed to the superclass handler.
                Toast.makeText(ListArticles.this, "Sorry some Error block app", Toast.LENGTH_LONG).show();

                break;
        }

        return super.onOptionsItemSelected(item);
    }


}
