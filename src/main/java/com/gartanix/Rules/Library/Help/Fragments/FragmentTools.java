/*
 * Shows the tools question as one page in either of two pager flows: the help-program flow or
 * onboarding. The position argument picks the mode. -1 comes from the help-program factory and
 * hides the step counter; any other value comes from the onboarding factory and shows the counter.
 * AdapterTools builds its items from Program.getListTools with the host's current tools value. A
 * click marks the chosen item as the only active one and writes its value back to the host in use.
 * Return and continue move that host's pager by one page.
 */
package com.gartanix.Rules.Library.Help.Fragments;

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

import com.gartanix.Models.Pro.Program;
import com.gartanix.R;
import com.gartanix.Rules.Library.Help.IViewHelpProgram;
import com.gartanix.Rules.Library.Help.ViewHelpProgram;
import com.gartanix.Rules.Onboarding.IViewOnboarding;
import com.gartanix.Rules.Onboarding.ViewOnboarding;
import com.gartanix.Utils.RecyclerViewAnimator;
import com.gartanix.Utils.RootFragment;

import java.util.List;

public class FragmentTools extends RootFragment {
    private View rootView;
    /**
     * Set whenever a help-program interface is available; the initial tools value is read from it
     * first, while clicks and navigation check viewOnboarding first.
     */
    private ViewHelpProgram viewHelpProgram;
    /**
     * Set only in onboarding mode, that is, when the position is not -1.
     */
    private ViewOnboarding viewOnboarding;

    public void setInterfaceViewHelpProgram(IViewHelpProgram iViewHelpProgram) {
        this.iViewHelpProgram = iViewHelpProgram;
    }

    private IViewHelpProgram iViewHelpProgram;

    public void setInterfaceViewOnboarding(IViewOnboarding iViewOnboarding) {
        this.iViewOnboarding = iViewOnboarding;
    }

    private IViewOnboarding iViewOnboarding;

    private Button btnContinue;
    private ImageButton btnReturn;
    private RecyclerView recyclerView;

    private TextView txtNumber, txtTitle, txtDescription;

    /**
     * Position -1 marks help-program mode, which hides the step counter.
     */
    public static FragmentTools newInstance(IViewHelpProgram iViewHelpProgram) {

        FragmentTools fragmentFirst = new FragmentTools();
        Bundle args = new Bundle();
        args.putInt("position", -1);
        fragmentFirst.setArguments(args);
        fragmentFirst.setInterfaceViewHelpProgram(iViewHelpProgram);

        return fragmentFirst;
    }

    /**
     * The position is shown as the step number in the onboarding counter.
     */
    public static FragmentTools newInstance(int position, IViewOnboarding iViewOnboarding) {

        FragmentTools fragmentFirst = new FragmentTools();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragmentFirst.setArguments(args);
        fragmentFirst.setInterfaceViewOnboarding(iViewOnboarding);

        return fragmentFirst;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_onboarding_tools, container, false);
        // Each interface falls back to the host activity only when no setter ran before the view
        // was created.
        if (iViewOnboarding == null && getActivity() instanceof IViewOnboarding) {
            iViewOnboarding = (IViewOnboarding) getActivity();
        }
        if (iViewHelpProgram == null && getActivity() instanceof IViewHelpProgram) {
            iViewHelpProgram = (IViewHelpProgram) getActivity();
        }
        viewHelpProgram = (ViewHelpProgram) iViewHelpProgram;

        txtNumber = (TextView) rootView.findViewById(R.id.txtNumber);
        txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
        txtDescription = (TextView) rootView.findViewById(R.id.txtDescription);
        recyclerView = initRecyclerView(R.id.recyclerView, rootView);

        // Both factories put "position" into the arguments, so the bundle is present and the key
        // is set.
        int position = getArguments().getInt("position");

        if(position == -1){
            viewHelpProgram = (ViewHelpProgram)iViewHelpProgram;
            txtNumber.setVisibility(View.GONE);
        }
        else {
            viewOnboarding = (ViewOnboarding) iViewOnboarding;
            // Shows the position, the "of" string and the fragment count minus one; for example,
            // position 2 with getCountFragment() returning 6 shows "2 " + of + " 5".
            txtNumber.setText((position) + " " + getString(R.string.of) + " " + (viewOnboarding.getCountFragment() - 1));
            txtNumber.setVisibility(View.VISIBLE);
        }

        // The tools value already chosen is passed to the adapter so the list opens with it.
        int yourTools = viewHelpProgram != null? viewHelpProgram.getTools() : viewOnboarding.getTools();
        AdapterTools adapter = new AdapterTools(yourTools, getActivity(), recyclerView);
        adapter.SetOnItemClickListener(new AdapterTools.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterTools.ViewHolder holder, AdapterTools.Item item) {
                // Saves the chosen value to the onboarding host when one is set, otherwise to the
                // help-program host.
                if (viewOnboarding != null)
                    viewOnboarding.setTools(item.value);
                else
                    viewHelpProgram.setTools(item.value);
            }
        });
        recyclerView.setAdapter(adapter);
        btnContinue = (Button) rootView.findViewById(R.id.btnContinue);
        btnReturn = (ImageButton) rootView.findViewById(R.id.btnReturn);

        initAction();
        return rootView;
    }

    /**
     * Both buttons move the pager of whichever host is active, stepping one page back or forward
     * from the current page.
     */
    private void initAction() {
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (viewOnboarding != null)
                    viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() - 1);
                else
                    viewHelpProgram.getmViewPager().setCurrentItem(viewHelpProgram.getmViewPager().getCurrentItem() - 1);
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewOnboarding != null)
                    viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() + 1);
                else
                    viewHelpProgram.getmViewPager().setCurrentItem(viewHelpProgram.getmViewPager().getCurrentItem() + 1);
            }
        });

    }

    /**
     * Single-choice list of tool options. The items come from Program.getListTools and are not
     * changed except for their active flags. select() moves the active mark, and the listener
     * reports the chosen item to the fragment.
     */
    public static class AdapterTools extends RecyclerView.Adapter<AdapterTools.ViewHolder> {

        private List<Item> itemsData;
        private OnItemClickListener clickListener;
        private Activity activity;
        private View itemLayoutView;

        private RecyclerViewAnimator mAnimator;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView img;
            public TextView txtTitle, txtDescription;

            public ViewHolder(View parent, Activity activity, int viewType) {
                super(parent);
                img = (ImageView) parent.findViewById(R.id.img);
                txtTitle = (TextView) parent.findViewById(R.id.txtTitle);
                txtDescription = (TextView) parent.findViewById(R.id.txtDescription);
            }
        }

        /**
         * The current tools value is passed to Program.getListTools, which builds the item list.
         */
        public AdapterTools(int oneSelect, Activity activity, RecyclerView recyclerViewOnlyImages) {
            mAnimator = new RecyclerViewAnimator(recyclerViewOnlyImages, true);
            this.activity = activity;
            this.itemsData = Program.getListTools(activity, oneSelect);

        }

        @Override
        public int getItemCount() {
            return itemsData == null ? 0 : itemsData.size();
        }

        // Create new views (invoked by the layout manager)
        @Override
        public AdapterTools.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_view_goal_help, parent, false);

            AdapterTools.ViewHolder vh = new AdapterTools.ViewHolder(itemLayoutView, activity, viewType);

            mAnimator.onCreateViewHolder(itemLayoutView);
            return vh;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(final AdapterTools.ViewHolder viewHolder, int i) {

            final Item item = itemsData.get(i);


            viewHolder.txtTitle.setText(item.title.toUpperCase());
            // A null description hides the line, so short items take less height.
            if (item.description == null) {
                viewHolder.txtDescription.setVisibility(View.GONE);
            } else {
                viewHolder.txtDescription.setVisibility(View.VISIBLE);
                viewHolder.txtDescription.setText(item.description);
            }


            // INVISIBLE rather than GONE keeps the mark's space, so rows keep the same layout
            // whether selected or not.
            viewHolder.img.setVisibility(item.active ? View.VISIBLE : View.INVISIBLE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is updated and redrawn before the listener reports the value
                    // to the host.
                    select(item.value);
                    clickListener.onItemClick(viewHolder, item);

                }
            });

            mAnimator.onCreateViewHolder(viewHolder.itemView);
        }

        public void SetOnItemClickListener(final AdapterTools.OnItemClickListener mItemClickListener) {
            this.clickListener = mItemClickListener;
        }

        public interface OnItemClickListener {
            void onItemClick(AdapterTools.ViewHolder holder, AdapterTools.Item item);
        }


        /**
         * One option: value is the int written to the host's tools, title and description are
         * display texts, and active drives the selection mark.
         */
        public static class Item {
            public int value;
            public String title, description;
            public boolean active;

            public Item(String title, String description, int value, boolean active) {
                this.value = value;
                this.title = title;
                this.description = description;
                this.active = active;
            }
        }

        /**
         * Marks every item whose value equals the argument and clears all others, then rebinds
         * every row. Example: values 0, 1 and 2 with select(1) leave only the middle item active.
         * Two items sharing a value would both be marked, and a value with no match clears them
         * all.
         */
        public void select(int value) {
            for (Item item : itemsData) {
                item.active = (item.value == value);
            }

            notifyDataSetChanged();
        }
    }

}
