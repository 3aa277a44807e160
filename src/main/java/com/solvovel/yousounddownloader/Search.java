/*
 * Entry screen: starts Fabric with Crashlytics, then puts a new MediaPlayer and history database
 * helper in static fields for other classes such as SongsAdapter. It shows SearchFragment on first
 * creation. Its options menu holds a single History item.
 */
package com.solvovel.yousounddownloader;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class Search extends Activity {
    public static MediaPlayer mediaPlayer;
    public static TestAdapter mDbHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        mediaPlayer = new MediaPlayer();
        mDbHelper = new TestAdapter(this);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new SearchFragment()).commit();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.history);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, History.class));
        // Every item opens History, since the menu holds only that one.
        return true;
    }
}
