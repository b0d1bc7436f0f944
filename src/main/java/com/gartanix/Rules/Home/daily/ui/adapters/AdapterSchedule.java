/*
 * Lists the workouts scheduled for one date in a RecyclerView. When there are none, it shows a
 * placeholder row that opens the workout list in scheduling mode. For a date where
 * IDate.after(now, date) is false, tapping a row starts the workout, removes the pending schedule
 * and starts a sync. For any other date, the row's colour bar is dimmed instead. Each row's popup
 * menu offers only delete, which is passed to the registered OnItemClickListener.
 */
package com.gartanix.Rules.Home.daily.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Schedule;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Workout.List.ui.ViewMyWorkouts;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;
import com.gartanix.Server.Sync.Sync;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.TypefaceSpain;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdapterSchedule extends RecyclerView.Adapter<AdapterSchedule.ViewHolder> {
    private View itemLayoutView;
    private Activity activity;
    /**
     * View-type codes: EMPTY for the null placeholder entry, ITEM for a real schedule.
     */
    private static int EMPTY = 0;
    private static int ITEM = 1;
    /**
     * The day being listed; onBindViewHolder compares it with the current time to choose between a
     * tappable row and a dimmed one.
     */
    private Date date;

    private List<Schedule> itemsData;
    private OnItemClickListener clickListener;

    /**
     * A null argument becomes a fresh list with one null entry. An empty list instead has null
     * added to the caller's own list object, so the caller sees that list grow to one entry.
     */
    public void update(List<Schedule> shedule) {
        this.itemsData = shedule;
        if (itemsData == null){
            itemsData = new ArrayList<>();
            itemsData.add(null);
        }else if (itemsData.isEmpty()){
            itemsData.add(null);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The null entry added by update or the constructor is the placeholder.
        if (itemsData.get(position) == null){
            return EMPTY;
        }else {
            return ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return itemsData == null ? 0 : itemsData.size();
    }


    /**
     * Uses the same null and empty handling as update, so itemsData is non-null and has at least
     * one entry afterwards.
     */
    public AdapterSchedule(List<Schedule> data, Activity activity, Date date, RecyclerView pasajeros) {
        this.activity = activity;
        this.itemsData = data;
        this.date = date;
        if (itemsData == null){
            itemsData = new ArrayList<>();
            itemsData.add(null);
        }else if (itemsData.isEmpty()){
            itemsData.add(null);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Chooses the placeholder layout for the null entry and the scheduled-row layout for
        // everything else.
        if ( viewType == EMPTY ) {
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_workout_scheduled_empty, parent, false);
        }else {
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_workout_scheduled, parent, false);
        }
        return new ViewHolder(itemLayoutView, activity, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder,final int position) {
        // Non-null entries get the colour, name and exercise count of their workout.
        if (itemsData.get(position)!=null) {
            final  Schedule shedule = itemsData.get(position);

            viewHolder.viewRectColor.setBackgroundColor(Color.parseColor(shedule.getWorkout().getColor()));
            viewHolder.txtTitle.setText(shedule.getWorkout().getName().toUpperCase());
            viewHolder.txtNumExercises.setText(shedule.getWorkout().getExerciseWorkouts().size() + " " + activity.getString(R.string.exercises));

            // Only dates for which IDate.after(now, date) is false get a click listener that
            // starts the workout.
            if (!IDate.after(new Date(), date)) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the entry again through the bound position at click time and
                        // fetches the workout by id before showing it. The pending schedule is
                        // then deleted and a sync is started, in that order.
                        UseWorkoutView.show(Workout.getWorkout(itemsData.get(position).getWorkout().getIdWorkout()),activity);
                        itemsData.get(position).deletePending();
                        Sync.getInstance(view.getContext()).initSync();
                    }
                });
            }else {
                // For other dates the colour bar is drawn at half opacity, e.g. alpha 0.5, and no
                // start listener is set.
                viewHolder.viewRectColor.setAlpha(0.5f);
            }

            viewHolder.btnMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupMenu(v, itemsData.get(position));
                }
            });
        }else {
            // Tapping the placeholder opens the workout list in scheduling mode, so the user can
            // schedule something for this list.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewMyWorkouts.showBySheduled(activity);
                }
            });
        }
    }

    /**
     * Placeholder holders set only txtTitle; the colour bar, exercise count and menu button stay
     * null for them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle, txtNumExercises;
        private View viewRectColor, btnMenu;


        public ViewHolder(View v, Activity  activity, int item) {
            super(v);
            if (item == ITEM) {
                txtTitle = ((RootActivity) activity).initTextViewMedium(R.id.txtTitle, v);
                txtNumExercises = ((RootActivity) activity).initTextViewLight(R.id.txtNumExercises, v);
                viewRectColor = v.findViewById(R.id.viewRectColor);
                btnMenu = v.findViewById(R.id.btnMenu);
            }else {
                txtTitle = ((RootActivity) activity).initTextViewMedium(R.id.txtTitle, v);
            }
        }
    }

    /**
     * Receives the delete choice from the popup; removing the entry from the list is left to the
     * receiver.
     */
    public interface OnItemClickListener {
        void onItemClickDelete(View view, Schedule schedule);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.clickListener = mItemClickListener;
    }

    /**
     * Shows a themed popup built from menu_delete_scheduler; its only handled action,
     * actionDelete, goes to clickListener.
     */
    private void showPopupMenu(View view, final Schedule schedule) {
        Context wrapper = new ContextThemeWrapper(view.getContext(), R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_delete_scheduler, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.actionDelete:
                        clickListener.onItemClickDelete(view,schedule);
                        break;
                }return false;
            }
        });
        Menu m = popup.getMenu();
        // Pads each menu title with four spaces and applies the rubik_regular span over the full
        // padded text.
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            SpannableString mNewTitle = new SpannableString(mi.getTitle()+"    ");
            mNewTitle.setSpan(new TypefaceSpain(view.getContext(), R.font.rubik_regular), 0, mNewTitle .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mi.setTitle(mNewTitle);
        }
        popup.show();
    }
}
