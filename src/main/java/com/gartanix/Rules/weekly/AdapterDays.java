/*
 * Lists one row per day of macro data, showing the date, grams of each macro, calories eaten,
 * calories burned by cardio that day and the net total. Rows are inflated and bound through
 * RecyclerView callbacks, and RecyclerViewAnimator is told about each created view and each bound
 * position. The list reference passed in is kept, so callers change that list and then call
 * refresh or a notify method to redraw.
 */
package com.gartanix.Rules.weekly;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Cardio;
import com.gartanix.Models.DataDayMacrosFit;
import com.gartanix.R;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.RecyclerViewAnimator;

import java.util.List;

public class AdapterDays extends RecyclerView.Adapter<AdapterDays.ViewHolder> {


    /**
     * Caches the five text views of a row_days layout so that binding needs no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDate;
        public TextView txtMacros;
        public TextView txtCalories;
        public TextView txtCaloriesBurn;
        public TextView txtCaloriesTotal;


        public ViewHolder(View itemLayoutView, Activity activity, int viewType) {
            super(itemLayoutView);


            this.txtDate = itemLayoutView.findViewById(R.id.txtDate);
            this.txtMacros = itemLayoutView.findViewById(R.id.txtMacros);
            this.txtCalories = itemLayoutView.findViewById(R.id.txtCalories);
            this.txtCaloriesBurn = itemLayoutView.findViewById(R.id.txtCaloriesBurn);
            this.txtCaloriesTotal = itemLayoutView.findViewById(R.id.txtCaloriesTotal);

        }
    }

    private RecyclerViewAnimator mAnimator;
    private List<DataDayMacrosFit> itemsData;
    private Activity activity;
    /**
     * Holds the most recently inflated row and is overwritten on each onCreateViewHolder call.
     */
    private View itemLayoutView;

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return itemsData == null ? 0 : itemsData.size();
    }

    public AdapterDays(Activity activity, List<DataDayMacrosFit> itemsData, RecyclerView recyclerView) {
        mAnimator = new RecyclerViewAnimator(recyclerView,false);

        this.activity = activity;
        this.itemsData = itemsData;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AdapterDays.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // create a new view
        this.itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_days, parent, false);
        mAnimator.onCreateViewHolder(itemLayoutView);

        ViewHolder vh = new ViewHolder(itemLayoutView, activity, viewType);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final DataDayMacrosFit item = itemsData.get(position);

        holder.txtDate.setText(IDate.getStringFull(item.getDate()).toUpperCase());
        holder.txtMacros.setText(holder.itemView.getContext().getString(R.string.protein) + ":" + item.getProtein() +  "g " +
                " " + holder.itemView.getContext().getString(R.string.carbos) + ":" + item.getCarbos() +  "g " +
                " " + holder.itemView.getContext().getString(R.string.fat) + ":" + item.getFat() +  "g " +
                " " + holder.itemView.getContext().getString(R.string.fiber) + ":" + item.getFiber() +  "g  ");

        // Calories are 9 per gram of fat and 4 per gram of carbs or protein; fiber is shown but
        // not counted. Example: 10 g fat, 50 g carbs and 30 g protein give 90 + 200 + 120 = 410.
        float caloriesRaw = (item.getFat() * 9) + (item.getCarbos() * 4) + (item.getProtein() * 4);

        holder.txtCalories.setText("" + (int) caloriesRaw);

        //ADD BURNED CALORIES
        Cardio cardios = Cardio.get(item.getDate());

        // A null cardio result counts as zero calories burned.
        holder.txtCaloriesBurn.setText(cardios == null ? "0" : "-" + cardios.getCalories());
        // The net value is truncated to an int after subtracting; with 410 eaten and 150 burned
        // the row shows 260.
        holder.txtCaloriesTotal.setText("" + (int)(caloriesRaw  - (cardios == null ? 0 : cardios.getCalories())) + "");


        mAnimator.onBindViewHolder(holder.itemView, position);
    }


    public void refresh(int position) {
        // Rebinds only that row, which also looks up that day's cardio again.
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so this constant is the viewType passed to each
        // ViewHolder.
        return 1;
    }
}
