/*
 * Shows the routine library in one of two modes, chosen by the muscle, equipment and type filter
 * lists held in the Globals singleton. When all three lists are empty, it shows
 * AdapterRutinesCategory in a single column and hides the filter tags. When any list has entries,
 * it fetches matching routine programs into a two-column grid, shows one tag per active filter,
 * and makes the indicator blink. The filter button opens ViewFilterExercise. Users whose type is 1
 * also get an update button, which requests routine programs from the server and then redraws the
 * unfiltered view. onCreateView must assign rootView, tagFilters and filterActive before calling
 * refresData, because initFilters uses all three.
 */
package com.gartanix.Rules.Library.Rutines;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.gartanix.Globals;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.ItemsRecyclerView.RutineProgramGetItems;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Find.Filter.ViewFilterExercise;
import com.gartanix.Rules.Library.Rutines.adapters.AdapterRutineProgram;
import com.gartanix.Rules.Library.Rutines.adapters.AdapterRutinesCategory;
import com.gartanix.Server.Request.RequestRutineProgram;
import com.gartanix.Utils.RootFragment;

import java.util.List;

public class FragmentRutines extends RootFragment {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private View rootView;
    private LinearLayout viewTagFilter;
    /**
     * filterActive is the blinking indicator, and tagFilters is the horizontal scroll view that
     * holds the tag row.
     */
    private View filterActive, tagFilters;

    public static FragmentRutines newInstance() {
        FragmentRutines fragment = new FragmentRutines();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return (fragment);
    }

    /**
     * The three lists must be non-null, because isEmpty is called on each one. If all are empty,
     * both views become INVISIBLE, the animation stops, and the method returns. Otherwise the tag
     * row is rebuilt.
     */
    public void initFilters(Globals globals) {

        List<Integer> filterMuscleRoutine = globals.filterMuscleRoutine;
        List<Integer> filterEqupmentRoutine = globals.filterEqupmentRoutine;
        List<Integer> filterTypeRoutine = globals.filterTypeRoutine;

        if (filterMuscleRoutine.isEmpty() && filterEqupmentRoutine.isEmpty() && filterTypeRoutine.isEmpty()) {
            tagFilters.setVisibility(View.INVISIBLE);
            filterActive.setVisibility(View.INVISIBLE);
            filterActive.clearAnimation();
            return;
        } else {

            tagFilters.setVisibility(View.VISIBLE);
            filterActive.setVisibility(View.VISIBLE);
            Animation myFadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blinking);
            // The blinking animation set here is only stopped by clearAnimation in the empty
            // branch above.
            filterActive.setAnimation(myFadeInAnimation);

            viewTagFilter = (LinearLayout) rootView.findViewById(R.id.viewTagFilter);
            // Old tags are removed first, so repeated calls do not pile up duplicate tags.
            viewTagFilter.removeAllViews();

            // Tags are added in a fixed order: muscle groups, then equipment, then routine types.
            for (TextView t : Exercise.initTextViewGroup(getActivity(), filterMuscleRoutine, true)) {
                viewTagFilter.addView(t);
            }
            for (final TextView t : Exercise.initTextViewTools(getActivity(), filterEqupmentRoutine)) {
                viewTagFilter.addView(t);
            }
            for (TextView t : RutineProgram.initTextViewType(getActivity(), filterTypeRoutine)) {
                viewTagFilter.addView(t);
            }
        }
    }

    /**
     * This repeats the emptiness test from initFilters to pick the loader. For example, with only
     * filterTypeRoutine holding one id, the tags are shown and iniDataWithFilter runs.
     */
    public void refresData() {
        Globals globals = Globals.getInstance();

        initFilters(globals);

        if (
                globals.filterEqupmentRoutine.isEmpty() &&
                globals.filterMuscleRoutine.isEmpty() &&
                globals.filterTypeRoutine.isEmpty()) {
            initData();
        } else {
            iniDataWithFilter(globals);
        }
    }

    /**
     * The three filter lists go to RutineProgramGetItems, and the matching items arrive in the
     * callback.
     */
    public void iniDataWithFilter(Globals globals) {

        RutineProgramGetItems.getItemRutineProgramFragmentRutines(getActivity(), globals.filterMuscleRoutine, globals.filterEqupmentRoutine, globals.filterTypeRoutine, new RutineProgramGetItems.ItemRutineProgramFragmentRutines.CallBack() {
            @Override
            public void getData(final List<RutineProgramGetItems.ItemRutineProgramFragmentRutines> listItems) {
                if (getActivity() == null) {
                    return;
                }
                // getActivity() is checked both before posting and inside the Runnable, because
                // the fragment may be detached between the two.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        final AdapterRutineProgram adapter = new AdapterRutineProgram(listItems, getActivity(), recyclerView);
                        recyclerView.setHasFixedSize(true);
                        // Each load replaces the layout manager. This path uses a grid with 2
                        // columns, while initData uses 1, so switching modes also changes the
                        // layout.
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        recyclerView.setAdapter(adapter);

                        adapter.SetOnItemClickListener(new AdapterRutineProgram.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterRutineProgram.ViewHolder holder, int position) {
                                // The tapped adapter position is passed to RutineProgram.getById,
                                // and the result opens ViewDetailRutine.
                                ViewDetailRutine.show(getActivity(), RutineProgram.getById(position));
                            }
                        });
                    }
                });
            }

            @Override
            public void isEmpty() {
                Log.d("TEST", "VAcio= ");
            }
        });
    }

    /**
     * No fetch happens here. AdapterRutinesCategory receives the activity and the RecyclerView and
     * fills itself.
     */
    public void initData() {

        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdapterRutinesCategory adapter = new AdapterRutinesCategory((getActivity()), recyclerView);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                recyclerView.setAdapter(adapter);


            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_rutines, container, false);
        rootView = v;

        filterActive = v.findViewById(R.id.filterActive);
        tagFilters = v.findViewById(R.id.horizontalScrollView);

        progressBar = v.findViewById(R.id.progressBar);

        recyclerView = initRecyclerView(R.id.recyclerView, v);

        v.findViewById(R.id.btnFilter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewFilterExercise.showRoutine(getActivity());
            }
        });

        // Only users whose type is 1 see the update button. Everyone else has it hidden.
        if (User.getCurrent().getType() == 1) {
            v.findViewById(R.id.btnUpd).setVisibility(View.VISIBLE);
            v.findViewById(R.id.btnUpd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    progressBar.setVisibility(View.VISIBLE);
                    // The progress bar is shown for the request and hidden in both outcomes. On
                    // success the returned list is not used and initData shows the unfiltered view
                    // even if filters are active. On error the raw JSON is shown in a long toast.
                    new RequestRutineProgram().get(getContext(), new RequestRutineProgram.CallbackRequestSignup() {
                        @Override
                        public void onSucess(List<RutineProgram> exercise) {
                            progressBar.setVisibility(View.GONE);
                            initData();
                        }

                        @Override
                        public void onError(JsonObject jsonObjectError) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getContext(), jsonObjectError.toString(), Toast.LENGTH_LONG).show();
                        }
                    });

                }
            });
        } else {
            v.findViewById(R.id.btnUpd).setVisibility(View.GONE);
        }

        // This runs last, after every view field has been assigned, because initFilters and both
        // loaders depend on them.
        refresData();

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
