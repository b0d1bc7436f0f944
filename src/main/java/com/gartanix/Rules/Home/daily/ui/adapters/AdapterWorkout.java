/*
 * Shows logged workouts (Daily) in a RecyclerView, with one placeholder row when the list is null
 * or empty. Each real row shows the workout's name, colour, time, weight with the user's unit,
 * done count and number of exercises. Tapping a row opens its summary. The row's popup menu offers
 * edit, a confirmed "do it again", and delete, which is passed to the registered
 * OnItemClickListener. getItemByPosition lets outside code read entries by position, including the
 * null placeholder.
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

import com.gartanix.Models.Daily;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Summary.ui.ViewSummary;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;
import com.gartanix.Rules.Workout.Use.update.UseUpdateWorkoutView;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.TypefaceSpain;

import java.util.ArrayList;
import java.util.List;

public class AdapterWorkout extends RecyclerView.Adapter<AdapterWorkout.ViewHolder> {
    private View itemLayoutView;
    private Activity activity;
    /**
     * View-type codes: EMPTY for the null placeholder entry, ITEM for a real Daily.
     */
    private static int EMPTY = 0;
    private static int ITEM = 1;
    /**
     * The current user's weight unit, read once in the constructor and appended to each weight,
     * e.g. 60 and "lb" give "60 lb".
     */
    private String unit = null;

    private List<Daily> itemsData;
    private OnItemClickListener clickListener;


    /**
     * Returns the entry at that position as stored, so the placeholder position yields null.
     */
    public Daily getItemByPosition(int position){
        return itemsData.get(position);
    }

    /**
     * A null argument becomes a fresh list with one null entry, while an empty list gets null
     * added to the caller's own list object. notifyDataSetChanged then redraws every row.
     */
    public void update(List<Daily> daily) {
        this.itemsData = daily;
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
        if (itemsData.get(position) == null){
            return EMPTY;
        }else {
            return ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // After construction or update, the list always holds at least the placeholder, so this is
        // never 0 then.
        return itemsData == null ? 0 : itemsData.size();
    }

    /**
     * The unit comes from User.getCurrent(), so a current user must exist when the adapter is
     * created.
     */
    public AdapterWorkout(List<Daily>  data, Activity activity, RecyclerView pasajeros) {
        this.unit = User.getCurrent().getUnitWeight();
        this.activity = activity;
        this.itemsData = data;
        if (itemsData == null){
            itemsData = new ArrayList<>();
            itemsData.add(null);
        }else if (itemsData.isEmpty()){
            itemsData.add(null);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The placeholder entry uses the empty diary layout; real entries use the diary row
        // layout.
        if ( viewType == EMPTY ) {
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_workout_diary_empty, parent, false);
        }else {
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_workout_diary, parent, false);
        }
        return new ViewHolder(itemLayoutView, activity, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder,final int position) {
        // Placeholder rows are left unbound and show only what their layout holds.
        if (itemsData.get(position)!=null) {
            final  Daily daily = itemsData.get(position);
            viewHolder.txtTitle.setText(daily.getWorkout().getName().toUpperCase());
            viewHolder.viewRectColor.setBackgroundColor(Color.parseColor(daily.getWorkout().getColor()));
            viewHolder.txtTime.setText(daily.getTime());
            viewHolder.txtWeight.setText(daily.getWeight() + " " + unit);
            viewHolder.txtDone.setText(daily.getExerciseDone());
            viewHolder.txtNumExercises.setText(daily.getWorkout().getExerciseWorkouts().size() + " " + activity.getString(R.string.exercises));

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry is read again through the bound position when tapped, and the
                    // summary for its id opens with the title view passed along.
                    ViewSummary.show(itemsData.get(position).getIdDaily(), activity,viewHolder.txtTitle);
                }
            });

            viewHolder.btnMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the entry up by the bound position at click time and opens its popup
                    // menu.
                    showPopupMenu(v, itemsData.get(position));
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * txtTime, txtWeight, txtDone and txtNumExercises are filled only for ITEM holders;
         * placeholder holders have just the title and subtitle.
         */
        public TextView txtTitle, txtSubTitle, txtNumExercises, txtTime, txtWeight, txtDone;
        private View viewRectColor, btnMenu;
        /**
         * Public views found in the row layout, so code outside the adapter can reach them; they
         * stay null in placeholder holders.
         */
        public View viewBackground, viewForeground;

        public ViewHolder(View v, Activity  activity, int item) {
            super(v);
            if (item == ITEM) {
                txtTitle = ((RootActivity) activity).initTextViewMedium(R.id.txtTitle, v);
                txtTime = ((RootActivity) activity).initTextViewLight(R.id.txtTime, v);
                txtWeight = ((RootActivity) activity).initTextViewLight(R.id.txtWeight, v);
                txtDone = ((RootActivity) activity).initTextViewLight(R.id.txtDone, v);
                txtNumExercises = ((RootActivity) activity).initTextViewLight(R.id.txtNumExercises, v);
                viewRectColor = v.findViewById(R.id.viewRectColor);
                btnMenu = v.findViewById(R.id.btnMenu);
                viewBackground=v.findViewById(R.id.view_background);
                viewForeground=v.findViewById(R.id.view_foreground);
            }else {
                txtSubTitle = ((RootActivity) activity).initTextViewLight(R.id.txtSubTitle, v);
                txtTitle = ((RootActivity) activity).initTextViewMedium(R.id.txtTitle, v);
            }
        }
    }

    /**
     * Receives the delete choice from the menu; the adapter leaves removing the entry to the
     * receiver.
     */
    public interface OnItemClickListener {
        void onItemClickDelete(View view, Daily daily);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.clickListener = mItemClickListener;
    }

    /**
     * Builds the row menu from menu_summary in a themed popup: edit opens the editor for this
     * Daily's id, do-it-again asks first, and delete goes to clickListener.
     */
    private void showPopupMenu(View view, final Daily daily) {
        Context wrapper = new ContextThemeWrapper(view.getContext(), R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_summary, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.actionEdit:
                        UseUpdateWorkoutView.show(daily.getIdDaily(),view.getContext());
                        break;
                    case R.id.actionDoItAgain:
                        // Accepting starts a new session of the same workout object held by this
                        // Daily; cancelling does nothing.
                        DialogCustom.showQuestion(view.getContext().getString(R.string.do_you_want_to_do_this_routine_today),view.getContext(), new DialogCustom.OnClickAcceptTwo() {
                            @Override
                            public void accept() {
                                UseWorkoutView.show(daily.getWorkout(),activity);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        break;
                    case R.id.actionDelete:
                        clickListener.onItemClickDelete(view,daily);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        Menu m = popup.getMenu();
        // Each title gets four spaces of padding and a rubik_regular span across the whole padded
        // text before the popup is shown.
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            SpannableString mNewTitle = new SpannableString(mi.getTitle()+"    ");
            mNewTitle.setSpan(new TypefaceSpain(view.getContext(), R.font.rubik_regular), 0, mNewTitle .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mi.setTitle(mNewTitle);
        }
        popup.show();
    }
}
