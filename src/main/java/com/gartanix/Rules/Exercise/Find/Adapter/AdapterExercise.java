/*
 * Backs a RecyclerView that lists exercises and filters them by title similarity, by muscle group
 * and by equipment. The full list stays in itemsData, and initDataWithFilters builds
 * exerciseListFilter from it. The withFilter flag decides which of the two lists every
 * position-based method reads. The filters come from the FindExercise.View host, which also holds
 * the selected exercises that the row checkboxes update. A null list entry stands for a "no
 * results" row and gets the EMPTY view type. Row taps and popup-menu actions go to the
 * OnItemClickListener.
 */
package com.gartanix.Rules.Exercise.Find.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Globals;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.RMExercise;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Find.Interface.FindExercise;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.TypefaceSpain;

import java.util.ArrayList;
import java.util.List;

public class AdapterExercise extends RecyclerView.Adapter<AdapterExercise.ViewHolder> {

    /**
     * View types: EMPTY is returned for a null list entry and inflates the no-results row, and
     * ITEM is returned for every real exercise.
     */
    private static int ITEM = 1;
    private static int EMPTY = 0;
    private OnItemClickListener clickListener;
    private FindExercise.View activity;
    private List<Exercise> itemsData;
    /**
     * Holds only the most recently inflated row; each ViewHolder keeps its own reference.
     */
    private View itemLayoutView;
    private List<Exercise> exerciseListFilter;
    /**
     * Starts as an empty string, so initDataWithFilters can call equals and isEmpty on it without
     * a null check.
     */
    private String filterTitle = "";
    private boolean withFilter = false;
    private boolean enabledSelect = false;
    private boolean enabledMenu = false;

    /**
     * Read once from the current user at construction. A unit change takes effect only when a new
     * adapter is built.
     */
    private String unit = "";

    /**
     * Applies the host's current filters at once, so the host must already answer getFilterMuscle
     * and getFilterEquipment when this runs.
     */
    public AdapterExercise(List<Exercise> itemsData, FindExercise.View activity, boolean enabledSelect, boolean enabledMenu , RecyclerView rv) {
        this.activity = activity;
        this.itemsData = itemsData;
        this.enabledMenu = enabledMenu;

        this.enabledSelect = enabledSelect;
        this.unit = User.getCurrent().getUnitWeight();
        initDataWithFilters();
    }

    /**
     * Finds the exercise by equals in the active list and redraws only that row. An exercise that
     * is absent gives index -1, and no row is redrawn. The shared Globals field is cleared either
     * way, so each refresh request is used once.
     */
    public void refresh(Exercise exercise) {
        if (exercise != null) {
            int index = withFilter ? this.exerciseListFilter.indexOf(exercise) : this.itemsData.indexOf(exercise);
            if (index >= 0 && ((withFilter && index < exerciseListFilter.size()) || (!withFilter && index < this.itemsData.size())))
                notifyItemChanged(index);
            Globals.getInstance().exerciseLibraryRefresh = null;
        }
    }

    @Override
    public int getItemViewType(int i) {
        if (withFilter) {
            return this.exerciseListFilter.get(i) == null ? EMPTY : ITEM;
        } else {
            return this.itemsData.get(i) == null ? EMPTY : ITEM;
        }
    }


    @Override
    public int getItemCount() {
        // A null itemsData gives zero rows when no filter is active; every path through
        // initDataWithFilters assigns exerciseListFilter.
        List<Exercise> list;
        if (withFilter) {
            list = this.exerciseListFilter;
        } else {
            if (this.itemsData == null)
                return 0;
            list = this.itemsData;
        }
        return list.size();
    }

    /**
     * True when the muscle filter is null, or when at least one of the exercise's muscle ids is in
     * the filter. A non-null filter with no matching id, including an empty filter, gives false.
     */
    private boolean contrainMuscle(List<Integer> muscleGroup) {
        if (activity.getFilterMuscle() == null)
            return true;
        else {
            for (Integer item : muscleGroup) {
                if (activity.getFilterMuscle().indexOf(item) != -1)
                    return true;
            }
            return false;
        }
    }

    /**
     * Same rule as contrainMuscle, applied to equipment ids and the equipment filter.
     */
    private boolean contrainEquipment(List<Integer> equipment) {
        if (activity.getFilterEquipment() == null)
            return true;
        else {
            for (Integer item : equipment) {
                if (activity.getFilterEquipment().indexOf(item) != -1)
                    return true;
            }
            return false;
        }
    }

    /**
     * Filtering is skipped only when both filter lists are non-null and empty and the title is
     * empty. If either list is null, the code takes the filtering path, even though a null list
     * counts as empty in the branch checks below.
     */
    private void initDataWithFilters() {
        if (activity.getFilterMuscle() != null && activity.getFilterEquipment() != null && activity.getFilterMuscle().isEmpty() && activity.getFilterEquipment().isEmpty() && filterTitle.equals("")) {
            withFilter = false;
            exerciseListFilter = new ArrayList<>();
        } else {
            if (exerciseListFilter == null)
                exerciseListFilter = new ArrayList<>();
            else exerciseListFilter.clear();

            // Title matches are collected with their scores so they can be sorted best first.
            // Muscle and equipment matches go straight into exerciseListFilter in itemsData order.
            List<Item> itemsFilter = new ArrayList<>();
            boolean muscleEmpty = activity.getFilterMuscle() == null || activity.getFilterMuscle().isEmpty();
            boolean equipmentEmpty = activity.getFilterEquipment() == null || activity.getFilterEquipment().isEmpty();

            for (Exercise item : itemsData) {
                // The title search runs only when neither the muscle nor the equipment filter is
                // active; otherwise the title is ignored. The comparison is case-insensitive.
                // Example: an exercise scoring 0.75 against the title is kept, and one scoring 0.5
                // is dropped.
                if (!filterTitle.isEmpty() && muscleEmpty && equipmentEmpty) {
                    float value = IString.similarity(item.getTitle().toUpperCase(), filterTitle.toUpperCase()).floatValue();
                    if (value >= 0.6f) {
                        itemsFilter.add(new Item(item, value));
                    }
                } else if (!muscleEmpty && !equipmentEmpty && contrainEquipment(item.getIntegerEquipment()) && contrainMuscle(item.getIntegerGroupMuscleAll())) {
                    exerciseListFilter.add(item);
                } else if (muscleEmpty && contrainEquipment(item.getIntegerEquipment())) {
                    exerciseListFilter.add(item);
                } else if (equipmentEmpty && contrainMuscle(item.getIntegerGroupMuscleAll())) {
                    exerciseListFilter.add(item);
                }
            }

            // Only the title branch adds to itemsFilter, so the sorted title matches replace the
            // list only in that case.
            if (itemsFilter.size() > 0)
                exerciseListFilter = Item.sort(itemsFilter);

            // A single null entry makes the list show one EMPTY row instead of nothing.
            if (exerciseListFilter.isEmpty()) {
                exerciseListFilter.add(null);
            }

            this.withFilter = true;
        }
    }

    /**
     * initDataWithFilters reads the host's muscle and equipment filters again, so this call also
     * picks up any change to them before every row is redrawn.
     */
    public void filter(String text) {
        this.filterTitle = text;
        initDataWithFilters();
        notifyDataSetChanged();
    }


    @Override
    public AdapterExercise.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM)
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_exercise, parent, false);
        else
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_exercise_empty, parent, false);
        return new AdapterExercise.ViewHolder(itemLayoutView, activity.getContext(), viewType);
    }

    private void activeExercise(boolean active, int position) {
        // The exercise is taken from the active list at the position captured when the row was
        // bound. The host then updates its selection and redraws its selection display.
        Exercise item = withFilter ? exerciseListFilter.get(position) : itemsData.get(position);
        if (active) {
            activity.addExerciseSelected(item);
        } else {
            activity.removeExerciseSelected(item);
        }
        activity.initExercisesSelecteds();
    }

    @Override
    public void onBindViewHolder(final AdapterExercise.ViewHolder viewHolder, final int position) {

        // A null entry is the no-results row, and binding skips it completely.
        final Exercise exercise = withFilter ? exerciseListFilter.get(position) : itemsData.get(position);
        if (exercise != null) {
            exercise.getMuscleGroupImg(viewHolder.rowExerciseimgBody, false);
            // Read before the listener is attached, so the checkbox shows whether the host already
            // holds this exercise as selected.
            boolean existRM = activity.existExerciseSelected(exercise);
            viewHolder.txtTitle.setText(exercise.getTitle().toUpperCase());
            RMExercise rm = exercise.getRM();
            if (rm == null) {
                viewHolder.layoutRM.setVisibility(View.GONE);
            } else {
                viewHolder.layoutRM.setVisibility(View.VISIBLE);
                viewHolder.txtRM.setText(IString.getNumber(rm.getValue()) + this.unit);
            }

            if (exercise.getRPE() == null) {
                viewHolder.layoutRPE.setVisibility(View.GONE);
            } else {
                viewHolder.layoutRPE.setVisibility(View.VISIBLE);
            }


            // Rows are recycled, so both visibility branches must be set here; otherwise a reused
            // row would keep the previous exercise's state.
            if (enabledMenu) {
                viewHolder.btnMenu.setVisibility(View.VISIBLE);
                viewHolder.btnMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPopupMenu(view, exercise);
                    }
                });
            } else {
                viewHolder.btnMenu.setVisibility(View.GONE);
            }


            if (enabledSelect) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // An OnClickListener is used rather than a change listener, so this programmatic
                // setChecked does not call activeExercise.
                viewHolder.checkBox.setChecked(existRM);
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isCheck = ((CheckBox) v).isChecked();
                        activeExercise(isCheck, position);
                    }
                });
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // clickListener must be set through SetOnItemClickListener before any row can
                    // be tapped.
                    clickListener.onItemClick(viewHolder, exercise);
                }
            });


            // A recycled holder still holds the tag views of its previous exercise, so they are
            // removed first.
            viewHolder.layoutTags.removeAllViews();

            // Muscle tags are added before equipment tags. Null arrays and null elements are
            // skipped.
            TextView[] musclesTV = exercise.getTextViewGroupMusclePrimaryGray(activity.getContext());
            if (musclesTV != null) {
                for (TextView textView : musclesTV) {
                    if (textView != null)
                        viewHolder.layoutTags.addView(textView);
                }
            }

            TextView[] equipments = exercise.getTextViewGroupEquipmentOrange(activity.getContext());
            if (equipments != null) {

                for (TextView textView : equipments) {
                    if (textView != null)
                        viewHolder.layoutTags.addView(textView);
                }
            }
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener listener) {
        this.clickListener = listener;
    }


    /**
     * onItemClick fires on a row tap. The RM and RPE callbacks fire from the matching popup-menu
     * items.
     */
    public interface OnItemClickListener {
        void onItemClick(ViewHolder view, Exercise item);

        void onItemClickRM(View view, Exercise item);

        void onItemClickRPE(View view, Exercise item);
    }

    private void showPopupMenu(final View view, final Exercise exercise) {

        // The theme wrapper applies the PopupMenu style to the menu.
        Context wrapper = new ContextThemeWrapper(view.getContext(), R.style.PopupMenu);
        final PopupMenu popup = new PopupMenu(wrapper, view);
        popup.getMenuInflater().inflate(R.menu.menu_exercise, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.actionRM:
                        clickListener.onItemClickRM(view, exercise);
                        break;
                    case R.id.actionRPE:
                        clickListener.onItemClickRPE(view, exercise);
                        break;
                }
                return false;
            }
        });
        Menu menu = popup.getMenu();
        // Each item title is padded with four trailing spaces and given a span with the
        // rubik_regular font over its full length.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            SpannableString mNewTitle = new SpannableString(mi.getTitle() + "    ");
            mNewTitle.setSpan(new TypefaceSpain(view.getContext(), R.font.rubik_regular), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mi.setTitle(mNewTitle);
        }
        popup.show();
    }

    /**
     * Pairs an exercise with its title-similarity score for sorting.
     */
    private static class Item {
        Exercise exercise;
        float value;

        Item(Exercise exercise, float value) {
            this.exercise = exercise;
            this.value = value;
        }


        /**
         * Bubble sort by score, highest first: each pass moves the lowest remaining score to the
         * end. Items swap only when one score is strictly lower, so equal scores keep their
         * itemsData order. Example: scores [0.7, 0.9, 0.8] end as [0.9, 0.8, 0.7]. The input list
         * is cleared, and a new list of exercises is returned.
         */
        public static List<Exercise> sort(List<AdapterExercise.Item> itemsNoSort) {
            AdapterExercise.Item[] items = itemsNoSort.toArray(new AdapterExercise.Item[itemsNoSort.size()]);

            for (int i = 1; i < items.length; i++) {
                for (int j = 0; j < items.length - i; j++) {

                    if (items[j].value < items[j + 1].value) {
                        AdapterExercise.Item tmp = items[j];
                        items[j] = items[j + 1];
                        items[j + 1] = tmp;
                    }
                }
            }
            itemsNoSort.clear();

            List<Exercise> result = new ArrayList<>();
            for (AdapterExercise.Item item : items) {
                result.add(item.exercise);
            }

            return result;
        }

    }


    /**
     * For the EMPTY type only txtTitle is looked up and every other field stays null.
     * onBindViewHolder uses the other fields only for non-null entries, which use the ITEM layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public ImageView rowExerciseimgBody;
        public TextView txtRM;
        public CheckBox checkBox;
        public LinearLayout layoutRM;
        public LinearLayout layoutRPE;
        public LinearLayout layoutTags;
        public View btnMenu;

        public ViewHolder(View itemLayoutView, Activity context, int viewType) {
            super(itemLayoutView);
            if (viewType == ITEM) {
                txtTitle = itemLayoutView.findViewById(R.id.rowExercisetxtTitle);
                rowExerciseimgBody = itemLayoutView.findViewById(R.id.rowExerciseimgBody);
                txtRM = itemLayoutView.findViewById(R.id.rowExercisetxtRM);
                checkBox = itemLayoutView.findViewById(R.id.rowExercisecheckbox);
                layoutTags = itemLayoutView.findViewById(R.id.layoutTags);
                btnMenu = itemLayoutView.findViewById(R.id.btnMenu);
                layoutRM = itemLayoutView.findViewById(R.id.layoutRM);
                layoutRPE = itemLayoutView.findViewById(R.id.layoutRPE);
            } else {
                txtTitle = itemLayoutView.findViewById(R.id.txtTitle);
            }
        }

    }
}
