/*
 * Lists the history periods of one program as expandable rows, each holding a nested list of the
 * workouts done in that period. The constructor reads the periods once, drops any with no dailies,
 * builds the titles and expands the first kept row. Each bind then queries the program's dailies
 * for that row's date range, maps them to AdapterHistoryDaily items in plan mode and gives the
 * nested RecyclerView a new adapter. Tapping a row flips its expanded flag and rebinds it, while
 * the history button and the nested rows open other screens.
 */
package com.gartanix.Rules.Workout.Detail.AsActivity.Fragment.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Daily;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Library.Plans.ViewPlansDoneDetailHistory;
import com.gartanix.Rules.Workout.Summary.ui.ViewSummary;
import com.gartanix.Utils.IDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdapterHistory extends RecyclerView.Adapter<AdapterHistory.ViewHolder> {
    private View itemLayoutView;
    private List<Item> itemsData;

    private Activity activity;
    private int idProgram;

    /**
     * One period row. dateE is null when the period has no end date, and then both the filter and
     * the daily query use the open-ended overloads that start at dateB.
     */
    public static class Item {
        public String title = "";
        public boolean expanded = false;
        public Date dateB, dateE;
        public int idProgramHistory;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public ImageView btnExpand, btnHistory;
        public RecyclerView recyclerView;

        /**
         * Each row gets its own vertical layout manager for its nested daily list, because a
         * RecyclerView needs one before its adapter can lay out rows.
         */
        public ViewHolder(View itemLayoutView, Context context, int viewType) {
            super(itemLayoutView);
            btnExpand = itemLayoutView.findViewById(R.id.btnExpand);
            btnHistory = itemLayoutView.findViewById(R.id.btnHistory);

            txtTitle = itemLayoutView.findViewById(R.id.txtTitle);
            recyclerView = (RecyclerView) itemLayoutView.findViewById(R.id.recyclerView);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
        }
    }


    public AdapterHistory(int idProgram, final Activity activity) {
        this.idProgram = idProgram;
        this.itemsData = new ArrayList<>();


        // Periods are read only here, so changes to the stored history show up only when a new
        // adapter is built.
        for (ProgramHistory programHistory : ProgramHistory.getListByIdProgram(idProgram)) {

            // Only keep history periods that contain at least one daily
            if ((programHistory.getDateEndingUsed() != null
                    && Program.getId(idProgram).countDaily(programHistory.getDateBeginUsed(), programHistory.getDateEndingUsed()) > 0)

                    || ((programHistory.getDateEndingUsed() == null) && Program.getId(idProgram).countDaily(programHistory.getDateBeginUsed()) > 0)
            ) {
            } else {
                continue;
            }

            Item i = new Item();
            // A closed period reads as the formatted begin date, the localized "to" string and the
            // formatted end date; an open period shows only its begin date. Titles are uppercased
            // at bind time.
            if (programHistory.getDateEndingUsed() != null) {
                i.title = IDate.getStringMediumTwo(programHistory.getDateBeginUsed()) + " " + activity.getString(R.string.to) + " " + IDate.getStringMediumTwo(programHistory.getDateEndingUsed());
            } else {
                i.title = IDate.getStringMediumTwo(programHistory.getDateBeginUsed());
            }
            i.dateB = programHistory.getDateBeginUsed();
            i.dateE = programHistory.getDateEndingUsed();
            i.idProgramHistory = programHistory.getIdProgramHistory();
            this.itemsData.add(i);
        }
        // Only the first kept period starts expanded; if no period is kept, the list stays empty
        // and nothing is expanded.
        if (itemsData.size() > 0)
            itemsData.get(0).expanded = true;

        this.activity = activity;
    }

    @Override
    public int getItemCount() {

        if (itemsData == null) return 0;
        return itemsData.size();
    }


    @Override
    public AdapterHistory.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_workout_diary_history, parent, false);
        return new AdapterHistory.ViewHolder(itemLayoutView, activity, viewType);
    }


    @Override
    public void onBindViewHolder(final AdapterHistory.ViewHolder holder, final int position) {
        final Item item = itemsData.get(position);
        holder.btnExpand.setImageResource(!item.expanded ? R.drawable.baseline_keyboard_arrow_down_black_24 : R.drawable.baseline_keyboard_arrow_up_black_24);
        holder.recyclerView.setVisibility(item.expanded ? View.GONE : View.VISIBLE);

        holder.btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewPlansDoneDetailHistory.show(item.idProgramHistory, activity);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag lives on the Item, so the expanded state survives view recycling;
                // notifyItemChanged makes RecyclerView call onBindViewHolder again for this
                // position, which rebuilds the nested list.
                item.expanded = !item.expanded;
                notifyItemChanged(position);

            }
        });
        holder.txtTitle.setText(item.title.toUpperCase());


        // This is the visibility the nested list ends up with on each bind: shown for expanded
        // rows and hidden for collapsed ones.
        if (item.expanded) {
            holder.recyclerView.setVisibility(View.VISIBLE);
        } else holder.recyclerView.setVisibility(View.GONE);

        List<AdapterHistoryDaily.Item> items = new ArrayList<>();

        // The nested list is reloaded from the program on every bind, using the same closed or
        // open-ended range as the constructor's filter, so a rebind after a toggle also picks up
        // changed dailies.
        List<Daily> dailies = item.dateE != null ? Program.getId(idProgram).getListDaily(item.dateB, item.dateE) : Program.getId(idProgram).getListDaily(item.dateB);
        for (Daily daily : dailies) {
            AdapterHistoryDaily.Item itemD = new AdapterHistoryDaily.Item();
            itemD.idDaily = daily.getIdDaily();
            itemD.date = IDate.getStringFull(daily.getDateBegin()).toUpperCase();
            // Rows are built in plan mode, so AdapterHistoryDaily shows the workout name as the
            // title and the full date in the percent slot, and the current-workout label stays
            // hidden.
            itemD.isCurrent = false;
            itemD.name = daily.getWorkout().getName();
            itemD.exerciseDone = daily.getExerciseDone();
            // The weight text is the daily's weight followed by the current user's weight unit.
            itemD.weight = daily.getWeight() + " " + User.getCurrent().getUnitWeight();
            itemD.time = daily.getTime();
            itemD.percent = daily.getWorkout().getName();
            itemD.color = daily.getWorkout().getColor();
            itemD.isPlan = true;
            items.add(itemD);
        }
        // A fresh nested adapter is created on every bind; if the period has no dailies, its
        // constructor adds the null placeholder, so the empty-state row shows.
        AdapterHistoryDaily adapterHistoryDaily = new AdapterHistoryDaily(items, activity, holder.recyclerView);
        adapterHistoryDaily.SetOnItemClickListener(new AdapterHistoryDaily.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterHistoryDaily.ViewHolder holderDaily, int idDaily) {
                ViewSummary.show(idDaily, activity, null);
            }
        });
        holder.recyclerView.setAdapter(adapterHistoryDaily);
    }
}
