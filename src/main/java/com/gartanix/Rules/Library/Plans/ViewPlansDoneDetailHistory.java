/*
 * Shows one past run of a training program. A header holds the program's title, authors and image,
 * and below it sit a calendar marking each scheduled routine day from the run's start date, a
 * legend of the distinct routines and the program's summary stats. Callers start it through show
 * or showWithPop with a ProgramHistory id. onCreate loads that history and its Program, then
 * initData lays the schedule onto the calendar and fills listRoutine, which initRutines binds to a
 * grid. With the pop flag the screen also acts as an end-of-program page: it shows a completion
 * dialog chosen by the share of routines done, and logic suggests next programs.
 */
package com.gartanix.Rules.Library.Plans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.applandeo.materialcalendarview.utils.DateUtils;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Models.Pro.TypeProgram;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.FragmentBodyVideo.ViewVideoAllScreen;
import com.gartanix.Rules.Library.Help.Fragments.FragmentPlan;
import com.gartanix.Rules.Library.Rutines.ViewDetailRutine;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class ViewPlansDoneDetailHistory extends RootActivity {

    private Program program;
    private ProgramHistory programHistory;
    /**
     * Set only when started through showWithPop; it decides whether layoutProgram, the finish and
     * recommendation section, is shown.
     */
    private boolean isProgramTerminated = false;
    private ImageView imgPlan;
    private TextView txtTitle;
    private TextView txtSubtitle;
    /**
     * Routines grouped by the zero-based Calendar.MONTH of the cursor position where each was met,
     * with each routine at most once per month; rebuilt on every initData call.
     */
    private Map<Integer, List<RutineProgram>> listMap;
    /**
     * Legend entries, one per distinct color-and-title pair, in the order first met while placing
     * days; initRutines binds them to the grid.
     */
    private List<ViewPlanScheduleTable.AdapterRoutine.Item> listRoutine = new ArrayList<>();
    /**
     * Built per activity with an OkHttp downloader in onCreate and shut down in onDestroy, so it
     * must not be used after the activity is destroyed.
     */
    private Picasso picasso;


    /**
     * Stores the id under the ProgramHistory class name key, which onCreate reads back with -1 as
     * the default.
     */
    public static void show(int IDPlan, Activity activity) {
        Intent intent = new Intent(activity, ViewPlansDoneDetailHistory.class);
        intent.putExtra(ProgramHistory.class.getName(), IDPlan);
        activity.startActivity(intent);
    }

    /**
     * Same launch as show plus the pop flag, which turns on the finished-program section, the
     * completion dialog and the recommendations.
     */
    public static void showWithPop(int IDPlan, Activity activity) {
        Intent intent = new Intent(activity, ViewPlansDoneDetailHistory.class);
        intent.putExtra(ProgramHistory.class.getName(), IDPlan);
        intent.putExtra("pop", true);
        activity.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int _id = menuItem.getItemId();
        if (_id == android.R.id.home)
            close();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_plans_done_detail_history);
        // Precondition: the id must resolve to a stored history, since it and the Program loaded
        // from it are dereferenced directly below.
        programHistory = ProgramHistory.getCurrentById(getIntent().getIntExtra(ProgramHistory.class.getName(), -1));
        program = Program.getId(programHistory.getIdProgram());
        setupWindowAnimations();
        init();

        initTitle("");
        initStatusBarTransparent();

        initTextViewMedium(R.id.txtTitleBar).setText(program.getTitle());
        initTextViewLight(R.id.txtSubtitleBar).setText(program.getAutors(activity));
        bindActivity(R.id.txtTitleBar, R.id.txtSubtitleBar, R.id.viewAnchor);

        calendarView = ((CalendarView) findViewById(R.id.calendarView));
        calendarView.setDisabledSelected(true);
        recyclerView = initRecyclerView(R.id.recyclerView);
        programOne = findViewById(R.id.programOne);
        labelSets = findViewById(R.id.labelSets);
        labelReps = findViewById(R.id.labelReps);
        viewSets = findViewById(R.id.viewSets);
        viewReps = findViewById(R.id.viewReps);
        viewWeight = findViewById(R.id.viewWeight);

        txtWeekend = findViewById(R.id.txtWeekend);
        txtWeight = findViewById(R.id.txtWeight);
        txtExercise = findViewById(R.id.txtDoneWorkouts);
        txtWeightUnit = findViewById(R.id.txtWeightUnit);
        txtTime = findViewById(R.id.txtTime);
        txtSets = findViewById(R.id.txtSets);
        txtReps = findViewById(R.id.txtReps);
        txtTitle = initTextViewMedium(R.id.txtTitle);
        txtSubtitle = initTextViewLight(R.id.txtSubtitle);
        txtSubtitle.setText(program.getAutors(activity));
        imgPlan = findViewById(R.id.imgPlan);

        txtTitle.setText(program.getTitle());
        txtWeekend.setText(program.getDurationWeeks());

        // Both image loads skip the memory and network caches, so the presentation image is
        // fetched afresh on every open.
        OkHttpClient okHttpClient = new OkHttpClient();
        picasso = new Picasso.Builder(activity).downloader(new OkHttp3Downloader(okHttpClient)).build();
        picasso.load(program.getUrlImagePresentation()).
                memoryPolicy(MemoryPolicy.NO_CACHE).
                networkPolicy(NetworkPolicy.NO_CACHE).into(imgPlan);

        if (getIntent().getBooleanExtra("pop", false)) {
            isProgramTerminated = true;
            if (program.getIdProgram() == Program.ID_PROGRAM_BEGINNER) {
                // The beginner program swaps the presentation image for a fixed video thumbnail
                // and reveals a button that plays the matching video full screen.
                picasso.load("https://i.vimeocdn.com/video/843643286_1280x720.jpg").
                        memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.NO_CACHE).into(imgPlan);
                findViewById(R.id.btnVideo).setVisibility(View.VISIBLE);
                findViewById(R.id.btnVideo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewVideoAllScreen.show("https://app.fitness-coach.example/video.php?id=382491630&type=VIMEO", activity, false);
                    }
                });
            }
            // Starting again closes this history screen first, then opens the program's detail
            // page.
            findViewById(R.id.btnAgain).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    ViewPlansDetail.show(program, activity);
                }
            });
            logic();
            // Percent is 100 over total routines times done routines: 6 done of 8 gives 12.5 * 6 =
            // 75, below the 85 threshold, so the incomplete dialog shows "75% " plus the completed
            // label. A result of 85 or more shows the full-finish dialog.
            float done = program.getCountRoutinesDone(programHistory);
            float total = program.getCountRoutine();
            float result = (100.0f / total) * done;
            if (result >= 85) {
                DialogCustom.showYourFinish(program.getTitle(), this);
            } else {
                String per = IString.getInteger(result) + "% " + context.getString(R.string.completed);
                String msg;
                // The first message is kept for a run with no routines done at all; any other
                // partial run gets the second.
                if (result == 0) {
                    msg = context.getString(R.string.program_empty_finished_one);
                } else {
                    msg = context.getString(R.string.program_empty_finished_two);
                }
                DialogCustom.showYourFinishIncomplete(per, msg, this);
            }
        }
        // The recommendation section is visible only in the pop case.
        findViewById(R.id.layoutProgram).setVisibility(isProgramTerminated ? View.VISIBLE : View.GONE);

        findViewById(R.id.viewDataPlan).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtDate)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtDate)).setText(IDate.getStringFull(programHistory.getDateBeginUsed()));
        // A run with an end date counts done workouts from begin to end; an open run counts from
        // its begin date on.
        if (programHistory.getDateEndingUsed() != null) {
            txtExercise.setText(IString.getInteger(Daily.getCountDoneByPlan(IInteger.parseInteger(program.getIdProgram()),
                    programHistory.getDateBeginUsed(), programHistory.getDateEndingUsed())));
        } else {
            txtExercise.setText(IString.getInteger(Daily.getCountDoneByPlan(IInteger.parseInteger(program.getIdProgram()),
                    programHistory.getDateBeginUsed())));
        }
        // The schedule starts at the run's begin date, and the end date, which may be null, caps
        // it.
        initData(programHistory.getDateBeginUsed(), programHistory.getDateEndingUsed());

        // Paging the calendar in either direction rebuilds the legend grid from listRoutine.
        calendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                initRutines();
            }
        });
        calendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                initRutines();
            }
        });
        ViewPlansDetail.initDataPlan(this, true, txtWeekend, null, null, null, txtWeight, txtWeightUnit,
                txtTime, txtSets, txtReps, labelReps, labelSets, program, programHistory,
                viewWeight, viewSets, viewReps);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Only this activity's own Picasso instance is shut down; the shared instance used in
        // initProgramOne is separate.
        if (picasso != null) {
            picasso.shutdown();
            picasso = null;
        }
        super.onDestroy();
    }

    /**
     * calendarFake is a moving cursor that reaches each routine day by adding the target
     * day-of-week minus its current one. That keeps it inside its Sunday-to-Saturday span, as
     * Calendar numbers Sunday 1 through Saturday 7. When toDt is set, placement is cut off by the
     * IDate.after or IDate.equalsC test, both per routine's day list and per week.
     */
    public void initData(Date fecha, Date toDt) {
        TypeProgram selected = TypeProgram.getCurrent(program.getTypeProgram().getIdProgramType());
        if (selected != null) {
            program.getData().isEquals(selected);
        }
        // This calendar stays at the start date; below, only its day-of-week is read.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fecha);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // A start date outside the view's allowed range is only logged, and placement goes ahead
        // anyway.
        try {
            calendarView.setDate(fecha);
        } catch (OutOfDateRangeException e) {
            e.printStackTrace();
        }
        TypeProgram data = program.getData();
        List<Calendar> selectedDates = new ArrayList<>();
        // Only the start date is marked as selected.
        selectedDates.add(DateUtils.getCalendar(calendar));
        calendarView.setSelectedDates(selectedDates);
        List<EventDay> events = new ArrayList<>();
        Calendar calendarFake = Calendar.getInstance();
        calendarFake.setTime(calendar.getTime());
        listMap = new ArrayMap<>();
        // Started mid-week: place the first week's routines on the remaining days of that week
        if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            // Only week 1 routines are used here, and a day is kept when its day-of-week number is
            // not below the start's. Start on Wednesday (4) with days {2, 4, 6}: day 2 is skipped,
            // 4 adds 0 days, and 6 adds 2 more to reach Friday.
            List<RutineProgram> rutines = RutineProgram.getAllByWeek(data.getIdProgramType(), 1);
            for (RutineProgram rutine : rutines) {
                int[] calendarDays = rutine.getDayForCalendar();
                for (int i = 0; i < calendarDays.length; i++) {
                    if (calendarDays[i] >= calendar.get(Calendar.DAY_OF_WEEK)) {
                        calendarFake.add(Calendar.DAY_OF_MONTH, calendarDays[i] - calendarFake.get(Calendar.DAY_OF_WEEK));
                        // The icon is the test drawable tinted with the routine's color string;
                        // Color.parseColor throws IllegalArgumentException on a malformed color.
                        Drawable drawable = getResources().getDrawable(R.drawable.test);
                        drawable.setColorFilter(Color.parseColor(rutine.getColor()), PorterDuff.Mode.SRC_ATOP);
                        // Each event needs its own Calendar copy because calendarFake keeps moving
                        // after this.
                        Calendar calendarAux = Calendar.getInstance();
                        calendarAux.setTime(calendarFake.getTime());
                        EventDay eventDay = new EventDay(calendarAux, drawable);
                        // Flags depend on whether a Daily of the routine exists from this history's
                        // start on, not on the day. Every occurrence of one routine therefore shows
                        // the same state.
                        if (IDate.after(Calendar.getInstance().getTime(), calendarFake.getTime())) {
                            eventDay.setFail(false);
                            eventDay.setDone(false);
                        } else {
                            Daily daily = Daily.getByRutineProgramAfterDate(rutine.getIdRutine(), fecha);
                            eventDay.setFail(daily == null);
                            eventDay.setDone(daily != null);
                        }
                        events.add(eventDay);
                    }
                }
            }
            // After the partial week the cursor jumps a week ahead and is reset by
            // IDate.beginWeek, so the numbered weeks below are placed from there.
            calendarFake.add(Calendar.DAY_OF_MONTH, 7);
            calendarFake.setTime(IDate.beginWeek(calendarFake.getTime()));
        }
        listRoutine = new ArrayList<>();
        // Walks the program type's week numbers in the order returned; each week's routines are
        // placed relative to the cursor's current Sunday-to-Saturday span.
        List<Integer> weeksNumbers = RutineProgram.getWeeks(data.getIdProgramType());
        String addList = "";
        for (int j = 0; j < weeksNumbers.size(); j++) {
            List<RutineProgram> rutines = RutineProgram.getAllByWeek(data.getIdProgramType(), weeksNumbers.get(j));
            for (RutineProgram rutine : rutines) {

                // The month key comes from wherever the previous routine left the cursor, before
                // this routine's days move it.
                if (listMap.get(calendarFake.get(Calendar.MONTH)) == null) {
                    listMap.put(calendarFake.get(Calendar.MONTH), new ArrayList<RutineProgram>());
                }
                if (!listMap.get(calendarFake.get(Calendar.MONTH)).contains(rutine)) {
                    listMap.get(calendarFake.get(Calendar.MONTH)).add(rutine);
                }
                int[] calendarDays = rutine.getDayForCalendar();
                for (int i = 0; i < calendarDays.length; i++) {
                    // The offset can be negative: with the cursor on Friday (6), a day of 3 moves
                    // back 3 days to Tuesday.
                    calendarFake.add(Calendar.DAY_OF_MONTH, calendarDays[i] - calendarFake.get(Calendar.DAY_OF_WEEK));
                    // Ends only this routine's remaining days; the next routine is still tried
                    // from the same cursor.
                    if (toDt != null && (IDate.after(toDt, calendarFake.getTime()) || IDate.equalsC(toDt, calendarFake.getTime()))) {
                        break;
                    }
                    // The legend is deduplicated through a delimited string of color plus title.
                    // Two routines with equal color and title therefore share one entry, and a tap
                    // opens the first one's id.
                    if (!addList.contains("|" + rutine.getColor() + rutine.getTitle() + "|")) {
                        addList += ("|" + rutine.getColor() + rutine.getTitle() + "|");
                        ViewPlanScheduleTable.AdapterRoutine.Item item = new ViewPlanScheduleTable.AdapterRoutine.Item();
                        item.name = rutine.getTitle();
                        item.color = rutine.getColor();
                        item.idRutine = rutine.getIdRutine();
                        listRoutine.add(item);
                    }
                    Drawable drawable = getResources().getDrawable(R.drawable.test);
                    drawable.setColorFilter(Color.parseColor(rutine.getColor()), PorterDuff.Mode.SRC_ATOP);
                    Calendar calendarAux = Calendar.getInstance();
                    calendarAux.setTime(calendarFake.getTime());
                    EventDay eventDay = new EventDay(calendarAux, drawable);
                    // The reference time is toDt for a closed run and now for an open one. A day
                    // for which IDate.after or IDate.equalsC holds against it gets both flags
                    // cleared; any other day takes them from the Daily lookup.
                    if (IDate.after(toDt == null ? Calendar.getInstance().getTime() : toDt, calendarFake.getTime()) || IDate.equalsC(toDt == null ? Calendar.getInstance().getTime() : toDt, calendarFake.getTime())) {
                        eventDay.setFail(false);
                        eventDay.setDone(false);
                    } else {
                        Daily daily = Daily.getByRutineProgramAfterDate(rutine.getIdRutine(), fecha);
                        eventDay.setFail(daily == null);
                        eventDay.setDone(daily != null);
                    }
                    events.add(eventDay);
                }
            }
            // Moves to the Sunday after the cursor by adding 8 minus the day-of-week: from Friday
            // (6) that adds 2, from Monday (2) it adds 6. The next week's days are then reached
            // from that Sunday.
            calendarFake.add(Calendar.DAY_OF_MONTH, 7 - calendarFake.get(Calendar.DAY_OF_WEEK) + 1);
            // The same end-date test, applied once per week, ends the whole walk.
            if (toDt != null && (IDate.after(toDt, calendarFake.getTime()) || IDate.equalsC(toDt, calendarFake.getTime()))) {
                break;
            }
        }
        // Events are handed to the calendar once, after the walk finishes, and the legend grid is
        // then built.
        calendarView.setEvents(events);
        initRutines();
    }

    /**
     * Each call binds a new two-column adapter over the current listRoutine. A tap looks the
     * routine up again by its id and opens its detail.
     */
    public void initRutines() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewDays);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        ViewPlanScheduleTable.AdapterRoutine adapter = new ViewPlanScheduleTable.AdapterRoutine(listRoutine, activity);
        adapter.SetOnItemClickListener(new ViewPlanScheduleTable.AdapterRoutine.OnItemClickListener() {
            @Override
            public void onItemClick(final ViewPlanScheduleTable.AdapterRoutine.ViewHolder holder, final ViewPlanScheduleTable.AdapterRoutine.Item obj) {
                ViewDetailRutine.show(activity, RutineProgram.getById(obj.idRutine));
            }

        });
        recyclerView.setAdapter(adapter);
    }

    private RecyclerView recyclerView;
    private View programOne;
    private TextView labelSets, labelReps, txtTime, txtReps, txtSets, txtWeight, txtWeightUnit, txtWeekend;
    private CalendarView calendarView;
    private View viewSets, viewReps, viewWeight;
    private TextView txtExercise;


    //LOGIC
    private void logic() {
        // Asks Program.getProgramsRecomended for suggestions with the user's days, level and goal,
        // first with the last flag true and, when none come back, again with it false. More than
        // one result fills recyclerView as a one-column list. Exactly one result shows the
        // single-program card, and an empty retry falls back to the beginner program's card.
        User user = User.getCurrent();
        List<Program> programs = Program.getProgramsRecomended(user.getDays(), user.getLevel(), user.getGoal(), 3, true);
        if (programs.isEmpty()) {
            programs = Program.getProgramsRecomended(user.getDays(), user.getLevel(), user.getGoal(), 3, false);
            if (programs.size() > 1) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
                FragmentPlan.AdapterProgram adapter = new FragmentPlan.AdapterProgram(programs, activity, recyclerView);
                adapter.SetOnItemClickListener(new FragmentPlan.AdapterProgram.OnItemClickListener() {
                    @Override
                    public void onItemClick(FragmentPlan.AdapterProgram.ViewHolder holder, Program obj) {
                        goToPlan(obj);
                    }
                });
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                if (programs.isEmpty()) {
                    initProgramOne(Program.getId(Program.ID_PROGRAM_BEGINNER));
                } else {
                    initProgramOne(programs.get(0));
                }
            }
        } else if (programs.size() > 1) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
            FragmentPlan.AdapterProgram adapter = new FragmentPlan.AdapterProgram(programs, activity, recyclerView);
            adapter.SetOnItemClickListener(new FragmentPlan.AdapterProgram.OnItemClickListener() {
                @Override
                public void onItemClick(final FragmentPlan.AdapterProgram.ViewHolder holder, final Program obj) {
                    goToPlan(obj);
                }
            });
            recyclerView.setAdapter(adapter);


        } else {
            // Reached only with exactly one program, since the empty first query was handled in
            // the branch above.
            recyclerView.setVisibility(View.GONE);
            initProgramOne(programs.get(0));
        }
    }


    public void goToPlan(Program program) {
        ViewPlansDetail.show(program, activity);
    }

    /**
     * Fills the single-program card from the given program and makes it visible; txtLevel and
     * txtDescriptionOnePlan are only set when programOne contains them.
     */
    private void initProgramOne(final Program program) {
        programOne.setVisibility(View.VISIBLE);

        TextView txtLevel, txtPro, txtWeek, txtTypeprogram, txtGoal, txtTitleProgram, txtAutor, txtDescriptionOnePlan, txtDays;
        ImageView imgRutine;

        txtLevel = programOne.findViewById(R.id.txtLevel);
        imgRutine = programOne.findViewById(R.id.imgRutine);
        txtPro = programOne.findViewById(R.id.txtPro);

        txtWeek = programOne.findViewById(R.id.txtWeek);
        txtTypeprogram = programOne.findViewById(R.id.txtTypeprogram);
        txtGoal = programOne.findViewById(R.id.txtGoal);
        txtTitleProgram = programOne.findViewById(R.id.txtTitleProgram);
        txtAutor = programOne.findViewById(R.id.txtAutor);
        txtDays = programOne.findViewById(R.id.txtDays);
        txtDescriptionOnePlan = programOne.findViewById(R.id.txtDescriptionOnePlan);
        // The days label reads the program type's day count followed by the upper-cased days
        // string, e.g. 4 then the days word.
        txtDays.setText(program.getTypeProgram().getDays() + " " + activity.getString(R.string.days).toUpperCase());
        if (txtLevel != null) {
            txtLevel.setText(program.getData().getLevels(activity));
        }
        txtPro.setVisibility(program.getIsPro() ? View.VISIBLE : View.GONE);

        txtWeek.setText(program.getDurationWeeks() + " " + activity.getString(R.string.weeks));
        txtTypeprogram.setText(program.getType(activity, false));
        txtTitleProgram.setText(program.getTitle().toUpperCase());
        txtGoal.setText(program.getGoal(activity, false));
        txtAutor.setText(program.getAutors(activity));
        if (txtDescriptionOnePlan != null) {
            txtDescriptionOnePlan.setText(program.getDescVideopresentation());
        }
        // This load uses Picasso's shared instance rather than the activity's own, so the shutdown
        // in onDestroy does not reach it.
        Picasso.with(activity).load(program.getUrlImagePresentation()).into(imgRutine);

        // Tapping the card opens that program's detail page.
        programOne.findViewById(R.id.viewProgram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPlan(program);
            }
        });
    }
}
