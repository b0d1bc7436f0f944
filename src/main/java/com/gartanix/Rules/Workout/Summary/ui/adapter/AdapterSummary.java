/*
 * Shows a workout summary as one card per Item, with rows inflated from
 * row_sumary_workout_set_exercise. Each card shows the item's first exercise, its place in the
 * list ("n of total"), an optional break and the Item's pre-built sets layout. Every extra
 * exercise in the Item gets its own RowSetExercise row inside layoutSupersets. History and plot
 * taps go to the listener registered through SetOnItemClickListener, and that listener must be set
 * before any such tap, because the handlers call it with no null check. The RecyclerViewAnimator
 * built in the constructor is told about every created and bound row view.
 */
package com.gartanix.Rules.Workout.Summary.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Exercise;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.AsActivity.ui.ViewDetailExercise;
import com.gartanix.Rules.Workout.Use.Components.RowSetExercise;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RecyclerViewAnimator;

import java.util.List;

/**
 * Control the data shown in the layout.
 */
public class AdapterSummary extends RecyclerView.Adapter<AdapterSummary.ViewHolder> {

    /**
     * Used for string resources, as the context for new RowSetExercise rows and as the host passed
     * to ViewDetailExercise.show.
     */
    private Activity activity;
    /**
     * May be null, and getItemCount then reports zero rows, so onBindViewHolder never reads it.
     */
    private List<Item> itemsData;
    private RecyclerViewAnimator mAnimator;

    public List<Item> getData() {
        return itemsData;
    }

    @Override
    public int getItemCount() {
        return itemsData == null ? 0 : itemsData.size();
    }

    /**
     * The animator is bound to the same RecyclerView this adapter serves, with false as its second
     * argument.
     */
    public AdapterSummary(List<Item> data, Activity activity, RecyclerView rv) {
        this.mAnimator = new RecyclerViewAnimator(rv, false);
        this.activity = activity;
        this.itemsData = data;

    }

    /**
     * Replaces only the list reference, and notifyDataSetChanged then rebinds every visible row
     * against the new list.
     */
    public void swap(List<Item> list) {
        this.itemsData = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View vi = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_sumary_workout_set_exercise, viewGroup, false);
        this.mAnimator.onCreateViewHolder(vi);
        // viewType is always 1 here, since getItemViewType returns nothing else.
        return new ViewHolder(vi, activity, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With five items, position 0 shows "1 <of> 5", where <of> is the localized R.string.of.
        holder.rowExercisetxtCount.setText((position + 1) + " " + activity.getResources().getString(R.string.of) + " " + itemsData.size());
        // Holders are recycled, so superset rows from an earlier binding must be cleared, or they
        // would pile up under the new item.
        holder.layoutSupersets.removeAllViews();
        // The first exercise is the main one, so every Item needs at least one exercise.
        Exercise exercise = itemsData.get(position).exercises.get(0);
        holder.rowExercisetxtTitle.setText(exercise.getTitle().toUpperCase());
        holder.layoutDetail.setOnClickListener(v -> ViewDetailExercise.show(exercise, activity, holder.rowExercisetxtTitle));
        // This first visibility is provisional: the block below hides the break again unless
        // withBreak is true and _break is above zero.
        holder.layoutOne.setVisibility((itemsData.get(position).withBreak || itemsData.get(position)._break > 0) ? View.VISIBLE : View.GONE);
        if (itemsData.get(position).withBreak && itemsData.get(position)._break > 0) {
            // Unit 1 shows the raw number with a singular or plural label, so 1 gives "1 minute"
            // and 3 gives "3 minutes"; any other unit is formatted through IString.
            if (itemsData.get(position)._breakUnit == 1) {
                // Set Break  Old Values
                holder.valueBreak.setText("" + itemsData.get(position)._break);
                holder.labelBreak.setText(itemsData.get(position)._break == 1 ? activity.getString(R.string.minute) : activity.getString(R.string.minutes));
            } else {
                // Set Break
                holder.valueBreak.setText("" + IString.getStringBreak(itemsData.get(position)._break, itemsData.get(position)._breakUnit, holder.itemView.getContext()));
                holder.labelBreak.setText("" + IString.getStringBreakUnit(itemsData.get(position)._break, itemsData.get(position)._breakUnit, holder.itemView.getContext()));
            }
        } else {
            // Example: withBreak true with _break 0 ends here, so the break row stays hidden.
            holder.layoutOne.setVisibility(View.GONE);
        }

        if (itemsData.get(position).exercises.size() > 1) {
            // Index 0 is already shown as the main card, so the loop starts at 1 and adds one row
            // for each further exercise.
            for (int l = 1; l < itemsData.get(position).exercises.size(); l++) {
                final Exercise eS = itemsData.get(position).exercises.get(l);
                final RowSetExercise supersetView = new RowSetExercise(activity, false);
                supersetView.txtTitle.setText(itemsData.get(position).exercises.get(l).getTitle().toUpperCase());
                supersetView.imgHist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives the whole Item together with the id and user flag
                        // of this particular superset exercise, not those of the main exercise.
                        clickListener.onItemClickHistory(holder.rowExercisetxtTitle, itemsData.get(position), eS.getIdExercise(), eS.isUser());
                    }
                });
                supersetView.imgPlot.setVisibility(View.VISIBLE);
                supersetView.imgPlot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItemClickPlot(holder.rowExercisetxtTitle, itemsData.get(position), eS.getIdExercise(), eS.isUser());
                    }
                });
                itemsData.get(position).exercises.get(l).getMuscleGroupImg(supersetView.rowExerciseimgBody, true);
                supersetView.setOnClickListener(v -> ViewDetailExercise.show(eS, activity, supersetView.txtTitle));
                holder.layoutSupersets.addView(supersetView);
            }
        }
        exercise.getMuscleGroupImg(holder.rowExerciseimgBody, true);

        if (holder.layoutSets != null) {
            //FIELD: Problema al desmocntar vistas ya que vienece de una celda anterior
            ViewGroup parent = (ViewGroup) itemsData.get(position).listSets.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            // Clears whatever sets layout this holder showed for its previous item.
            holder.layoutSets.removeAllViews();
            holder.layoutSets.addView(itemsData.get(position).listSets);
        }

        holder.imgHist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClickHistory(holder.rowExercisetxtTitle, itemsData.get(position), exercise.getIdExercise(), exercise.isUser());
            }
        });
        holder.imgPlot.setVisibility(View.VISIBLE);
        holder.imgPlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClickPlot(holder.rowExercisetxtTitle, itemsData.get(position), exercise.getIdExercise(), exercise.isUser());
            }
        });
        // Must run after all content is set, so the animator works on the fully bound view.
        this.mAnimator.onBindViewHolder(holder.itemView, position);
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every row uses the same layout.
        return 1;
    }

    /**
     * Data for one card; the caller builds listSets and fills exercises with the main exercise
     * first.
     */
    public static class Item {
        public LinearLayout listSets;
        public List<Exercise> exercises;
        public int idWorkout;
        public int idExerciseWorkout;
        public boolean withBreak;
        public int _break;
        /**
         * A unit of 1 is shown as plain minutes, and other units go through IString.getStringBreak
         * and getStringBreakUnit.
         */
        public int _breakUnit;

        public Item() {
        }
    }

    /**
     * Manage the click in a item rows.
     */
    public interface OnItemClickListener {
        void onItemClickHistory(View view, Item item, int idExercise, boolean isUser);

        void onItemClickPlot(View view, Item item, int idExercise, boolean isUser);
    }

    /**
     * Stays null until SetOnItemClickListener is called.
     */
    private OnItemClickListener clickListener;

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.clickListener = mItemClickListener;
    }


    /**
     * Manage the view of the cards in layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layoutOne, layoutSets, layoutSupersets;
        public View viewExerciseSets, layoutDetail;
        public ImageView rowExerciseimgBody, imgHist, imgPlot;
        public TextView rowExercisetxtCount, rowExercisetxtTitle, txtBreak, valueBreak, labelBreak;

        /**
         * Looks up every child view once per inflated row; imgHist is forced visible here, while
         * imgPlot is made visible on each bind.
         */
        public ViewHolder(View itemLayoutView, Activity act, int type) {
            super(itemLayoutView);
            rowExercisetxtCount = (TextView) itemLayoutView.findViewById(R.id.rowExercisetxtCount);
            rowExercisetxtTitle = (TextView) itemLayoutView.findViewById(R.id.rowExercisetxtTitle);
            rowExerciseimgBody = (ImageView) itemLayoutView.findViewById(R.id.rowExerciseimgBody);
            txtBreak = (TextView) itemLayoutView.findViewById(R.id.txtBreak);
            valueBreak = (TextView) itemLayoutView.findViewById(R.id.valueBreak);
            labelBreak = (TextView) itemLayoutView.findViewById(R.id.labelBreak);
            layoutSets = (LinearLayout) itemLayoutView.findViewById(R.id.layoutSets);
            layoutSupersets = (LinearLayout) itemLayoutView.findViewById(R.id.layoutSupersets);
            layoutOne = (LinearLayout) itemLayoutView.findViewById(R.id.layoutOne);
            imgHist = (ImageView) itemLayoutView.findViewById(R.id.imgHist);
            imgPlot = (ImageView) itemLayoutView.findViewById(R.id.imgPlot);
            layoutDetail = itemLayoutView.findViewById(R.id.layoutDetail);
            viewExerciseSets = itemLayoutView.findViewById(R.id.viewExerciseSets);
            imgHist.setVisibility(View.VISIBLE);
        }
    }
}
