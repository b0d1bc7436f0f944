/*
 * Loads the font once per span and applies it, and an optional pixel size, to the paint both when
 * text is measured and when it is drawn.
 */
package com.gartanix.Utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.core.content.res.ResourcesCompat;

/**
 * Span that sets a font resource on its text and, when given a dimension resource, its size.
 */
public class TypefaceSpain extends MetricAffectingSpan {
    private final Typeface typeface;
    private final float textSize;

    public TypefaceSpain(Context context, int fontRes) {
        this.typeface = ResourcesCompat.getFont(context, fontRes);
        // -1 marks "no size", since apply changes the size only for positive values.
        this.textSize = -1;
    }

    public TypefaceSpain(Context context, int fontRes, int dimenRes) {
        this.typeface = ResourcesCompat.getFont(context, fontRes);
        this.textSize = context.getResources().getDimension(dimenRes);
    }

    /**
     * Measuring and drawing get the same change so the line's layout matches the glyphs drawn.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        // A null font or non-positive size leaves that part of the paint as it was.
        if (typeface != null) paint.setTypeface(typeface);
        if (textSize > 0) paint.setTextSize(textSize);
    }
}
