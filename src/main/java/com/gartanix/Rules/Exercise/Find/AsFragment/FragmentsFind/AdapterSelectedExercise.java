/*
 * Feeds a RecyclerView with the exercises already chosen, reading rows from the list passed in and
 * rendering a null entry as an EMPTY row. Each bound row shows the exercise image, title, and
 * muscle and equipment tags. A title tap and any checkbox change go to the OnItemClickListener,
 * and unchecking first asks the user to confirm. The list is held by reference, so callers change
 * it and then call updatedData to redraw.
 */
package com.gartanix.Rules.Exercise.Find.AsFragment.FragmentsFind;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Exercise;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Find.Interface.FindExercise;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IImage;
import com.gartanix.Utils.RootActivity;

import java.util.List;

public class AdapterSelectedExercise extends RecyclerView.Adapter<AdapterSelectedExercise.ViewHolder> {
    /**
     * ITEM and EMPTY are the two view types; a null entry in itemsData is shown as EMPTY.
     */
    private static int ITEM = 1, EMPTY = 0;
    private FindExercise.View activity;
    private List<Exercise> itemsData;
    private View itemLayoutView;
    private OnItemClickListener clickListener;
    private String filterTitle = "";
    private boolean withFilter = false;
    private List<Exercise> exerciseListFilter;
    private boolean enabledSelect = false;


    /**
     * Keeps a reference to itemsData, so later changes to that list appear after updatedData.
     */
    public AdapterSelectedExercise(List<Exercise> itemsData, FindExercise.View activity, boolean enabledSelect, boolean eliminardetalleshereje, RecyclerView recyclerView) {
        this.activity = activity;
        this.itemsData = itemsData;
        this.enabledSelect = enabledSelect;
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry maps to EMPTY and gets the empty-row layout.
        if (withFilter)
            return exerciseListFilter.get(position) == null ? EMPTY : ITEM;
        return itemsData.get(position) == null ? EMPTY : ITEM;
    }

    @Override
    public int getItemCount() {
        if (withFilter)
            return exerciseListFilter.size();
        return itemsData == null ? 0 : itemsData.size();
    }


    /**
     * Only redraws, so the caller must already have changed itemsData.
     */
    public void updatedData() {
        notifyDataSetChanged();
    }


    /**
     * Picks the full or the empty row layout from the view type; itemLayoutView only keeps the
     * last inflated view.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        if (viewType == ITEM)
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_exercise, parent, false);
        else
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_exercise_empty, parent, false);
        return new ViewHolder(itemLayoutView, activity.getContext(), viewType);
    }

    // replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // - get element from your dataset at this position
        final Exercise exercise = withFilter ? exerciseListFilter.get(position) : itemsData.get(position);

        // Null entries bind nothing, since their layout only has a title view.
        if (exercise != null) {

            // User-created exercises use their user id and others the catalog id; the image lookup
            // gets the matching flag.
            int idEjercicio = exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise();
            boolean usuario = exercise.isUser();

            IImage.imageExercise(idEjercicio, usuario, viewHolder.rowExerciseimgBody, false);
            boolean existExerciseSelected = activity.existExerciseSelected(exercise);
            viewHolder.txtTitle.setText(exercise.getTitle().toUpperCase());

            // The RM, RPE and menu parts of the shared row layout are hidden here.
            viewHolder.layoutRM.setVisibility(View.GONE);
            viewHolder.layoutRPE.setVisibility(View.GONE);

            viewHolder.btnMenu.setVisibility(View.GONE);

            View.OnClickListener f = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickListener must be set through SetOnItemClickListener before any tap,
                    // since it is called without a null check.
                    clickListener.onItemDetail(v, exercise);
                }
            };
            viewHolder.txtTitle.setOnClickListener(f);


            if (enabledSelect) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // Unlike the search list, a selected exercise stays enabled here, so the user can
                // uncheck it to remove it.
                viewHolder.checkBox.setChecked(existExerciseSelected);
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v;
                        boolean clicked = cb.isChecked();

                        // Unchecking asks to confirm the deletion: accept forwards clicked as
                        // false and cancel restores the check. Checking is forwarded at once.
                        if (!clicked){
                            DialogCustom.showQuestion(v.getContext().getString(R.string.you_are_sure_to_delete_this_record), v.getContext(), new DialogCustom.OnClickAcceptTwo() {
                                @Override
                                public void accept() {
                                    // The exercise is read again when the dialog is accepted, at
                                    // the position captured at bind time.
                                    Exercise exercise = withFilter ? exerciseListFilter.get(position) : itemsData.get(position);
                                    clickListener.onItemClick(viewHolder, clicked, exercise);

                                }

                                @Override
                                public void cancel() {
                                    viewHolder.checkBox.setChecked(true);
                                }
                            });
                        } else {
                            Exercise exercise = withFilter ? exerciseListFilter.get(position) : itemsData.get(position);
                            clickListener.onItemClick(viewHolder, clicked, exercise);
                        }
                    }
                });
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
            }


            // Recycled holders still hold the previous exercise's tags, so these are cleared
            // before the muscle tags and then the equipment tags are added, skipping null arrays
            // and entries.
            viewHolder.layoutTags.removeAllViews();
            TextView[] textViewGroupMusclePrimaryGray = exercise.getTextViewGroupMusclePrimaryGray(activity.getContext());
            if (textViewGroupMusclePrimaryGray != null)
                for (TextView xml_tag : textViewGroupMusclePrimaryGray) {
                    if (xml_tag != null)
                        viewHolder.layoutTags.addView(xml_tag);
                }
            TextView[] textViewGroupEquipmentOrange = exercise.getTextViewGroupEquipmentOrange(activity.getContext());
            if (textViewGroupEquipmentOrange != null) {
                for (TextView xml_tag : textViewGroupEquipmentOrange)
                    if (xml_tag != null)
                        viewHolder.layoutTags.addView(xml_tag);
            }
        }
    }

    /**
     * Holds a row's views; only the ITEM layout fills the full set, while an EMPTY holder fills
     * just txtTitle.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle, txtRM;
        public ImageView rowExerciseimgBody;
        public CheckBox checkBox;
        public LinearLayout layoutTags, layoutRM;
        public View  btnMenu;
        public LinearLayout layoutRPE;

        public ViewHolder(View itemLayoutView, Activity activity, int viewType) {
            super(itemLayoutView);


            if (viewType == ITEM) {
                txtTitle = itemLayoutView.findViewById(R.id.rowExercisetxtTitle);
                txtRM = itemLayoutView.findViewById(R.id.rowExercisetxtRM);
                rowExerciseimgBody = itemLayoutView.findViewById(R.id.rowExerciseimgBody);
                checkBox = itemLayoutView.findViewById(R.id.rowExercisecheckbox);
                layoutTags = itemLayoutView.findViewById(R.id.layoutTags);
                // The Activity passed in must be a RootActivity, whose app supplies the medium
                // font for the title; any other Activity fails here with a ClassCastException.
                txtTitle.setTypeface(((RootActivity) activity).app.getFontMedium());
                btnMenu = itemLayoutView.findViewById(R.id.btnMenu);
                layoutRM = itemLayoutView.findViewById(R.id.layoutRM);
                layoutRPE = itemLayoutView.findViewById(R.id.layoutRPE);
            } else {
                txtTitle = itemLayoutView.findViewById(R.id.txtTitle);
            }
        }

    }

    /**
     * Must be called before rows are tapped; the listener receives title taps and checkbox changes
     * from every bound row.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.clickListener = mItemClickListener;
    }

    /**
     * onItemClick gets the holder, the box's new checked state and the exercise; onItemDetail gets
     * the tapped title view and its exercise.
     */
    public interface OnItemClickListener {
        void onItemClick(ViewHolder viewHolder, boolean ischeck, Exercise exercise);

        void onItemDetail(View view, Exercise exercise);
    }


}
