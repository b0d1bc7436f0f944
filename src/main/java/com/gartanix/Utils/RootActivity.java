/*
 * Base activity that other screens extend for shared setup of a collapsing app bar, toolbar
 * titles, fonts, lists, search and window transitions. A subclass calls init first, which stores
 * the application object whose fonts every initX helper reads; calling a font helper before init
 * would dereference a null app. One of the bindActivity overloads then looks up the title views
 * and registers this activity as the AppBarLayout offset listener. onOffsetChanged turns each
 * scroll offset into a collapse fraction that drives two independent fade state machines. onResume
 * separately rebinds and refreshes an optional routine progress view found under
 * R.id.viewProgress.
 */
package com.gartanix.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.transition.Fade;
import android.transition.Slide;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gartanix.ApplicationGartanix;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Use.Components.ViewRoutineProgress;

/**
 * Fields starting with m hold views found by bindActivity; the two booleans record the last state
 * each fade machine animated to, so an animation runs only when a threshold is crossed rather than
 * on every offset event.
 */
public class RootActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener,LifecycleObserver {
    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    private static final int ALPHA_ANIMATIONS_DURATION_MEDIUM = 400;
    /**
     * Cleared in onPause, so the next onResume looks the progress view up again and calls
     * setActivity before refreshing it.
     */
    private ViewRoutineProgress viewRoutineProgress=null;
    /**
     * Collapse fraction at or above which the title and subtitle fade in on the toolbar.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.6f;
    /**
     * Collapse fraction at or above which the large title container and the optional anchor view
     * fade out.
     */
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.4f;
    /**
     * Only set by the three-id bindActivity; null otherwise, and handleAlphaOnTitle skips it when
     * null.
     */
    private View viewAnchor;
    public AppBarLayout mAppBarLayout;
    public Toolbar toolbar;
    private LinearLayout mTitleContainer;
    public TextView mTitle;
    public TextView mSubtitle;
    public ActionBar actionBar;
    /**
     * Starts false to match bindActivity, which fades the title out immediately.
     */
    private boolean mIsTheTitleVisible = false;
    /**
     * Starts true because the title container is shown when the app bar is expanded.
     */
    private boolean mIsTheTitleContainerVisible = true;

    public ApplicationGartanix app;
    public Context context;
	public AppCompatActivity activity;

	/**
	 * Sets GONE directly, so a missing id fails with a NullPointerException rather than being
	 * ignored.
	 */
	public static void hideView(Activity activity,int id){
		activity.findViewById(id).setVisibility(View.GONE);
	}

	protected void onStart()
	{
		super.onStart();
	}

	protected void onStop()
	{
		super.onStop();
	}

	protected void onDestroy()
	{
		super.onDestroy();
	}

	protected void onPause()
	{
		super.onPause();
		viewRoutineProgress=null;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The check on the found view lets screens without a routine progress view, or with a
		// different view type under that id, skip this step.
		View viewP=findViewById(R.id.viewProgress);
		if (viewP!=null && viewP instanceof ViewRoutineProgress)
		{
			ViewRoutineProgress viewProgress=(ViewRoutineProgress) viewP;
			if (viewRoutineProgress!=null)
			{
				viewRoutineProgress.refresh();
			}
			else
			{
				viewRoutineProgress=viewProgress;
				viewRoutineProgress.setActivity(this);
				viewRoutineProgress.refresh();
			}
		}
	}

	/**
	 * The layout must contain R.id.main_linearlayout_title and R.id.app_bar; the title fades out
	 * with zero duration so it starts hidden without a visible animation.
	 */
	public void bindActivity(final int idTitleLayout)
    {
        mTitle = (TextView) findViewById(idTitleLayout);
        mTitleContainer = (LinearLayout) findViewById(R.id.main_linearlayout_title);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        mAppBarLayout.addOnOffsetChangedListener(this);
        startAlphaAnimation(mTitle, 0, View.INVISIBLE);
    }
    /**
     * The app bar is set to expanded when activityExpanded is false and collapsed when it is true.
     */
    public void bindActivity(final int idTitleLayout, final int idSubtitleLayout,
                             boolean activityExpanded)
    {
        mTitle = (TextView) findViewById(idTitleLayout);
        mSubtitle = (TextView) findViewById(idSubtitleLayout);
        mTitleContainer = (LinearLayout) findViewById(R.id.main_linearlayout_title);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        mAppBarLayout.setExpanded(!activityExpanded);
        mAppBarLayout.addOnOffsetChangedListener(this);
        startAlphaAnimation(mTitle, 0, View.INVISIBLE);
        startAlphaAnimation(mSubtitle, 0, View.INVISIBLE);
    }
    /**
     * Same as the single-id form but also hides a subtitle; with no subtitle the field stays null
     * and the visibility handler skips it.
     */
    public void bindActivity(final int idTitleLayout,
                                    final int idSubtitleLayout)
    {
        mTitle = (TextView) findViewById(idTitleLayout);
        mSubtitle = (TextView) findViewById(idSubtitleLayout);
        mTitleContainer = (LinearLayout) findViewById(R.id.main_linearlayout_title);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        mAppBarLayout.addOnOffsetChangedListener(this);
        startAlphaAnimation(mTitle, 0, View.INVISIBLE);
        startAlphaAnimation(mSubtitle, 0, View.INVISIBLE);
    }
    /**
     * Adds an anchor view that fades together with the title container, using the longer duration.
     */
    public void bindActivity(final int idTitleLayout,
                                    final int idSubtitleLayout,
                                    final int idViewAnchor)
    {
        mTitle = (TextView) findViewById(idTitleLayout);
        mSubtitle = (TextView) findViewById(idSubtitleLayout);
        mTitleContainer = (LinearLayout) findViewById(R.id.main_linearlayout_title);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        viewAnchor=findViewById(idViewAnchor);
        mAppBarLayout.addOnOffsetChangedListener(this);
        startAlphaAnimation(mTitle, 0, View.INVISIBLE);
        startAlphaAnimation(mSubtitle, 0, View.INVISIBLE);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset)
    {
        // Offset 0 means fully expanded; returning early leaves both machines as they are, so
        // fades only update on nonzero offsets.
        if (offset == 0)
            return;

        int maxScroll = appBarLayout.getTotalScrollRange();
        // Offset is zero or negative as the bar collapses, hence the abs. For example, a scroll
        // range of 200 and an offset of -100 gives 0.5: the container hides (0.5 ≥ 0.4) but the
        // toolbar title stays hidden (0.5 < 0.6). At -120 the fraction is 0.6 and both change.
        float percentage = (float) Math.abs(offset) / (float) maxScroll;

        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
    }

    /**
     * Hysteresis-free toggle: fades the title (and subtitle if bound) in once the fraction reaches
     * 0.6 and out as soon as it drops below, animating only when the stored flag differs.
     */
    private void handleToolbarTitleVisibility(final float percentage)
    {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR)
        {
            if (!mIsTheTitleVisible)
            {
                // mTitle is not null-checked here, so every bindActivity overload must find a
                // title view.
                startAlphaAnimation(mTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                if (mSubtitle!=null)
                    startAlphaAnimation(mSubtitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = true;
            }
        }
        else
        {
            if (mIsTheTitleVisible)
            {
                startAlphaAnimation(mTitle, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                if (mSubtitle!=null)
                    startAlphaAnimation(mSubtitle, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleVisible = false;
            }
        }
    }

    /**
     * Mirror of the toolbar handler with the lower 0.4 threshold, so between 0.4 and 0.6 neither
     * the large title container nor the toolbar title is shown.
     */
    private void handleAlphaOnTitle(final float percentage)
    {
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS)
        {
            if (mIsTheTitleContainerVisible)
            {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION,View.INVISIBLE);
                if (viewAnchor!=null)
                    startAlphaAnimation(viewAnchor, ALPHA_ANIMATIONS_DURATION_MEDIUM,View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }
        }
        else
        {
            if (!mIsTheTitleContainerVisible)
            {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION,View.VISIBLE);
                if (viewAnchor!=null)
                    startAlphaAnimation(viewAnchor, ALPHA_ANIMATIONS_DURATION_MEDIUM,View.VISIBLE);
                mIsTheTitleContainerVisible = true;
            }
        }
    }

    /**
     * Fading in always animates alpha 0 to 1 and any other visibility animates 1 to 0. The view's
     * visibility property itself is never changed; fill-after keeps the final alpha drawn, so a
     * "hidden" view still takes layout space. A duration of 0 applies the end alpha at once.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility)
    {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    /**
     * Slides reentering and exiting content to or from the left edge, with the duration read from
     * R.integer.anim_duration_long.
     */
    public void setupWindowAnimations()
    {
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.LEFT);
        slide.setDuration(getResources().getInteger
                (R.integer.anim_duration_long));
        getWindow().setReenterTransition(slide);
        getWindow().setExitTransition(slide);
    }
    
    /**
     * The font helpers below all follow one pattern: find the view by id, either inside the given
     * view or dialog or in this activity's content, apply one of the application's font weights,
     * and return it. They throw if the id is not found or app is still null.
     */
    public Button initButtonMedium(int id,View v)
	{
		Button btn=v.findViewById(id);
		btn.setTypeface(this.app.getFontMedium());
		return btn;
	}
	public Button initButtonRegular(int id,View v)
	{
		Button btn=v.findViewById(id);
		btn.setTypeface(this.app.getFontRegular());
		return btn;
	}
	public Button initButtonBold(int id,View v)
	{
		Button btn=v.findViewById(id);
		btn.setTypeface(this.app.getFontBold());
		return btn;
	}
	public Button initButtonLight(int id,View v)
	{
		Button btn=v.findViewById(id);
		btn.setTypeface(this.app.getFontLight());
		return btn;
	}

	public TextView initTextViewLight(int id,View v)
	{
		TextView tv=v.findViewById(id);
		tv.setTypeface(app.getFontLight());
		return tv;
	}
	/**
	 * Dialog variant for views inside a shown dialog, whose content is not part of this activity's
	 * hierarchy.
	 */
	public TextView initTextViewLight(int id,Dialog dial)
	{
		TextView tv=(TextView) dial.findViewById(id);
		tv.setTypeface(app.getFontLight());
		return tv;
	}
	public TextView initTextViewRegular(int id,View v)
	{
		TextView tv=v.findViewById(id);
		tv.setTypeface(app.getFontRegular());
		return tv;
	}
	
	public TextView initTextViewRegular(int id,Dialog dial)
	{
		TextView tv=(TextView) dial.findViewById(id);
		tv.setTypeface(app.getFontRegular());
		return tv;
	}
	
	
	public TextView initTextViewBold(int id,View v)
	{
		TextView tv=v.findViewById(id);
		tv.setTypeface(app.getFontBold());
		return tv;
	}
	public TextView initTextViewMedium(int id,View v)
	{
		TextView tv=v.findViewById(id);
		tv.setTypeface(app.getFontMedium());
		return tv;
	}
	public TextView initTextViewMedium(int id,Dialog dial)
	{
		TextView tv=(TextView) dial.findViewById(id);
		tv.setTypeface(app.getFontMedium());
		return tv;
	}
	public TextInputLayout initTextInputLayoutLight(int id,View v)
	{
		TextInputLayout ti=v.findViewById(id);
		ti.setTypeface(app.getFontLight());
		return ti;
	}
	public TextInputEditText initTextInputEditTextRegular(int id,View v)
	{
		TextInputEditText edt= v.findViewById(id);
		edt.setTypeface(this.app.getFontRegular());
		return edt;
	}
	public EditText initEditTextLight(int id,View v)
	{
		EditText edt=v.findViewById(id);
		edt.setTypeface(app.getFontLight());
		return edt;
	}
	/**
	 * Unlike its neighbours this one searches the activity, not a passed view.
	 */
	public TextInputEditText initTextInputEditTextLight(int id)
	{
		TextInputEditText edt=(TextInputEditText) findViewById(id);
		edt.setTypeface(app.getFontLight());
		return edt;
	}
	public EditText initEditTextRegular(int id,View v)
	{
		EditText edt=v.findViewById(id);
		edt.setTypeface(app.getFontRegular());
		return edt;
	}
	public EditText initEditTextMedium(int id,View v)
	{
		EditText edt= v.findViewById(id);
		edt.setTypeface(app.getFontMedium());
		return edt;
	}
	public EditText initEditTextBold(int id,View v)
	{
		EditText edt=v.findViewById(id);
		edt.setTypeface(app.getFontBold());
		return edt;
	}
    /**
     * Activity-level versions of the helpers above, searching this activity's content view.
     */
    public Button initButtonMedium(int id)
	{
		Button btn=findViewById(id);
		btn.setTypeface(this.app.getFontMedium());
		return btn;
	}
	public Button initButtonRegular(int id)
	{
		Button btn=findViewById(id);
		btn.setTypeface(this.app.getFontRegular());
		return btn;
	}
	public Button initButtonBold(int id)
	{
		Button btn=findViewById(id);
		btn.setTypeface(this.app.getFontBold());
		return btn;
	}
	public Button initButtonLight(int id)
	{
		Button btn=findViewById(id);
		btn.setTypeface(this.app.getFontLight());
		return btn;
	}

	public TextView initTextViewLight(int id)
	{
		TextView tv=findViewById(id);
		tv.setTypeface(this.app.getFontLight());
		return tv;
	}
	public TextView initTextViewRegular(int id)
	{
		TextView tv=findViewById(id);
		tv.setTypeface(this.app.getFontRegular());
		return tv;
	}
	public TextView initTextViewBold(int id)
	{
		TextView tv=findViewById(id);
		tv.setTypeface(this.app.getFontBold());
		return tv;
	}
	public TextView initTextViewMedium(int id)
	{
		TextView tv=findViewById(id);
		tv.setTypeface(this.app.getFontMedium());
		return tv;
	}
	public Switch initSwitchRegular(int id)
	{
		Switch sw=findViewById(id);
		sw.setTypeface(this.app.getFontRegular());
		return sw;
	}

	public TextInputLayout initTextInputLayoutLight(int id)
	{
		TextInputLayout ti=findViewById(id);
		ti.setTypeface(this.app.getFontLight());
		return ti;
	}
	public EditText initEditTextLight(int id)
	{
		EditText edt=findViewById(id);
		edt.setTypeface(this.app.getFontLight());
		return edt;
	}
	public EditText initEditTextRegular(int id)
	{
		EditText edt=findViewById(id);
		edt.setTypeface(this.app.getFontRegular());
		return edt;
	}
	public EditText initEditTextMedium(int id)
	{
		EditText edt=findViewById(id);
		edt.setTypeface(this.app.getFontMedium());
		return edt;
	}
	public EditText initEditTextBold(int id)
	{
		EditText edt=findViewById(id);
		edt.setTypeface(this.app.getFontBold());
		return edt;
	}
	
	/**
	 * Requires a Toolbar with id R.id.toolbar. The title is wrapped in a SpannableString so a
	 * TypefaceSpain span with the rubik_regular font can cover its whole length, and the up arrow
	 * is enabled; the up arrow is handled by onOptionsItemSelected.
	 */
	public void initTitle(String nameTitle)
	{
		toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            SpannableString s = new SpannableString(nameTitle);
            s.setSpan(new TypefaceSpain(this, R.font.rubik_regular), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(s);
        }

	}
	/**
	 * Same as initTitle but leaves the up arrow setting unchanged.
	 */
	public void initTitleWithoutReturn(String nameTitle)
	{
		toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            SpannableString s = new SpannableString(nameTitle);
            s.setSpan(new TypefaceSpain(this, R.font.rubik_regular), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(s);
        }

	}
	/**
	 * Reinstalls the toolbar as action bar each call, then only switches the up arrow on or off;
	 * returnView is unboxed, so passing null throws.
	 */
	public void enabledReturn(Boolean returnView)
	{
		toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(returnView);
        }
	}
	/**
	 * Same as initTitle but spans the title with rubik_medium.
	 */
	public void initTitleMedium(String nameTitle)
	{
		toolbar =  findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
			SpannableString s = new SpannableString(nameTitle);
			s.setSpan(new TypefaceSpain(this, R.font.rubik_medium), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			actionBar.setTitle(s);
		}
	}

    /**
     * Gives the list a vertical LinearLayoutManager; setHasFixedSize tells RecyclerView that
     * adapter changes will not alter the list's own size, so it can skip relayout of the list
     * itself.
     */
    public RecyclerView initRecyclerView(int id)
    {
        RecyclerView recyclerView=(RecyclerView) findViewById(id);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager)mLayoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }
	public RecyclerView initRecyclerView(int id,View v)
	{
		RecyclerView recyclerView=v.findViewById(id);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager)mLayoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        return recyclerView;
	}
    /**
     * Applies the regular font to the SearchView's inner text field, found by the appcompat id
     * search_src_text, and links the view to this activity's searchable configuration from the
     * SearchManager.
     */
    public SearchView initSearchView(int id)
    {
        SearchView  SearchView_top=findViewById(id);
        TextView searchTextView = (TextView
                ) SearchView_top.findViewById
                (R.id.search_src_text);
        searchTextView.setTypeface(this.app.getFontRegular());
        SearchManager searchManager =(
                SearchManager)getSystemService(Context
                .SEARCH_SERVICE
        );
        SearchView_top.setSearchableInfo(searchManager
                .getSearchableInfo(getComponentName
                        ()));
        return SearchView_top;
    }
    /**
     * Same as above but finds the SearchView inside the given view.
     */
    public SearchView initSearchView(int id,View v)
    {
        SearchView  SearchView_top=v.findViewById(id);
        TextView searchTextView = SearchView_top.findViewById
                (R.id.search_src_text);
        searchTextView.setTypeface(this.app.getFontRegular());
        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        SearchView_top.setSearchableInfo(searchManager.getSearchableInfo(getComponentName
                        ()));
        return SearchView_top;
    }


	public String getStringEditText(EditText edt)
	{
		return edt.getText().toString();
	}
	
	public void close()
	{
		this.finish();
	}
	/**
	 * The toolbar up arrow arrives as android.R.id.home and simply finishes this activity; other
	 * items go to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
			case android.R.id.home:
			this.finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Must run before any helper that reads app. ADJUST_PAN pans the window to keep a focused
	 * field visible when the keyboard opens instead of resizing the layout.
	 */
	public void init()
	{
		app= (ApplicationGartanix)getApplication();
		context=this;
		activity=this;
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}
	/**
	 * On API 19 and 20 the translucent status flag is set; from 19 on the layout extends behind
	 * the status bar; from 21 on the translucent flag is cleared again and the status bar colour
	 * is set to transparent instead, so content draws under a clear bar.
	 */
	public void initStatusBarTransparent() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
    }
	/**
	 * Sets or clears the given bits in the window's flags and writes the attributes back, which is
	 * required for the change to take effect.
	 */
	private static void setWindowFlag(Activity activity, final int bits, boolean on) {
		Window win = activity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * Content fades in over 1000 ms on entry and slides on return, both with durations fixed at
	 * one second.
	 */
	public void setupWindowTransitionAnimations()
	{
		Fade fade = new Fade();
		fade.setDuration(1000);
		getWindow().setEnterTransition(fade);
		Slide slide = new Slide();
		slide.setDuration(1000);
		getWindow().setReturnTransition(slide);
	}
}
