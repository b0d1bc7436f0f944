package com.gartanix.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.gartanix.ApplicationGartanix;
import com.gartanix.R;

/**
 * Base of the app's fragments, with the helpers RootActivity gives activities: the collapsing
 * app bar title of the fragment's own layout, list setup and the app fonts. strTitle is the
 * page's tab title, which the pager adapters read.
 */
public class RootFragment extends Fragment implements AppBarLayout.OnOffsetChangedListener {
    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    private static final int ALPHA_ANIMATIONS_DURATION_MEDIUM = 400;
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.6f;
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.4f;

    public String strTitle = "";
    public TextView mTitle;
    public TextView mSubtitle;
    public AppBarLayout mAppBarLayout;
    private LinearLayout mTitleContainer;
    private View viewAnchor;
    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible = true;

    /**
     * Same as RootActivity.bindActivity, on the views of v: the toolbar title and subtitle stay
     * hidden until the app bar is mostly collapsed.
     */
    public void bindActivity(final int idTitleLayout, final int idSubtitleLayout, View v) {
        mTitle = (TextView) v.findViewById(idTitleLayout);
        mSubtitle = (TextView) v.findViewById(idSubtitleLayout);
        mTitleContainer = (LinearLayout) v.findViewById(R.id.main_linearlayout_title);
        mAppBarLayout = (AppBarLayout) v.findViewById(R.id.app_bar);
        mAppBarLayout.addOnOffsetChangedListener(this);
        RootActivity.startAlphaAnimation(mTitle, 0, View.INVISIBLE);
        RootActivity.startAlphaAnimation(mSubtitle, 0, View.INVISIBLE);
    }

    // As above; the anchor view fades together with the title container.
    public void bindActivity(final int idTitleLayout, final int idSubtitleLayout,
                             final int idViewAnchor, View v) {
        viewAnchor = v.findViewById(idViewAnchor);
        bindActivity(idTitleLayout, idSubtitleLayout, v);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0)
            return;
        float percentage = (float) Math.abs(offset) / (float) appBarLayout.getTotalScrollRange();
        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
    }

    private void handleToolbarTitleVisibility(final float percentage) {
        boolean show = percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR;
        if (show != mIsTheTitleVisible) {
            int visibility = show ? View.VISIBLE : View.INVISIBLE;
            RootActivity.startAlphaAnimation(mTitle, ALPHA_ANIMATIONS_DURATION, visibility);
            if (mSubtitle != null)
                RootActivity.startAlphaAnimation(mSubtitle, ALPHA_ANIMATIONS_DURATION, visibility);
            mIsTheTitleVisible = show;
        }
    }

    private void handleAlphaOnTitle(final float percentage) {
        boolean show = percentage < PERCENTAGE_TO_HIDE_TITLE_DETAILS;
        if (show != mIsTheTitleContainerVisible) {
            int visibility = show ? View.VISIBLE : View.INVISIBLE;
            if (mTitleContainer != null)
                RootActivity.startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, visibility);
            if (viewAnchor != null)
                RootActivity.startAlphaAnimation(viewAnchor, ALPHA_ANIMATIONS_DURATION_MEDIUM, visibility);
            mIsTheTitleContainerVisible = show;
        }
    }

    // The host window slides out to the left when another screen opens, and back on return.
    public void setupWindowAnimations() {
        if (getActivity() == null) return;
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.LEFT);
        slide.setDuration(getResources().getInteger(R.integer.anim_duration_long));
        getActivity().getWindow().setReenterTransition(slide);
        getActivity().getWindow().setExitTransition(slide);
    }

    // A vertical list found in v, as RootActivity.initRecyclerView.
    public RecyclerView initRecyclerView(int id, View v) {
        RecyclerView recyclerView = v.findViewById(id);
        LinearLayoutManager layoutManager = new LinearLayoutManager(v.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }

    public Typeface getFontRegular(Context context) {
        return ((ApplicationGartanix) context.getApplicationContext()).getFontRegular();
    }

    public Typeface getFontLight(Context context) {
        return ((ApplicationGartanix) context.getApplicationContext()).getFontLight();
    }
}
