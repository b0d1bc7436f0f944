/*
 * Shows, for one period (all time, one month or one week), how much weight, how many sets or how
 * many reps were logged per muscle group, as a bar chart above a list. initData is the central
 * path: initDates fixes the date range, each muscle-group index is queried through
 * SetComplete.DataPlot, positive totals become AdapterData items, and these are sorted, optionally
 * filtered by the muscle selection, and turned into parallel bar entries and labels. The host
 * activity, reached through PlotInterface.root, owns the shared state: the selected muscles,
 * whether filtering is on, and the current month and week. The switch, the list clicks and the
 * back and next buttons change that state and then call initData again.
 */
package com.gartanix.Rules.Workout.Stats.plot.plotByMuscle.Fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.User;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Stats.plot.plotByMuscle.Adapter.AdapterData;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IPlot;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class FragmentPlot extends RootFragment implements PlotInterface.view {

    /**
     * Metric selectors, compared only against the option field.
     */
    public static int WEIGHT = 0;
    public static int SETS = 1;
    public static int REPS = 2;

    /**
     * Period selectors, compared only against the type field, so sharing numbers with the metric
     * selectors does not clash.
     */
    public static int GLOBAL = 2;
    public static int MONTHLY = 1;
    public static int WEEKED = 0;
    private View rootView, layoutEmpty, layoutRecycler,layoutControl;
    private PlotInterface.root interfaceRoot;

    /**
     * option starts at -1, which matches no metric, so initUnit sets no unit and initData adds no
     * items until a real metric is set.
     */
    private int type , option = -1 , typeMuscle = 0;
    /**
     * For MONTHLY and WEEKED the range is recomputed on every initDates call; for GLOBAL it is
     * filled once on the first call and then kept.
     */
    private Date dateBegining, dateEnding;
    private BarChart chart;

    /**
     * Kept parallel: the bar at x = i is labelled labelChart.get(i), and both the axis formatter
     * and the Marker look labels up by x.
     */
    private ArrayList dataChart = new ArrayList(), labelChart = new ArrayList();
    private RecyclerView recyclerView;
    private TextView txtLabelDateBegin;
    private ImageButton btnBack, btnNext;
    private Switch switchSelected;
    private AdapterData adapterData;
    /**
     * Items with a positive total for the current period and metric, ordered highest first after
     * initData.
     */
    private List<AdapterData.Item> list = new ArrayList<>();
    private Workout workout;
    private String strUnit;

    /**
     * The values are kept in fields, and the Bundle carries them too so that a fragment the system
     * recreates reads them back in onCreateView; the root is then the host activity.
     */
    public static FragmentPlot newInstance(PlotInterface.root interfaceRoot, String strTitle, int typeMuscle, int type, int option,Workout workout) {
        FragmentPlot fragment = new FragmentPlot();
        fragment.strTitle = strTitle.toUpperCase();
        fragment.type = type;
        fragment.typeMuscle = typeMuscle;
        fragment.option = option;
        fragment.workout = workout;
        fragment.interfaceRoot = interfaceRoot;
        Bundle args = new Bundle();
        args.putString("strTitle", fragment.strTitle);
        args.putInt("type", type);
        args.putInt("typeMuscle", typeMuscle);
        args.putInt("option", option);
        args.putInt(Workout.class.getName(), workout == null ? -99 : workout.getIdWorkout());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a new adapter on each call with the current list, and wires item clicks to toggle a
     * muscle in the host's selection.
     */
    private void initAdapter(boolean notify) {
        setData(this.list);
        adapterData = new AdapterData(this, recyclerView, notify);
        adapterData.SetOnItemClickListener(new AdapterData.OnItemClickListener() {
            @Override
            public void onItemUpdate(View view, final int position) {
                // indexOf followed by remove(int) removes the entry whose value equals position;
                // remove(position) alone would remove by index on this raw list.
                if (interfaceRoot.getSelectedMuscle(type).contains(position)) {
                    final int indexOf = interfaceRoot.getSelectedMuscle(type).indexOf(position);
                    interfaceRoot.getSelectedMuscle(type).remove(indexOf);
                } else {
                    interfaceRoot.getSelectedMuscle(type).add(position);
                }

                // Rebuilds the chart, list and adapter so the changed selection shows at once.
                initData();
            }
        });
        recyclerView.setAdapter(adapterData);
    }

    /**
     * The unit is reset before initData because each new item copies strUnit when it is built.
     */
    public void refreshData(int option,int typeMuscle) {
        this.option = option;
        this.typeMuscle = typeMuscle;
        initUnit();
        this.list = new ArrayList<>();
        initData();
    }

    /**
     * Any other option leaves strUnit as it was.
     */
    private void initUnit() {
        if(option == WEIGHT){
            strUnit = User.getCurrent().getUnitWeight();
        }else if(option == SETS){
            strUnit = "SETS";
        }else if(option == REPS){
            strUnit = "REPS";
        }
    }

    /**
     * Needs initComponents to have run and the fragment to be attached, because it writes to the
     * views and calls getActivity().
     */
    public void initData() {

       initDates();

        this.list = new ArrayList<>();
        this.dataChart = new ArrayList();
        this.labelChart = new ArrayList();

        // The GLOBAL queries take no dates, so here the range from initDates only feeds the header
        // label.
        if (type == GLOBAL) {
            if(option == WEIGHT) {

                this.list = new ArrayList<>();

                // Index i in the muscle_group array is the muscle id passed to the query; totals
                // of zero or less add no item.
                for (int i = 0; i < getActivity().getResources().getStringArray(R.array.muscle_group).length; i++) {
                    float data = SetComplete.DataPlot.getSumWeight(i, typeMuscle, null, null, null, null);
                    if (data > 0) {
                        AdapterData.Item itenWeekDays = new AdapterData.Item(i);
                        itenWeekDays.value = data;
                        itenWeekDays._unit = strUnit;
                        this.list.add(itenWeekDays);
                    }
                }

            }else if(option == SETS) {
                this.list = new ArrayList<>();
                for (int i = 0; i < getActivity().getResources().getStringArray(R.array.muscle_group).length; i++) {
                    float data = SetComplete.DataPlot.getSetAll(i, typeMuscle, null, null, null, null);
                    if (data > 0) {
                        AdapterData.Item itenWeekDays = new AdapterData.Item(i);
                        itenWeekDays.value = data;
                        itenWeekDays._unit = strUnit;
                        this.list.add(itenWeekDays);
                    }
                }
            }else if(option == REPS) {
                this.list = new ArrayList<>();
                for (int i = 0; i < getActivity().getResources().getStringArray(R.array.muscle_group).length; i++) {
                    float data = SetComplete.DataPlot.getRepsAll(i, typeMuscle, null, null, null, null);
                    if (data > 0) {
                        AdapterData.Item itenWeekDays = new AdapterData.Item(i);
                        itenWeekDays.value = data;
                        itenWeekDays._unit = strUnit;
                        this.list.add(itenWeekDays);
                    }
                }
            }
        }else if(type == MONTHLY) {
            if(option == WEIGHT) {
                this.list = new ArrayList<>();
                for (int i = 0; i < getActivity().getResources().getStringArray(R.array.muscle_group).length; i++) {
                    float data = SetComplete.DataPlot.getSumWeight(dateBegining, dateEnding, i,typeMuscle, null, null, null, null);
                    if (data > 0) {
                        AdapterData.Item itenWeekDays = new AdapterData.Item(i);
                        itenWeekDays.value = data;
                        itenWeekDays._unit = strUnit;
                        this.list.add(itenWeekDays);
                    }
                }

            }else if(option == SETS) {
                this.list = new ArrayList<>();
                for (int i = 0; i < getActivity().getResources().getStringArray(R.array.muscle_group).length; i++) {
                    float data = SetComplete.DataPlot.getSetAll(dateBegining, dateEnding, i,typeMuscle, null, null, null, null);
                    if (data > 0) {
                        AdapterData.Item itenWeekDays = new AdapterData.Item(i);
                        itenWeekDays.value = data;
                        itenWeekDays._unit = strUnit;
                        this.list.add(itenWeekDays);
                    }
                }
            }else if(option == REPS) {
                this.list = new ArrayList<>();
                for (int i = 0; i < getActivity().getResources().getStringArray(R.array.muscle_group).length; i++) {
                    float data = SetComplete.DataPlot.getRepsAll(dateBegining, dateEnding, i,typeMuscle, null, null, null, null);
                    if (data > 0) {
                        AdapterData.Item itenWeekDays = new AdapterData.Item(i);
                        itenWeekDays.value = data;
                        itenWeekDays._unit = strUnit;
                        this.list.add(itenWeekDays);
                    }
                }
            }

        }else if(type == WEEKED) {
            if(option == WEIGHT) {
                this.list = new ArrayList<>();
                this.list = new ArrayList<>();
                for (int i = 0; i < getActivity().getResources().getStringArray(R.array.muscle_group).length; i++) {
                    float data = SetComplete.DataPlot.getSumWeight(dateBegining, dateEnding, i,typeMuscle, null, null, null, null);
                    if (data > 0) {
                        AdapterData.Item itenWeekDays = new AdapterData.Item(i);
                        itenWeekDays.value = data;
                        itenWeekDays._unit = strUnit;
                        this.list.add(itenWeekDays);
                    }
                }

            }else if(option == SETS) {
                this.list = new ArrayList<>();
                for (int i = 0; i < getActivity().getResources().getStringArray(R.array.muscle_group).length; i++) {
                    float data = SetComplete.DataPlot.getSetAll(dateBegining, dateEnding, i,typeMuscle, null, null, null, null);
                    if (data > 0) {
                        AdapterData.Item itenWeekDays = new AdapterData.Item(i);
                        itenWeekDays.value = data;
                        itenWeekDays._unit = strUnit;
                        this.list.add(itenWeekDays);
                    }
                }
            }else if(option == REPS) {
                this.list = new ArrayList<>();
                for (int i = 0; i < getActivity().getResources().getStringArray(R.array.muscle_group).length; i++) {
                    float data = SetComplete.DataPlot.getRepsAll(dateBegining, dateEnding, i,typeMuscle, null, null, null, null);
                    if (data > 0) {
                        AdapterData.Item itenWeekDays = new AdapterData.Item(i);
                        itenWeekDays.value = data;
                        itenWeekDays._unit = strUnit;
                        this.list.add(itenWeekDays);
                    }
                }
            }

        }

        // Reversed first so that, after the stable sort, equal totals end up in the opposite order
        // to the muscle-group array.
        Collections.reverse(list);
        // Sorts by value, highest first, comparing the values directly. Collections.sort is
        // stable, so equal values keep the order set by the reverse just above.
        Collections.sort(list, new Comparator() {
            public int compare(Object o1, Object o2) {
                AdapterData.Item p1 = (AdapterData.Item) o2;
                AdapterData.Item p2 = (AdapterData.Item) o1;
                return Float.compare(p1.value, p2.value);
            }
        });

        this.dataChart = new ArrayList();
        this.labelChart = new ArrayList();
        int index = 0;

        // Walking the descending list backwards gives the bars in ascending order: totals 20, 10,
        // 5 become x0 = 5, x1 = 10, x2 = 20, so the largest bar is rightmost.
        for (int i = list.size()-1; i>=0; i--) {
            AdapterData.Item item = list.get(i);


            // With filtering on, only muscles in the host's selection for this period get a bar;
            // the flag is also stored on the item.
            if (interfaceRoot.getEnabledSelectedMuscle(type)) {
                item.selected = interfaceRoot.getSelectedMuscle(type).contains(item.muscle);
                if (!item.selected) continue;
            if (option == WEIGHT) {
                dataChart.add(new BarEntry(index++, item.value));
                labelChart.add(item.getsStrMuscle(getContext()));
            } else if (option == SETS) {
                dataChart.add(new BarEntry(index++, item.value));
                labelChart.add(item.getsStrMuscle(getContext()));
            } else if (option == REPS) {
                dataChart.add(new BarEntry(index++, item.value));
                labelChart.add(item.getsStrMuscle(getContext()));
            }
        }else{
            if (option == WEIGHT) {
                dataChart.add(new BarEntry(index++, item.value));
                labelChart.add(item.getsStrMuscle(getContext()));
            } else if (option == SETS) {
                dataChart.add(new BarEntry(index++, item.value));
                labelChart.add(item.getsStrMuscle(getContext()));
            } else if (option == REPS) {
                dataChart.add(new BarEntry(index++, item.value));
                labelChart.add(item.getsStrMuscle(getContext()));
            }
        }

        }

        // Fewer than two bars counts as empty: the chart is hidden even when one bar would remain.
        if (labelChart.size() <= 1) {
            layoutEmpty.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);


            // With no items at all, layoutRecycler is shown in place of the list; otherwise the
            // list stays visible under the empty-state view.
            if (list.isEmpty()) {
                layoutRecycler.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            }else{
                layoutRecycler.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

        } else {
            layoutRecycler.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);

            final BarDataSet bardataset = new BarDataSet(dataChart, null);
            // The library cycles through the two colours by entry index, so neighbouring bars
            // alternate.
            bardataset.setColors(new int[]{ContextCompat.getColor(getActivity(), R.color.barOne), ContextCompat.getColor(getActivity(), R.color.barTwo)});
            final BarData data = new BarData(bardataset);

            // Entries are one x unit apart, so a width of 1 makes the bars touch.
            data.setBarWidth(1); // set custom bar width
            data.setDrawValues(false);

            // The formatter keeps this list instance, so a later initData, which assigns new
            // lists, does not change labels already bound to the chart.
            final ArrayList finalLabelChart = labelChart;
            chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int index = (int) value;
                    // The axis can ask for positions with no bar; these get an empty label.
                    if (index < finalLabelChart.size() && index >= 0) {
                        return finalLabelChart.get(index).toString();
                    } else {
                        return "";
                    }
                }
            });

            // Skipped when the fragment is detached, in which case the chart keeps its old data.
            if(getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bardataset.notifyDataSetChanged();// let the data know a dataSet changed
                        data.notifyDataChanged(); // let the chart know it's data changed
                        chart.setData(data);
                        // At most 23 bars fit on screen at once, and the view scrolls to the last
                        // bar, which holds the largest total.
                        chart.setVisibleXRangeMaximum(23);
                        chart.moveViewToX(data.getXMax());
                    }
                });
            }
        }

        // The adapter is recreated with notify false after each rebuild.
        setData(this.list);
        initAdapter(false);
    }


    /**
     * Sets the range for the current period and writes it into the header label.
     */
    public void initDates(){
        if (type == GLOBAL) {

            // Taken from the first and last logged set of this workout, and cached after the first
            // call.
            if(this.dateBegining == null) {
                this.dateBegining = SetComplete.getFisrtDate(-1, -1, workout, null);
                this.dateEnding = SetComplete.getLastDate(-1, -1, workout, null);
            }

            txtLabelDateBegin.setText((IDate.getStringMonth(this.dateBegining) + " " + IDate.getStringYear(this.dateBegining) + " - " + IDate.getStringMonth(this.dateEnding) + " " + IDate.getStringYear(this.dateEnding)).toUpperCase());

        } else if (type == MONTHLY) {
            // The host keeps the current month under key 1.
            this.dateBegining = IDate.beginDateMonth(interfaceRoot.getDateCurrent(1));
            this.dateEnding = IDate.endDateMonth(interfaceRoot.getDateCurrent(1));
            txtLabelDateBegin.setText((IDate.getStringMonth(this.dateBegining) + " " + IDate.getStringYear(this.dateBegining)).toUpperCase());
        } else if (type == WEEKED) {
            // The host keeps the current week under key 2.
            this.dateBegining = IDate.beginWeek(interfaceRoot.getDateCurrent(2));
            this.dateEnding = IDate.endingWeek(interfaceRoot.getDateCurrent(2));

            txtLabelDateBegin.setText((IDate.getStringMedium(this.dateBegining) + " - " + IDate.getStringMedium(this.dateEnding)).toUpperCase());
        }
    }

    /**
     * Looks up the views and attaches the listeners; it must run before initData, which uses these
     * fields.
     */
    private void initComponents(View rootView) {


        layoutRecycler = rootView.findViewById(R.id.layoutRecycler);
        layoutControl  = rootView.findViewById(R.id.layoutControl);

        // Only the periods that can be stepped show the back and next controls; otherwise the
        // layout's own visibility is kept.
        if (type == MONTHLY || type == WEEKED) {
            layoutControl.setVisibility(View.VISIBLE);
        }

        btnBack = rootView.findViewById(R.id.btnBack);
        btnNext = rootView.findViewById(R.id.btnNext);
        switchSelected = rootView.findViewById(R.id.switchSelected);

        txtLabelDateBegin = rootView.findViewById(R.id.txtLabelDateBegin);



        layoutEmpty = rootView.findViewById(R.id.layoutEmpty);

        chart = (BarChart) rootView.findViewById(R.id.chart);


        // The unit must be set before initPlot, which receives strUnit.
        initUnit();


        recyclerView =  initRecyclerView(R.id.recyclerView, rootView);
        recyclerView.setNestedScrollingEnabled(false);

        IPlot.initPlot(getActivity(),chart,strUnit);

        // Posted to the chart's message queue, so the marker is attached after this setup has
        // finished.
        chart.post(new Runnable() {
            @Override
            public void run() {
                Marker mv = new Marker(chart.getContext(),R.layout.view_marker);
                chart.setMarker(mv);
            }
        });

        // The switch state is stored per period in the host; switching it off also empties that
        // period's selection.
        switchSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                interfaceRoot.setEnabledSelectedMuscle(type,b);

                if(!b){
                    interfaceRoot.getSelectedMuscle(type).clear();
                }

                for(AdapterData.Item item : list){
                    // initData builds new items right after, and it sets selected only while
                    // filtering is on.
                    item.selected = !b;
                }

                initData();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Moves the host's current month or week one step back; a GLOBAL chart has no step
                // and just reloads.
                if (type == MONTHLY) {
                    interfaceRoot.setDateCurrent(1, IDate.backMontly(interfaceRoot.getDateCurrent(1)));

                } else if (type == WEEKED) {
                    interfaceRoot.setDateCurrent(2, IDate.backWeekly(interfaceRoot.getDateCurrent(2)));
                }


                // The animation starts before initData swaps the data, which is posted to the UI
                // thread.
                chart.animateY(400);
                initData();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (type == MONTHLY) {
                    interfaceRoot.setDateCurrent(1,IDate.nextMontly(interfaceRoot.getDateCurrent(1)));

                } else if (type == WEEKED) {
                    interfaceRoot.setDateCurrent(2,IDate.nextWeekly(interfaceRoot.getDateCurrent(2)));
                }


                chart.animateY(400);
                initData();

            }
        });



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With no root set, the fields are read back from the arguments, and the host activity is
        // cast to PlotInterface.root, which throws if it does not implement it.
        if (interfaceRoot == null) {
            interfaceRoot = (PlotInterface.root) getActivity();
            strTitle = getArguments().getString("strTitle");
            type = getArguments().getInt("type");
            typeMuscle = getArguments().getInt("typeMuscle");
            option = getArguments().getInt("option");
            workout = Workout.getWorkout(getArguments().getInt(Workout.class.getName()));
        }

        // A view that already exists is reused instead of inflating a new one.
        if (getView() != null) {
            this.rootView = getView();
        }else{
            this.rootView = inflater.inflate(R.layout.fragment_plot, container, false);
        }

        // Components first, then data, because initData writes into the views that initComponents
        // looks up.
        initComponents(rootView);
        initData();



        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public String getStrUnit(){
        return this.strUnit;
    }

    @Override
    public boolean getSelected() {
        // The filter flag is read from the host, not stored here.
        return this.interfaceRoot.getEnabledSelectedMuscle(type);
    }

    @Override
    public List<AdapterData.Item> getData() {
        return list;
    }


    public void setData(List<AdapterData.Item> items) {
        this.list = items;
    }


    /**
     * Popup shown when a bar is tapped, giving its total with the unit and the muscle label.
     */
    public class Marker extends MarkerView {

        private TextView tvContent, txtNumber;

        public Marker(Context context, int layoutResource) {
            super(context, layoutResource);
            txtNumber =  findViewById(R.id.txtNumber);
            tvContent = findViewById(R.id.txtData);
        }

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            BarEntry barEntry = (BarEntry) e;
            txtNumber.setText(IString.getWeightFormatt(barEntry.getY()) + " " + strUnit);
            // Reads the labelChart field at call time, so it uses the labels from the most recent
            // initData.
            tvContent.setText(", " + labelChart.get((int) e.getX()).toString());
            super.refreshContent(e, highlight);

            // this will perform necessary layouting
        }

        @Override
        public void draw(Canvas canvas, float posX, float posY) {
            // shift the marker so that it stays inside the chart bounds
            int width = this.getWidth();
            int height = this.getHeight();
            float rightChart = width / 2 + (posX);
            float leftChart = posX - width / 2;
            float topChart = height / 2 + posY;
            float botomChart = posY - height / 2;

            // width / 2 is integer division, so an odd width is rounded down.
            if (rightChart < FragmentPlot.this.chart.getWidth() && leftChart > 0) {
                posX -= width / 2;
            } else if (leftChart < 0) {
                // touching the left edge: keep posX
            } else {
                posX -= width;
            }

            if (topChart < FragmentPlot.this.chart.getHeight() && botomChart > 0) {
                posY -= height / 2;
            } else if (botomChart < 0) {
                // touching the top edge: keep posY
            } else {
                posY -= height;
            }
            // Saving and restoring the canvas undoes the translate, so later chart drawing is not
            // shifted.
            int saveCount = canvas.save();
            canvas.translate(posX, posY);
            draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

}
