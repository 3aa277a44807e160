/*
 * Shows each string of the given list as one row of the platform's single-line text layout.
 */
package com.solvovel.yousounddownloader;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class HistoryAdapter extends ArrayAdapter<String> {
    public HistoryAdapter(ArrayList<String> list, Context context) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
