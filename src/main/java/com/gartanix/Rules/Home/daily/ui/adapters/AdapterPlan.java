/*
 * Feeds a RecyclerView with a mixed list of program routines (RutineProgram) and logged workouts
 * (Daily) for one date. A null or empty list becomes a one-element list holding null, which is
 * drawn as a single placeholder row. onBindViewHolder branches on each entry's runtime type. A
 * routine row opens the routine detail, and it is marked done when its program is the current
 * valid program for its type and a Daily was logged for the routine since that program began. A
 * Daily row shows its numbers and opens a summary or a popup menu. Deletion is handed to the
 * registered OnItemClickListener rather than done here.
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
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Daily;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Library.Rutines.ViewDetailRutine;
import com.gartanix.Rules.Workout.Summary.ui.ViewSummary;
import com.gartanix.Rules.Workout.Use.update.UseUpdateWorkoutView;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.TypefaceSpain;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdapterPlan extends RecyclerView.Adapter<AdapterPlan.ViewHolder> {
    /**
     * Holds the row most recently inflated; it is only read in onCreateViewHolder right after
     * being assigned.
     */
    private View itemLayoutView;
    private Activity activity;
    /**
     * View-type codes: EMPTY marks the null placeholder entry and ITEM marks every real entry.
     */
    private static int EMPTY = 0;
    private static int ITEM = 1;
    /**
     * The day this list shows; each ViewHolder compares it with the current time to decide whether
     * the time, weight and done fields are looked up.
     */
    private Date date;
    /**
     * Weight unit of the current user, read once in the constructor and appended to each Daily's
     * weight, e.g. 80 and "kg" become "80 kg".
     */
    private String unit = null;

    /**
     * Typed as Object because it mixes RutineProgram and Daily entries; a null entry stands for
     * the placeholder row.
     */
    private List<Object> itemsData;
    private OnItemClickListener clickListener;

    /**
     * Replaces the list without copying it; a null or empty argument is swapped for a fresh list
     * holding one null, so the placeholder shows and the caller's list is left untouched.
     * notifyDataSetChanged then rebinds every row.
     */
    public void update(List<Object>  daily) {
        this.itemsData = daily;
        if (itemsData == null || itemsData.isEmpty()){
            itemsData = new ArrayList<>();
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
        // After the constructor or update has run, the list is never null, so the count is at
        // least 1.
        return itemsData == null ? 0 : itemsData.size();
    }

    /**
     * The unit is read from User.getCurrent() here, so a current user must exist when the adapter
     * is built, and a later unit change only shows up in a new adapter.
     */
    public AdapterPlan(List<Object>  data, Activity activity, Date date, RecyclerView pasajeros) {
        this.unit = User.getCurrent().getUnitWeight();
        this.activity = activity;
        this.itemsData = data;
        this.date = date;
        if (itemsData == null || itemsData.isEmpty()){
            itemsData = new ArrayList<>();
            itemsData.add(null);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The placeholder entry gets its own layout; every other entry shares the row layout.
        if ( viewType == EMPTY ) {
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_rutine_plan_empty, parent, false);
        }else {
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_rutine_plan, parent, false);
        }
        // The view type is passed on so the holder only looks up views that exist in the inflated
        // layout.
        return new ViewHolder(itemLayoutView, activity, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder,final int position) {
        // Placeholder rows are not bound; they show only what their layout holds.
        if (itemsData.get(position)!=null) {
            // Holders are recycled, so the done markers are hidden first; a row that was marked
            // done before would otherwise keep showing them.
            viewHolder.txtDateDone.setVisibility(View.GONE);
            viewHolder.imageDone.setVisibility(View.GONE);

            if (itemsData.get(position) instanceof RutineProgram) {
                RutineProgram program = (RutineProgram) itemsData.get(position);
                viewHolder.txtTitle.setText("" + program.getTitle().toUpperCase());
                viewHolder.viewRectColor.setBackgroundColor(Color.parseColor(program.getColor()));
                viewHolder.txtNumExercises.setText(program.getExercises().size() + " " + activity.getString(R.string.exercises));
                // Routine rows have no menu; the listener is also cleared so a holder recycled
                // from a Daily row cannot open that Daily's menu.
                viewHolder.btnMenu.setVisibility(View.INVISIBLE);
                viewHolder.btnMenu.setOnClickListener(null);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewDetailRutine.showForUsed(activity, program);
                    }
                });
                // A routine can only be marked done when the current history for its program type
                // is valid and points at this routine's program.
                ProgramHistory h = ProgramHistory.getCurrent(program.getIdProgramType());
                if (h != null && h.isValid()){
                    if (h.getIdProgram() == program.getIdProgram()) {
                        // Looks for a Daily of this routine logged after the date the current
                        // program started being used; null means it has not been done in this run
                        // of the program.
                        Daily info = Daily.getByRutineProgramAfterDate(program.getIdRutine(), ProgramHistory.getCurrent(program.getIdProgramType()).getDateBeginUsed());
                        if (info != null) {
                            viewHolder.txtDateDone.setVisibility(View.VISIBLE);
                            viewHolder.imageDone.setVisibility(View.VISIBLE);
                            // In the done state the check colour replaces the program colour, and
                            // the completion date is shown.
                            viewHolder.viewRectColor.setBackgroundResource(R.color.colorCheck);
                            viewHolder.txtDateDone.setText(IDate.getStringFull(info.getDateBegin()));
                            // This replaces the plain detail listener set above, so a done routine
                            // asks for confirmation before it is reopened.
                            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog shows a title, the completion date as subtitle
                                    // and a question; accepting opens the same detail view as an
                                    // undone row, and cancelling does nothing.
                                    DialogCustom.showQuestionWithSubtitle(v.getContext().getString(R.string.training_completed_the_day),
                                            IDate.getStringFull(info.getDateBegin()),
                                            v.getContext().getString(R.string.do_you_want_to_do_the_routine_again_today),
                                            v.getContext(),
                                            new DialogCustom.OnClickAcceptTwo() {
                                                @Override
                                                public void accept() {
                                                    ViewDetailRutine.showForUsed(activity, program);
                                                }

                                                @Override
                                                public void cancel() {

                                                }
                                            });
                                }
                            });
                        }else {
                            viewHolder.txtDateDone.setVisibility(View.GONE);
                            viewHolder.imageDone.setVisibility(View.GONE);
                        }
                    }
                }
                // Routines carry no logged time or weight, so the data block is hidden for them.
                viewHolder.layoutData.setVisibility(View.GONE);
            }else  if (itemsData.get(position) instanceof Daily) {
                Daily daily = (Daily) itemsData.get(position);
                viewHolder.txtTitle.setText(daily.getWorkout().getName().toUpperCase());
                viewHolder.viewRectColor.setBackgroundColor(Color.parseColor(daily.getWorkout().getColor()));
                viewHolder.txtNumExercises.setText(daily.getWorkout().getExerciseWorkouts().size() + " " + activity.getString(R.string.exercises));
                viewHolder.layoutData.setVisibility(View.VISIBLE);
                // The data fields only exist for dates that are not in the past
                if (viewHolder.txtTime != null){
                   viewHolder.txtTime.setText(daily.getTime());
                   viewHolder.txtWeight.setText(daily.getWeight() + " " + unit);
                   viewHolder.txtDone.setText(daily.getExerciseDone());
                }
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the summary for this Daily's id; the title view is passed along
                        // with it.
                        ViewSummary.show(daily.getIdDaily(), activity,viewHolder.txtTitle);
                    }
                });

                // Shown again here because routine rows hide it on holders that may be reused.
                viewHolder.btnMenu.setVisibility(View.VISIBLE);
                viewHolder.btnMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopupMenu(v, daily);
                    }
                });
            }

        }
    }

    /**
     * Which fields get filled depends on the view type: placeholder holders set only the title and
     * subtitle, and the rest stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle, txtSubTitle, txtNumExercises, txtTime, txtWeight, txtDone, txtDateDone;
        public View  viewRectColor,imageDone,btnMenu;
        public LinearLayout layoutData;


        public ViewHolder(View v, Activity  activity, int item) {
            super(v);
            if (item == ITEM) {
                txtDateDone = (TextView) v.findViewById(R.id.txtDateDone);
                imageDone = v.findViewById(R.id.imageDone);
                txtNumExercises = ((RootActivity) activity).initTextViewLight(R.id.txtNumExercises, v);
                txtTitle = ((RootActivity) activity).initTextViewMedium(R.id.txtTitle, v);
                viewRectColor = v.findViewById(R.id.viewRectColor);
                btnMenu = v.findViewById(R.id.btnMenu);
                layoutData = v.findViewById(R.id.layoutData);
                // Time, weight and done fields are looked up only when IDate.after(now, date) is
                // false; otherwise they stay null, and onBindViewHolder skips filling them.
                if (!IDate.after(new Date(), date)) {
                    txtTime = ((RootActivity) activity).initTextViewLight(R.id.txtTime, v);
                    txtWeight = ((RootActivity) activity).initTextViewLight(R.id.txtWeight, v);
                    txtDone = ((RootActivity) activity).initTextViewLight(R.id.txtDone, v);
                }
            }else {
                txtTitle = ((RootActivity) activity).initTextViewMedium(R.id.txtTitle, v);
                txtSubTitle = ((RootActivity) activity).initTextViewLight(R.id.txtSubTitle, v);
            }
        }
    }

    /**
     * Receives the delete choice from a Daily row's menu; the adapter does not remove the entry
     * itself.
     */
    public interface OnItemClickListener {
        void onItemClickDelete(View view, Daily daily);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.clickListener = mItemClickListener;
    }
    /**
     * Builds the Daily row menu with PopupMenu themed through a ContextThemeWrapper; the update
     * action opens the workout editor for this Daily, and the delete action is passed to
     * clickListener.
     */
    private void showPopupMenu(View view, final Daily daily) {
        Context wrapper = new ContextThemeWrapper(view.getContext(), R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_plan, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.actionUpd:
                        UseUpdateWorkoutView.show(daily.getIdDaily(),view.getContext());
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
        // Each title is rebuilt as a SpannableString padded with four spaces, with the
        // rubik_regular span covering the whole text, padding included.
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            SpannableString mNewTitle = new SpannableString(mi.getTitle()+"    ");
            mNewTitle.setSpan(new TypefaceSpain(view.getContext(), R.font.rubik_regular), 0, mNewTitle .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mi.setTitle(mNewTitle);
        }
        popup.show();
    }
}
