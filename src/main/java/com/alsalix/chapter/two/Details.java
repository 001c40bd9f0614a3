/*
 * Shows one article from the "title" and "detail" extras, puts a banner in the unitads slot, and
 * ties the favorite box to DataBaseHelper through the "id" extra. Each toggle is written to the
 * database at once, so leaving the screen needs no save step. The toolbar's Up arrow finishes the
 * activity.
 */
package com.alsalix.chapter.two;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alsalix.chapter.two.config.admob;
import com.alsalix.chapter.two.database.DataBaseHelper;

/**
 * One article: its title in the toolbar, its text, and a control that marks or unmarks it as a
 * favorite in the database by the "id" extra.
 */
public class Details extends AppCompatActivity
{
    private DataBaseHelper mDBHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra("title"));

        admob.admobBannerCall(this, findViewById(R.id.unitads));

        ((TextView) findViewById(R.id.detail)).setText(getIntent().getStringExtra("detail"));

        mDBHelper = new DataBaseHelper(this);
        // A missing extra gives 0, so the box then reads and writes whichever article row has id
        // 0, and changes nothing if there is none.
        final int id = getIntent().getIntExtra("id", 0);
        CheckBox favorite = findViewById(R.id.favorite);
        // The stored state is set before the listener is attached, so filling the box here does
        // not write back through setFavorite.
        favorite.setChecked(mDBHelper.isFavorite(id));
        favorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked)
            {
                mDBHelper.setFavorite(id, isChecked);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
