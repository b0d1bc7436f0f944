/*
 * Feeds a RecyclerView with exercise rows, taken either from the full list or from a filtered list
 * that initDataWithFilters builds from a title search or from the muscle and equipment filters
 * supplied by the FindExercise.View host. The withFilter flag, set on each rebuild, decides which
 * list getItemCount, getItemViewType and onBindViewHolder read. A null entry in either list
 * becomes an EMPTY row with its own layout. Title matches are scored and ranked by the nested Item
 * helper. Bound rows send title taps and checkbox changes to the OnItemClickListener, and their
 * checked state comes from the host's selection and from the replace lists.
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
import com.gartanix.Utils.IString;

import java.util.ArrayList;
import java.util.List;

public class AdapterExercise extends RecyclerView.Adapter<AdapterExercise.ViewHolder> {
    /**
     * ITEM and EMPTY are the two view types; EMPTY marks a null entry, such as the placeholder
     * added when a filter matches nothing.
     */
    private static int ITEM = 1, EMPTY = 0;
    private FindExercise.View activity;
    private List<Exercise> itemsData;
    private View itemLayoutView;
    private OnItemClickListener clickListener;
    /**
     * Current search text; it must not be null, because initDataWithFilters calls equals and
     * isEmpty on it. Non-empty text makes the title search take precedence over the muscle and
     * equipment filters.
     */
    public String filterTitle = "";
    /**
     * When true, every adapter method reads exerciseListFilter instead of itemsData; only
     * initDataWithFilters changes it.
     */
    private boolean withFilter = false;
    private List<Exercise> exerciseListFilter;
    private boolean enabledSelect = false;

    //replace exercise
    private List<Exercise> listReplace, listReplaceSelected;

    /**
     * Null replace lists become empty lists, which turns replace mode off. In replace mode
     * (listReplace not empty), check state comes from listReplaceSelected and clicks skip the
     * confirmation. The filtered list is built right away, so the host's filter getters must
     * already answer.
     */
    public AdapterExercise(List<Exercise> itemsData, FindExercise.View activity, List<Exercise> listReplace, List<Exercise> listReplaceSelected, boolean enabledSelect, boolean eliminardetalleshereje, RecyclerView recyclerView) {
        this.activity = activity;
        this.itemsData = itemsData;
        this.enabledSelect = enabledSelect;
        this.listReplace = listReplace == null ? new ArrayList<>() : listReplace;
        this.listReplaceSelected = listReplaceSelected == null ? new ArrayList<>() : listReplaceSelected;
        initDataWithFilters();
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry maps to EMPTY, so the no-results placeholder gets the empty-row layout.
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
     * ----------------------------------------------------------------------------------
     * -------------------------------- Filter
     */

    private boolean contrainMuscle(List<Integer> muscles) {
        // Returns true when there is no muscle filter, or when any of the exercise's muscle ids is
        // in the filter. For filter [3, 5] and muscles [1, 5], the 5 matches; an empty muscle list
        // never matches a non-null filter.
        if (activity.getFilterMuscle() == null)
            return true;
        for (Integer muscle : muscles) {
            if (activity.getFilterMuscle().indexOf(muscle) != -1)
                return true;
        }
        return false;
    }

    /**
     * Same rule for equipment: a null filter accepts everything, otherwise at least one shared
     * equipment id is needed.
     */
    private boolean contrainEquipment(List<Integer> equipments) {
        if (activity.getFilterEquipment() == null)
            return true;
        for (Integer equipment : equipments) {
            if (activity.getFilterEquipment().indexOf(equipment) != -1)
                return true;
        }
        return false;
    }

    private void initDataWithFilters() {
        // Filtering is on unless both filter lists exist and are empty and the title is empty; a
        // single null filter list is enough to switch it on.
        if (activity.getFilterMuscle() == null || activity.getFilterEquipment() == null || (!activity.getFilterMuscle().isEmpty() || !activity.getFilterEquipment().isEmpty() || !filterTitle.equals(""))) {
            // Clearing the reused list keeps results from an earlier run out of this one.
            if (exerciseListFilter == null)
                exerciseListFilter = new ArrayList<>();
            else
                exerciseListFilter.clear();

            List<Item> items = new ArrayList<>();
            List<Exercise> result = null;
            for (Exercise exercise : itemsData) {
                // The title search is tried first and overrides the muscle and equipment filters.
                // Only exercises whose upper-cased title scores at least 0.60 in
                // IString.similarity are kept, together with their score for ranking.
                if (!filterTitle.isEmpty()) {
                    float range = IString.similarity(exercise.getTitle().toUpperCase(), filterTitle.toUpperCase()).floatValue();
                    if (range >= 0.60f)
                        items.add(new Item(exercise, range));
                } else if (activity.getFilterMuscle() != null && !activity.getFilterMuscle().isEmpty() && activity.getFilterEquipment() != null && !activity.getFilterEquipment().isEmpty()) {
                    // Both filters are non-empty here, so an exercise needs a match in each.
                    if (contrainEquipment(exercise.getIntegerEquipment()) && contrainMuscle(exercise.getIntegerGroupMuscleAll()))
                        exerciseListFilter.add(exercise);
                } else if (activity.getFilterMuscle() == null || activity.getFilterMuscle().isEmpty()) {//sin filtro muscle
                    // Only the equipment filter restricts here, since the muscle filter is null or empty.
                    if (activity.getFilterEquipment() == null || activity.getFilterEquipment().isEmpty() || contrainEquipment(exercise.getIntegerEquipment()))
                        exerciseListFilter.add(exercise);
                } else if (activity.getFilterEquipment() == null || activity.getFilterEquipment().isEmpty()) {//sin filtro de equipment
                    // Only the muscle filter restricts here, since the equipment filter is null or empty.
                    if (contrainMuscle(exercise.getIntegerGroupMuscleAll()))
                        exerciseListFilter.add(exercise);
                }
            }
            // Title hits are sorted by score, highest first, and replace exerciseListFilter. The
            // title branch runs for every exercise, so in that case the other branches added
            // nothing.
            if (items != null && items.size() > 0)
                result = Item.sort(items);

            if (result != null)
                exerciseListFilter = result;
            // An empty result gets one null entry, so the list shows a single EMPTY row instead of
            // nothing.
            if (exerciseListFilter.isEmpty())
                exerciseListFilter.add(null);

            withFilter = true;
        } else {
            // With no active filter, rows come from itemsData again.
            withFilter = false;
            exerciseListFilter = new ArrayList<>();
        }

    }

    /**
     * Rebuilds the filtered list for new search text and redraws every row; title must not be
     * null.
     */
    public void filter(String title) {
        this.filterTitle = title;
        initDataWithFilters();
        notifyDataSetChanged();
    }


    /**
     * Recomputes the filtered list after the host's filters or data change, then redraws.
     */
    public void updatedData() {
        initDataWithFilters();
        notifyDataSetChanged();
    }


    /**
     * Picks the full or the empty row layout from the view type; the itemLayoutView field only
     * keeps the last inflated view.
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

        // Placeholder null entries bind nothing; their layout only has its own title view.
        if (exercise != null) {

            // User-created exercises are identified by their user id and others by the catalog id;
            // the image lookup gets the matching flag.
            int idEjercicio = exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise();
            boolean usuario = exercise.isUser();

            IImage.imageExercise(idEjercicio, usuario, viewHolder.rowExerciseimgBody, false);
            boolean existExerciseSelected = activity.existExerciseSelected(exercise);

            // The favorite marker is only touched when the row's layout provides it.
            if (viewHolder.viewFavorite != null)
                viewHolder.viewFavorite.setVisibility(exercise.isFavorite() ? View.VISIBLE : View.GONE);

            viewHolder.txtTitle.setText(exercise.getTitle().toUpperCase());
            // The RM, RPE and menu parts of the shared row layout are hidden in this list.
            viewHolder.layoutRM.setVisibility(View.GONE);
            viewHolder.layoutRPE.setVisibility(View.GONE);
            viewHolder.btnMenu.setVisibility(View.GONE);

            View.OnClickListener f = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickListener must be set through SetOnItemClickListener before the user
                    // taps, since it is called without a null check.
                    clickListener.onItemDetail(v, exercise);
                }
            };
            viewHolder.txtTitle.setOnClickListener(f);


            if (enabledSelect) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // Order matters here. The host's selection sets the box first, then replace mode
                // overrides it with membership in listReplaceSelected. Finally, an exercise the
                // host already holds is forced checked and disabled, so it cannot be toggled from
                // this row.
                viewHolder.checkBox.setChecked(existExerciseSelected);

                //replace
                if (!listReplace.isEmpty())
                    viewHolder.checkBox.setChecked(listReplaceSelected.contains(exercise));

                if (existExerciseSelected) {
                    viewHolder.checkBox.setChecked(true);
                    viewHolder.checkBox.setEnabled(false);
                } else
                    viewHolder.checkBox.setEnabled(true);
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v;
                        // isChecked already reflects the new state after the tap.
                        boolean clicked = cb.isChecked();

                        //replace
                        if (listReplace.isEmpty()) {
                            // Outside replace mode, unchecking asks for confirmation: accept
                            // forwards the change and cancel re-checks the box. Checking, and any
                            // toggle in replace mode, is forwarded at once.
                            if (!clicked) {
                                DialogCustom.showQuestion(v.getContext().getString(R.string.you_are_sure_to_delete_this_record), v.getContext(), new DialogCustom.OnClickAcceptTwo() {
                                    @Override
                                    public void accept() {
                                        // The exercise is read again when the dialog is accepted,
                                        // from whichever list is then active, at the position
                                        // captured at bind time.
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
                        } else {
                            Exercise exercise = withFilter ? exerciseListFilter.get(position) : itemsData.get(position);
                            clickListener.onItemClick(viewHolder, clicked, exercise);
                        }
                    }
                });
            } else
                viewHolder.checkBox.setVisibility(View.GONE);


            // Recycled holders still carry the previous exercise's tags, so those are removed
            // before the muscle tags and then the equipment tags are added.
            viewHolder.layoutTags.removeAllViews();
            TextView[] textViewGroupMusclePrimaryGray = exercise.getTextViewGroupMusclePrimaryGray(activity.getContext());
            // Either tag array may be null or hold null entries, which are skipped.
            if (textViewGroupMusclePrimaryGray != null)
                for (TextView xml_tag : textViewGroupMusclePrimaryGray)
                    if (xml_tag != null)
                        viewHolder.layoutTags.addView(xml_tag);
            TextView[] textViewGroupEquipmentOrange = exercise.getTextViewGroupEquipmentOrange(activity.getContext());
            if (textViewGroupEquipmentOrange != null)
                for (TextView xml_tag : textViewGroupEquipmentOrange)
                    if (xml_tag != null)
                        viewHolder.layoutTags.addView(xml_tag);
        }
    }

    /**
     * Holds a row's views. Only the ITEM layout fills the full set; an EMPTY holder fills just
     * txtTitle and leaves the rest null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle, txtRM;
        public ImageView rowExerciseimgBody;
        public CheckBox checkBox;
        public LinearLayout layoutTags, layoutRM;
        public View viewFavorite, btnMenu;
        public LinearLayout layoutRPE;

        public ViewHolder(View itemLayoutView, Activity activity, int viewType) {
            super(itemLayoutView);


            if (viewType == ITEM) {
                viewFavorite = itemLayoutView.findViewById(R.id.viewFavorite);
                txtTitle = itemLayoutView.findViewById(R.id.rowExercisetxtTitle);
                txtRM = itemLayoutView.findViewById(R.id.rowExercisetxtRM);
                checkBox = itemLayoutView.findViewById(R.id.rowExercisecheckbox);
                rowExerciseimgBody = itemLayoutView.findViewById(R.id.rowExerciseimgBody);
                layoutTags = itemLayoutView.findViewById(R.id.layoutTags);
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

    /**
     * Pairs an exercise with its title similarity score so matches can be ranked.
     */
    private static class Item {
        float value;
        Exercise exercise;

        Item(Exercise exercise, float value) {
            this.exercise = exercise;
            this.value = value;
        }

        /**
         * Bubble sort in descending order of score. Each pass moves the smallest remaining score
         * to the end, and swapping only on a strictly lower score keeps equal scores in input
         * order. For example, 0.7, 0.9, 0.8 becomes 0.9, 0.7, 0.8 and then 0.9, 0.8, 0.7.
         */
        public static List<Exercise> sort(List<Item> items) {
            Item[] myArray = items.toArray(new Item[items.size()]);

            for (int i = 1; i < myArray.length; i++) {
                for (int k = 0; k < myArray.length - i; k++) {
                    if (myArray[k].value < myArray[k + 1].value) {
                        Item temp = myArray[k];
                        myArray[k] = myArray[k + 1];
                        myArray[k + 1] = temp;
                    }
                }
            }
            // The input list is emptied, and a new list holding only the exercises, in ranked
            // order, is returned.
            items.clear();
            List<Exercise> result = new ArrayList<>();
            for (Item item : myArray) {
                result.add(item.exercise);
            }
            return result;
        }
    }
}
