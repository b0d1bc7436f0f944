/*
 * A RecyclerView that keeps a running total of scroll deltas so callers can read the vertical
 * offset in pixels. Each constructor starts both totals at zero.
 */
package com.gartanix.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class IRecyclerView extends RecyclerView  {
    private int offsetY, offsetX;

    public IRecyclerView(Context context) {
        super(context);
        offsetY = 0;
        offsetX = 0;
    }
    @Override
    public void onScrolled(int dx, int dy) {
        // onScrolled receives the change since the previous callback, so summing the changes gives
        // the distance from the starting position.
        offsetX = offsetX +dx;
        offsetY = offsetY +dy;
    }
    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        offsetY = 0;
        offsetX = 0;
    }

    public IRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        offsetY = 0;
        offsetX = 0;
    }

    public int getOffSetYCurret () {
        return offsetY;
    }
}
