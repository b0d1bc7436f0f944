/*
 * Lists programs in a vertical RecyclerView and opens a program's detail screen when an item is
 * tapped. newInstance stores the title and an empty argument bundle. onCreateView inflates the
 * layout and hands it to initComponents, which requests the items through ProgramGetItems and
 * builds the list only when the callback delivers data. That callback moves to the UI thread and
 * rechecks the activity, so a fragment that has been detached in the meantime is left untouched.
 */
package com.gartanix.Rules.Suscription;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.ItemsRecyclerView.ProgramGetItems;
import com.gartanix.Models.Pro.Program;
import com.gartanix.R;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Rules.Library.Plans.plan.AdapterProgramCategory;
import com.gartanix.Utils.RootFragment;

import java.util.List;

public class FragmentPrograms extends RootFragment {
    /**
     * VARIBLES
     */
    private View rootView;
    /**
     * Bound only inside the data callback, so it stays null until items arrive.
     */
    private RecyclerView recyclerView;
    /**
     * TODO: CONSTRUCT
     */
    public FragmentPrograms() {
        // Required empty public constructor
    }

    public static FragmentPrograms newInstance(String strTitle) {
        FragmentPrograms fragment = new FragmentPrograms();
        // The title goes into the instance field; the argument bundle stays empty.
        fragment.strTitle = strTitle;
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * TODO:GETTER AND SETTER
     **/
    public String getStrTitle() {
        return strTitle;
    }
    /**
     * TODO:REWRITEN METHODS
     **/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =inflater.inflate(R.layout.fragment_subscription_programs, container, false);
        initComponents(rootView);
        return rootView;
    }
    /**
     * TODO:PRIVATE INTERFACES
     **/
    private void initComponents(final View view) {
        ProgramGetItems.getItemFragmentProgramPRO(getActivity(), new ProgramGetItems.ItemFragmentProgram.CallBack() {
            @Override
            public void getData(final List<Object> items) {
                // Views may only be touched on the UI thread; this outer check skips posting when
                // the fragment has no activity.
                if(getActivity()!=null) getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the fragment can lose its activity between posting
                        // and running.
                        if (getActivity() == null) return;
                        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                        RecyclerView.LayoutManager lManager = new LinearLayoutManager(getContext());
                        ((LinearLayoutManager) lManager).setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(lManager);
                        recyclerView.setHasFixedSize(true);
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        // The screen width in pixels is passed to the adapter along with the
                        // items.
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                        AdapterProgramCategory adapterProgram1 = new AdapterProgramCategory(getActivity(), items,displayMetrics.widthPixels,true,recyclerView);
                        adapterProgram1.SetOnItemClickListener(new AdapterProgramCategory.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterProgramCategory.AdapterProgram.ViewHolder holder, ProgramGetItems.ItemProgram item) {
                                // The program is looked up by the item's id, and the tapped
                                // holder's title and image views are passed along to the detail
                                // screen.
                                ViewPlansDetail.show(Program.getId(item.idProgram),getActivity(),holder.txtTitle,holder.imgRutine);
                        }});
                        recyclerView.setAdapter(adapterProgram1);
                    }});
            }

            // An empty result leaves the list without an adapter.
            @Override
            public void isEmpty() {

            }
        });
    }
}
