package com.gartanix.Utils;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Entrance animation for list rows: a row fades in while sliding to its place, from the side when
 * horizontal is true and from below otherwise. A new row view animates when it is created, and a
 * position animates the first time it is bound; positions already shown are bound as they are.
 * Every animation ends with the row fully visible in place.
 */
public class RecyclerViewAnimator {
    private static final int DURATION = 300;
    private static final int DELAY_STEP = 50;
    private static final float OFFSET_DP = 80;

    private final RecyclerView recyclerView;
    private final boolean horizontal;
    private int lastAnimatedPosition = -1;

    public RecyclerViewAnimator(RecyclerView recyclerView, boolean horizontal) {
        this.recyclerView = recyclerView;
        this.horizontal = horizontal;
    }

    public void onCreateViewHolder(View item) {
        animateIn(item);
    }

    public void onBindViewHolder(View item, int position) {
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            animateIn(item);
        }
    }

    private void animateIn(View item) {
        float offset = OFFSET_DP * recyclerView.getContext().getResources().getDisplayMetrics().density;
        // Rows laid out together enter one after the other.
        int delay = recyclerView.getChildCount() * DELAY_STEP;
        item.animate().cancel();
        item.setAlpha(0f);
        item.setTranslationX(horizontal ? offset : 0f);
        item.setTranslationY(horizontal ? 0f : offset);
        item.animate().alpha(1f).translationX(0f).translationY(0f)
                .setStartDelay(delay).setDuration(DURATION)
                .setInterpolator(new DecelerateInterpolator()).start();
    }
}
