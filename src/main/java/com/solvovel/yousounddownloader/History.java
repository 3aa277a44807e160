/*
 * Reads every stored search text through TestAdapter, shows the texts in the history list, and
 * sets the footer font. The database helper is opened before the query and closed after the cursor
 * is read, so all rows are first copied into a plain list of strings.
 */
package com.solvovel.yousounddownloader;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

public class History extends Activity {
    TestAdapter mDbHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_history);
        ArrayList<String> list=new ArrayList<String>();
        mDbHelper = new TestAdapter(this);
        mDbHelper.open();
        Cursor cursor = mDbHelper.get_S_text();
        // The count check keeps the do-while from reading a row when the cursor is empty. With no
        // rows, no adapter is attached and the list stays empty.
        if (cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            do
            {
                list.add(cursor.getString(cursor.getColumnIndex("s_text")));
            } while (cursor.moveToNext());
            ((ListView) findViewById(R.id.lsthistory)).setAdapter(new HistoryAdapter(list, this));
            ((ListView)findViewById(R.id.lsthistory)).setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String ListItem=(String)parent.getItemAtPosition(position);
                }

            });
        }
        // The adapter holds the copied strings, not the cursor, so closing the cursor and the
        // helper here leaves the list's contents in place.
        cursor.close();
        mDbHelper.close();
        ((TextView)findViewById(R.id.id_History_footer)).setTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.font_txt)));
    }


}
