/*
 * Keeps one Typeface in static state, loaded from an asset by init. getTypeface returns null until
 * init has run, and each later init replaces it.
 */
package com.solvovel.shamanland.fonticon;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/** Holds the icon font that FontIconDrawable draws its glyphs in. */
public class FontIconTypefaceHolder {
    private static Typeface typeface;
    public static void init(AssetManager assets, String path) {
        typeface = Typeface.createFromAsset(assets, path);
    }
    public static Typeface getTypeface() {
        return typeface;
    }
}
