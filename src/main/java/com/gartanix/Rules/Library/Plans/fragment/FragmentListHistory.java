/*
 * Shows the record list for one program as a RecyclerView filled by an AdapterHistory, which is
 * built from idProgram and the hosting activity. newInstance sets idProgram and the title and
 * copies both into the arguments. onCreate reads them back, and onCreateView then inflates the
 * layout and builds the adapter, so the adapter gets the id even after the fragment is recreated.
 */
package com.gartanix.Rules.Library.Plans.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.R;
import com.gartanix.Rules.Workout.Detail.AsActivity.Fragment.ui.AdapterHistory;
import com.gartanix.Utils.RootFragment;

public class FragmentListHistory extends RootFragment {

    private View rootView;
    private RecyclerView recyclerView;
    private AdapterHistory adapterHistory;
    public int idProgram;


    /**
     * idProgram and the title are kept in fields and also in the arguments Bundle, so they are
     * restored when the system recreates the fragment.
     */
    public static FragmentListHistory newInstance(int idProgram, Context c) {
        FragmentListHistory detailFragment = new FragmentListHistory();
        detailFragment.strTitle = c.getString(R.string.record).toUpperCase();
        detailFragment.idProgram = idProgram;
        Bundle b = new Bundle();
        b.putInt("idProgram", idProgram);
        b.putString("strTitle", detailFragment.strTitle);
        detailFragment.setArguments(b);
        return detailFragment;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The containsKey check leaves the fields as they are when there are no arguments or when
        // they lack the id.
        if (args != null && args.containsKey("idProgram")) {
            idProgram = args.getInt("idProgram");
            strTitle = args.getString("strTitle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the fragment's current view if one exists rather than inflating another. The
        // layout is inflated with attachToRoot false because the fragment manager adds the
        // returned view to the container.
        this.rootView = getView() != null
                ? getView()
                : inflater.inflate(R.layout.fragment_detail_recyclerview, container, false);
        this.initComponents(rootView);

        return rootView;
    }

    private void initComponents(View view) {

        recyclerView = initRecyclerView(R.id.recyclerView, view);
        adapterHistory = new AdapterHistory(idProgram, getActivity());
        recyclerView.setAdapter(adapterHistory);


    }

}
