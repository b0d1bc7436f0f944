/*
 * Shows the badge list in a vertical RecyclerView. Unlike the achievements tab it never shows the
 * empty-state view: the list is made visible whatever the content. AdapterBadger is built without
 * any item list, so the rows come from the adapter itself.
 */
package com.gartanix.Rules.Profile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Exercise;
import com.gartanix.R;
import com.gartanix.Rules.Profile.adapter.AdapterBadger;

public class FragmentBadges extends Fragment {

    private RecyclerView recyclerView;
    private AdapterBadger adapterBadger;
    private View viewEmpty;

    public static FragmentBadges newInstance() {
        FragmentBadges fragment = new FragmentBadges();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        viewEmpty = view.findViewById(R.id.viewEmpty);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        viewEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // The adapter receives the activity and the RecyclerView. A click listener is registered,
        // but its body is empty, so tapping a badge does nothing.
        adapterBadger = new AdapterBadger(getActivity(), recyclerView);
        adapterBadger.SetOnItemClickListener(new AdapterBadger.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterBadger.ViewHolder holder, Exercise obj) {
            }
        });
        recyclerView.setAdapter(adapterBadger);

        return view;
    }
}
