/*
 * Exercise picker screen: the user searches and selects exercises, and the selection is kept on an
 * activity-scoped ViewCreateModel shared with the create, filter, detail and add-sets screens. It
 * reaches those screens by replacing R.id.fragment. onCreateView finds views and attaches
 * listeners, binds the title bar, then runs initData. initData shows either the search box or the
 * active muscle/equipment filter tags and asks FindExercisePresenter to load exercises. showData
 * hands the loaded list to page 0 of a two-page ViewPager and reapplies a cached or passed-in
 * query, while selection calls go to the model's main object. Circuit mode and replace mode, both
 * read from the model, change the labels and where the close and next buttons lead.
 */
package com.gartanix.Rules.Exercise.Find.AsFragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gartanix.Models.Exercise;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Create.FragmentCreateExercise;
import com.gartanix.Rules.Exercise.Detail.AsFragment.FragmentDetailExercise;
import com.gartanix.Rules.Exercise.Find.AsFragment.FragmentsFind.FragmentListExercise;
import com.gartanix.Rules.Exercise.Find.AsFragment.FragmentsFind.FragmentListSelectedExercise;
import com.gartanix.Rules.Exercise.Find.Filter.FragmentFilterExercise;
import com.gartanix.Rules.Exercise.Find.Interface.FindExercise;
import com.gartanix.Rules.Exercise.Find.MVP.FindExercisePresenter;
import com.gartanix.Rules.Workout.Create.AsActivity.viewModel.ViewCreateModel;
import com.gartanix.Rules.Workout.Create.Interface.InterfaceViewCreate;
import com.gartanix.Rules.Workout.Create.Sets.FragmentAddSets;
import com.gartanix.Rules.Workout.CreateCircule.CreateCircule;
import com.gartanix.Rules.Workout.CreateCircule.ViewCreateCircule;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.RootFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FindExercise.View, so the presenter and the pager's list fragments read and change
 * the selection and filters through the overrides below rather than touching the model directly.
 */
public class FragmentFindExercise extends RootFragment  implements FindExercise.View {

    private View rootView = null;


    //* MVP
    private FindExercisePresenter presenter;

    //* DATA
    private ViewCreateModel viewCreateModel;
    /**
     * Reassigned from pager page 0 whenever it is used, so it always points at the adapter's
     * current list fragment.
     */
    private FragmentListExercise fragmentListExercise;


    private TextView txtSubtitle;
    private TextView txtTitle;
    private ImageView btnClose;
    private SearchView searchView;
    private ImageButton btnFilter;
    private View filterActive;
    private View tagFilters;
    private LinearLayout viewTagFilter;
    private Button btnExercisesSelected;
    private FloatingActionButton btnAddExercise;
    private TextView btnNext;
    private ViewPager viewPager;

    /**
     * Stays null until showData runs; getExercisesFinds returns an empty list in that case.
     */
    private List<Exercise> exerciseList;

    /**
     * Set only when the host activity is a ViewCreateCircule; it is read only in the circuit-mode
     * branches of goToBack and goToAddSetsExercise.
     */
    private CreateCircule.view createCirculeInterface;
    private FindExercisePagerAdapter pagerAdapter;
    /**
     * Query applied by showData; when it is null or empty, the query cached in the model takes its
     * place.
     */
    public String filter = null;
    /**
     * Arguments stay empty and filter stays null, so showData falls back to the cached query or a
     * plain refresh.
     */
    public static FragmentFindExercise newInstance() {

        FragmentFindExercise fragment = new FragmentFindExercise();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The query is put on the field directly, not in the arguments Bundle.
     */
    public static FragmentFindExercise newInstance(String filter) {
        FragmentFindExercise fragment = new FragmentFindExercise();
        fragment.filter = filter;
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_find_exercise, container, false);
        // initComponents must run first: initActions attaches listeners to views it finds, and
        // initData uses the model and presenter it creates.
        initComponents( rootView);
        initActions();
        setupWindowAnimations();
        bindActivity(R.id.txtTitleBar, R.id.txtSubtitleBar,
                R.id.viewAnchor, rootView);
        // Runs last because it writes to mTitle and mSubtitle as well as to the local title views.
        initData(rootView);
        return rootView;
    }

    private void initActions() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the plain flow (neither circuit nor replace) clears the shared model, so
                // circuit and replace flows keep their state for the screen they return to.
                if (!viewCreateModel.isCircuit() && !viewCreateModel.isByReplace())
                    viewCreateModel.clear();

                goToBack();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToAddSetsExercise();
            }
        });
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToFilters();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled; filtering already happens on every
                // text change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // The query is cached in the model so that showData can restore it when this
                // fragment is created again.
                if (viewCreateModel != null) {
                    viewCreateModel.setFilterCache(query);
                }
                // Page 0 of the adapter is the exercise list, so the query is applied there and
                // not to the selected-exercises page.
                fragmentListExercise = (FragmentListExercise) pagerAdapter.getFragmentList().get(0);
                if (fragmentListExercise !=  null) {
                    fragmentListExercise.filter(query);
                }
                return false;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the search box moves the pager to page 0, the page the query filters.
                viewPager.setCurrentItem(0, true);
            }
        });
        btnAddExercise.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  goToCreateExercise();
                                              }
        });

    }

    private void initComponents(View view) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //* Lay out the content behind the status bar
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Scoping the model to the activity lets it outlive this fragment when it is replaced, and
        // lets the other fragments placed in R.id.fragment share it.
        viewCreateModel = ViewModelProviders.of(getActivity()).get(ViewCreateModel.class);
        // Registers this view on the model; the adapter below receives it back through getFind().
        viewCreateModel.setFind(this);

        viewCreateModel.setPosition(0);
        if (getActivity() instanceof ViewCreateCircule)
            createCirculeInterface = (CreateCircule.view) getActivity();

        presenter = new FindExercisePresenter(this);
        txtSubtitle = view.findViewById(R.id.txtSubtitle);
        btnNext = view.findViewById(R.id.btnNext);
        txtTitle = view.findViewById(R.id.txtTitle);
        btnClose = view.findViewById(R.id.btnClose);

        // In circuit mode, close is shown as a back arrow and next as "add", matching goToBack and
        // goToAddSetsExercise, which return to the circuit screen.
        if (viewCreateModel.isCircuit()) {
            btnClose.setImageResource(R.drawable.ic_back_k);
            btnNext.setText(R.string.add);
        }
        // Casts the host to RootActivity, so this fragment needs such an activity.
        searchView = ((RootActivity)getActivity()).initSearchView(R.id.searchView, view);

        btnExercisesSelected = view.findViewById(R.id.btnExercisesSelected);
        // Kept hidden here; initExercisesSelecteds decides its visibility from the selection.
        btnExercisesSelected.setVisibility(View.GONE);

        filterActive = view.findViewById(R.id.filterActive);
        tagFilters = view.findViewById(R.id.horizontalScrollView);

        btnFilter = view.findViewById(R.id.btnFilter);
        btnAddExercise = view.findViewById(R.id.btnAddExercise);
        viewPager = view.findViewById(R.id.viewpager);
        pagerAdapter = new FindExercisePagerAdapter(getChildFragmentManager(), viewCreateModel.getFind(), viewCreateModel.isByReplace());

        int pageMargin = getResources().getDimensionPixelSize(R.dimen.detail_exercise_margin_page);
        // The negative margin brings neighbouring pages closer by that many pixels.
        viewPager.setPageMargin( - pageMargin);
        viewPager.setAdapter(pagerAdapter);

    }


    public void initData(View view) {

        initExercisesSelecteds();

        // Replace mode below overwrites this subtitle, so the workout name shows only in the other
        // modes.
        if (viewCreateModel.getWorkout() != null) {
            txtSubtitle.setText(viewCreateModel.getWorkout().getName());
            mSubtitle.setText(viewCreateModel.getWorkout().getName());
        }

        if (viewCreateModel.isByReplace()) {
            btnNext.setText(getString(R.string.replace));
            txtTitle.setText(getString(R.string.replace));
            mTitle.setText(getString(R.string.replace));

            txtSubtitle.setText(viewCreateModel.getStrListByReplace(view.getContext()));
            mSubtitle.setText(viewCreateModel.getStrListByReplace(view.getContext()));
        }

        // Search and filter tags are exclusive: with no muscle and no equipment filter the search
        // box shows; otherwise the tags and a blinking indicator show in its place.
        if (viewCreateModel.getMain().getFilterMuscle().isEmpty() && viewCreateModel.getMain().getFilterEquipment().isEmpty()) {
            searchView.setVisibility(View.VISIBLE);
            tagFilters.setVisibility(View.GONE);
            filterActive.setVisibility(View.GONE);
            filterActive.clearAnimation();
        } else {
            searchView.setVisibility(View.GONE);
            tagFilters.setVisibility(View.VISIBLE);
            filterActive.setVisibility(View.VISIBLE);

            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.blinking);
            filterActive.setAnimation(animation);

            viewTagFilter = view.findViewById(R.id.viewTagFilter);
            // Cleared first so that running initData again does not add a second copy of each tag.
            viewTagFilter.removeAllViews();

            //* FILTER MUSCLE
            TextView[] textViews = Exercise
                    .initTextViewGroup(getActivity(), viewCreateModel.getMain().getFilterMuscle(), true);

            for (TextView textView: textViews) {
                viewTagFilter.addView(textView);
            }
            //* FILTER TOOLS
            for (TextView textView: Exercise
                    .initTextViewTools(getActivity(), viewCreateModel.getMain().getFilterEquipment())) {
                viewTagFilter.addView(textView);
            }

        }
        //* GET ALL EXERCISES
        presenter.initData();
    }
    /**
     * Passes the shared main object so the create screen works on the same selection and filters.
     */
    private void goToCreateExercise() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, FragmentCreateExercise.newInstance(viewCreateModel.getMain()))
                .commit();
    }

    /**
     * Three exits: circuit mode returns to the circuit's first view, the plain flow finishes the
     * activity, and replace mode goes back to the add-sets screen.
     */
    private void goToBack() {
        if (viewCreateModel.isCircuit())
            createCirculeInterface.showFirst();
        else if (!viewCreateModel.isByReplace())
            getActivity().finish();
        else
            getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, FragmentAddSets.newInstance())
                .commit();
    }

    /**
     * Four cases: circuit without replace returns to the circuit view at once; the plain flow
     * opens add-sets. Replace mode, in or out of a circuit, first asks for confirmation and
     * navigates only in initReplace's done callback, so it waits for the replacement to finish.
     */
    private void goToAddSetsExercise() {
        if (viewCreateModel.isCircuit()) {
            if (!viewCreateModel.isByReplace())
                createCirculeInterface.showFirst();
            else {
                DialogCustom.showQuestion(getString(R.string.you_are_sure_to_perform_this_action), getActivity(), new DialogCustom.OnClickAccept() {
                    @Override
                    public void accept() {
                        viewCreateModel.initReplace(new ViewCreateModel.OnOListenerReplace() {
                            @Override
                            public void done() {
                                createCirculeInterface.showFirst();
                            }
                        });
                    }
                });
            }
        }
        else if (!viewCreateModel.isByReplace())
            getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, FragmentAddSets.newInstance())
                .commit();
        else {
            DialogCustom.showQuestion(getString(R.string.you_are_sure_to_perform_this_action), getActivity(), new DialogCustom.OnClickAccept() {
                @Override
                public void accept() {
                    viewCreateModel.initReplace(new ViewCreateModel.OnOListenerReplace() {
                        @Override
                        public void done() {
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.fragment, FragmentAddSets.newInstance())
                                    .commit();
                        }
                    });
                }
            });

        }
    }

    /**
     * Passes the shared main object, whose muscle and equipment lists are the ones initData reads
     * to decide whether tags show.
     */
    private void goToFilters() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, FragmentFilterExercise.newInstance(viewCreateModel.getMain()))
                .commit();
    }


    @Override
    public void showWait() {

    }

    @Override
    public void hideWait() {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * In replace mode the detail screen receives an extra true flag; otherwise it uses the
     * three-argument factory.
     */
    @Override
    public void goToDetails(Exercise exercise) {
        if (viewCreateModel.isByReplace())
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, FragmentDetailExercise.newInstance(viewCreateModel.getMain(), exercise, false, true))
                    .commit();
        else
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, FragmentDetailExercise.newInstance(viewCreateModel.getMain(), exercise, false))
                    .commit();
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public InterfaceViewCreate.Main getMain() {
        return viewCreateModel.getMain();
    }

    /**
     * Relies on the adapter's page order: the exercise list at index 0 and the selected list at
     * index 1.
     */
    @Override
    public FragmentListExercise getListExercise() {
        return (FragmentListExercise) pagerAdapter.getFragmentList().get(0);
    }

    @Override
    public FragmentListSelectedExercise getListSelectedExercise() {
        return (FragmentListSelectedExercise) pagerAdapter.getFragmentList().get(1);
    }

    @Override
    public void setFilterMuscle(List<Integer> list) {
        viewCreateModel.getMain().setFilterMuscle(list);
    }

    @Override
    public void setFilterEquipment(List<Integer> list) {
        viewCreateModel.getMain().setFilterEquipment(list);
    }

    @Override
    public List<Integer> getFilterMuscle() {
        return viewCreateModel.getMain().getFilterMuscle();
    }

    @Override
    public List<Integer> getFilterEquipment() {
        return viewCreateModel.getMain().getFilterEquipment();
    }

    /**
     * Refreshes the selection UI. In replace mode the counter stays hidden. An empty selection
     * hides both next and the counter. Otherwise both show, and the counter pulses 20% larger and
     * back over two 200 ms steps, ending at its former size.
     */
    @Override
    public void initExercisesSelecteds() {
        if (viewCreateModel.isByReplace())
            btnExercisesSelected.setVisibility(View.GONE);
        else if (viewCreateModel.getMain().getExerciseListSelected().isEmpty()) {
            // With nothing selected there is nothing to pass on to the next step, so next is
            // hidden.
            if (btnNext.getVisibility() == View.VISIBLE)
                btnNext.setVisibility(View.GONE);
            btnExercisesSelected.clearAnimation();
            btnExercisesSelected.setVisibility(View.GONE);
        }
        else {

            if (btnNext.getVisibility() == View.GONE)
                btnNext.setVisibility(View.VISIBLE);
            // Start animation
            btnExercisesSelected.animate()
                    .scaleXBy(.2f) // Grow X by 20%.
                    .scaleYBy(.2f) // Grow Y by 20%.
                    .setDuration(200) // Animate out in 200 milliseconds.
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            btnExercisesSelected.animate()
                                    .scaleXBy(-.2f) // Shrink X back.
                                    .scaleYBy(-.2f) // Shrink Y back.
                                    .setDuration(200); // Animate back in 200 milliseconds.
                        }
                    });

            btnExercisesSelected.setVisibility(View.VISIBLE);
            // Count plus singular or plural label, chosen by size: a size of 1 gives "1 " and
            // exercise_selected, a size of 3 gives "3 " and exercises_selected.
            btnExercisesSelected.setText(viewCreateModel.getMain().getExerciseListSelected().size() + " "
                    + getString((viewCreateModel.getMain().getExerciseListSelected().size() == 1) ?
                    R.string.exercise_selected : R.string.exercises_selected)
            );
        }
    }

    @Override
    public boolean existExerciseSelected(Exercise exercise) {
        return viewCreateModel.getMain().existExerciseSelected(exercise);
    }

    @Override
    public void addExerciseSelected(Exercise exercise) {
        viewCreateModel.getMain().addExerciseSelected(exercise);
    }

    @Override
    public void removeExerciseSelected(Exercise exercise) {
        viewCreateModel.getMain().removeExerciseSelected(exercise);

    }

    @Override
    public List<Exercise> getExercisesSelecteds() {
        return viewCreateModel.getMain().getExerciseListSelected();
    }

    @Override
    public List<Exercise> getExercisesFinds() {
        // Never returns null, so callers can iterate before data has loaded.
        return exerciseList  == null ? new ArrayList<>() : exerciseList;
    }

    @Override
    public void showData(List<Exercise> data) {
        // Kept so getExercisesFinds can return it to the pager's fragments.
        exerciseList = data;

        fragmentListExercise = (FragmentListExercise) pagerAdapter.getFragmentList().get(0);
        if (fragmentListExercise !=  null) {
            // A non-empty cached query wins only when no query was passed in. With cache "press"
            // and filter null, filter becomes "press", the box expands showing it without
            // submitting, the list is filtered, and focus is cleared. With both empty or null, the
            // list is just refreshed.
            if (!viewCreateModel.getFilterCache().isEmpty() && (filter == null || filter.isEmpty())) {
                filter = viewCreateModel.getFilterCache();
                searchView.onActionViewExpanded();
                searchView.setQuery(filter, false);
                fragmentListExercise.filter(filter);
                searchView.clearFocus();
            } else if (filter != null) {
                    searchView.onActionViewExpanded();
                    searchView.setQuery(filter, false);
                    fragmentListExercise.filter(filter);
                    searchView.clearFocus();
            } else
                fragmentListExercise.refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing focus when paused keeps the search field from holding focus when the user comes
        // back.
        searchView.clearFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
