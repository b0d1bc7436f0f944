/*
 * Shows one week of fitness data: the week's cardio total, a current weight, the goal weight
 * expected for that week, and, for users linked to a remote macro account, the week's macro totals
 * against profile goals plus a list of days. onCreate binds every view, sets the shared calendar
 * to the date held in Globals and calls intData. The back and next buttons move that calendar by a
 * week and call intData again, and the checkbox calls it again for the same week. intData fills
 * the locally computed fields at once, then asks RequestConnectFitmacro for the week's date range
 * and fills the macro panel in its callbacks. A counter bumped on each request lets those
 * callbacks drop replies that belong to an earlier call.
 */
package com.gartanix.Rules.weekly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Globals;
import com.gartanix.Models.Cardio;
import com.gartanix.Models.DataDayFit;
import com.gartanix.Models.DataDayMacrosFit;
import com.gartanix.Models.GoalWeight;
import com.gartanix.Models.User;
import com.gartanix.Models.Weight;
import com.gartanix.R;
import com.gartanix.Server.Request.RequestConnectFitmacro;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Activity built on RootActivity, whose context and activity fields are used here for colours, the
 * remote request and the day adapter.
 */
public class ViewWeekly extends RootActivity {

    /**
     * Starts this screen with an explicit intent and no extras, so the week shown comes from the
     * date held in Globals rather than from the caller.
     */
    public static void show(Activity activity, View view) {
        activity.startActivity(new Intent(activity, ViewWeekly.class));
    }

    /**
     * Spinner that is visible only while a remote macro request is pending.
     */
    private ProgressBar progressConnect;

    /**
     * Container for the remote macro panel; it is hidden while a request runs and for unlinked
     * users, and shown only by a successful reply.
     */
    private View viewDatafitmacro;

    private ImageView btnBack;

    private ImageView btnNext;

    private TextView txtSubtitle;

    /**
     * Read once in onCreate; supplies the weight unit and the remote account id that intData
     * checks.
     */
    private User user;

    private RecyclerView recyclerView;

    /**
     * The week currently shown, kept as a date inside it; the next and back handlers move it a
     * week at a time, and the checkbox rereads it without moving it.
     */
    private Calendar calendar;

    private TextView textViewCardioWeekly;

    private TextView textViewGoalWeightNumber;

    private TextView textViewCurrentWeightNumber;

    private TextView textViewCurrentWeightUnity;

    private TextView textViewGoalWeightUnity;

    private TextView txtProtein;

    private TextView txtCarbos;
    private TextView txtFat;
    private TextView txtFiber;
    private TextView txtCalories;

    private TextView txtProteinGoal;

    private TextView txtCarbosGoal;
    private TextView txtFatGoal;
    private TextView txtFiberGoal;
    private TextView txtCaloriesGoal;

    private ProgressBar progressProtein;

    private ProgressBar progressCarbos;
    private ProgressBar progressFat;
    private ProgressBar progressFiber;
    private ProgressBar progressCalories;

    private TextView txtRestProtein;

    private TextView txtRestCarbos;
    private TextView txtRestFat;
    private TextView txtRestFiber;
    private TextView txtRestCalories;

    /**
     * When checked, the week's cardio value is taken off the calorie figures the next time intData
     * runs.
     */
    private CheckBox checkBox;

    /**
     * Number of the latest remote request; each callback compares its own captured number with
     * this before touching any view.
     */
    private int requestSeq;

    /**
     * All views are bound before the first intData call because intData writes to them straight
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_weekly_2);
        init();
        initTitle("");
        initStatusBarTransparent();
        user = User.getCurrent();
        viewDatafitmacro = findViewById(R.id.viewDatafitmacro);
        checkBox = findViewById(R.id.checkBox);
        recyclerView = initRecyclerView(R.id.recyclerView);
        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnNext = (ImageView) findViewById(R.id.btnNext);
        txtSubtitle = (TextView) findViewById(R.id.txtSubtitle);
        textViewCardioWeekly = (TextView) findViewById(R.id.textViewCardioWeekly);
        textViewGoalWeightNumber = (TextView) findViewById(R.id.textViewGoalWeightNumber);
        textViewCurrentWeightNumber = (TextView) findViewById(R.id.textViewCurrentWeightNumber);
        textViewCurrentWeightUnity = (TextView) findViewById(R.id.textViewCurrentWeightUnity);
        textViewGoalWeightUnity = (TextView) findViewById(R.id.textViewGoalWeightUnity);
        txtProtein = (TextView) findViewById(R.id.txtProtein);
        txtCarbos = (TextView) findViewById(R.id.txtCarbos);
        txtFat = (TextView) findViewById(R.id.txtFat);
        txtFiber = (TextView) findViewById(R.id.txtFiber);
        txtCalories = (TextView) findViewById(R.id.txtCalories);
        txtProteinGoal = (TextView) findViewById(R.id.txtProteinGoal);
        txtCarbosGoal = (TextView) findViewById(R.id.txtCarbosGoal);
        txtFatGoal = (TextView) findViewById(R.id.txtFatGoal);
        txtFiberGoal = (TextView) findViewById(R.id.txtFiberGoal);
        txtCaloriesGoal = (TextView) findViewById(R.id.txtCaloriesGoal);
        progressProtein = (ProgressBar) findViewById(R.id.progressProtein);
        progressCarbos = (ProgressBar) findViewById(R.id.progressCarbos);
        progressFat = (ProgressBar) findViewById(R.id.progressFat);
        progressFiber = (ProgressBar) findViewById(R.id.progressFiber);
        progressCalories = (ProgressBar) findViewById(R.id.progressCalories);
        txtRestProtein = (TextView) findViewById(R.id.txtRestProtein);
        txtRestCarbos = (TextView) findViewById(R.id.txtRestCarbos);
        txtRestFat = (TextView) findViewById(R.id.txtRestFat);
        txtRestFiber = (TextView) findViewById(R.id.txtRestFiber);
        txtRestCalories = (TextView) findViewById(R.id.txtRestCalories);
        progressConnect = (ProgressBar) findViewById(R.id.progressConnect);
        Globals globals = Globals.getInstance();
        this.calendar = Calendar.getInstance();
        // The first week shown is the one containing the date held in Globals.
        calendar.setTime(globals.getDateCurrent().getTime());
        intData(calendar.getTime());
        // A click reloads the same week, because the cardio deduction is applied only when a reply
        // arrives and reads the checkbox at that moment.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intData(calendar.getTime());
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar.setTime(IDate.afterWeek(calendar.getTime()));
                // Clears the previous week's empty-data placeholder right away; otherwise it would
                // stay up until the new reply, or for an unlinked user indefinitely, since the
                // else branch of intData leaves it alone.
                findViewById(R.id.dataEmptyFitmacro).setVisibility(View.GONE);
                intData(calendar.getTime());
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar.setTime(IDate.beforeWeek(calendar.getTime()));
                findViewById(R.id.dataEmptyFitmacro).setVisibility(View.GONE);
                intData(calendar.getTime());
            }
        });
    }

    /**
     * Fills the screen for the week containing the given date. The cardio, goal and current-weight
     * fields are filled at once from local models. The macro panel is filled later by the request
     * callbacks, or hidden at once when the user has no linked account.
     */
    private void intData(Date date) {
        float cardio = Cardio.getCardioWeekly(date);
        GoalWeight goalWeight = GoalWeight.getLast();
        // The goal field reads "0" when there is no goal or the goal has no start date.
        textViewGoalWeightNumber.setText("0");
        if (goalWeight != null && goalWeight.getDateGoalBegin() != null) {
            float w1 = Weight.getWeight(goalWeight.getDateGoalBegin());
            float days = IDate.diferentsLong(goalWeight.getDateGoalBegin(), goalWeight.getDateGoalEnd());
            float diff = goalWeight.getValue();
            float diffPrev = IDate.diferentsLong(goalWeight.getDateGoalBegin(), date);
            // Expected weight for this date, interpolated linearly between the start weight and the goal value
            float w2 = (((diff * diffPrev) - (diff * 1) - (diffPrev * w1) + (w1 * 1)) / (days - 1)) + w1;
            // The expression factors to w1 + (goal − w1) × (diffPrev − 1) / (days − 1), so
            // diffPrev of 1 gives the start weight and diffPrev equal to days gives the goal
            // value. For example, with w1 80, goal 70, days 11 and diffPrev 6, the result is 80 +
            // (−10 × 5) / 10 = 75.
            textViewGoalWeightNumber.setText(IString.getFloatFormattTwo(w2));
        }
        textViewGoalWeightUnity.setText(user.getUnitWeight());
        textViewCurrentWeightUnity.setText(user.getUnitWeight());
        // The subtitle shows the range from the start to the end of the week containing the date,
        // not the date itself.
        txtSubtitle.setText((IDate.getStringMediumTwo(IDate.beginWeek(date)) + " - " + IDate.getStringMediumTwo(IDate.endingWeek(date))));
        textViewCardioWeekly.setText(IString.getNumber(cardio));
        textViewCurrentWeightNumber.setText(IString.getNumber(Weight.getWeightWeekly(date)));
        // An id of −1 means no remote account, so no request is made and only the local fields are
        // shown.
        if (user.getIdUserFitmacro() != -1) {
            // Capturing the new number in a final local ties every callback of this request to
            // this call. A reply for a week the user has already left, or for an earlier checkbox
            // state, then fails the check and is ignored.
            final int seq = ++requestSeq;
            progressConnect.setVisibility(View.VISIBLE);
            viewDatafitmacro.setVisibility(View.GONE);
            // The week's start and end dates go to the request as year-month-day strings, together
            // with the remote user id.
            new RequestConnectFitmacro().getDataFitmacro(context, new RequestConnectFitmacro.CallbackRequestFitmacro() {
                        @Override
                        public void onSucess(DataDayFit dataDayFit, List<DataDayMacrosFit> listDays) {
                            if (seq != requestSeq) return;
                            findViewById(R.id.dataEmptyFitmacro).setVisibility(View.GONE);
                            progressConnect.setVisibility(View.GONE);
                            viewDatafitmacro.setVisibility(View.VISIBLE);
                            txtProtein.setText(IString.getInteger(dataDayFit.getProteinDay()));
                            txtCarbos.setText(IString.getInteger(dataDayFit.getCarbosDay()));
                            txtFat.setText(IString.getInteger(dataDayFit.getFatDay()));
                            txtFiber.setText(IString.getInteger(dataDayFit.getFiberDay()));
                            // When the checkbox is checked, the week's cardio value is subtracted
                            // from the displayed calories, and the result is formatted by
                            // IString.getInteger.
                            txtCalories.setText((IString.getInteger(dataDayFit.getCaloriesDay() - ((checkBox.isChecked()) ? cardio : 0))));
                            txtProteinGoal.setText(IString.getInteger(dataDayFit.getProteinProfile()));
                            txtCarbosGoal.setText(IString.getInteger(dataDayFit.getCarbosProfile()));
                            txtFatGoal.setText(IString.getInteger(dataDayFit.getFatProfile()));
                            txtFiberGoal.setText(IString.getInteger(dataDayFit.getFiberProfile()));
                            txtCaloriesGoal.setText(IString.getInteger(dataDayFit.getCaloriesProfile()));
                            {
                                // The remaining amount is the goal minus the consumed amount. A
                                // negative value means the goal was exceeded: the text then reads
                                // "excess of" with the amount made positive, in the warning
                                // colour. For example, a goal of 150 and an intake of 170 give
                                // −20, shown as an excess of 20.
                                float resto = dataDayFit.getProteinProfile() - dataDayFit.getProteinDay();
                                txtRestProtein.setTextColor((resto < 0) ? ContextCompat.getColor(context, R.color.warnning) : ContextCompat.getColor(context, R.color.gray_2));
                                txtRestProtein.setText(resto + "");
                                txtRestProtein.setText((resto < 0) ? (getString(R.string.excess_of) + " " + IString.getInteger(resto * -1)) : getString(R.string.subtract) + " " + IString.getInteger(resto));
                            }
                            {
                                float resto = dataDayFit.getCarbosProfile() - dataDayFit.getCarbosDay();
                                txtRestCarbos.setTextColor((resto < 0) ? ContextCompat.getColor(context, R.color.warnning) : ContextCompat.getColor(context, R.color.gray_2));
                                txtRestCarbos.setText((resto < 0) ? (getString(R.string.excess_of) + " " + IString.getInteger(resto * -1)) : getString(R.string.subtract) + " " + IString.getInteger(resto));
                            }
                            {
                                float resto = dataDayFit.getFatProfile() - dataDayFit.getFatDay();
                                txtRestFat.setTextColor((resto < 0) ? ContextCompat.getColor(context, R.color.warnning) : ContextCompat.getColor(context, R.color.gray_2));
                                txtRestFat.setText((resto < 0) ? (getString(R.string.excess_of) + " " + IString.getInteger(resto * -1)) : getString(R.string.subtract) + " " + IString.getInteger(resto));
                            }
                            {
                                float resto = dataDayFit.getFiberProfile() - dataDayFit.getFiberDay();
                                txtRestFiber.setTextColor((resto < 0) ? ContextCompat.getColor(context, R.color.warnning) : ContextCompat.getColor(context, R.color.gray_2));
                                txtRestFiber.setText((resto < 0) ? (getString(R.string.excess_of) + " " + IString.getInteger(resto * -1)) : getString(R.string.subtract) + " " + IString.getInteger(resto));
                            }
                            {
                                float resto = dataDayFit.getCaloriesProfile() - dataDayFit.getCaloriesDay();
                                // With the checkbox checked, the cardio value also comes off the
                                // remaining calories, so whether the excess wording and warning
                                // colour appear depends on the checkbox.
                                resto -= (checkBox.isChecked()) ? cardio : 0;
                                txtRestCalories.setTextColor((resto < 0) ? ContextCompat.getColor(context, R.color.warnning) : ContextCompat.getColor(context, R.color.gray_2));
                                txtRestCalories.setText((resto < 0) ? (getString(R.string.excess_of) + " " + IString.getInteger(resto * -1)) : getString(R.string.subtract) + " " + IString.getInteger(resto));
                            }
                            {
                                float resto = dataDayFit.getProteinProfile() - dataDayFit.getProteinDay();
                                // The bar's maximum and progress are cast to int, so fractional
                                // goal and intake values are truncated before drawing.
                                progressProtein.setMax((int) dataDayFit.getProteinProfile());
                                progressProtein.setProgress((int) dataDayFit.getProteinDay());
                                // SRC_IN tints the bar's drawable with a single colour: the
                                // warning colour once intake passes the goal, blue otherwise.
                                progressProtein.getProgressDrawable().setColorFilter(resto < 0 ? ContextCompat.getColor(context, R.color.warnning) : ContextCompat.getColor(context, R.color.colorBlue1), PorterDuff.Mode.SRC_IN);
                            }
                            {
                                float resto = dataDayFit.getCarbosProfile() - dataDayFit.getCarbosDay();
                                progressCarbos.setMax((int) dataDayFit.getCarbosProfile());
                                progressCarbos.setProgress((int) dataDayFit.getCarbosDay());
                                progressCarbos.getProgressDrawable().setColorFilter(resto < 0 ? ContextCompat.getColor(context, R.color.warnning) : ContextCompat.getColor(context, R.color.colorBlue1), PorterDuff.Mode.SRC_IN);
                            }
                            {
                                float resto = dataDayFit.getFatProfile() - dataDayFit.getFatDay();
                                progressFat.setMax((int) dataDayFit.getFatProfile());
                                progressFat.setProgress((int) dataDayFit.getFatDay());
                                progressFat.getProgressDrawable().setColorFilter(resto < 0 ? ContextCompat.getColor(context, R.color.warnning) : ContextCompat.getColor(context, R.color.colorBlue1), PorterDuff.Mode.SRC_IN);
                            }
                            {
                                float resto = dataDayFit.getFiberProfile() - dataDayFit.getFiberDay();
                                progressFiber.setMax((int) dataDayFit.getFiberProfile());
                                progressFiber.setProgress((int) dataDayFit.getFiberDay());
                                progressFiber.getProgressDrawable().setColorFilter(resto < 0 ? ContextCompat.getColor(context, R.color.warnning) : ContextCompat.getColor(context, R.color.colorBlue1), PorterDuff.Mode.SRC_IN);
                            }
                            {
                                float resto = dataDayFit.getCaloriesProfile() - dataDayFit.getCaloriesDay();
                                // The calorie bar's colour follows the same cardio-adjusted
                                // remainder as the calorie text.
                                resto -= (checkBox.isChecked()) ? cardio : 0;
                                progressCalories.setMax((int) dataDayFit.getCaloriesProfile());
                                progressCalories.setProgress((int) dataDayFit.getCaloriesDay());
                                progressCalories.getProgressDrawable().setColorFilter(resto < 0 ? ContextCompat.getColor(context, R.color.warnning) : ContextCompat.getColor(context, R.color.colorBlue1), PorterDuff.Mode.SRC_IN);
                            }
                            // A new adapter is built for each successful reply, so the list always
                            // matches the week most recently received.
                            AdapterDays adapterDays = new AdapterDays(activity, listDays, recyclerView);
                            recyclerView.setAdapter(adapterDays);
                        }

                        @Override
                        public void onWeekEmpty() {
                            if (seq != requestSeq) return;
                            progressConnect.setVisibility(View.GONE);
                            findViewById(R.id.dataEmptyFitmacro).setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(String error) {
                            if (seq != requestSeq) return;
                            progressConnect.setVisibility(View.GONE);
                            findViewById(R.id.dataEmptyFitmacro).setVisibility(View.GONE);
                        }
                    }, IDate.getStringDateYMD(IDate.beginWeek(date)),
                    IDate.getStringDateYMD(IDate.endingWeek(date)),
                    user.getIdUserFitmacro());
        } else {
            // Hides the spinner and panel for unlinked users. requestSeq is not bumped here, so a
            // reply still pending from an earlier request could still pass its check and update
            // the panel.
            progressConnect.setVisibility(View.GONE);
            viewDatafitmacro.setVisibility(View.GONE);
        }
    }

}
