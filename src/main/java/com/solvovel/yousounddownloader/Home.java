/*
 * Copies the Type and SearchText extras into static fields, where they are null if absent, then
 * adds HomeFragment to the content area. It adds the fragment only on first creation, so a
 * restored fragment is not added twice.
 */
package com.solvovel.yousounddownloader;

import android.app.Activity;
import android.os.Bundle;

public class Home extends Activity {
    public static String Type;
    public static String Search_Text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Type = getIntent().getStringExtra("Type");
        Search_Text = getIntent().getStringExtra("SearchText");
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
    }
}
