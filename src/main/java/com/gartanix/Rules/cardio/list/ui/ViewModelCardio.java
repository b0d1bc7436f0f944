/*
 * Screen listing cardio records, with a calorie line chart and a spinner choosing all, weekly or
 * monthly grouping. It observes two values of a CardioViewModel. The record list drives the chart,
 * the empty layout and AdapterCardio, and a single record's calories fill the headline text. The
 * add button, the adapter's placeholder row and its popup menu open DialogCustom dialogs whose
 * callbacks call addCardio, updateCardio or deleteCardio. Changing the spinner calls refreshData,
 * after which the observed list delivers the new rows.
 */
package com.gartanix.Rules.cardio.list.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.gartanix.Models.Cardio;
import com.gartanix.R;
import com.gartanix.Rules.cardio.list.viewModel.CardioViewModel;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IPlot;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ViewModelCardio extends RootActivity {
    private CardioViewModel cardioViewModel;
    private AdapterCardio adapterCardio;
    private Spinner spinner;
    private TextView txtWeightUnit, txtWeight;
    private Button btnAdd;
    private View layoutEmpty;
    private LineChart chart;
    private RecyclerView recyclerView;
    /**
     * Holds -1 until the spinner's first selection callback arrives, so that initial callback
     * passes without reloading data.
     */
    private int selection = -1;

    /**
     * Starts this activity from any Context.
     */
    public static void show(Context ctx) {
        Intent intent = new Intent(ctx, ViewModelCardio.class);
        ctx.startActivity(intent);
    }

    /**
     * Plots one point per record, with x as its index after reversing a copy of the list and y as
     * its calories. For records [a, b, c] the reversed copy is [c, b, a], giving points (0, c),
     * (1, b), (2, a). The first record of the incoming list therefore lands at the largest x.
     */
    private void initDataChart(List<Cardio> listCardio) {
        int pos = 0;
        List<Cardio> listData = new ArrayList<>(listCardio);
        Collections.reverse(listData);

        ArrayList<Entry> values = new ArrayList<>();

        for (Cardio cardio : listData) {
            values.add(new Entry(pos, cardio.getCalories()));
            pos++;
        }

        LineDataSet set1;

        set1 = new LineDataSet(values, "");
        set1.setDrawIcons(false);

        set1.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        set1.setCircleColor(ContextCompat.getColor(context, R.color.colorAccent));
        set1.setValueTypeface(app.getFontLight());
        set1.setValueTextColor(ContextCompat.getColor(context, R.color.white));
        set1.setValueTextSize(IString.getDP(context, R.dimen.text_4xs));
        // Point labels use the same number formatter as the headline calorie text.
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return IString.getWeightFormatt(value);
            }
        });
        set1.setLineWidth(2f);
        set1.setCircleRadius(4f);
        set1.setDrawCircleHole(true);
        set1.setFormLineWidth(1f);
        // Dash pattern for the legend form line: 10 pixels drawn, then 5 skipped.
        set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        set1.setFormSize(15.f);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the data sets
        // create a data object with the data sets
        LineData data = new LineData(dataSets);
        data.setHighlightEnabled(false);
        data.notifyDataChanged();
        // set data
        chart.setData(data);
        // Limits the visible window to 20 x units and moves the viewport toward the highest x,
        // which holds the first record of the incoming list.
        chart.setVisibleXRangeMaximum(20f);
        chart.moveViewToX(data.getXMax());

    }

    private void initComponents() {

        // Scoped to this activity, so the same CardioViewModel instance survives configuration
        // changes.
        cardioViewModel = ViewModelProviders.of(this).get(CardioViewModel.class);
        spinner = findViewById(R.id.spinner);
        layoutEmpty = findViewById(R.id.layoutEmpty);
        chart = findViewById(R.id.chart);

        recyclerView = initRecyclerView(R.id.recyclerView);
        adapterCardio = new AdapterCardio(recyclerView);

        // The spinner order must match the selection codes AdapterCardio understands: position 0
        // all, 1 weekly, 2 monthly.
        List<String> listSpinner = new ArrayList<>();
        listSpinner.add(getString(R.string.all).toUpperCase());
        listSpinner.add(getString(R.string.weekly).toUpperCase());
        listSpinner.add(getString(R.string.monthy).toUpperCase());

        MySpinnerAdapter spinnerAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, listSpinner);
        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // ArrayAdapter reports each item's position as its id, so id is the selection
                // code. The first callback only records it, and each later change asks the view
                // model to reload with the new code.
                if (selection != -1) {
                    selection = (int) id;
                    cardioViewModel.refreshData(selection);
                } else {
                    selection = (int) id;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        adapterCardio.SetOnItemClickListener(new AdapterCardio.OnItemClickListener() {
            @Override
            public void onItemClickCreate(View v) {
                // Create from the placeholder row passes no record and offers the current date.
                // The returned idRef is ignored and the chosen date goes to addCardio.
                DialogCustom.showAddCardio(null
                        , Globals.getInstance().getDateCurrent().getTime()
                        , ViewModelCardio.this, new DialogCustom.OnOptionCardio() {
                            @Override
                            public void addCardio(int idRef, int weightInt, int weightDec, int unitId, String txtNotes, Date date) {
                                cardioViewModel.addCardio(weightInt, weightDec, unitId, txtNotes, date);
                            } });
            }

            @Override
            public void onItemClickModify(View v, Cardio Cardio, Date date) {
                // Modify passes the existing record, and the callback sends its idRef to
                // updateCardio while ignoring the date it returns.
                DialogCustom.showAddCardio(Cardio
                        , Globals.getInstance().getDateCurrent().getTime()
                        , ViewModelCardio.this, new DialogCustom.OnOptionCardio() {
                            @Override
                            public void addCardio(int idRef, int weightInt, int weightDec, int unitId, String txtNotes, Date date) {
                                cardioViewModel.updateCardio(idRef, weightInt, weightDec, unitId, txtNotes);
                            } });
            }

            @Override
            public void onItemClickDelete(View v, final Cardio Cardio) {
                // Deletion runs only after the user accepts the confirmation dialog.
                DialogCustom.showQuestion(v.getContext().getString(R.string.you_are_sure_to_delete_this_record)
                        , v.getContext(), new DialogCustom.OnClickAccept() {
                            @Override
                            public void accept() {
                                cardioViewModel.deleteCardio(Cardio);
                            }
                        });
            }

        });
        recyclerView.setAdapter(adapterCardio);
        txtWeight = findViewById(R.id.txtWeight);
        txtWeightUnit = findViewById(R.id.txtWeightUnit);
        btnAdd = findViewById(R.id.btnAdd);
        // Unit label for calories, also passed to the chart setup.
        txtWeightUnit.setText("Cal");
        IPlot.initPlot(activity, chart, "Cal");
    }

    private void initAction() {
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same add flow as the placeholder row, so both entry points create records the
                // same way.
                DialogCustom.showAddCardio(null
                        , Globals.getInstance().getDateCurrent().getTime()
                        , ViewModelCardio.this, new DialogCustom.OnOptionCardio() {
                            @Override
                            public void addCardio(int idRef,int weightInt, int weightDec, int unitId, String txtNotes, Date date) {
                                cardioViewModel.addCardio(weightInt, weightDec, unitId, txtNotes, date);
                            } });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_list_cardio);
        init();
        initTitle("");
        initStatusBarTransparent();
        // initComponents must run before initAction and the observers, because they use the
        // btnAdd, view model, chart and adapter it assigns.
        initComponents();
        initAction();
        cardioViewModel.get().observe(this, new Observer<List<Cardio>>() {
            @Override
            public void onChanged(List<Cardio> Cardios) {

                // An empty list hides the chart but is still handed to the adapter, which turns it
                // into the create placeholder row.
                if (Cardios.isEmpty()) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                    chart.setVisibility(View.GONE);
                } else {
                    layoutEmpty.setVisibility(View.GONE);
                    chart.setVisibility(View.VISIBLE);
                    initDataChart(Cardios);
                }
                // The grouping code comes from the view model rather than the spinner field.
                // notifyDataSetChanged is needed because setData does not notify.
                adapterCardio.setData(Cardios, cardioViewModel.getSelection());
                adapterCardio.notifyDataSetChanged();
            }
        });

        cardioViewModel.getCardio().observe(this, new Observer<Cardio>() {
            @Override
            public void onChanged(Cardio Cardio) {
                // When there is no record, the headline shows "--" instead of a number.
                if (Cardio != null)

                    txtWeight.setText(IString.getWeightFormatt(Cardio.getCalories()));

                else {
                    txtWeight.setText("--");
                }

            }
        });
    }

    /**
     * Styles the spinner text. The closed view is right-aligned in the medium font and accent
     * color, and the drop-down rows get text_xs padding on every side in the regular font. Both
     * use the text_xs size.
     */
    private static class MySpinnerAdapter extends ArrayAdapter<String> {
        private Activity activity;

        private MySpinnerAdapter(Activity activity, int resource, List<String> list) {
            super(activity, resource, list);
            this.activity = activity;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView textView = (TextView) super.getView(position, convertView, parent);

            // The cast requires the adapter to be built with a RootActivity, as initComponents
            // does.
            textView.setTypeface(((RootActivity) activity).app.getFontMedium());
            textView.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            textView.setGravity(Gravity.RIGHT);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_xs));
            return textView;
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView textView = (TextView) super.getDropDownView(position, convertView, parent);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_xs));
            textView.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.text_xs)
                    , activity.getResources().getDimensionPixelSize(R.dimen.text_xs)
                    , activity.getResources().getDimensionPixelSize(R.dimen.text_xs)
                    , activity.getResources().getDimensionPixelSize(R.dimen.text_xs));
            textView.setTypeface(((RootActivity) activity).app.getFontRegular());
            return textView;
        }
    }
}
