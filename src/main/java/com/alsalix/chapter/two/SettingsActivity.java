/*
 * Lists the rows of the "settings" string array and, on a tap, starts an outside activity chosen
 * by the row's position: the privacy policy page, a mail draft to the contact address, or the
 * more-apps link, all taken from SettingsClasse. The title comes from the "title" extra, a banner
 * fills the unitads slot, and Up finishes the screen.
 */
package com.alsalix.chapter.two;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alsalix.chapter.two.config.admob;

/**
 * Privacy policy, contact mail and more apps, each opened from the values in SettingsClasse.
 */
public class SettingsActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra("title"));

        admob.admobBannerCall(this, findViewById(R.id.unitads));

        ListView list = findViewById(R.id.listSettings);
        // This ArrayAdapter constructor fills item_list as a single TextView with each string,
        // which is the same shape the RecyclerView adapters assume when they cast their row view.
        list.setAdapter(new ArrayAdapter<>(this, R.layout.item_list, getResources().getStringArray(R.array.settings)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions follow the "settings" string array.
                switch (position)
                {
                    case 0:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SettingsClasse.privacy_policy_url)));
                        break;
                    case 1:
                        // ACTION_SENDTO with a "mailto:" URI offers only apps that handle mail
                        // addresses, e.g. "mailto:" plus the configured address as the recipient.
                        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SettingsClasse.contactMail)));
                        break;
                    // There is no default branch, so a fourth row added to the array would start
                    // nothing when tapped.
                    case 2:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SettingsClasse.more_apps_link)));
                        break;
                }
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
