/*
 * Shows the detail screen for one exercise. show() starts it with the exercise id, a user-exercise
 * flag and ONLY_DETAIL; onCreate reads these extras, loads the exercise, and initComponents binds
 * the views and subscribes to DetailExerciseModel live data for muscle groups, tools, best results
 * and last results. The static ACTIVITY_SHOWED holds the instance that last reached ON_START, so
 * show() can finish it before opening another. Click handlers set in initActions toggle the
 * favorite, open the RM calculator or RPE table, delete a user exercise, or add or remove the
 * exercise from the global selection list, raising Globals refresh flags where lists change.
 */
package com.gartanix.Rules.Exercise.Detail.AsActivity.ui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gartanix.Globals;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.Adapter.DetailExercisePagerAdapter;
import com.gartanix.Rules.Exercise.Detail.AsActivity.viewModel.DetailExerciseModel;
import com.gartanix.Rules.Exercise.Detail.AsActivity.viewModel.DetailExerciseModelFactory;
import com.gartanix.Rules.Exercise.Detail.Interface.DetailExercise;
import com.gartanix.Rules.RM.ViewCalculatorRM;
import com.gartanix.Rules.RPE.ViewTableRPE;
import com.gartanix.Rules.Workout.History.Adapter.AdapterKeyLifts;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * getExercise returns the exercise loaded in onCreate to callers holding this as a DetailExercise.
 */
public class ViewDetailExercise extends RootActivity implements DetailExercise {

    private DetailExerciseModel detailExerciseModel;
    private ViewPager viewPager;
    private DetailExercisePagerAdapter pagerAdapter;
    private TextView viewRM, viewRPE;

    private CheckBox checkBoxFavorite;

    private View viewMuscleGroup, viewTools, viewBestResult, viewLastResult;
    private RecyclerView recyclerViewWeight,recyclerViewLastWeight;
    private TextView txtTitle;
    private TextView txtTitleMusclesInvolved;
    private TextView txtTitleAbout;
    private TextView txtTitleTools;

    /**
     * Set by isShowed on ON_START and cleared by isClosed on ON_DESTROY, so it points to the
     * detail screen most recently started and not yet destroyed.
     */
    public static Activity ACTIVITY_SHOWED;

    /**
     * Finishes any recorded detail screen first, so opening a detail from another detail replaces
     * it instead of stacking. A user exercise passes its user id, an app exercise its app id, and
     * ONLY_DETAIL is always true here, which hides the selection checkbox in initComponents.
     */
    public static void show(Exercise exercise, Activity activity, View view) {

        if (ACTIVITY_SHOWED != null)
            ACTIVITY_SHOWED.finish();

        Intent intent = new Intent(activity, ViewDetailExercise.class);
        intent.putExtra(ID_EXERCISE, exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise());
        intent.putExtra(IS_EXERCISE_USER, exercise.isUser());
        intent.putExtra(ONLY_DETAIL, true);

        // With a view, its transition name drives a shared-element transition into this screen;
        // without one the activity opens with the default animation.
        if (view != null) {
            ActivityOptions options =
                    ActivityOptions.makeSceneTransitionAnimation(activity, view, view.getTransitionName());
            activity.startActivity(intent, options.toBundle());
        } else
            activity.startActivity(intent);

    }

    private Exercise exercise;

    /**
     * These keys name the intent extras and are also reused as the keys in the saved-state bundle.
     */
    public static String ID_EXERCISE = "ID_EXERCISE";
    public static String ONLY_DETAIL = "ONLY_DETAIL";
    public static String IS_EXERCISE_USER = "IS_EXERCISE_USER";

    /**
     * Holds the user id or the app id depending on isExerciseUser; it becomes -1 when the extra is
     * absent.
     */
    private int idExercise;
    private boolean isExerciseUser = false;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void isShowed() {
        ACTIVITY_SHOWED = this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void isClosed() {
        // Cleared only if it still points here: the screen finished by show() may be destroyed
        // after the new one has started, and clearing it unconditionally would drop the new
        // screen's reference.
        if (ACTIVITY_SHOWED == this)
            ACTIVITY_SHOWED = null;
    }


    private void initActions() {

        checkBoxFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailExerciseModel != null) {

                    // The box has already toggled when onClick runs, so isChecked is the new state
                    // and chooses the added or removed message.
                    DialogCustom.showTextInfo(checkBoxFavorite.isChecked() ? v.getContext().getString(R.string.this_exercise_was_added_to_favorites) :v.getContext().getString(R.string.this_exercise_was_removed_to_favorite), activity);

                    detailExerciseModel.setFavorite(checkBoxFavorite.isChecked());
                    // Both flags are raised so screens that read them know the favorite set
                    // changed.
                    Globals.getInstance().refreshMainLibraryExercise = true;
                    Globals.getInstance().refreshStantsExercise = true;
                }


            }
        });

        viewRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewCalculatorRM.show(exercise, activity);
            }
        });


        viewRPE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTableRPE.show(exercise, activity);
            }
        });

        // btnEliminar is visible only for user exercises, so deletion can be reached only for
        // those.
        btnEliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCustom.showQuestion(getString(R.string.you_are_sure_to_delete_this_record),
                        activity, new DialogCustom.OnClickAccept() {
                            @Override
                            public void accept() {
                                exercise.deleted();
                                close();
                                Globals.getInstance().refreshMainLibraryExercise = true;
                            }
                        });
            }
        });

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // exercise.selected mirrors the box, and the same exercise object is added to or
                // removed from the shared selection list.
                exercise.selected = checkBox.isChecked();
                if (exercise.selected)
                    Globals.getInstance().exerciseListSelected.add(exercise);
                else
                    Globals.getInstance().exerciseListSelected.remove(exercise);

                // The screen closes only after the confirmation dialog is dismissed.
                DialogCustom.showAddDone(checkBox.isChecked() ? getString(R.string.exercise_added) : getString(R.string.exercise_removed), ViewDetailExercise.this, new DialogCustom.OnDismissListener() {
                    @Override
                    public void dismiss() {
                        close();
                    }
                });
            }
        });
    }


    private void initComponents() {


        // The factory's arguments only take effect when the model is first created; after
        // recreation the existing model is returned, so init loads it again with this activity.
        detailExerciseModel = ViewModelProviders.of(this, new DetailExerciseModelFactory(this, exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise(),
                exercise.isUser(), true)).get(DetailExerciseModel.class);
        detailExerciseModel.init(this, exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise(), exercise.isUser());


        //An id of -1 means this is not a user exercise
        isExerciseUser = exercise.getIdExerciseUser() != -1;


        // The title is written to both the bar title and the header text, in upper case.
        mTitle.setText(exercise.getTitle().toUpperCase());

        checkBoxFavorite = findViewById(R.id.checkBoxFavorite);
        // Read after init so the box reflects the model's stored favorite state.
        checkBoxFavorite.setChecked(detailExerciseModel.isFavorite());


        txtTitle = initTextViewMedium(R.id.txtTitle);
        txtTitle.setText(exercise.getTitle().toUpperCase());

        txtTitleMusclesInvolved = initTextViewLight(R.id.txtTitleMusclesInvolved);
        txtTitleAbout = initTextViewLight(R.id.txtTitleAbout);
        txtTitleTools = initTextViewLight(R.id.txtTitleTools);


        viewMuscleGroup = findViewById(R.id.viewMuscleGroup);
        viewTools = findViewById(R.id.viewTools);
        viewBestResult = findViewById(R.id.viewBestResult);
        viewLastResult = findViewById(R.id.viewLastResult);
        recyclerViewWeight = findViewById(R.id.recyclerViewWeight);
        recyclerViewWeight.setHasFixedSize(true);
        recyclerViewWeight.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        recyclerViewLastWeight = findViewById(R.id.recyclerViewLastWeight);
        recyclerViewLastWeight.setHasFixedSize(true);
        recyclerViewLastWeight.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));


        btnEliminar = initTextViewMedium(R.id.btnEliminar);
        btnEliminar.setVisibility(isExerciseUser ? View.VISIBLE : View.GONE);

        checkBox = findViewById(R.id.checkBox);
        checkBox.setChecked(exercise.selected);

        // The pager's pages depend on whether an uploaded image is used, whether this is a user
        // exercise, and whether a video URL is present.
        pagerAdapter = new DetailExercisePagerAdapter(getSupportFragmentManager(),exercise.usedImageUploaded(), exercise.getIdExerciseUser() != -1, !exercise.getUrlVideo().isEmpty());

        viewPager = findViewById(R.id.viewpager);
        // A negative margin makes neighbouring pages overlap by that many pixels instead of being
        // spaced apart.
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.detail_exercise_margin_page) * -1);
        viewPager.setAdapter(pagerAdapter);

        CircleIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        // The indicator observes the adapter so its dots follow changes in the page count.
        pagerAdapter.registerDataSetObserver(indicator.getDataSetObserver());

        viewRM = findViewById(R.id.viewRM);
        viewRPE = findViewById(R.id.viewRPE);

        if (isExerciseUser)
            findViewById(R.id.viewAbout).setVisibility(View.GONE);
        else {
            final WebView webView = findViewById(R.id.webView);

            webView.loadDataWithBaseURL("file:///android_res/",
                    IString.getTextWeb(context, exercise.getDescription()),
                    "text/html", "UTF-8", "");
            // A transparent background lets the layout behind the text show through.
            webView.setBackgroundColor(0x00000000);


            // Margins are applied once the page has loaded, replacing the layout params with full
            // width and content height.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins((int) IString.getDP(webView.getContext(), R.dimen.padding_5xlg), (int) IString.getDP(webView.getContext(), R.dimen.padding_xlg),
                            (int) IString.getDP(webView.getContext(), R.dimen.padding_5xlg), (int) IString.getDP(webView.getContext(), R.dimen.padding_xlg));
                    webView.setLayoutParams(layoutParams);

                }
            });


        }


        detailExerciseModel.getMuscle().observe(this, new Observer<LinearLayout>() {
            @Override
            public void onChanged(LinearLayout linearLayout) {
                // One LinearLayout may be delivered again, for example to a recreated activity
                // with the retained model, and a view can have only one parent; detaching it first
                // avoids an IllegalStateException in addView. removeAllViews clears every child of
                // the old parent, not just this one.
                if (linearLayout.getParent() != null)
                    ((ViewGroup) linearLayout.getParent()).removeAllViews();
                ((LinearLayout) findViewById(R.id.layoutGroupMuscle)).addView(linearLayout);
            }
        });

        detailExerciseModel.getTools().observe(this, new Observer<LinearLayout>() {
            @Override
            public void onChanged(LinearLayout linearLayout) {

                if (linearLayout.getParent() != null)
                    ((ViewGroup) linearLayout.getParent()).removeAllViews();
                ((LinearLayout) findViewById(R.id.layoutTools)).addView(linearLayout);
            }
        });


        // An empty list hides the best-result section; otherwise a new adapter is built for each
        // update, in the user's weight unit.
        detailExerciseModel.getListMutableLiveData().observe(this, new Observer<List<SetComplete>>() {
            @Override
            public void onChanged(List<SetComplete> setCompletes) {

                if (setCompletes.isEmpty())
                    viewBestResult.setVisibility(View.GONE);
                 else {
                    viewBestResult.setVisibility(View.VISIBLE);
                    AdapterKeyLifts adapterKeyLifts = new AdapterKeyLifts(setCompletes, recyclerViewWeight, User.getCurrent().getUnitWeight(), detailExerciseModel.exercise);
                    recyclerViewWeight.setAdapter(adapterKeyLifts);
                }
            }
        });


        detailExerciseModel.getListMutableLiveDataLast().observe(this, new Observer<List<SetComplete>>() {
            @Override
            public void onChanged(List<SetComplete> setCompletes) {

                if (setCompletes.isEmpty())
                    viewLastResult.setVisibility(View.GONE);
                 else {
                    viewLastResult.setVisibility(View.VISIBLE);
                    // Unlike the best-results adapter, this one gets an extra true argument, and
                    // the list is made visible explicitly.
                    AdapterKeyLifts adapterKeyLifts = new AdapterKeyLifts(setCompletes, recyclerViewLastWeight, User.getCurrent().getUnitWeight(), detailExerciseModel.exercise, true);
                    recyclerViewLastWeight.setVisibility(View.VISIBLE);
                    recyclerViewLastWeight.setAdapter(adapterKeyLifts);
                }
            }
        });

        // With ONLY_DETAIL set, which show() always does, the selection checkbox is hidden, so
        // selection is available only when the screen is started without that flag.
        if (getIntent().getExtras() != null)
            if (getIntent().getExtras().getBoolean(ONLY_DETAIL, false))
                checkBox.setVisibility(View.GONE);


        NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);

        // Both calls scroll the content to its top.
        nestedScrollView.fullScroll(View.FOCUS_UP);
        nestedScrollView.scrollTo(0, 0);

        // Runs last because the listeners are attached to views assigned above; calling it earlier
        // would hit null fields.
        initActions();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The ids are saved under the same keys used for the intent extras.
        outState.putInt(ID_EXERCISE, idExercise);
        outState.putBoolean(IS_EXERCISE_USER, isExerciseUser);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // onRestoreInstanceState runs after onStart, so by then onCreate has already loaded the
        // exercise from the intent extras.
        isExerciseUser = savedInstanceState.getBoolean(IS_EXERCISE_USER);
        idExercise = savedInstanceState.getInt(ID_EXERCISE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_detail_exercise);
        // The observer is registered on this activity's own lifecycle, so isShowed and isClosed
        // follow this instance's events.
        getLifecycle().addObserver(this);

        // The activity expects extras; getExtras returning null would throw here.
        if (!getIntent().getExtras().isEmpty()) {
            isExerciseUser = getIntent().getBooleanExtra(IS_EXERCISE_USER, false);
            idExercise = getIntent().getIntExtra(ID_EXERCISE, -1);
        }

        // The id is looked up in the user table or the app table according to the flag.
        exercise = isExerciseUser ? Exercise.getExerciseUser(idExercise) : Exercise.getExerciseApp(idExercise);

        init();
        initTitleMedium("");
        setupWindowAnimations();
        bindActivity(R.id.txtTitleBar);
        // initComponents runs after the RootActivity setup calls above.
        initComponents();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Exercise getExercise() {
        return exercise;
    }

    private TextView btnEliminar;
    private CheckBox checkBox;
}
