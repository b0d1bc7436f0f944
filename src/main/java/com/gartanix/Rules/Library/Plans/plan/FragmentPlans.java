/*
 * Loads plan items through ProgramGetItems and shows them in a vertical RecyclerView. A tap on an
 * item opens ViewPlansDetail for the matching Program. onCreateView prepares the RecyclerView and
 * then loads the data. onResume reloads only when the shared Globals singleton has
 * refreshMainLibrary set, and then clears that flag and programWasSelected.
 */
package com.gartanix.Rules.Library.Plans.plan;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Globals;
import com.gartanix.Models.ItemsRecyclerView.ProgramGetItems;
import com.gartanix.Models.Pro.Program;
import com.gartanix.R;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;

import java.util.List;

public class FragmentPlans   extends Fragment {

    /**
     * The arguments Bundle is empty, so the fragment carries no per-instance parameters.
     */
    public static FragmentPlans newInstance() {
        FragmentPlans fragment = new FragmentPlans();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return (fragment);
    }
    RecyclerView recyclerView;
    ProgressBar progressBar;
    private Globals globals;

    /**
     * The adapter is built inside runOnUiThread, so the callback may arrive off the main thread.
     * If the fragment is detached, getActivity() is null and the result is dropped. isEmpty does
     * nothing, so an empty result leaves any earlier adapter in place.
     */
    public void initData() {
        ProgramGetItems.getItemFragmentProgram(getActivity(), new ProgramGetItems.ItemFragmentProgram.CallBack() {
            @Override
            public void getData(List<Object> listItems) {
                if (getActivity()!=null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The screen width in pixels is read here and passed to the adapter.
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                            AdapterProgramCategory adapter = new AdapterProgramCategory(getActivity(), listItems, displayMetrics.widthPixels, recyclerView);
                            adapter.SetOnItemClickListener(new AdapterProgramCategory.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterProgramCategory.AdapterProgram.ViewHolder view, ProgramGetItems.ItemProgram obj) {
                                    // The program is looked up by the item's idProgram, and the
                                    // holder's title and image views are passed along with it.
                                    ViewPlansDetail.show(Program.getId(obj.idProgram), getActivity(), view.txtTitle, view.imgRutine);

                                }
                            });
                            recyclerView.setAdapter(adapter);

                        }
                    });
                }
            }

            @Override
            public void isEmpty() {

            }
        });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View v = inflater.inflate(R.layout.fragment_plans, container, false);

        progressBar = v.findViewById(R.id.progressBar);

        recyclerView = v.findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(v.getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setHasFixedSize(true);

        v.findViewById(R.id.btnUpd).setVisibility(View.GONE);
        // This call needs recyclerView and its layout manager, so it must come after the setup
        // above.
        initData();

        return (v);
    }

    @Override
    public void onResume() {
        super.onResume();
        globals = Globals.getInstance();

        // The flag lives in the Globals singleton. Clearing it after the reload means later
        // resumes skip the fetch until something sets it again.
        if (globals.refreshMainLibrary) {
            initData();
            globals.refreshMainLibrary = false;
            globals.programWasSelected = false;
        }
    }
}
