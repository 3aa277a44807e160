/*
 * Turns an XML resource into a drawable that paints one text glyph centred in its bounds, in the
 * typeface held by FontIconTypefaceHolder. inflate reads the root element's text, textSize and
 * textColor attributes and passes them to the constructor, which sets up the Paint once. draw then
 * only positions the text. The typeface is fetched at construction, so FontIconTypefaceHolder.init
 * must run before any icon is made.
 */
package com.solvovel.shamanland.fonticon;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

/** Draws one glyph of the held icon font, as an XML resource gives its text, textSize and textColor. */
public class FontIconDrawable extends Drawable {
    // Sorted by attribute id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int size;

    FontIconDrawable(String text, int size, int color) {
        this.text = text;
        this.size = size;
        paint.setTypeface(FontIconTypefaceHolder.getTypeface());
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public static FontIconDrawable inflate(Context context, int xmlId) {
        XmlResourceParser parser = context.getResources().getXml(xmlId);
        try {
            // Skips the document start and anything else before the root element, so the attribute
            // set built below is the root's.
            while (parser.next() != XmlPullParser.START_TAG) {
            }
        } catch (Exception e) {
            // Parser and I/O failures surface as an IllegalArgumentException that names the
            // resource id.
            throw new IllegalArgumentException("Bad font icon resource " + xmlId, e);
        }
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), ATTRS);
        // Indexes follow ATTRS: 0 is textSize, 1 textColor, 2 text. A missing size gives 0 px and
        // a missing colour gives opaque black.
        FontIconDrawable icon = new FontIconDrawable(a.getString(2), a.getDimensionPixelSize(0, 0), a.getColor(1, 0xFF000000));
        a.recycle();
        return icon;
    }

    @Override
    public void draw(Canvas canvas) {
        // The baseline sits half of (ascent + descent) below the centre. With ascent -40 and
        // descent 10 it is centreY + 15, which centres the glyph's box vertically.
        canvas.drawText(text, getBounds().exactCenterX(),
                getBounds().exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // Width and height both equal the text size, so the icon's natural size is a square of
        // that many pixels.
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
