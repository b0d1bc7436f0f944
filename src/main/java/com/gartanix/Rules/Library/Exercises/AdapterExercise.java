/*
 * Feeds a RecyclerView with exercise rows, switching between the full item list and a filtered
 * copy. The filtered copy is built either from a title query or from the host's muscle and
 * equipment id filters. The host, reached through FindExercise.View, supplies the filter lists and
 * the activity. The constructor and filter() both rebuild the filtered copy, and withFilter
 * decides which list every count, view-type and bind call reads. A null entry stands for "no
 * results" and is drawn with the empty row layout, while row taps and popup-menu actions go to the
 * OnItemClickListener the host sets.
 */
package com.gartanix.Rules.Library.Exercises;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.gartanix.Models.ItemsRecyclerView.ExerciseGetItems;
import com.gartanix.R;
import com.gartanix.Utils.IImage;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RecyclerViewAnimator;
import com.gartanix.Utils.TypefaceSpain;

import java.util.ArrayList;
import java.util.List;

public class AdapterExercise extends RecyclerView.Adapter<AdapterExercise.ViewHolder> {
    /**
     * Left at its default of 0, so it differs from ITEM; rows whose data entry is null get this
     * type and the empty layout.
     */
    private static int EMPTY;
    private static int ITEM = 1;

    /**
     * Full data set handed in by the host; it is read when no filter is active and scanned when
     * building the filtered list.
     */
    private List<ExerciseGetItems.ItemExerciseFragmentFindExercise> itemsData;
    /**
     * Filtered or search-ranked subset; after initDataWithFilters it is never null, and when a
     * filter matches nothing it holds a single null entry so one empty row is shown.
     */
    private List<ExerciseGetItems.ItemExerciseFragmentFindExercise> exerciseListFilter;
    /**
     * Current search text; an empty string means no title search.
     */
    private String filterTitle = "";
    private boolean withFilter = false;
    private RecyclerViewAnimator mAnimator;
    /**
     * Last inflated row, kept in a field so the animator task in onCreateViewHolder can reach it.
     */
    private View itemLayoutView;
    private FindExercise.View view;

    /**
     * Only for the ITEM type are all row views looked up and the activity stored; the empty row
     * exposes just txtTitle, so the other fields stay null there.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView rowExerciseimgBody;
        public TextView txtTitle, txtRM;
        public CheckBox checkBox;
        public LinearLayout layoutTags, layoutRPE, layoutRM;
        public View btnMenu;
        public View viewFavorite;

        public Activity activity;


        public ViewHolder(View v, Activity context, int viewType) {
            super(v);
            if (viewType == ITEM) {
                this.activity = context;
                viewFavorite = v.findViewById(R.id.viewFavorite);
                txtTitle = (TextView) v.findViewById(R.id.rowExercisetxtTitle);
                rowExerciseimgBody = (ImageView) v.findViewById(R.id.rowExerciseimgBody);
                txtRM = (TextView) v.findViewById(R.id.rowExercisetxtRM);
                checkBox = (CheckBox) v.findViewById(R.id.rowExercisecheckbox);
                layoutTags = (LinearLayout) v.findViewById(R.id.layoutTags);
                btnMenu = v.findViewById(R.id.btnMenu);
                layoutRM = (LinearLayout) v.findViewById(R.id.layoutRM);
                layoutRPE = (LinearLayout) v.findViewById(R.id.layoutRPE);
            } else {
                txtTitle = (TextView) v.findViewById(R.id.txtTitle);
            }
        }
    }

    /**
     * Animation is enabled only when a RecyclerView is given, and the filtered list is built at
     * once from the host's current filters, so the host must be able to return its filter lists
     * before the adapter is created.
     */
    public AdapterExercise(FindExercise.View viewContext, List<ExerciseGetItems.ItemExerciseFragmentFindExercise> myDataset, RecyclerView recyclerView) {
        if (recyclerView != null) {
            enabledAnimation(recyclerView);
        }
        view = viewContext;
        itemsData = myDataset;
        initDataWithFilters();
    }

    /**
     * Redraws one row after an exercise changed elsewhere. The position comes from indexOf on
     * whichever list is showing, which depends on how the items' equals treats an Exercise. The
     * global refresh marker is cleared whenever a non-null exercise is passed, even if no row
     * matched, so onResume will not redraw it again.
     */
    public void refresh(Exercise exercise) {
        if (exercise != null) {
            List<ExerciseGetItems.ItemExerciseFragmentFindExercise> list = withFilter ? exerciseListFilter : itemsData;
            int index = list.indexOf(exercise);
            if (index >= 0 && ((withFilter && index < exerciseListFilter.size())||(!withFilter && index < itemsData.size())))
                notifyItemChanged(index);
            Globals.getInstance().exerciseLibraryRefresh = null;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Must read the same list as getItemCount and onBindViewHolder, chosen by withFilter.
        if (withFilter) {
            return exerciseListFilter.get(position) == null ? EMPTY : ITEM;
        } else
            return itemsData.get(position) == null ? EMPTY : ITEM;
    }

    @Override
    public int getItemCount() {
        if (withFilter) {
            return exerciseListFilter.size();
        } else {
            // A null full list counts as empty; the filtered list needs no check because
            // initDataWithFilters always assigns it.
            return (itemsData == null) ? 0 : itemsData.size();
        }
    }




    /**
     * True when there is no muscle filter (null) or when at least one of the item's muscle-group
     * ids appears in the filter, so several selected muscles act as an OR. For example, item ids
     * [3, 7] against filter [7] give true, while an item with no ids never matches a non-null
     * filter.
     */
    private boolean contrainMuscle(List<Integer> listMuscle) {
        if (view.getFilterMuscle() == null)
            return true;
        for (Integer id : listMuscle) {
            int position = view.getFilterMuscle().indexOf(id);
            if (position != -1)
                return true;
        }
        return false;
    }

    /**
     * Same any-match test as contrainMuscle, applied to the equipment filter; a null filter
     * accepts every item.
     */
    private boolean contrainEquipment(List<Integer> listMuscle) {
        if (view.getFilterEquipment() == null)
            return true;
        for (Integer id : listMuscle) {
            int position = view.getFilterEquipment().indexOf(id);
            if (position != -1)
                return true;
        }
        return false;
    }

    /**
     * Rebuilds exerciseListFilter and sets withFilter. With both filter lists present and empty
     * and no search text, filtering is switched off. Non-empty search text overrides the muscle
     * and equipment filters: each title is compared case-insensitively with IString.similarity and
     * kept when the score is at least 0.6. Without search text, empty filter lists are treated
     * like absent ones, so only the non-empty lists restrict the result.
     */
    private void initDataWithFilters() {
        if (view.getFilterMuscle() != null && view.getFilterEquipment() != null && view.getFilterMuscle().isEmpty() && view.getFilterEquipment().isEmpty() && filterTitle.equals("")) {
            withFilter = false;
            exerciseListFilter = new ArrayList<>();
            return;
        }
        if (exerciseListFilter == null)
            exerciseListFilter = new ArrayList<>();
        else exerciseListFilter.clear();
        // Search hits are collected with their score so they can be ranked before being copied
        // into exerciseListFilter.
        List<Item> listItem = new ArrayList<>();
        for (ExerciseGetItems.ItemExerciseFragmentFindExercise item : itemsData) {
            if (!filterTitle.isEmpty()) {
                float percent = IString.similarity(item.title.toUpperCase(), filterTitle.toUpperCase()).floatValue();
                if (percent >= 0.6f) {
                    listItem.add(new Item(item, percent));
                }
            } else {
                // Both filters are null or non-empty, so an item must pass both tests; a null
                // filter passes anything.
                if ((view.getFilterMuscle() == null || !view.getFilterMuscle().isEmpty()) && (view.getFilterEquipment() == null || !view.getFilterEquipment().isEmpty())) {
                    boolean containProduct = contrainEquipment(item.integerEquipment);
                    if (containProduct && contrainMuscle(item.integerGroupMuscleAll))
                        exerciseListFilter.add(item);
                } else if (view.getFilterMuscle() != null && view.getFilterMuscle().isEmpty()) {
                    // The muscle filter is present but empty, so only equipment restricts the
                    // list.
                    boolean containProduct = contrainEquipment(item.integerEquipment);
                    if (containProduct)
                        exerciseListFilter.add(item);
                } else if (view.getFilterEquipment().isEmpty()) {
                    // Reached when the equipment filter is empty, so only the muscle filter
                    // restricts the list.
                    if (contrainMuscle(item.integerGroupMuscleAll))
                        exerciseListFilter.add(item);
                }
            }
        }
        // Only a title search fills listItem, so this replaces the list with the hits ordered by
        // score; for example, scores 0.7, 0.9 and 0.6 come out as 0.9, 0.7, 0.6.
        if (listItem.size() > 0)
            exerciseListFilter = Item.sort(listItem);
        // A null entry becomes the single empty row, so the user sees a no-results item rather
        // than a blank list.
        if (exerciseListFilter.isEmpty())
            exerciseListFilter.add(null);
        withFilter = true;
    }

    /**
     * Stores the search text and rebuilds the filtered list; the whole data set is reported
     * changed because any number of rows may differ. An empty string with empty filter lists
     * returns to the full list.
     */
    public void filter(String filter) {
        filterTitle = filter;
        initDataWithFilters();
        notifyDataSetChanged();
    }

    public void enabledAnimation(final RecyclerView mRecyclerView) {
        // Creates the row animator that onCreateViewHolder and onBindViewHolder call; while it is
        // null, those calls are skipped.
        mAnimator = new RecyclerViewAnimator(mRecyclerView, true);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        if (viewType == ITEM) {
            // The layout follows getItemViewType: a full exercise row for ITEM, the empty-result
            // row otherwise.
            itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_exercise, parent, false);
        } else {
            itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_exercise_empty, parent, false);
        }

        if (mAnimator != null) {
            // Activity.runOnUiThread runs the task at once when already on the UI thread, so the
            // task sees the view just inflated into itemLayoutView.
            view.getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAnimator.onCreateViewHolder(itemLayoutView);
                }
            });
        }

        ViewHolder viewHolder = new ViewHolder(itemLayoutView, view.getContext(), viewType);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        List<ExerciseGetItems.ItemExerciseFragmentFindExercise> list = withFilter ? exerciseListFilter : itemsData;
        final ExerciseGetItems.ItemExerciseFragmentFindExercise e = list.get(position);
        // A null entry is the no-results placeholder, which has no data to bind.
        if (e != null) {
            int idExercise = e.idExercise;
            boolean isUserExercise = e.isUserExercise;
            IImage.imageExercise(idExercise, isUserExercise, viewHolder.rowExerciseimgBody, false);
            // viewFavorite is null-checked here, unlike the other row views.
            if (viewHolder.viewFavorite != null)
                viewHolder.viewFavorite.setVisibility(e.getExercise().isFavorite() ? View.VISIBLE : View.GONE);
            viewHolder.txtTitle.setText(e.title);
            viewHolder.layoutRM.setVisibility(e.visibleRM);
            // The RM text is set only when the RM block is shown; a hidden block keeps whatever
            // text the recycled holder had.
            if (e.visibleRM == View.VISIBLE) {
                viewHolder.txtRM.setText(e.strRm);
            }
            viewHolder.layoutRPE.setVisibility(e.visibleRPE);
            viewHolder.btnMenu.setVisibility(View.VISIBLE);
            viewHolder.btnMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupMenu(v, e);
                }
            });
            viewHolder.checkBox.setVisibility(View.GONE);
            // The listener is read at click time, so SetOnItemClickListener must have been called
            // before the user taps a row.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(viewHolder, e);
                }
            });

            // Holders are recycled, so old tags are removed before this item's muscle tags and
            // then its equipment tags are added; null arrays and null entries are skipped.
            viewHolder.layoutTags.removeAllViews();
            TextView[] txtMuscle = e.getTextViewsMuscle(view.getContext());
            if (txtMuscle != null) {
                for (TextView txt : txtMuscle) {
                    if (txt != null) {
                        viewHolder.layoutTags.addView(txt);
                    }
                }
            }
            TextView[] texts = e.getTextViewsTools(view.getContext());
            if (texts != null) {
                for (TextView txt : texts) {
                    if (txt != null) {
                        viewHolder.layoutTags.addView(txt);
                    }
                }
            }
        }
        // The animator also runs on every bind, including the empty row.
        if (mAnimator != null) {
            view.getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAnimator.onCreateViewHolder(viewHolder.itemView);
                }
            });
        }
    }


    //clic listener
    public interface OnItemClickListener {
        /**
         * Callbacks the host supplies: one for a row tap and one for each popup-menu action, each
         * receiving the tapped item.
         */
        void onItemClick(ViewHolder viewHolder, ExerciseGetItems.ItemExerciseFragmentFindExercise item);
        void onItemClickRM(View View, ExerciseGetItems.ItemExerciseFragmentFindExercise item);
        void onItemClickRPE(View View, ExerciseGetItems.ItemExerciseFragmentFindExercise item);
        void onItemClickStats(View View, ExerciseGetItems.ItemExerciseFragmentFindExercise item);
        void onItemClickDelete(View View, ExerciseGetItems.ItemExerciseFragmentFindExercise item);
    }

    /**
     * Set by SetOnItemClickListener and used without a null check by the row and menu click
     * handlers.
     */
    private OnItemClickListener clickListener;

    public void SetOnItemClickListener(final OnItemClickListener mlistener) {
        this.clickListener = mlistener;
    }

    /**
     * Pairs a search hit with its similarity score for ranking.
     */
    private static class Item {
        ExerciseGetItems.ItemExerciseFragmentFindExercise exercise;
        float value;

        Item(ExerciseGetItems.ItemExerciseFragmentFindExercise exercise, float value) {
            this.exercise = exercise;
            this.value = value;
        }

        /**
         * Bubble sort by descending score. The strict comparison never swaps equal scores, so ties
         * keep their original order. Example: scores [0.7, 0.9, 0.6] become [0.9, 0.7, 0.6] after
         * the first pass and stay so. The input list is cleared, and a new list of the bare
         * exercises is returned.
         */
        public static List<ExerciseGetItems.ItemExerciseFragmentFindExercise> sort(List<Item> listAux) {
            Item[] items = listAux.toArray(new Item[listAux.size()]);
            for (int i = 1; i < items.length; i++) {
                for (int j = 0; j < items.length - i; j++) {
                    if (items[j].value < items[j + 1].value) {
                        Item aux = items[j];
                        items[j] = items[j + 1];
                        items[j + 1] = aux;
                    }
                }
            }
            listAux.clear();
            List<ExerciseGetItems.ItemExerciseFragmentFindExercise> list = new ArrayList<>();
            for (Item item : items) {
                list.add(item.exercise);
            }
            return list;
        }
    }

    /**
     * Builds the per-row overflow menu themed with the PopupMenu style and sends each chosen
     * action to clickListener together with the anchor view and the exercise.
     */
    private void showPopupMenu(final View vv, final ExerciseGetItems.ItemExerciseFragmentFindExercise exercise) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(vv.getContext(), R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, vv);
        //.inflating the menu
        popup.getMenuInflater().inflate(R.menu.menu_exercise, popup.getMenu());

        // the fourth entry is only shown for user exercises
        MenuItem item= popup.getMenu().getItem(3);
        // Relies on menu_exercise having at least four entries in this order.
        item.setVisible(exercise.isUserExercise);
        //adding click listener
        popup
                .setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Menu ids not listed here are ignored.
                        switch (item.getItemId()) {
                            case R.id.actionRM:
                                clickListener.onItemClickRM(vv, exercise);
                                break;
                            case R.id.actionRPE:
                                clickListener.onItemClickRPE(vv, exercise);
                                break;
                            case R.id.actionStats:
                                clickListener.onItemClickStats(vv, exercise);
                                break;
                            case R.id.actionDelete:
                                clickListener.onItemClickDelete(vv, exercise);
                                break;
                        }
                        return false;
                    }
                });
        // apply the font to every menu item
        Menu m = popup.getMenu();
        for (int i = 0; i < m.size(); i++) {

            MenuItem mi = m.getItem(i);

            // Four spaces are appended to each title and covered by the same font span.
            SpannableString s=
                    new SpannableString(mi.getTitle()+"    ");
            s.setSpan(
                    new TypefaceSpain(vv.getContext(), R.font.rubik_regular),
                    0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE  );

            mi.setTitle(s);
        }
        //displaying the popup
        popup.show();

    }

}
