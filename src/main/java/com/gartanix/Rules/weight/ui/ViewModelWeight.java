/*
 * Shows the user's weight history as a list, a trend chart and a goal summary, and lets them add,
 * edit or delete records, set a goal and switch between KG and LB. Everything flows through one
 * WeightViewModel: onCreate binds the views, then observes its LiveData, and each emission redraws
 * the chart, the list, the subscription banner or the goal panel. The period spinner, the unit
 * spinner and the goal checkbox write back into the view model, which then re-emits. The field
 * strUnit is shared by the chart labels, the list adapter and the unit text, so a unit change has
 * to update all three. Results from the add/edit screen and the subscription screen come back
 * through onActivityResult.
 */
package com.gartanix.Rules.weight.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.gartanix.Globals;
import com.gartanix.Models.GoalWeight;
import com.gartanix.Models.Settings;
import com.gartanix.Models.Subscription;
import com.gartanix.Models.User;
import com.gartanix.Models.Weight;
import com.gartanix.R;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Rules.Suscription.ViewYouArePro;
import com.gartanix.Rules.weight.viewModel.WeightViewModel;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IPlot;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ViewModelWeight extends RootActivity {
    /**
     * Source of all shown data; obtained in initComponents, so any use before that call would hit
     * null.
     */
    private WeightViewModel weightViewModel;
    private TextView txtWeight, txtWeightUnit;
    private CheckBox checkGoal;
    private LineChart chart;
    private View layoutEmpty, layoutRest;
    private TextView txtWeightInit, txtWeightDif, txtWeightRest, txtUnitInit, txtUnitDif, txtUnitRest;
    private TextView txtWeightGoal, txtUnitGoal, txtUnitDays, txtRemainingDays, txtDateGoal, txtDateBegin;
    private Button btnAdd;
    private View viewLimitWeight;
    private TextView txtGoalWeekend, txtGoalMonthly, txtWeeklyWeight, txtWeeklyWeightUnit, txtGoalWeekendUnit, txtGoalMonthlyUnit;
    private View viewDataGoal;
    private AdapterWeight adapterWeight;
    /**
     * Current unit label. The chart formatters read it at draw time and the list adapter holds its
     * own copy, which the unit spinner keeps in sync.
     */
    private String strUnit;
    private TextView txtLabelGoalWeekend, txtLabelGoalMonthly;

    /**
     * Last picked period index, or -1 before the spinner's first callback; that callback is
     * absorbed so that setting up the spinner triggers no refresh.
     */
    private int selection = -1;
    /**
     * Same -1 sentinel as selection, for the unit spinner.
     */
    private int selectionW = -1;
    private RecyclerView recyclerView;
    private Spinner spinner, spinnerWeight;

    /**
     * Plain launcher used by other screens and by the recreate step after a successful
     * subscription.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, ViewModelWeight.class);
        context.startActivity(intent);
    }

    /**
     * Builds the chart from the given weights: one line of measured values and, when a goal exists
     * and the checkbox is on, a second two-point line from the goal's start weight to where the
     * goal plan should be at the newest point.
     */
    private void initDataChart(List<Weight> tendenceWeights) {
        // Reverses a copy, leaving the caller's list untouched; the last element of the input gets
        // x = 0 and the first is plotted at the right end.
        List<Weight> weights = new ArrayList<>(tendenceWeights);
        Collections.reverse(weights);
        ArrayList<Entry> values = new ArrayList<>();
        float i = 0;
        // X is the position in the reversed list, not a date, so records spaced days apart are
        // drawn evenly.
        for (Weight weight : weights) {
            values.add(new Entry(i, weight.getValue()));
            i++;
        }
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setDrawIcons(false);
        set1.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        set1.setCircleColor(ContextCompat.getColor(context, R.color.colorAccent));

        set1.setValueTypeface(app.getFontLight());
        set1.setValueTextColor(ContextCompat.getColor(context, R.color.white));
        set1.setValueTextSize(IString.getDP(context, R.dimen.text_4xs));
        // The unit is appended on every draw, so after a unit change the labels follow strUnit
        // without rebuilding the formatter.
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return IString.getWeightFormatt(value) + strUnit;
            }
        });

        set1.setLineWidth(2);
        set1.setCircleRadius(4);
        set1.setDrawCircleHole(true);
        set1.setFormLineWidth(1);
        set1.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
        set1.setFormSize(15);

        // create a data object with the data sets
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        LineDataSet set2 = null;

        GoalWeight goalWeight = weightViewModel.getGoalWeight();
        // The goal line is drawn only if a goal is stored and the user has the goal checkbox
        // ticked; otherwise the chart holds the measured line alone.
        if (goalWeight != null && checkGoal.isChecked()) {
            ArrayList<Entry> objectiveValues = new ArrayList<>();
            // The goal line starts at x = 0 with the weight recorded on the goal's begin day, with
            // the time of day stripped off that date.
            objectiveValues.add(new Entry(0, Weight.getWeight(IDate.initOnlyDate(goalWeight.getDateGoalBegin()))));
            if (goalWeight != null && goalWeight.getDateGoalBegin() != null && weights.size() > 0) {
                float peso_inicial_dieta = Weight.getWeight(goalWeight.getDateGoalBegin());
                float dias_dieta = IDate.diferentsLong(goalWeight.getDateGoalBegin(), goalWeight.getDateGoalEnd());
                float peso_meta = goalWeight.getValue();


                // Days from the goal start to the record plotted at the right end, which is the
                // first element of the caller's list.
                float dias_bajados = IDate.diferentsLong(goalWeight.getDateGoalBegin(), weights.get(weights.size() - 1).getCreated());

                // Simplifies to start + (goal - start) * (elapsed - 1) / (totalDays - 1), a
                // straight line reaching the start weight on day 1 and the goal on the last day.
                // Example: start 80, goal 70, 11 days, 6 elapsed gives 80 + (-10) * 5 / 10 = 75.
                float grafico = ((peso_meta * dias_bajados) - (peso_meta * 1) - (dias_bajados * peso_inicial_dieta) + peso_inicial_dieta * 1) / (dias_dieta - 1) + peso_inicial_dieta;
                // End point sits at the same x as the newest measured value, so both lines span
                // the same width.
                objectiveValues.add(new Entry((weights.size() - 1), grafico));
            } else {
                // Without a begin date or any weights, the line ends straight at the goal value.
                objectiveValues.add(new Entry((weights.size() - 1), goalWeight.getValue()));
            }

            set2 = new LineDataSet(objectiveValues, "");
            set2.setDrawIcons(false);
            set2.setColor(ContextCompat.getColor(context, R.color.colorCheck));
            set2.setCircleColor(ContextCompat.getColor(context, R.color.colorCheck));

            set2.setValueTypeface(app.getFontLight());
            set2.setValueTextColor(ContextCompat.getColor(context, R.color.white));
            set2.setValueTextSize(IString.getDP(context, R.dimen.text_4xs));
            set2.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return IString.getWeightFormatt(value) + strUnit;
                }
            });

            set2.setLineWidth(2);
            set2.setCircleRadius(4);
            set2.setDrawCircleHole(true);
            set2.setFormLineWidth(1);
            set2.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0));
            set2.setFormSize(15);

            dataSets.add(set2);
        }

        // create a data object with the data sets
        LineData data = new LineData(dataSets);

        // Each set recomputes its min and max before the chart gets the data, so axis bounds match
        // the new entries.
        set1.notifyDataSetChanged();

        if (set2 != null) {
            set2.notifyDataSetChanged();
        }
        data.setHighlightEnabled(false);
        data.notifyDataChanged();

        chart.setData(data);
        // At most 20 x units fit on screen at once; more points are reached by scrolling.
        chart.setVisibleXRangeMaximum(20);

        // Scrolls to the largest x, so the newest point is in view when the chart opens.
        chart.moveViewToX(data.getXMax());
    }

    // unit
    public void initUnit() {
        // inicializamos el unit
        strUnit = User.getCurrent().getUnitWeight();

        // A stored unit setting overrides the user's own unit: the value User.ING maps to LB, any
        // other non-null value to KG, and null keeps the user's unit.
        Settings settings = Settings.getString(Settings.UNIT_WEIGHT, null);
        String unit = settings.getValueString();
        if (unit == null) {
            strUnit = strUnit;
        } else if (unit.equals(User.ING)) {
            strUnit = User.LB;
        } else {
            strUnit = User.KG;
        }

    }


    /**
     * Binds every view, builds both spinners and the list adapter, and subscribes to the view
     * model's alert and goal LiveData; it must run after setContentView.
     */
    private void initComponents() {
        // Scoped to this activity, so the same view model instance survives rotation.
        weightViewModel = ViewModelProviders.of(this).get(WeightViewModel.class);

        // Runs before the adapter is built because the adapter takes strUnit at construction.
        initUnit();
        txtLabelGoalMonthly = findViewById(R.id.txtLabelGoalMonthly);
        txtLabelGoalWeekend = findViewById(R.id.txtLabelGoalWeekend);
        viewLimitWeight = findViewById(R.id.viewLimitWeight);
        viewDataGoal = findViewById(R.id.viewDataGoal);
        txtGoalWeekend = findViewById(R.id.txtGoalWeekend);
        txtGoalWeekendUnit = findViewById(R.id.txtGoalWeekendUnit);
        txtGoalMonthly = findViewById(R.id.txtGoalMonthly);
        txtGoalMonthlyUnit = findViewById(R.id.txtGoalMonthlyUnit);
        txtWeeklyWeight = findViewById(R.id.txtWeeklyWeight);
        txtWeeklyWeightUnit = findViewById(R.id.txtWeeklyWeightUnit);
        checkGoal = findViewById(R.id.checkGoal);
        spinner = findViewById(R.id.spinner);
        spinnerWeight = findViewById(R.id.spinnerWeight);
        layoutEmpty = findViewById(R.id.layoutEmpty);
        layoutRest = findViewById(R.id.layoutRest);
        txtUnitGoal = findViewById(R.id.txtUnitGoal);
        txtWeightGoal = findViewById(R.id.txtWeightGoal);
        txtUnitDays = findViewById(R.id.txtUnitDays);
        txtRemainingDays = findViewById(R.id.txtRemainingDays);
        txtDateGoal = findViewById(R.id.txtDateGoal);
        txtDateBegin = findViewById(R.id.txtDateBegin);

        txtUnitDif = findViewById(R.id.txtUnitDif);
        txtWeightDif = findViewById(R.id.txtWeightDif);
        txtUnitRest = findViewById(R.id.txtUnitRest);
        txtWeightRest = findViewById(R.id.txtWeightRest);
        txtUnitInit = findViewById(R.id.txtUnitInit);
        txtWeightInit = findViewById(R.id.txtWeightInit);


        chart = findViewById(R.id.chart);
        recyclerView = initRecyclerView(R.id.recyclerView);

        adapterWeight = new AdapterWeight(strUnit, recyclerView);
        // Restores the saved goal-plot choice; initAction registers the change listener only
        // afterwards, so this call writes nothing back.
        checkGoal.setChecked(weightViewModel.getWithGoalPlot());

        // Order fixes the ids the view model gets: 0 all, 1 weekly, 2 monthly.
        List<String> categories = new ArrayList<>();
        categories.add(getString(R.string.all).toUpperCase());
        categories.add(getString(R.string.weekly).toUpperCase());
        categories.add(getString(R.string.monthy).toUpperCase());

        MySpinnerAdapter dataAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, categories);
        spinner.setAdapter(dataAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // The id equals the position for an ArrayAdapter. The first callback only records
                // it; later picks reload the list for that period.
                if (selection != -1) {
                    selection = (int) id;
                    weightViewModel.refreshData(selection);
                } else {
                    selection = (int) id;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        List<String> categoriesWeight = new ArrayList<>();
        // Index 0 is KG and 1 is LB, matching the index passed to setUnitWeight and the selection
        // made below.
        categoriesWeight.add("KG");
        categoriesWeight.add("LB");

        MySpinnerAdapterUnit dataAdapterW = new MySpinnerAdapterUnit(this, android.R.layout.simple_spinner_item, categoriesWeight);
        spinnerWeight.setAdapter(dataAdapterW);

        spinnerWeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // After the first callback, the chosen unit goes to the view model, the label, the
                // adapter and the chart axis, and the data is reloaded for the current period.
                if (selectionW != -1) {
                    selectionW = (int) id;
                    strUnit = weightViewModel.setUnitWeight(selectionW);
                    // txtWeightUnit is bound later in initComponents; it is already set here
                    // because this branch runs only on a later, user-made pick.
                    txtWeightUnit.setText(strUnit);
                    adapterWeight.strUnit = strUnit;
                    weightViewModel.refreshData(selection);

                    IPlot.initPlot(activity, chart, strUnit);
                } else {
                    selectionW = (int) id;
                }
                // Set on every callback, including the first absorbed one.
                Globals.getInstance().refreshDataWeight = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        String uw = strUnit;
        // Any unit other than "KG" selects LB.
        spinnerWeight.setSelection(uw.equals("KG") ? 0 : 1);

        adapterWeight.SetOnItemClickListener(new AdapterWeight.OnItemClickListener() {
            @Override
            public void onItemClickCreate(View view) {
                // The add row and the add button both open the entry screen for the app's current
                // date.
                ViewAddWeight.show(ViewModelWeight.this, Globals.getInstance().getDateCurrent().getTime());
            }

            @Override
            public void onItemClickDelete(View view, Weight wWeight) {
                // Deletion happens only after the user confirms the dialog.
                DialogCustom.showQuestion(view.getContext().getString(R.string.you_are_sure_to_delete_this_record), view.getContext(), new DialogCustom.OnClickAccept() {
                    @Override
                    public void accept() {
                        weightViewModel.deleteWeight(wWeight);
                    }
                });
            }

            @Override
            public void onItemClickModify(View view, Weight wWeight, Date dateCurrent) {
                ViewAddWeight.showUpd(ViewModelWeight.this, dateCurrent);
            }

            @Override
            public void onItemClickItem(View view, Weight wWeight) {
                // The photo dialog opens only if at least one of the four photos is marked as
                // present; a tap on a record without photos does nothing.
                if (wWeight.getImgBack() || wWeight.getImgFront() || wWeight.getImgLeft() || wWeight.getImgRight()) {
                    DialogCustom.showPhoto(activity, weightViewModel, wWeight);
                }
            }
        });

        recyclerView.setAdapter(adapterWeight);


        txtWeight = findViewById(R.id.txtWeight);
        txtWeightUnit = findViewById(R.id.txtWeightUnit);
        btnAdd = findViewById(R.id.btnAdd);
        txtWeightUnit.setText(strUnit);

        IPlot.initPlot(activity, chart, strUnit);
        // The Boolean is ignored, so every emission shows the alert: false for the deficit limit,
        // true for the gainer limit.
        weightViewModel.getLimitDeficit().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                DialogCustom.showAlertGoalWeight(activity, false);
            }
        });

        weightViewModel.getLimitGainer().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                DialogCustom.showAlertGoalWeight(activity, true);
            }
        });

        // The unit comes from the view model, not from strUnit, so it reflects the view model's
        // current unit.
        weightViewModel.getwAVG().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String avg) {
                txtWeeklyWeight.setText(avg);
                txtWeeklyWeightUnit.setText(weightViewModel.strUnit);
            }
        });

        weightViewModel.getwGoal().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> goalDates) {
                // In maintenance both data panels are hidden. Otherwise they show, and a
                // non-deficit goal relabels both targets as weight-gain goals.
                if (weightViewModel.isMantenimient()) {
                    findViewById(R.id.viewData2).setVisibility(View.GONE);
                    findViewById(R.id.viewData1).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.viewData2).setVisibility(View.VISIBLE);
                    findViewById(R.id.viewData1).setVisibility(View.VISIBLE);
                    if (!weightViewModel.isDeficid()) {
                        txtLabelGoalMonthly.setText(R.string.goal_for_weight_gain);
                        txtLabelGoalWeekend.setText(R.string.goal_for_weight_gain);
                    }
                }

                // dateInit, dif and rest are read as plain fields, so they have to be current when
                // wGoal emits.
                txtDateBegin.setText(weightViewModel.dateInit);
                txtWeightInit.setText(weightViewModel.getValueFistWeightOfGoal());
                txtUnitInit.setText(weightViewModel.strUnit);

                txtWeightDif.setText(IString.getWeightFormatt(weightViewModel.dif));
                txtUnitDif.setText(weightViewModel.strUnit);

                txtWeightRest.setText(IString.getWeightFormatt(weightViewModel.rest));
                txtUnitRest.setText(weightViewModel.strUnit);

                txtUnitGoal.setText(weightViewModel.strUnit);
                // first holds the goal weight text; second holds the goal date text, or null when
                // there is no end date.
                txtWeightGoal.setText(goalDates.first);
                // Without a goal date, the date and the weekly and monthly target panel are hidden
                // and their old values stay unchanged.
                if (goalDates.second == null) {
                    txtDateGoal.setVisibility(View.GONE);
                    viewDataGoal.setVisibility(View.GONE);
                } else {
                    txtDateGoal.setVisibility(View.VISIBLE);
                    viewDataGoal.setVisibility(View.VISIBLE);
                    txtGoalWeekend.setText(IString.getWeightFormatt(weightViewModel.weightWeekendGoal()));
                    txtGoalWeekendUnit.setText(weightViewModel.strUnit);
                    txtGoalMonthly.setText(IString.getWeightFormatt(weightViewModel.weightMonthlyGoal()));
                    txtGoalMonthlyUnit.setText(weightViewModel.strUnit);
                    // The trailing space separates the count from the days label next to it.
                    txtRemainingDays.setText(weightViewModel.getDaysGoal() + " ");
                    txtUnitDays.setText(getString(R.string.days));
                    txtDateGoal.setText(goalDates.second);
                }
            }
        });
    }

    /**
     * Wires user input after initComponents, which assigns checkGoal and btnAdd.
     */
    private void initAction() {
        checkGoal.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            // Stores the choice only; the chart redraws when the view model re-emits the weights.
            weightViewModel.setWithGoalPlot(isCheck);
        });

        findViewById(R.id.btnWeightGoal).setOnClickListener(v -> {
            DialogCustom.showWeightGoal(activity, new DialogCustom.OnOptionWeightGoal() {
                @Override
                public void addWeight(Float value, Date dateBegin, Date dateEnd) {
                    // Edits the most recent stored goal in place, unlike newWeight below, which
                    // saves a fresh goal first.
                    GoalWeight goalWeight = GoalWeight.getLast();
                    goalWeight.setDateGoalBeginRealm(dateBegin);
                    goalWeight.setDateGoalEndRealm(dateEnd);
                    goalWeight.setValueRealm(value);
                    // Makes the view model reload the goal, so the panels and the goal line use
                    // the new values.
                    weightViewModel.initWeightGoal();
                }

                @Override
                public void newWeight(Float value, Date dateBegin, Date dateEnd) {
                    // The new goal is saved first, then its dates and value are set.
                    GoalWeight goalWeight = new GoalWeight().save();
                    goalWeight.setDateGoalBeginRealm(dateBegin);
                    goalWeight.setDateGoalEndRealm(dateEnd);
                    goalWeight.setValueRealm(value);
                    weightViewModel.initWeightGoal();
                }
            });
        });

        btnAdd.setOnClickListener(v -> {
            ViewAddWeight.show(ViewModelWeight.this, Globals.getInstance().getDateCurrent().getTime());
        });
    }

    /**
     * Order matters: the layout must be inflated before the views are bound, and the views before
     * the actions and observers that use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_weight);
        init();
        initTitle("");
        initStatusBarTransparent();
        initComponents();
        initAction();

        // Runs on every change to the weight list and redraws the banner, chart and list from it.
        weightViewModel.get().observe(this, weights -> {
            // Subscribers get no banner and no click handler. Others see how many of the weekly
            // allowed records remain, and tapping opens the subscription screen.
            if (Subscription.haveAccess()) {
                viewLimitWeight.setVisibility(View.GONE);
                viewLimitWeight.setOnClickListener(null);
            } else {
                // Example: with an allowance of 3 and 2 records this week, 1 remains and the
                // singular text is used. Zero or below shows the used-up text.
                int remainingDays = Globals.alloWeight - Weight.getCountDoneWeekly(new Date());
                viewLimitWeight.setVisibility(View.VISIBLE);
                viewLimitWeight.setOnClickListener(view -> {
                    SuscriptionView.showWithResult(activity, SuscriptionView.DAYS_WEIGHT);
                });

                ((TextView) viewLimitWeight.findViewById(R.id.txtLabel)).setText(remainingDays > 0 ? (remainingDays == 1 ? getString(R.string.you_have_record_available_for_this_week) : getString(R.string.you_have_records_available_for_this_week)).replace("@", remainingDays + "") : getString(R.string.you_used_up_your_weight_records_this_week));
            }

            // The goal checkbox is shown only once the view model reports the goal as ready.
            checkGoal.setVisibility(weightViewModel.readyGoal() ? View.VISIBLE : View.GONE);
            // Two or fewer records show the empty layout instead of the chart, and initDataChart
            // is not called.
            if (weights.size() <= 2) {
                layoutEmpty.setVisibility(View.VISIBLE);
                chart.setVisibility(View.GONE);
            } else {
                layoutEmpty.setVisibility(View.GONE);
                chart.setVisibility(View.VISIBLE);
                initDataChart(weights);
            }
            // The list gets the current selection along with the data, so it is refreshed even
            // when the chart is hidden.
            adapterWeight.setData(weights, weightViewModel.getSelection());
            adapterWeight.notifyDataSetChanged();
        });

        // Latest weight shown in the header; null shows "--".
        weightViewModel.getWeight().observe(this, wWeight -> {
            if (wWeight != null) {
                txtWeight.setText(IString.getWeightFormatt(wWeight.getValue()));
            } else {
                txtWeight.setText("--");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns an entry from the add/edit screen. The "upd" extra picks update over
        // add, and a missing weight or date falls back to -1.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                boolean upd = data.getBooleanExtra("upd", false);
                if (upd) {
                    weightViewModel.updateWeight(data.getFloatExtra("weight", -1), data.getStringExtra("notes"), data.getBooleanArrayExtra("statusImg"), new Date(data.getLongExtra("date", -1)));
                } else {
                    weightViewModel.addWeight(data.getFloatExtra("weight", -1), data.getStringExtra("notes"), data.getBooleanArrayExtra("statusImg"), new Date(data.getLongExtra("date", -1)));
                }
            }
        } else if (requestCode == 12947) {
            // returning from the subscription screen
            if (resultCode == RESULT_OK) {
                // On success the screen closes and reopens, so the banner and limits are rebuilt
                // for the new subscription, and then the pro confirmation is shown.
                close();
                ViewModelWeight.show(this);
                ViewYouArePro.showw(this);
            }
        }
    }

    /**
     * Styles the period spinner: the closed view is right-aligned medium text in the accent color,
     * and dropdown rows use the regular font padded by the text size.
     */
    private static class MySpinnerAdapter extends ArrayAdapter {
        private Activity activity;
        private MySpinnerAdapter(Activity activity, int resource, List<String> objects) {
            super(activity, resource, objects);
            this.activity = activity;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView v = (TextView) super.getView(position, convertView, parent);
            // Assumes the Activity passed in is a RootActivity to reach the app fonts; any other
            // Activity fails this cast.
            v.setTypeface(((RootActivity) activity).app.getFontMedium());
            v.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            v.setGravity(Gravity.RIGHT);
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_xs));

            return v;
        }

        @NonNull
        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView v = (TextView) super.getDropDownView(position, convertView, parent);
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_xs));
            // The text-size dimension is reused as the padding on all four sides.
            v.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.text_xs), activity.getResources().getDimensionPixelSize(R.dimen.text_xs), activity.getResources().getDimensionPixelSize(R.dimen.text_xs), activity.getResources().getDimensionPixelSize(R.dimen.text_xs));
            v.setTypeface(((RootActivity) activity).app.getFontRegular());

            return v;
        }
    }

    /**
     * Same as MySpinnerAdapter but the closed view uses light white text, for the unit picker.
     */
    private static class MySpinnerAdapterUnit extends ArrayAdapter {
        private Activity activity;
        private MySpinnerAdapterUnit(Activity activity, int resource, List<String> objects) {
            super(activity, resource, objects);
            this.activity = activity;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView v = (TextView) super.getView(position, convertView, parent);
            v.setTypeface(((RootActivity) activity).app.getFontLight());
            v.setTextColor(activity.getResources().getColor(R.color.white));
            v.setGravity(Gravity.RIGHT);
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_xs));

            return v;
        }

        @NonNull
        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView v = (TextView) super.getDropDownView(position, convertView, parent);
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_xs));
            v.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.text_xs), activity.getResources().getDimensionPixelSize(R.dimen.text_xs), activity.getResources().getDimensionPixelSize(R.dimen.text_xs), activity.getResources().getDimensionPixelSize(R.dimen.text_xs));
            v.setTypeface(((RootActivity) activity).app.getFontRegular());

            return v;
        }
    }
}
