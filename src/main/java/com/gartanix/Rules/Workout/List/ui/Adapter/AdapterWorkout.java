/*
 * Feeds a RecyclerView with workout rows, each showing a title, a completion count, the last date
 * and, in the plot layout, a bar chart of past values, and routes taps to an OnItemClickListener.
 * Items arrive as ItemWorkout records and are kept sorted newest first by last workout date. A
 * null entry stands for an empty list and is drawn with its own layout. Filter text builds a
 * second list of titles at least 60% similar to the text, best match first, and that list replaces
 * the full list for counting and binding until the filter is cleared or swap is called. View type
 * 0 marks placeholder rows; other rows use the plot or plain layout chosen by typeShow, and
 * binding skips the chart and date views when the inflated layout lacks them.
 */
package com.gartanix.Rules.Workout.List.ui.Adapter;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Settings;
import com.gartanix.Models.User;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RecyclerViewAnimator;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.TypefaceSpain;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdapterWorkout extends RecyclerView.Adapter<AdapterWorkout.ViewHolder> {

    /**
     * One row's data, filled by the caller; a null ItemWorkout in a list is the empty-list
     * placeholder, not a row.
     */
    public static class ItemWorkout {
        public String title = "";
        public String strUnitAux = "";
        public int countDone = 0;
        public int idWorkout = 0;
        public boolean isGartanix = false;
        public float weightSumForWorkout = 0; // sum of weight for workout
        /**
         * Handed straight to BarDataSet, so it must hold bar entries; fewer than two entries hides
         * the chart and shows the empty chart view.
         */
        public ArrayList dataChart = new ArrayList<>();
        /**
         * Holds one label per chart entry, read in reverse by the value formatter, so the last
         * label belongs to entry index 0.
         */
        public ArrayList labelChart = new ArrayList<>();
        public Date lastWorkout = null;

        /**
         * A missing date gives 0, which places such items after every dated item in the descending
         * sort.
         */
        public long getTime(){
            return lastWorkout==null?0:lastWorkout.getTime();
        }

        /**
         * Bubble sort, descending by getTime: pass i moves the earliest remaining item to position
         * length - i, so times 5, 0, 9 become 9, 5, 0. Equal times are never swapped, so their
         * order is kept. The input list is left as it was and a new list is returned.
         */
        public static List<ItemWorkout> sort( List<ItemWorkout> list ){
            ItemWorkout[] array = list.toArray(new ItemWorkout[list.size()]);
            //sorting bubble
            for (int i = 1; i < array.length; i++) {
                for (int j = 0; j < array.length - i; j++) {
                    long value1 = array[j].getTime();
                    long value2 = array[j + 1].getTime();
                    if ( value1 < value2 ) {
                        ItemWorkout t = array[j];
                        array[j] = array[j + 1];
                        array[j + 1] = t;
                    }
                }
            }

            //copy the sorted array into a new list
            List<ItemWorkout> list2 = new ArrayList<>();
            for (ItemWorkout item: array) {
                list2.add(item);
            }
            return list2;
        }
    }

    /**
     * Pairs a workout with its similarity score so initFilter can order matches by how close they
     * are to the filter text.
     */
    private static class Item{
        public float value;
        public ItemWorkout workout;

        public Item(float value, ItemWorkout workout){
            this.value = value;
            this.workout = workout;
        }

        /**
         * Same descending bubble sort as ItemWorkout.sort, keyed on the score: scores 0.7, 0.95,
         * 0.6 give the workouts in order 0.95, 0.7, 0.6. The input list is emptied after its
         * contents are copied, and only the workouts are returned.
         */
        public static List<ItemWorkout> sort( List<Item> list ){
            Item[] array = list.toArray(new Item[list.size()]);
            //sorting bubble
            for (int i = 1; i < array.length; i++) {
                for (int j = 0; j < array.length - i; j++) {
                    float value1 = array[j].value;
                    float value2 = array[j + 1].value;
                    if ( value1 < value2 ) {
                        Item t = array[j];
                        array[j] = array[j + 1];
                        array[j + 1] = t;
                    }
                }
            }

            //copy the sorted workouts into a new list
            list.clear();
            List<ItemWorkout> list2 = new ArrayList<>();
            for (Item item: array) {
                list2.add(item.workout);
            }
            return list2;
        }
    }

    /**
     * Row callbacks, bound in onBindViewHolder and showPopupMenu; each Workout passed is looked up
     * by id at tap time rather than kept in the row.
     */
    public interface OnItemClickListener {
        void onItemClickCreate(View view);
        void onItemClick(ViewHolder holder, Workout workout);
        void onItemClickShow(ViewHolder holder, Workout workout);
        void onItemClickEdit(View view, Workout workout);
        void onItemClickDelete(View view, Workout workout);
    }

    // variables
    private RecyclerViewAnimator mAnimator;
    /**
     * The text initFilter compares titles against.
     */
    private String filterTitle = "";
    private Activity activity;
    /**
     * The full list, sorted by last workout date; it may hold a single null placeholder.
     */
    private List<ItemWorkout> itemsData;
    /**
     * Null means no filter; otherwise it holds the matches, or a single null when nothing matched.
     * getItemCount and binding read it in place of itemsData.
     */
    private List<ItemWorkout> listFilter = null;
    /**
     * Keeps the last view inflated in onCreateViewHolder; each holder still gets its own freshly
     * inflated view.
     */
    private View itemLayoutView;
    /**
     * Selects the scheduler text over the start text for the row button when daily is null.
     */
    private boolean isScheduler = false;
    private OnItemClickListener clickListener;
    /**
     * Taken from Daily.get() once at construction and never reassigned; when null, every row shows
     * the start or scheduler button.
     */
    private Daily daily;
    /**
     * Picks the layout for non-placeholder rows in onCreateViewHolder; changed through
     * refresh(int).
     */
    private int typeShow = Settings.LOOK_WORKOUTS_WITH_PLOT;
    private String strUnit;

    /**
     * Stores a newest-first copy of the items. activity must be a RootActivity, because the chart
     * binding casts it to reach the app fonts.
     */
    public AdapterWorkout(List<ItemWorkout> itemsData, Activity activity, RecyclerView list, boolean isScheduler, int typeShow) {
        mAnimator = new RecyclerViewAnimator(list, true);
        this.listFilter = null;
        this.activity = activity;
        this.itemsData = ItemWorkout.sort(itemsData);
        this.isScheduler = isScheduler;
        this.typeShow = typeShow;
        this.daily = Daily.get();
        this.strUnit = User.getCurrent().getUnitWeight();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 selects the placeholder layout; the check looks at itemsData at this position as
        // well as at the filtered list.
        if ( itemsData.get(position) == null || ( listFilter != null && listFilter.get(position) == null ) )
            return 0;
        return 1;
    }

    @Override
    public int getItemCount() {
        List<ItemWorkout> list = listFilter!=null?listFilter:itemsData;
        return list==null?0:list.size();
    }

    /**
     * Rebuilds listFilter from itemsData: each non-null workout whose uppercased title scores at
     * least 0.6 against the uppercased filter text through IString.similarity is kept, best match
     * first. Scores 0.9, 0.55 and 0.6 keep the first and third, in that order.
     */
    private void initFilter(){
        List<Item> listAux = new ArrayList<>();

        this.listFilter = new ArrayList<>();

        for (ItemWorkout workout: itemsData) {
            // a null entry is the placeholder of an empty list
            if ( workout != null && !this.filterTitle.isEmpty() ) {
                float perc = IString.similarity(workout.title.toUpperCase(), this.filterTitle.toUpperCase()).floatValue();
                if (perc >= 0.6f )
                    listAux.add(new Item(perc, workout));
            }
        }

        // The empty list is replaced only when something matched; Item.sort returns a new list.
        if ( listAux.size() > 0 )
            this.listFilter = Item.sort(listAux);

        //for empty filter of the user
        if ( this.listFilter.isEmpty() )
            this.listFilter.add(null);
    }

    /**
     * Empty text drops the filter so the full list shows again; any other text rebuilds the
     * matches. Both paths redraw every row.
     */
    public void filter(String text) {
        if (text.isEmpty()) {
            this.filterTitle = null;
            this.listFilter = null;
            notifyDataSetChanged();
        } else{
            this.filterTitle = text;
            initFilter();
            notifyDataSetChanged();
        }
    }

    /**
     * Linear search of the full list by workout id; returns null when no item carries that id.
     */
    private ItemWorkout getItemWorkout(Workout workout){
        for (ItemWorkout item: itemsData) {
            if ( item.idWorkout == workout.getIdWorkout() )
                return item;
        }
        return null;
    }

    /**
     * Drops the matching row and does nothing when no item matches. When the removal empties the
     * list, a null placeholder is added so the empty layout with its create button appears. An
     * active filter is recomputed so the removed item leaves it too.
     */
    public void refresh(Workout workout) {
        ItemWorkout item = getItemWorkout(workout);
        if ( item != null ){
            itemsData.remove(item);
            if ( itemsData.isEmpty())
                itemsData.add(null);
            if ( listFilter != null )
                initFilter();

            notifyDataSetChanged();
        }
    }

    /**
     * Only typeShow changes; the layout it selects applies to view holders created after this call
     * in onCreateViewHolder.
     */
    public void refresh(int type) {
        typeShow = type;

        notifyDataSetChanged();
    }

    /**
     * Replaces the data with a sorted copy of list and clears any filter, though filterTitle keeps
     * its text.
     */
    public void swap(List<ItemWorkout> list){
        this.listFilter = null;
        this.itemsData = ItemWorkout.sort(list);

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        if ( viewType == 0 ) {
            itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_workout_empty, viewGroup, false);
        } else if ( typeShow == Settings.LOOK_WORKOUTS_WITH_PLOT ) {
            itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_workout, viewGroup, false);
        } else {
            itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_workout_list, viewGroup, false);
        }

        // create ViewHolder
        mAnimator.onCreateViewHolder(itemLayoutView);
        return new ViewHolder(itemLayoutView, activity, viewType);
    }

    // fills a row with the data of the workout, or the empty / not found row
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // A null in itemsData means the full list is empty; a null in listFilter means the filter
        // matched nothing.
        if ( itemsData.get(position) == null || ( listFilter != null && listFilter.get(position) == null ) ){
            // Without a filter the placeholder offers the create button and image; with one it
            // shows only the not-found view.
            if ( listFilter == null ) {
                viewHolder.viewNotFound.setVisibility(View.GONE);
                viewHolder.btnCreate.setVisibility(View.VISIBLE);
                viewHolder.imgEmpty.setVisibility(View.VISIBLE);
                viewHolder.btnCreate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onItemClickCreate(view);
                    }
                });
            } else{
                viewHolder.viewNotFound.setVisibility(View.VISIBLE);
                viewHolder.btnCreate.setVisibility(View.GONE);
                viewHolder.imgEmpty.setVisibility(View.GONE);
            }
        } else {
            // While a filter is active, position indexes the filtered list, not itemsData.
            List<ItemWorkout> list = listFilter!=null?listFilter:itemsData;
            final ItemWorkout itemWorkout = list.get(position);

            viewHolder.txtTitle.setText(itemWorkout.title);

            viewHolder.txtValue.setText("" + itemWorkout.countDone);
            viewHolder.txtSubtitle.setVisibility(itemWorkout.isGartanix?View.VISIBLE:View.GONE);
            // findViewById returns null for an id the inflated layout lacks, so this check lets
            // one bind path serve both row layouts.
            if (viewHolder.txtDate!=null){
                if ( itemWorkout.lastWorkout != null ) {
                    viewHolder.txtDate.setVisibility(View.VISIBLE);
                    viewHolder.txtDate.setText(IDate.getStringFull(itemWorkout.lastWorkout));
                } else
                    viewHolder.txtDate.setVisibility(View.GONE);
            }

            // barCharts
            if (itemWorkout.dataChart.size() <= 1) {
                if (viewHolder.chart != null) {
                    viewHolder.chart.setVisibility(View.GONE);
                    viewHolder.viewEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                if (viewHolder.chart != null) {
                    viewHolder.viewEmpty.setVisibility(View.GONE);
                    viewHolder.chart.setVisibility(View.VISIBLE);

                    final BarDataSet barDataSet = new BarDataSet(itemWorkout.dataChart, null);
                    // MPAndroidChart cycles through the colors by entry index, so the bars
                    // alternate between the two.
                    barDataSet.setColors(new int[]{
                            ContextCompat.getColor(activity, R.color.barOne),
                            ContextCompat.getColor(activity, R.color.barTwo)});

                    //data of chart
                    BarData barData = new BarData(barDataSet);
                    barData.setDrawValues(false);//not label for each column
                    barData.setBarWidth(1.0f);
                    barData.setValueTextColor(ContextCompat.getColor(activity, R.color.white));
                    // Throws ClassCastException here if activity is not a RootActivity.
                    barData.setValueTypeface(((RootActivity) activity).app.getFontLight());
                    barData.setValueTextSize(IString.getDP(activity, R.dimen.text_4xs));
                    // Labels are read in reverse of entry order: with three labels, entry index 0
                    // reads label 2 and index 2 reads label 0.
                    barData.setValueFormatter(new IValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, Entry entry, int index, ViewPortHandler viewPortHandler) {
                            return IString.getWeightFormatt(value) + " " + itemWorkout.strUnitAux +
                                    ", " + itemWorkout.labelChart.get(itemWorkout.labelChart.size() - 1 - index).toString();
                        }
                    });

                    //config of the chart
                    viewHolder.chart.getAxisLeft().setEnabled(true);
                    // Axis labels switch to k at 1,000 and to M at 1,000,000. A zero
                    // weightSumForWorkout gives whole numbers through IString.getInteger;
                    // otherwise the labels carry decimals in the default locale, so 2500 gives
                    // 2.50k and 950 gives 950.0, each followed by strUnitAux.
                    viewHolder.chart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {
                            if (itemWorkout.weightSumForWorkout == 0)
                                if (value >= 1000000)
                                    return IString.getInteger(value / 1000000) + "M " + itemWorkout.strUnitAux;
                                else if (value >= 1000)
                                    return IString.getInteger(value / 1000) + "k " + itemWorkout.strUnitAux;

                                else
                                    return IString.getInteger(value) + " " + itemWorkout.strUnitAux;
                            else if (value >= 1000000)
                                return String.format("%.2f", (value / 1000000)) + "M " + itemWorkout.strUnitAux;
                            else if (value >= 1000)
                                return String.format("%.2f", (value / 1000)) + "k " + itemWorkout.strUnitAux;
                            else
                                return String.format("%.1f", (value)) + " " + itemWorkout.strUnitAux;
                        }
                    });
                    viewHolder.chart.getAxisLeft().setYOffset(-7f);
                    viewHolder.chart.getAxisLeft().setTypeface(((RootActivity) activity).app.getFontLight());
                    viewHolder.chart.getAxisLeft().setTextColor(ContextCompat.getColor(activity, R.color.white));
                    viewHolder.chart.getAxisLeft().setTextSize(IString.getDP(activity, R.dimen.text_3xs));
                    viewHolder.chart.getAxisLeft().setDrawGridLines(false);
                    viewHolder.chart.getAxisLeft().setDrawAxisLine(false);
                    viewHolder.chart.getXAxis().setEnabled(false);
                    viewHolder.chart.getAxisRight().setEnabled(false);
                    viewHolder.chart.getAxisRight().setDrawAxisLine(false);
                    viewHolder.chart.getLegend().setEnabled(false);
                    // Runs on every bind, including rows recycled while scrolling, so each bound
                    // chart replays its one-second rise.
                    viewHolder.chart.animateY(1000);
                    viewHolder.chart.setDrawValueAboveBar(false);
                    // With touch disabled the chart takes no gestures of its own.
                    viewHolder.chart.setTouchEnabled(false);
                    viewHolder.chart.getDescription().setEnabled(false);
                    viewHolder.chart.setMinOffset(0f);
                    viewHolder.chart.setExtraOffsets(0, 8, 0, 8);

                    viewHolder.chart.setData(barData);
                }
            }

            // Tapping the title hands the row to onItemClickShow with the Workout looked up by id
            // at that moment.
            viewHolder.txtTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClickShow(viewHolder, Workout.getWorkout(itemWorkout.idWorkout));
                }
            });

            //popupMenu
            viewHolder.btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopupMenu(view, Workout.getWorkout(itemWorkout.idWorkout));
                }
            });

            //go to workout
            if ( daily != null ) {
                if ((daily.getWorkout().getIdWorkout() == itemWorkout.idWorkout) ||
                        (daily.getWorkout().getIdParent() == itemWorkout.idWorkout && daily.getWorkout().getIdParent() != 0) ||
                        (daily.getWorkout().getIdParent() == itemWorkout.idWorkout && daily.getWorkout().getIdParent() != 0)) {
                    viewHolder.btnStart.setVisibility(View.VISIBLE);
                    viewHolder.btnStart.setText(R.string.go_to_workout);
                } else{
                    viewHolder.btnStart.setVisibility(View.INVISIBLE);
                }
            }else {
                viewHolder.btnStart.setVisibility(View.VISIBLE);
                viewHolder.btnStart.setText(isScheduler ?R.string.scheduler: R.string.start );
            }

            // clickListener must be set through SetOnItemClickListener before any button is
            // tapped, since these handlers call it without a null check.
            viewHolder.btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(viewHolder, Workout.getWorkout(itemWorkout.idWorkout));
                }
            });
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.clickListener = mItemClickListener;
    }

    /**
     * Builds the edit/delete menu for one row with the PopupMenu style, and passes the chosen
     * action to the listener with the anchor view and the workout.
     */
    private void showPopupMenu(View view, final Workout workout) {
        Context wrapper = new ContextThemeWrapper(view.getContext(), R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, view);
        //inflating menu from xml resource
        popup.getMenuInflater().inflate(R.menu.menu_workout, popup.getMenu());
        //adding click listener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.actionEdit:
                        clickListener.onItemClickEdit(view, workout);

                        break;
                    case R.id.actionDelete:
                        clickListener.onItemClickDelete(view, workout);
                        break;
                }
                // Returning false reports the click as unhandled to PopupMenu, even after it was
                // dispatched.
                return false;
            }
        });

        //font of the menu items
        Menu menu = popup.getMenu();
        for (int i=0;i<menu.size(); i++) {
            MenuItem mi = menu.getItem(i);

            // Pads each title with four spaces and spans the whole padded text with the
            // rubik_regular font resource.
            SpannableString mNewTitle = new SpannableString(mi.getTitle() + "    ");
            mNewTitle.setSpan(new TypefaceSpain(view.getContext(), R.font.rubik_regular),0,mNewTitle.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mi.setTitle(mNewTitle);
        }

        //displaying the popup
        popup.show();
    }

    // class ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {

        // variable of View
        public TextView txtDate;
        public TextView txtValue;
        public TextView txtSubtitle;
        public TextView txtTitle;
        public TextView txtLabel;
        public Button btnStart;
        public View btnMore;
        public BarChart chart;
        /**
         * Shown in place of the chart when the workout has fewer than two entries.
         */
        public View viewEmpty;
        /**
         * Shown on the placeholder row when a filter finds no match.
         */
        public View viewNotFound;
        public Button btnCreate;
        public ImageView imgEmpty;

        /**
         * Looks up only the views of the layout matching viewType; the fields of the other layout
         * stay null, so placeholder and workout fields must not be mixed when binding.
         */
        public ViewHolder(View v, Activity activity, int viewType) {
            super(v);

            // binding views
            if ( viewType == 0 ){
                imgEmpty = (ImageView) v.findViewById(R.id.imgEmpty);
                btnCreate = (Button) v.findViewById(R.id.btnCreate);
                viewNotFound = v.findViewById(R.id.viewNotFound);
            }else {
                txtDate = (TextView) v.findViewById(R.id.txtDate);
                txtSubtitle = (TextView) v.findViewById(R.id.txtSubtitle);
                txtTitle = (TextView) v.findViewById(R.id.txtTitle);
                txtValue = (TextView) v.findViewById(R.id.txtValue);
                txtLabel = (TextView) v.findViewById(R.id.txtLabel);
                btnStart = (Button) v.findViewById(R.id.btnStart);
                btnMore = v.findViewById(R.id.btnMore);

                // These stay null in a row layout without them, which is why onBindViewHolder
                // checks chart before use.
                viewEmpty = v.findViewById(R.id.layoutEmpty);
                chart = (BarChart) v.findViewById(R.id.chart);
            }
        }
    }

}
