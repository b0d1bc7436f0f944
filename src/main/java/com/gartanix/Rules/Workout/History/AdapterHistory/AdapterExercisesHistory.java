/*
 * Shows an exercise's past sessions in a RecyclerView, one row per Item built elsewhere. Each bind
 * fills in the date, the volume with the user's weight unit, and the set and rep totals. It also
 * fills a superset header from the adapter-wide ExerciseWorkout and moves the item's prebuilt set
 * list into the row. Tapping the date opens that session's summary. Tapping the row flips the
 * item's expend flag and rebinds every row, so the flag in the data, not the view, decides whether
 * the set list and the up or down arrow show.
 */
package com.gartanix.Rules.Workout.History.AdapterHistory;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Summary.ui.ViewSummary;
import com.gartanix.Rules.Workout.Summary.ui.adapter.RowSuperset;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RecyclerViewAnimator;

import java.util.List;

public class AdapterExercisesHistory extends RecyclerView.Adapter<AdapterExercisesHistory.ViewHolder> {
    private List<Item> itemsData;
    private Activity activity;
    private View itemLayoutView;
    private ExerciseWorkout exerciseWorkout;
    private String strUnit = "";
    private RecyclerViewAnimator mAnimator;


    public AdapterExercisesHistory(List<Item> itemsData, ExerciseWorkout exerciseWorkout, Activity activity, RecyclerView recyclerView) {
        mAnimator = new RecyclerViewAnimator(recyclerView, false);
        this.activity = activity;
        this.exerciseWorkout = exerciseWorkout;
        this.itemsData = itemsData;
        // Read once here, so a unit change made after construction only shows in a newly created
        // adapter.
        strUnit = User.getCurrent().getUnitWeight();

    }

    @Override
    public int getItemCount() {
        return itemsData == null ? 0 : itemsData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * One history row. listSets is a ready-built view owned by the item. On bind it is detached
     * from any earlier parent and attached to the current holder, so it shows in at most one row
     * at a time. expend starts false and is flipped by the row's tap handler.
     */
    public static class Item {
        public String date;
        public boolean expend = false;
        public float weight = 0;
        public int reps = 0;
        public int sets = 0;
        public int idDaily;
        public LinearLayout listSets;
        public ExerciseWorkout exerciseWorkout;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // create a new view
        itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history_exercise, parent, false);

        // Lets the animator prepare the new row before its first bind.
        mAnimator.onCreateViewHolder(itemLayoutView);
        ViewHolder rcv = new ViewHolder(itemLayoutView, activity, viewType);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The header reads the adapter's exerciseWorkout rather than the item's, so every row
        // shows the same superset titles.
        final ExerciseWorkout workout = exerciseWorkout;
        final Item item = itemsData.get(position);
        holder.txtDate.setText("" + item.date);
        holder.txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewSummary.show(v.getContext(), item.idDaily);
            }
        });
        // For example, weight 1200 with unit "kg" shows the formatted 1200 followed by " KG".
        holder.txtVolume.setText(IString.getFloatFormatt(item.weight)+" "+strUnit.toUpperCase());
        holder.txtSets.setText(IString.getFloatFormatt(item.sets) + "");
        holder.txtReps.setText(IString.getFloatFormatt(item.reps) + "");
        // More than one exercise marks a superset: the first exercise's title goes in the header,
        // and the others become RowSuperset lines below it.
        if (workout.realmGet$exercises().size() > 1) {
            holder.viewSuperset.setVisibility(View.VISIBLE);
            holder.rowExercisetxtTitle.setText(workout.realmGet$exercises().get(0).getTitle());
        } else {
            holder.viewSuperset.setVisibility(View.GONE);
        }
        if(holder.layoutSupersets!=null) {
            // Holders are recycled, so without this clearing a reused row would keep the superset
            // lines of its previous binding on top of the new ones.
            holder.layoutSupersets.removeAllViews();
        }

        if (workout.realmGet$exercises().size() > 1) {
            // Starts at 1 because index 0 is already the header title; for example, three
            // exercises add two RowSuperset lines.
            for (int i = 1; i < workout.realmGet$exercises().size(); i++) {
                RowSuperset rowSuperset = new RowSuperset(activity);
                rowSuperset.txtTitle.setText(workout.realmGet$exercises().get(i).getTitle().toUpperCase());
                holder.layoutSupersets.addView(rowSuperset);
            }
        }

        holder.layoutSets.removeAllViews();

        // A view can have only one parent, and addView throws if listSets is still attached to
        // another row, so it is pulled out of its old container first.
        if(item.listSets.getParent()!=null)
            ((ViewGroup)item.listSets.getParent()).removeAllViews();

        holder.layoutSets.addView(item.listSets);
        // The themed getDrawable overload exists from API 21; older versions use the theme-less
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            holder.btnExpend.setImageDrawable(activity.getResources().getDrawable(!itemsData.get(position).expend ? R.drawable.baseline_keyboard_arrow_down_black_24 : R.drawable.baseline_keyboard_arrow_up_black_24, activity.getApplicationContext().getTheme()));
        } else {
            holder.btnExpend.setImageDrawable(activity.getResources().getDrawable(!itemsData.get(position).expend ? R.drawable.baseline_keyboard_arrow_down_black_24 : R.drawable.baseline_keyboard_arrow_up_black_24));
        }
        holder.layoutSets.setVisibility(this.itemsData.get(position).expend ? View.VISIBLE : View.GONE);
        holder.btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time. notifyDataSetChanged then rebinds all
                // rows, so the arrow and the layoutSets visibility follow the new flag.
                itemsData.get(position).expend = !itemsData.get(position).expend;
                notifyDataSetChanged();
            }
        });

        mAnimator.onBindViewHolder(holder.itemView, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtSets;
        public View viewSuperset;
        public TextView txtReps;
        public TextView txtVolume;
        public TextView rowExercisetxtTitle;
        public View layoutDetail;
        public View btnAll;
        public TextView txtDate;
        public LinearLayout layoutSets;
        public LinearLayout layoutSupersets;
        public ImageView btnExpend;

        public ViewHolder(View view, Activity activity, int viewType) {
            super(view);
            this.txtSets = (TextView) view.findViewById(R.id.txtSets);
            this.txtReps = (TextView) view.findViewById(R.id.txtReps);
            this.txtVolume = (TextView) view.findViewById(R.id.txtVolume);
            this.rowExercisetxtTitle = (TextView) view.findViewById(R.id.rowExercisetxtTitle);
            this.btnAll = view.findViewById(R.id.btnAll);
            this.txtDate = (TextView) view.findViewById(R.id.txtDate);
            this.layoutSets = (LinearLayout) view.findViewById(R.id.layoutSets);
            this.layoutSupersets = (LinearLayout) view.findViewById(R.id.layoutSupersets);
            this.layoutDetail = view.findViewById(R.id.layoutDetail);
            this.btnExpend = (ImageView) view.findViewById(R.id.btnExpend);
            this.viewSuperset = view.findViewById(R.id.viewSuperset);
        }
    }


}
