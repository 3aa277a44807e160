/*
 * Stores searched texts in a one-column table, history, inside history.db version 1, which is
 * created on first open. open must be called before Insert_S_text or get_S_text, since both use
 * the database it stores. The text is bound as a parameter, and the query has no ORDER BY.
 */
package com.solvovel.yousounddownloader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TestAdapter extends SQLiteOpenHelper {
    private SQLiteDatabase mDb;
    public TestAdapter(Context context) {
        super(context, "history.db", null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (s_text TEXT)");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    public void open() {
        mDb = getWritableDatabase();
    }
    public void Insert_S_text(String text) {
        mDb.execSQL("INSERT INTO history (s_text) VALUES (?)", new Object[]{text});
    }
    public Cursor get_S_text() {
        return mDb.rawQuery("SELECT s_text FROM history", null);
    }
}
