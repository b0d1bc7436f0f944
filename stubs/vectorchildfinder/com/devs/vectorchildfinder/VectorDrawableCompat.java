// Stand-in for com.devs.vectorchildfinder.VectorDrawableCompat, the drawable VectorChildFinder
// shows: it reads a <vector> resource (its size, viewport, and each <path>'s name, pathData and
// fillColor; the two body drawables have no <group> and no fillAlpha) and fills each path with its
// colour, scaled from the viewport to the drawable's bounds.
package com.devs.vectorchildfinder;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VectorDrawableCompat extends Drawable {

    // Attribute ids in ascending order, as obtainStyledAttributes needs them.
    private static final int[] VECTOR_ATTRS = {android.R.attr.height, android.R.attr.width,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    private static final int[] PATH_ATTRS = {android.R.attr.name, android.R.attr.fillColor,
            android.R.attr.pathData};

    public class VFullPath {
        private final String pathName;
        private final Path path;
        private int fillColor;

        VFullPath(String pathName, Path path, int fillColor) {
            this.pathName = pathName;
            this.path = path;
            this.fillColor = fillColor;
        }

        public void setFillColor(int fillColor) {
            this.fillColor = fillColor;
            invalidateSelf();
        }
    }

    private final List<VFullPath> paths = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width;
    private int height;
    private float viewportWidth;
    private float viewportHeight;
    private int alpha = 255;

    private VectorDrawableCompat() {
        paint.setStyle(Paint.Style.FILL);
    }

    public static VectorDrawableCompat create(Context context, int resId) {
        VectorDrawableCompat drawable = new VectorDrawableCompat();
        try (XmlResourceParser parser = context.getResources().getXml(resId)) {
            drawable.inflate(context, parser);
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Can't read vector drawable " + resId, e);
        }
        return drawable;
    }

    /**
     * Only vector and path tags are read here, so group transforms, stroke attributes and fill
     * alpha are dropped and each path is filled with a flat colour, unlike the library drawable,
     * which applies groups and also draws strokes.
     */
    private void inflate(Context context, XmlResourceParser parser) throws XmlPullParserException, IOException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type == XmlPullParser.START_TAG) {
                TypedArray a;
                switch (parser.getName()) {
                    case "vector":
                        a = context.obtainStyledAttributes(attrs, VECTOR_ATTRS);
                        height = a.getDimensionPixelSize(0, 0);
                        width = a.getDimensionPixelSize(1, 0);
                        viewportWidth = a.getFloat(2, width);
                        viewportHeight = a.getFloat(3, height);
                        a.recycle();
                        break;
                    case "path":
                        a = context.obtainStyledAttributes(attrs, PATH_ATTRS);
                        Path path = PathParser.createPathFromPathData(a.getString(2));
                        paths.add(new VFullPath(a.getString(0), path, a.getColor(1, 0)));
                        a.recycle();
                        break;
                }
            }
        }
    }

    VFullPath findPath(String pathName) {
        for (VFullPath path : paths) {
            if (pathName.equals(path.pathName)) {
                return path;
            }
        }
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        canvas.scale(getBounds().width() / viewportWidth, getBounds().height() / viewportHeight);
        for (VFullPath path : paths) {
            paint.setColor(path.fillColor);
            paint.setAlpha(Math.round(paint.getAlpha() * alpha / 255f));
            canvas.drawPath(path.path, paint);
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
