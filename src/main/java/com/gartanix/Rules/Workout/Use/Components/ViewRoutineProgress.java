/*
 * Shows how long the current daily workout has been running, and hides itself when there is no
 * daily record or loading it fails. initComponents loads the record, sets a click handler that
 * reopens the workout, and then either ticks a clock every second from the start date or shows a
 * fixed time up to the pause timestamp. Attaching restarts the ticker and detaching stops it.
 */
package com.gartanix.Rules.Workout.Use.Components;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartanix.Globals;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Settings;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;

import java.util.Date;

public class ViewRoutineProgress extends LinearLayout {
    private Activity activity;
    private Context mContext;
    private LayoutInflater inflater;

    private TextView txtTimeRoutine;
    private Handler handler;
    private Runnable runnable;

    public ViewRoutineProgress(Context context) {
        super(context);
        initControl(context);
    }

    public ViewRoutineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControl(context);
    }

    public ViewRoutineProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initControl(context);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void refresh() {
        initComponents();
    }

    public void initComponents() {
        // Cancels any earlier ticker so repeated refreshes do not stack callbacks.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        runnable = null;
        try {
            final Daily daily = Daily.getWithOutRealm();
            if (daily != null) {
                setVisibility(View.VISIBLE);

                this.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With the DESTROY setting the workout screen opens directly; otherwise
                        // the tracked activity is finished and reopened, or the host activity is
                        // finished when none is tracked.
                        if (Settings.getInt(Settings.VIEW_USED_WORKOUT, Settings.DESTROY).getValueInt() == Settings.DESTROY){
                            UseWorkoutView.show(daily.getWorkout(), view.getContext());
                        } else {
                            Globals globals = Globals.getInstance();
                            if (globals.activityUsed != null) {
                                globals.activityUsed.finish();
                                UseWorkoutView.show(daily.getWorkout(), view.getContext());
                            } else {
                                if (activity != null)
                                    activity.finish();
                            }
                        }
                    }
                });

                long workoutPause = Settings.getLong(Settings.WORKOUT_IN_PAUSE).getValueLong();
                // -1 means not paused; any other value is the pause time in milliseconds.
                if (workoutPause == -1) {
                    handler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            final Date now = new Date();
                            Date dateDaily = (daily == null ? null : daily.getDateBegin());
                            if (dateDaily != null) {
                                // Converts the elapsed seconds to HH:MM:SS; for example 3725
                                // seconds gives 01:02:05.
                                int dif = (int) ((now.getTime() - dateDaily.getTime()) / 1000);
                                txtTimeRoutine.setText(String.format("%02d", dif / 3600) + ":" + String.format("%02d", (dif % 3600) / 60) + ":" + String.format("%02d", (dif % 3600) % 60));

                                // Reschedules itself every second and stops once no start date is
                                // available.
                                handler.postDelayed(this, 1000);
                            }
                        }
                    };
                    runnable.run();
                } else {
                    if (daily.getDateBegin() != null) {
                        // Elapsed time is frozen at the pause moment.
                        int dif = (int) ((workoutPause - daily.getDateBegin().getTime()) / 1000);
                        txtTimeRoutine.setText(String.format("%02d", dif / 3600) + ":" + String.format("%02d", (dif % 3600) / 60) + ":" + String.format("%02d", (dif % 3600) % 60));
                    }
                }
            } else {
                setVisibility(View.GONE);
            }
        } catch (Exception e){
            setVisibility(View.GONE);
        }
    }

    public void initControl(Context context) {
        this.mContext = context;
        // The null check makes sure the layout is inflated and initialised only once, even if
        // initControl is called again.
        if (inflater == null) {
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.view_routine_progress, this);
            txtTimeRoutine = (TextView) findViewById(R.id.txtTimeRoutine);

            initComponents();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before running keeps a single chain of ticks.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            runnable.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking while detached so the handler does not keep running.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDetachedFromWindow();
    }
}
