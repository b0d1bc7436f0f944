/*
 * Lists tips with a category filter spinner and pull-to-refresh. onCreate builds the spinner
 * labels and a matching list of category ids, restores the saved filter index from Settings, and
 * loads the list through initData, which installs a fresh AdapterTips for that category. Choosing
 * a category saves its index and reloads. A swipe asks the server for tips and, on success,
 * reloads with the saved filter.
 */
package com.gartanix.Rules.Tips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gartanix.Models.CategoryTip;
import com.gartanix.Models.Settings;
import com.gartanix.Models.Tips;
import com.gartanix.R;
import com.gartanix.Server.Request.RequestTips;
import com.gartanix.Utils.RootActivity;

import java.util.ArrayList;
import java.util.List;

public class ViewTips extends RootActivity {
    private RecyclerView recyclerView;
    private Spinner spinner;
    private SwipeRefreshLayout swipeRefreshLayout;

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, ViewTips.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_tips);
        init();

        initTitle("");
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        spinner = findViewById(R.id.spinner);
        recyclerView = initRecyclerView(R.id.recyclerView);


        // The two lists stay index-aligned, and spinner position i maps to category id i. For
        // example, categories with ids 3 and 7 give labels [ALL, A, B] and ids [0, 3, 7], so
        // position 2 loads category 7.
        final List<String> spinnerArray = new ArrayList<>();
        final List<Integer> spinnerArrayOptionId = new ArrayList<>();
        spinnerArray.add(getString(R.string.all).toUpperCase());
        // Id 0 is the "all" entry, and initData treats it as the request for every tip.
        spinnerArrayOptionId.add(0);
        for (CategoryTip sItem:CategoryTip.getAll()) {
            spinnerArray.add(sItem.getDescription().toUpperCase());
            spinnerArrayOptionId.add(sItem.getIdCategoryTip());
        }
        // The saved value is a spinner position used directly as a list index, so it must be below
        // the current number of categories plus one.
        initData(spinnerArrayOptionId.get(Settings.getInt(Settings.FILTER_SELECTED_TIPS,0).getValueInt()));

        MySpinnerAdapter spinnerArrayAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, spinnerArray);
        spinner.setAdapter(spinnerArrayAdapter);
        spinner.setSelection(Settings.getInt(Settings.FILTER_SELECTED_TIPS,0).getValueInt());

        // the first selection event comes from the initial setSelection and is ignored
        spinner.setTag(false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The tag starts as false, and parseBoolean on its string form reads it back. The
                // first event only flips it to true, and every later event saves and reloads.
                if (Boolean.parseBoolean(spinner.getTag() + "") == false) {
                    spinner.setTag(true);
                } else {
                    // The position is stored rather than the category id, so on the next start it
                    // is read against the order that CategoryTip.getAll returns then.
                    Settings.getInt(Settings.FILTER_SELECTED_TIPS,0).setValueInt(i);
                    initData( spinnerArrayOptionId.get(i));
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // On success the list is rebuilt from local data with the saved filter. On error
                // only the refresh indicator stops, and the current list stays.
                new RequestTips().get(swipeRefreshLayout.getContext(), new RequestTips.CallbackRequest() {
                    @Override
                    public void onSucess() {
                        swipeRefreshLayout.setRefreshing(false);
                        initData(spinnerArrayOptionId.get(Settings.getInt(Settings.FILTER_SELECTED_TIPS,0).getValueInt()));
                    }

                    @Override
                    public void onError() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });

    }

    /**
     * Each call creates a new adapter rather than updating the old one, which also gives the
     * animator a fresh start.
     */
    private void initData(int idCategory) {

        AdapterTips adapter = new AdapterTips(this, (idCategory==0)?Tips.getAll():Tips.getAllByCategory(idCategory), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Styles the closed spinner with the medium font, the accent colour and the text_2xs size, and
     * styles dropdown rows with the regular font, the same size and text_xs padding on all four
     * sides. The casts need the host to be a RootActivity and each row view to be a TextView, as
     * simple_spinner_item's is.
     */
    private static class MySpinnerAdapter extends ArrayAdapter {
        private Activity activity;
        private MySpinnerAdapter(Activity context, int textViewResourceId, List<String> objects) {
            super(context, textViewResourceId, objects);
            this.activity = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);
            ((TextView) v).setTypeface(((RootActivity)activity).app.getFontMedium());
            ((TextView) v).setTextColor(activity.getResources().getColor(R.color.colorAccent));
            ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) activity.getResources().getDimensionPixelSize(R.dimen.text_2xs));
            return v;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View v =  super.getDropDownView(position, convertView, parent);
            ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) activity.getResources().getDimensionPixelSize(R.dimen.text_2xs));
            ((TextView) v).setPadding(activity.getResources().getDimensionPixelSize(R.dimen.text_xs), activity.getResources().getDimensionPixelSize(R.dimen.text_xs),activity.getResources().getDimensionPixelSize(R.dimen.text_xs),activity.getResources().getDimensionPixelSize(R.dimen.text_xs));
            ((TextView) v).setTypeface(((RootActivity)activity).app.getFontRegular());
            return v;
        }
    }
}
