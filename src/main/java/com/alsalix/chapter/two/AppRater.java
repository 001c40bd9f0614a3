package com.alsalix.chapter.two;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

/**
 * Rating the app on its store page, and the prompt shown when the user leaves the home screen.
 */
public class AppRater
{
    public static void rateLink(Context context)
    {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
    }

    /**
     * Asks the user to rate the app; leaving finishes the given activity.
     */
    public static void app_launched(final Context context)
    {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        rateLink(context);
                    }
                })
                .setNegativeButton("Leave", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        ((Activity) context).finish();
                    }
                })
                .show();
    }
}
