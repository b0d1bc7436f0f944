/*
 * Shows the summary page of the plan held in the shared Globals selection. It lists the plan's
 * routine days in a horizontal list and its theory items in a second list. It fills the
 * description, the optional questions button and the current-data views. The current-data views
 * are filled through ViewPlansDetail, depending on whether the plan's type data matches the type
 * currently in use. Once the view is laid out and a further delay has passed, it fills the
 * done-workout counter and scrolls the routine list to the current day.
 */
package com.gartanix.Rules.Library.Plans.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Globals;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.Pro.TypeProgram;
import com.gartanix.R;
import com.gartanix.Rules.Library.Plans.Theory.ViewTheory;
import com.gartanix.Rules.Library.Plans.ViewPlanScheduleTable;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootFragment;

public class FragmentResume extends RootFragment {

    private View rootView;
    private RecyclerView recyclerViewRoutines;
    private RecyclerView recyclerViewTheory;
    private NestedScrollView nestedScrollView;
    private TextView txtWeekend;
    private TextView labelSets;
    private TextView labelReps;
    private TextView txtWeight;
    private TextView txtExercise;
    private TextView txtWeightUnit;
    private TextView txtTime;
    private TextView txtSets;
    private TextView txtReps;
    private View viewSets;
    private View viewReps;
    private View viewWeight;
    private View dataCurrent;
    private View layoutWeek;
    private View layoutTime;
    private View btnTable;
    private TextView txtDescripcion;
    private ViewGroup viewGroup;
    private Globals globals;
    public int idProgram;
    private Program program;


    /**
     * The title is the upper-cased info string. idProgram is kept only in the field, and the
     * arguments Bundle is attached empty.
     */
    public static FragmentResume newInstance(int idProgram, Context c) {
        FragmentResume detailFragment = new FragmentResume();
        detailFragment.strTitle = c.getString(R.string.info).toUpperCase();
        detailFragment.idProgram = idProgram;
        Bundle b = new Bundle();
        detailFragment.setArguments(b);
        return detailFragment;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = getView() != null
                ? getView()
                : inflater.inflate(R.layout.view_plans_detail_resume, container, false);

        viewGroup = container;
        this.initComponents(rootView);

        return rootView;
    }

    private void initComponents(View view) {

        // The plan shown comes from Globals.programSelected, not from idProgram, so that selection
        // must be set before this view is built. typeProgramCurrent is looked up by the plan's
        // type id and compared with the plan's own type data below to decide whether the plan is
        // in use.
        globals = Globals.getInstance();
        program = globals.programSelected;
        TypeProgram typeProgramOfProgramView = program.getData();
        TypeProgram typeProgramCurrent = TypeProgram.getCurrent(typeProgramOfProgramView.getIdProgramType());

        labelSets = view.findViewById(R.id.labelSets);
        labelReps = view.findViewById(R.id.labelReps);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        txtWeekend = view.findViewById(R.id.txtWeekend);
        txtWeight = view.findViewById(R.id.txtWeight);
        txtExercise = view.findViewById(R.id.txtDoneWorkouts);
        txtWeightUnit = view.findViewById(R.id.txtWeightUnit);
        txtTime = view.findViewById(R.id.txtTime);
        txtSets = view.findViewById(R.id.txtSets);
        txtReps = view.findViewById(R.id.txtReps);
        viewSets = view.findViewById(R.id.viewSets);
        viewReps = view.findViewById(R.id.viewReps);
        viewWeight = view.findViewById(R.id.viewWeight);
        layoutWeek = view.findViewById(R.id.layoutWeek);
        layoutTime = view.findViewById(R.id.layoutTime);
        dataCurrent = view.findViewById(R.id.dataCurrent);
        btnTable = view.findViewById(R.id.btnTable);
        txtDescripcion = view.findViewById(R.id.txtDescripcion);

        // The theory list uses the RootFragment helper. The routine list gets a horizontal
        // LinearLayoutManager here so the routine days scroll sideways.
        recyclerViewTheory = initRecyclerView(R.id.recyclerViewTheory, view);
        recyclerViewRoutines = view.findViewById(R.id.recyclerViewRoutines);
        recyclerViewRoutines.setHasFixedSize(true);
        recyclerViewRoutines.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // A null begin-used date shows the presentation description. Once a date is set, the intro
        // description is shown instead.
        if(program.getData().getDateBeginUsed() == null){
            txtDescripcion.setText(program.getDescVideopresentation());
        }else {
            txtDescripcion.setText(program.getDescVideoIntro());
        }

        // The questions button is shown and wired only when question text exists. Null and empty
        // text both hide it with GONE, which also frees its space in the layout.
        if (program.getDescVideoQuestions() != null && !program.getDescVideoQuestions().isEmpty()) {
            view.findViewById(R.id.btnQuestions).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btnQuestions).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewTheory.showQuestionPkan(v.getContext(), IInteger.parseInteger(program.getIdProgram()));
                }
            });
        } else {
            view.findViewById(R.id.btnQuestions).setVisibility(View.GONE);
        }


        // The routine adapter is kept in a local because the delayed task below reads its item
        // count and current position.
        ViewPlansDetail.AdapterRutineProgram adapterRutineProgram = new ViewPlansDetail.AdapterRutineProgram(typeProgramOfProgramView, getActivity(), recyclerViewRoutines);
        recyclerViewRoutines.setAdapter(adapterRutineProgram);


        ViewPlansDetail.AdapterTheory adapterTheory = new ViewPlansDetail.AdapterTheory(program.getTheory(), getActivity(), recyclerViewTheory, IInteger.parseInteger(program.getIdProgram()), true);
        recyclerViewTheory.setAdapter(adapterTheory);


        // Only a plan in use passes true to initDataPlan. A plan marked not used and every other
        // case both pass false, with the same views and the current history.
        if (ViewPlansDetail.isPlanInUsed(typeProgramOfProgramView, typeProgramCurrent)) {
            ViewPlansDetail.initDataPlan(getActivity(), true, txtWeekend, layoutWeek, layoutTime, dataCurrent, txtWeight, txtWeightUnit, txtTime, txtSets, txtReps, labelReps, labelSets, program, program.getCurrentProgramHistory(), viewWeight, viewSets, viewReps);
        } else if (ViewPlansDetail.isPlanNotUsed(typeProgramOfProgramView, typeProgramCurrent)) {
            ViewPlansDetail.initDataPlan(getActivity(), false, txtWeekend, layoutWeek, layoutTime, dataCurrent, txtWeight, txtWeightUnit, txtTime, txtSets, txtReps, labelReps, labelSets, program, program.getCurrentProgramHistory(), viewWeight, viewSets, viewReps);
        } else {
            ViewPlansDetail.initDataPlan(getActivity(), false, txtWeekend, layoutWeek, layoutTime, dataCurrent, txtWeight, txtWeightUnit, txtTime, txtSets, txtReps, labelReps, labelSets, program, program.getCurrentProgramHistory(), viewWeight, viewSets, viewReps);
        }

        btnTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewPlanScheduleTable.show(typeProgramOfProgramView, getActivity());
            }
        });
        // post waits until the scroll view's queued work has run. A further 300 ms delay then
        // follows before the counter is filled and the list is scrolled.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment can be detached during the delay, in which case getActivity
                        // returns null and the update is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (ViewPlansDetail.isPlanInUsed(typeProgramOfProgramView, typeProgramCurrent)) {

                                    // Counts the Daily entries done for this plan since the
                                    // current history's begin date and shows them against the
                                    // number of routine days. For example, 3 done with 12 routines
                                    // gives 3/12.
                                    ProgramHistory history = program.getCurrentProgramHistory();
                                    int countDone = (int) Daily.getCountDoneByPlan(IInteger.parseInteger(program.getIdProgram()), history.getDateBeginUsed());
                                    txtExercise.setText(IString.getInteger(countDone) + "/" + adapterRutineProgram.getItemCount());
                                }
                                // This scroll to the adapter's current day runs whether or not the
                                // plan is in use.
                                int currentDay = adapterRutineProgram.getCurrentPosition();
                                recyclerViewRoutines.smoothScrollToPosition(currentDay);

                            }
                        });
                    }
                }, 300); // delay 300 milliseconds
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
