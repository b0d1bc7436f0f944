/*
 * Lists the training plans returned asynchronously by ProgramGetItems.getItemFragmentProgramDone.
 * onCreateView shows the progress view, starts the load and returns the layout at once. Later the
 * callback either builds the adapter from the returned programs or switches to an empty state.
 * Both callback paths post their view changes with runOnUiThread on the activity captured in
 * onCreateView. Tapping a plan opens its detail screen.
 */
package com.gartanix.Rules.Profile.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.ItemsRecyclerView.ProgramGetItems;
import com.gartanix.Models.Pro.Program;
import com.gartanix.R;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Rules.Profile.adapter.AdapterProgram;

import java.util.List;

public class FragmentPlans extends Fragment {

    private RecyclerView recyclerView;
    private AdapterProgram adapterProgram;
    private View viewProgress;
    private TextView txtTitle, txtSubtitle;
    private ImageView imageView2;
    private View viewEmpty;
    /**
     * Kept so the callbacks, which run after onCreateView has returned, can post to the UI thread
     * and build the adapter.
     */
    private Activity activity;

    public static FragmentPlans newInstance() {
        FragmentPlans fragment = new FragmentPlans();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview_plan, container, false);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtSubtitle = view.findViewById(R.id.txtSubtitle);
        imageView2 = view.findViewById(R.id.imageView2);

        viewProgress = view.findViewById(R.id.viewProgress);
        viewEmpty = view.findViewById(R.id.viewEmpty);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Loading state: the progress view stays visible until a callback hides it, while the list
        // is visible but has no adapter yet.
        viewProgress.setVisibility(View.VISIBLE);
        viewEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        activity = getActivity();

        ProgramGetItems.getItemFragmentProgramDone(getActivity(), new ProgramGetItems.ItemFragmentProgram.CallBackDone() {
            @Override
            public void getData(List<ProgramGetItems.ItemProgram> listPrograms) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This path does no emptiness check of its own; the empty state appears
                        // only through isEmpty.
                        viewProgress.setVisibility(View.GONE);
                        adapterProgram = new AdapterProgram(listPrograms, activity, recyclerView);
                        adapterProgram.SetOnItemClickListener(new AdapterProgram.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterProgram.ViewHolder holder, ProgramGetItems.ItemProgram obj) {
                                // The detail screen receives the value Program.getId returns for
                                // the item's idProgram, not the raw idProgram.
                                ViewPlansDetail.show(Program.getId(obj.idProgram), activity);
                            }
                        });
                        recyclerView.setAdapter(adapterProgram);
                    }
                });
            }

            @Override
            public void isEmpty() {
                // If no activity was attached when the view was created, the empty state is not
                // shown and the progress view stays as it was.
                if (activity != null)
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewProgress.setVisibility(View.GONE);
                            viewEmpty.setVisibility(View.VISIBLE);
                            // The layout's title, subtitle and image are reused as the empty-state
                            // message, filled here with a no-plans text and image.
                            txtTitle.setText(activity.getString(R.string.what_happened));
                            txtSubtitle.setText(activity.getString(R.string.you_have_not_made_any_training_plan));
                            imageView2.setImageResource(R.drawable.triste);
                            recyclerView.setVisibility(View.GONE);
                        }
                    });

            }
        });

        return view;
    }
}
