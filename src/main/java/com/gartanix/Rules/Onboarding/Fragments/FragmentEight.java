/*
 * Shows the goal step, either inside onboarding or inside the help-program pager, as a list of
 * goals that have at least one program. The factory used decides the host: a real position means
 * onboarding, -1 means help program. onCreateView resolves the host interface, casts it to its
 * concrete activity class and builds an AdapterGoal marked with the user's current goal. Tapping a
 * row moves the mark and stores the goal on the shared user; Return and Continue step the host's
 * pager by one page.
 */
package com.gartanix.Rules.Onboarding.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Pro.Goal;
import com.gartanix.Models.Pro.Program;
import com.gartanix.R;
import com.gartanix.Rules.Library.Help.IViewHelpProgram;
import com.gartanix.Rules.Library.Help.ViewHelpProgram;
import com.gartanix.Rules.Onboarding.IViewOnboarding;
import com.gartanix.Rules.Onboarding.ViewOnboarding;
import com.gartanix.Utils.RecyclerViewAnimator;
import com.gartanix.Utils.RootFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentEight extends RootFragment {

    private TextView txtNumber;
    private TextView txtTitle;
    private TextView txtDescription;

    private RecyclerView recyclerView;

    private ImageButton btnReturn;
    private Button btnContinue;

    /**
     * The interface references come from the factories or from the host activity; the concrete
     * references below are what the rest of the class reads.
     */
    private IViewOnboarding iViewOnboarding;
    private IViewHelpProgram iViewHelpProgram;

    /**
     * Only one of these two is assigned in onCreateView, chosen by the position argument, and
     * every later branch tests viewOnboarding for null to know which host it is in.
     */
    private ViewOnboarding viewOnboarding;
    private ViewHelpProgram viewHelpProgram;

    public void setInterfaceViewOnboarding(IViewOnboarding iViewOnboarding) {
        this.iViewOnboarding = iViewOnboarding;
    }

    public void setInterfaceViewHelpProgram(IViewHelpProgram iViewHelpProgram) {
        this.iViewHelpProgram = iViewHelpProgram;
    }

    /**
     * The listener is set through a setter rather than the arguments, so a fragment rebuilt by the
     * system loses it; onCreateView's fallback to the activity covers that case.
     */
    public static FragmentEight newInstance(int position, IViewOnboarding iViewOnboarding) {
        FragmentEight fragmentEight = new FragmentEight();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragmentEight.setArguments(args);
        fragmentEight.setInterfaceViewOnboarding(iViewOnboarding);
        return fragmentEight;
    }

    /**
     * The -1 position marks the help-program host: onCreateView uses it to pick viewHelpProgram
     * and to hide the step counter.
     */
    public static FragmentEight newInstance(IViewHelpProgram iViewHelpProgram) {
        FragmentEight fragmentEight = new FragmentEight();
        Bundle args = new Bundle();
        args.putInt("position", -1);
        fragmentEight.setArguments(args);
        fragmentEight.setInterfaceViewHelpProgram(iViewHelpProgram);
        return fragmentEight;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_onboarding_eight, container, false);
        // Both factories put "position" in the arguments, so it is present whichever one created
        // the fragment.
        int position = getArguments().getInt("position");

        if (iViewOnboarding == null && getActivity() instanceof IViewOnboarding) {
            iViewOnboarding = (IViewOnboarding) getActivity();
        }
        if (iViewHelpProgram == null && getActivity() instanceof IViewHelpProgram) {
            iViewHelpProgram = (IViewHelpProgram) getActivity();
        }
        // The casts need the interface to be implemented by exactly that activity class; any other
        // implementation throws ClassCastException here.
        if(position == -1){
            viewHelpProgram = (ViewHelpProgram) iViewHelpProgram;
        }else{
            viewOnboarding = (ViewOnboarding) iViewOnboarding;
        }

        txtNumber = rootView.findViewById(R.id.txtNumber);
        txtTitle = rootView.findViewById(R.id.txtTitle);
        txtDescription = rootView.findViewById(R.id.txtDescription);
        recyclerView = initRecyclerView(R.id.recyclerView,rootView);
        // The adapter is seeded with the user's current goal id so that row shows its mark from
        // the start.
        AdapterGoal adapterGoal = new AdapterGoal(
                viewOnboarding != null ? viewOnboarding.getUser_2().getGoal() : viewHelpProgram.getUser_2().getGoal(),
                getActivity(),
                recyclerView
        );
        // In onboarding only the user's goal is stored; in the help-program host the goal is also
        // handed to the host through setGoal.
        adapterGoal.SetOnItemClickListener(new AdapterGoal.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterGoal.ViewHolder viewHolder, AdapterGoal.Item item) {
                if(viewOnboarding != null){
                    viewOnboarding.getUser_2().setGoalRealm(item.value);
                }else {
                    viewHelpProgram.setGoal(item.value);
                    viewHelpProgram.getUser_2().setGoalRealm(item.value);
                }
            }
        });

        recyclerView.setAdapter(adapterGoal);

        btnContinue = rootView.findViewById(R.id.btnContinue);
        btnReturn = rootView.findViewById(R.id.btnReturn);

        if(viewOnboarding != null) {
            // For example, position 7 in a host with 11 pages shows "7 of 10" (the middle word
            // comes from R.string.of).
            txtNumber.setText(position + " " + getString(R.string.of) + " " + (viewOnboarding.getCountFragment() - 1));
        }else{
            txtNumber.setVisibility(View.GONE);
        }

        initAction();
        return rootView;

    }

    private void initAction(){

        // Both buttons move relative to the pager's current page rather than to a fixed index, so
        // they keep working if pages are added before this one.
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(viewOnboarding != null) {
                    viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() - 1);
                }else{
                    viewHelpProgram.getmViewPager().setCurrentItem(viewHelpProgram.getmViewPager().getCurrentItem() - 1);
                }
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(viewOnboarding != null) {
                    viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() + 1);
                }else{
                    viewHelpProgram.getmViewPager().setCurrentItem(viewHelpProgram.getmViewPager().getCurrentItem() + 1);
                }
            }
        });

    }

    /**
     * Builds one row per goal that has programs, keeps at most one row marked active, and tells a
     * listener which row was tapped.
     */
    public static class AdapterGoal   extends RecyclerView.Adapter<AdapterGoal.ViewHolder> {

        public class Item{

            /**
             * Goal category id; this is the value passed to select and to the click listener.
             */
            public int value;

            public String title;
            public String description;

            public boolean active;

        }

        private Activity activity;
        private List<Item> itemsData;

        private View itemLayoutView;
        private RecyclerViewAnimator mAnimator;

        public interface OnItemClickListener {
            void onItemClick(ViewHolder viewHolder, Item item);
        }

        private AdapterGoal.OnItemClickListener clickListener;

        /**
         * Marks active each item whose value equals i and clears all others, then redraws every
         * row; an id with no row leaves nothing marked.
         */
        public void select(int i){
            for(Item it : itemsData){
                it.active = (it.value == i);
            }
            this.notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView img;
            public TextView txtTitle;
            public TextView txtDescription;

            public ViewHolder(View v, Activity activity, int viewType) {

                super(v);

                img = v.findViewById(R.id.img);
                txtTitle = v.findViewById(R.id.txtTitle);
                txtDescription = v.findViewById(R.id.txtDescription);

            }

        }

        /**
         * Goals with no programs are dropped. For example, goals 1, 2 and 3 with program counts 4,
         * 0 and 2 and idActive 2 give rows for 1 and 3, neither of them marked.
         */
        public AdapterGoal(int idActive, Activity activity, RecyclerView recyclerView) {

            mAnimator = new RecyclerViewAnimator(recyclerView, true);

            this.activity = activity;

            List<Item> itemNotCount = new ArrayList<>();
            for(Goal goal : Goal.getListGoal()){
                if(Program.getCountByGoal(goal.getIdCategoryGoal()) > 0) {
                    Item item = new Item();
                    item.value = goal.getIdCategoryGoal();
                    item.active = (idActive == goal.getIdCategoryGoal());
                    item.description = Goal.getSubdescription(goal.getIdCategoryGoal(), activity);
                    item.title = goal.getDescription();
                    itemNotCount.add(item);
                }
            }

            itemsData = itemNotCount;

        }

        @Override
        public int getItemCount() {
            return itemsData == null ? 0 : itemsData.size();
        }

        @Override
        public AdapterGoal.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

            // Inflated against the parent for layout params but not attached, because RecyclerView
            // attaches the row itself.
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_goal_help, parent, false);

            mAnimator.onCreateViewHolder(itemLayoutView);
            final AdapterGoal.ViewHolder viewHolder = new AdapterGoal.ViewHolder(itemLayoutView, activity, viewType);
            return viewHolder;

        }

        @Override
        public void onBindViewHolder(final AdapterGoal.ViewHolder viewHolder, final int position) {

            final Item item = itemsData.get(position);

            viewHolder.txtTitle.setText(item.title.toUpperCase());

            // Visibility is set in both branches because holders are recycled and may still be
            // hidden from an earlier item without a description.
            if(item.description == null){
                viewHolder.txtDescription.setVisibility(View.GONE);
            }else{
                viewHolder.txtDescription.setVisibility(View.VISIBLE);
                viewHolder.txtDescription.setText(item.description);
            }

            // INVISIBLE rather than GONE keeps the mark's space, so titles line up whether or not
            // a row is selected.
            viewHolder.img.setVisibility(item.active ? View.VISIBLE : View.INVISIBLE);

            // The click handler is rebound on each bind so it captures this row's item; select
            // runs first so the mark moves before the listener stores the value.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdapterGoal.this.select(item.value);
                    clickListener.onItemClick(viewHolder, item);
                }
            });
            mAnimator.onCreateViewHolder(viewHolder.itemView);

        }

        /**
         * Set this before any row can be tapped, since a row click calls the listener directly.
         */
        public void SetOnItemClickListener(final AdapterGoal.OnItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

    }

}
