/*
 * Shows a training plan's schedule on a month calendar and lets the user start the plan from a
 * chosen day, or finish it if it is the running one. show() checks access to the plan and passes
 * it to onCreate through Globals.typeProgram. onCreate wires the calendar, a date picker and the
 * start/finish button, and every date choice goes through initData. initData lays the plan's
 * weekly routines onto calendar days as colored events and builds the routine list. initRutines
 * binds that list to a two-column grid through AdapterRoutine, and its items open the routine
 * detail, while starting or finishing writes Realm and sets Globals refresh flags before closing
 * the screen.
 */
package com.gartanix.Rules.Library.Plans;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.DatePicker;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.builders.DatePickerBuilder;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener;
import com.applandeo.materialcalendarview.utils.DateUtils;
import com.gartanix.Globals;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Models.Pro.TypeProgram;
import com.gartanix.Models.Subscription;
import com.gartanix.R;
import com.gartanix.Rules.Library.Rutines.ViewDetailRutine;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.RootActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ViewPlanScheduleTable extends RootActivity {

    private CalendarView calendarView;
    private Globals globals;
    private View layoutSelectDay;
    private TextView txtTitle;
    private TextView txtValueDay;
    private TextView txtLabelDay;
    private TypeProgram typeProgram;
    private Button btnStartAndEnd;
    /**
     * Start date written to the new ProgramHistory and to the plan when the user starts it;
     * initData sets it from the picked day, or at open from today or the running plan's begin
     * date.
     */
    private Date dateSelected;
    /**
     * Program duration in weeks, parsed in onCreate from Globals.programSelected; 0 until then.
     */
    private int week = 0;

    /**
     * Plan of the same program type that is running now, from TypeProgram.getCurrent; null when
     * none is.
     */
    private TypeProgram typeProgramCurrent = null;
    /**
     * Legend entries for the routine grid, one per distinct color and title pair; each initData
     * call rebuilds it and initRutines reads it.
     */
    private List<AdapterRoutine.Item> listRoutine = new ArrayList<>();
    /**
     * Routines grouped by the Calendar.MONTH value that dayCalendar holds when each routine is
     * reached in initData; each initData call replaces it.
     */
    private Map<Integer,List<RutineProgram>> listMap;
    /**
     * True when the shown plan is the running one; only then do calendar events get done or fail
     * marks.
     */
    private boolean isCurrent = false;

    /**
     * Opens the subscription screen instead of the schedule only when the program is pro and
     * Subscription.haveAccessPlan returns false for it. Otherwise the plan goes into
     * Globals.typeProgram, which onCreate reads, so this must run before the activity starts.
     */
    public static void show(TypeProgram typeProgram, Activity activity) {
        Program program = Program.getId(typeProgram.getIdProgram());
        if(program.getIsPro() && (!program.getIsPro() || !Subscription.haveAccessPlan(program.getIdProgram()))){
            SuscriptionView.showWithResult(activity, SuscriptionView.PROGRAM_PRO);
        }else {
            Globals.getInstance().typeProgram = typeProgram;
            activity.startActivity(new Intent(activity, ViewPlanScheduleTable.class));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_plan_schedule_table);

        globals = Globals.getInstance();
        // Set by show(); the calls below need it non-null, and a null fails at the next line.
        typeProgram = globals.typeProgram;
        typeProgramCurrent = TypeProgram.getCurrent(typeProgram.getIdProgramType());

        init();
        initTitle("");
        week = IInteger.parseInteger(globals.programSelected.getDurationWeeks()) ;
        // Defaults to now, so a new plan starts today unless the user picks another day; it is
        // also the date picker's earliest allowed date.
        Calendar selectCalendar = Calendar.getInstance();

        txtTitle = initTextViewRegular(R.id.txtTitle);
        txtTitle.setText(Program.getId(typeProgram.getIdProgram()).getTitle());
        layoutSelectDay = findViewById(R.id.layoutSelectDay);
        txtLabelDay = initTextViewLight(R.id.txtLabelDay);
        txtValueDay = initTextViewLight(R.id.txtValueDay);
        btnStartAndEnd = initButtonRegular(R.id.btnStart);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        calendarView.setDisabledSelected(true);

        // For the running plan the calendar opens on its begin date, and the button finishes the
        // plan instead of starting it.
        if(typeProgram.isEquals(typeProgramCurrent)) {
            isCurrent = true;
            selectCalendar.setTime(typeProgramCurrent.getDateBeginUsed());
            btnStartAndEnd.setText(R.string.finish);
        }

        // Must run after the views above are found, since it writes txtValueDay and calendarView.
        initData(selectCalendar);

        // Paging the calendar only rebuilds the routine grid; events are set once per initData
        // call.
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

        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {

            }
        });

        // Only the first returned day is used, and it replaces dateSelected and every event
        // through initData.
        OnSelectDateListener onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelect(List<Calendar> calendar) {
                initData(calendar.get(0));
            }
        };

        // Now we have link to our DatePicker
        final DatePicker datePicker = new DatePickerBuilder(this, onSelectDateListener)
                .minimumDate(selectCalendar)
                .headerColor(R.color.colorAccent)
                .headerLabelColor(R.color.white)
                .previousButtonSrc(R.drawable.baseline_keyboard_arrow_left_black_36)
                .forwardButtonSrc(R.drawable.baseline_keyboard_arrow_right_black_36)
                .daysLabelsColor(R.color.black)
                .todayLabelColor(R.color.colorAccent)
                .dialogButtonsColor(R.color.colorAccent)
                .build();

        layoutSelectDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.show();
            }
        });

        btnStartAndEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether a current ProgramHistory exists for this program type decides the
                // button's role: none means start, one means finish.
                final ProgramHistory pHistory = ProgramHistory.getCurrent(typeProgram.getIdProgramType());
                if(pHistory == null) {

                    // History creation and marking the plan and program used share one
                    // transaction. If any step throws before commit, the finally block cancels it
                    // so none of it is kept, and the Realm is closed either way.
                    Realm realm = Realm.getDefaultInstance();
                    try {
                    realm.beginTransaction();

                    ProgramHistory history = new ProgramHistory();
                    history.setCreated(new Date());
                    history.setUpdated(new Date());

                    history.setIdProgram(typeProgram.getIdProgram());
                    history.setDateBeginUsed(dateSelected);
                    history.setIdProgramType(typeProgram.getIdProgramType());
                    history.save(realm);


                    typeProgram.setUsed(true);
                    typeProgram.setDateBeginUsed(dateSelected);

                    Program program = Program.getId(typeProgram.getIdProgram(), realm);
                    program.setUsed(true);
                    realm.commitTransaction();
                    } finally {
                        if (realm.isInTransaction()) {
                            realm.cancelTransaction();
                        }
                        realm.close();
                    }

                    // Reached only after a successful commit, since a throw leaves the method
                    // before these flags are set.
                    globals.programWasSelected = true;
                    globals.refreshMainListDaily = true;
                    globals.refreshMainLibrary = true;
                    globals.refreshDataPlan = true;

                    close();
                }else {

                    // Finishing asks for confirmation first; cancel leaves everything unchanged.
                    DialogCustom.showQuestion(getString(R.string.you_are_sure_to_perform_this_action), context, new DialogCustom.OnClickAcceptTwo() {
                        @Override
                        public void accept() {
                            // Clears the used state and begin date of the plan and its program in
                            // one transaction.
                            Realm realm = Realm.getDefaultInstance();
                            realm.beginTransaction();

                            typeProgram.setUsed(false);
                            typeProgram.setDateBeginUsed(null);
                            Program program = Program.getId(typeProgram.getIdProgram(), realm);
                            program.setUsed(false);

                            realm.commitTransaction();
                            realm.close();
                            // The end date is written after the transaction above is closed,
                            // through the history's own Realm call.
                            pHistory.setDateEndingUsedRealm(new Date());

                            globals.programWasSelected = true;
                            globals.refreshMainListDaily = true;
                            globals.refreshMainRoutineCurrent = true;
                            globals.refreshMainLibrary = true;
                            globals.refreshDataPlan = true;

                            // This path also sets refreshMainRoutineCurrent, which the start path
                            // does not, then replaces this screen with the finished plan's history
                            // detail.
                            close();
                            ViewPlansDoneDetailHistory.showWithPop(pHistory.getIdProgramHistory(), activity);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }

            }
        });

        if (typeProgramCurrent != null && typeProgram.getIdProgramType() == typeProgramCurrent.getIdProgramType()) {
        }
    }

    /**
     * Rebuilds every event from the chosen day. If that day is not Monday, the rest of its week
     * gets week 1's routines. Then each week from RutineProgram.getWeeks goes into a following
     * calendar week, with one shared dayCalendar walking forward through the days.
     */
    public void initData(Calendar selectCalendar) {
        dateSelected = selectCalendar.getTime();
        txtValueDay.setText(IDate.getStringShort(dateSelected));

        List<Calendar> calendars = new ArrayList<>();
        calendars.add(DateUtils.getCalendar(selectCalendar));
        calendarView.setSelectedDates(calendars);

        List<EventDay> events = new ArrayList<>();

        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.setTime(selectCalendar.getTime());
        listMap = new ArrayMap<>();



        // Calendar.MONDAY is 2; on any other day, week 1's routine days at or after the chosen
        // weekday are marked. Example: chosen Wednesday (4) with routine days {2, 4, 6}: 2 is
        // skipped, 4 adds 0 days and 6 adds 2, marking Wednesday and Friday.
        if(selectCalendar.get(Calendar.DAY_OF_WEEK) != 2) {
            List<RutineProgram> rutineProgramList = RutineProgram.getAllByWeek(typeProgram.getIdProgramType(), 1);
            for (RutineProgram rutineProgram : rutineProgramList) {
                int[] dayCalendarArray = rutineProgram.getDayForCalendar();
                for (int i = 0; i < dayCalendarArray.length; i++) {
                    if (dayCalendarArray[i] >= selectCalendar.get(Calendar.DAY_OF_WEEK)) {
                        // Adding the weekday difference moves the shared calendar to that weekday
                        // within its own Sunday-to-Saturday week, from wherever the previous
                        // routine left it; e.g. from Friday (6) to Thursday (5) adds -1.
                        dayCalendar.add(Calendar.DAY_OF_MONTH, dayCalendarArray[i] - dayCalendar.get(Calendar.DAY_OF_WEEK));

                        // Every event uses the same drawable resource tinted with the routine's
                        // color; Color.parseColor throws on a string it can't read.
                        Drawable drawable = getResources().getDrawable(R.drawable.test);
                        drawable.setColorFilter(Color.parseColor(rutineProgram.getColor()), PorterDuff.Mode.SRC_ATOP);
                        Calendar dayCalendarS = Calendar.getInstance();
                        dayCalendarS.setTime(dayCalendar.getTime());
                        EventDay eventDay = new EventDay(dayCalendarS, drawable);

                        if(isCurrent) {
                            // When IDate.after(now, day) holds, both marks stay false; otherwise
                            // the mark comes from whether a Daily of the routine exists from the
                            // plan's begin date on.
                            Date dateNow = Calendar.getInstance().getTime();
                            if(IDate.after(dateNow, dayCalendar.getTime())){
                                eventDay.setFail(false);
                                eventDay.setDone(false);
                            }else {
                                Daily daily = Daily.getByRutineProgramAfterDate(rutineProgram.getIdRutine(), dateSelected);
                                eventDay.setFail(daily == null);
                                eventDay.setDone(daily != null);
                            }
                        }

                        events.add(eventDay);
                    }
                }
            }
            // After the partial week, moves a week ahead and then to IDate.beginWeek of that date,
            // so the main loop starts in the next week.
            dayCalendar.add(Calendar.DAY_OF_MONTH, 7);
            dayCalendar.setTime(IDate.beginWeek(dayCalendar.getTime()));
        }

        // Key store for the legend: each distinct color and title pair is appended once, wrapped
        // in bars to delimit it within the string.
        String namesInRoutines = "";
        listRoutine = new ArrayList<>();
        // Each entry of this list gets its own calendar week, in list order, whatever its week
        // number is.
        List<Integer> weeks = RutineProgram.getWeeks(typeProgram.getIdProgramType());
        for (int i = 0; i < weeks.size(); i++) {
            List<RutineProgram> rutineProgramList = RutineProgram.getAllByWeek(typeProgram.getIdProgramType(), weeks.get(i));
            for (RutineProgram rutineProgram : rutineProgramList) {
                // The month is read before this routine's days move dayCalendar, so the routine is
                // filed under the month of the calendar's previous position.
                if (listMap.get(dayCalendar.get(Calendar.MONTH)) == null) {
                    listMap.put(dayCalendar.get(Calendar.MONTH), new ArrayList<RutineProgram>());
                }
                if (!listMap.get(dayCalendar.get(Calendar.MONTH)).contains(rutineProgram)) {
                    listMap.get(dayCalendar.get(Calendar.MONTH)).add(rutineProgram);
                }
                int[] dayCalendarArray = rutineProgram.getDayForCalendar();

                for (int j = 0; j < dayCalendarArray.length; j++) {

                    // The legend entry is added inside the day loop, so a routine with an empty
                    // day array adds neither events nor a legend entry.
                    if (!namesInRoutines.contains("|" + rutineProgram.getColor() + rutineProgram.getTitle() + "|")) {
                        namesInRoutines += "|" + rutineProgram.getColor() + rutineProgram.getTitle() + "|";
                        AdapterRoutine.Item item = new AdapterRoutine.Item();
                        item.name = rutineProgram.getTitle();
                        item.color = rutineProgram.getColor();
                        item.idRutine = rutineProgram.getIdRutine();
                        listRoutine.add(item);
                    }
                    dayCalendar.add(Calendar.DAY_OF_MONTH, dayCalendarArray[j] - dayCalendar.get(Calendar.DAY_OF_WEEK));

                    Drawable drawable = getResources().getDrawable(R.drawable.test);
                    drawable.setColorFilter(Color.parseColor(rutineProgram.getColor()), PorterDuff.Mode.SRC_ATOP);
                    Calendar dayCalendarS = Calendar.getInstance();
                    dayCalendarS.setTime(dayCalendar.getTime());
                    EventDay eventDay = new EventDay(dayCalendarS, drawable);

                    // Same done/fail marking as in the first-week block above.
                    if(isCurrent) {
                        Date dateNow = Calendar.getInstance().getTime();
                        if(IDate.after(dateNow, dayCalendar.getTime())){
                            eventDay.setFail(false);
                            eventDay.setDone(false);
                        }else {
                            Daily daily = Daily.getByRutineProgramAfterDate(rutineProgram.getIdRutine(), dateSelected);
                            eventDay.setFail(daily == null);
                            eventDay.setDone(daily != null);
                        }
                    }

                    events.add(eventDay);
                }
            }
            // Moves to the following Sunday: from Friday (6) it adds 7 - 6 + 1 = 2 days, from
            // Saturday 1 day, and from Sunday a full 7.
            dayCalendar.add(Calendar.DATE, 7 - dayCalendar.get(Calendar.DAY_OF_WEEK) + 1);

        }


        // Replaces all calendar events at once, then rebinds the grid with the new listRoutine.
        calendarView.setEvents(events);
        initRutines();

    }

    /**
     * Builds a new adapter over the current listRoutine on every call, so the grid shows whatever
     * the last initData produced; it runs after initData and on every calendar page change.
     */
    public void initRutines(){
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));

        AdapterRoutine adapter = new AdapterRoutine(listRoutine, activity);

        adapter.SetOnItemClickListener(new AdapterRoutine.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterRoutine.ViewHolder viewHolder, AdapterRoutine.Item item) {
                // Looks the routine up again by id so the detail screen gets a RutineProgram
                // object.
                ViewDetailRutine.show(activity, RutineProgram.getById(item.idRutine));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds legend items to rows that show a name and a color swatch. The click listener must be
     * set before any row is clicked, since the click handler calls it without a check.
     */
    public static class AdapterRoutine extends RecyclerView.Adapter<AdapterRoutine.ViewHolder> {

        /**
         * Default row layout; the three-argument constructor replaces it, and any layout used
         * needs txtName and indicatorColor views.
         */
        private int idView = R.layout.row_rutine_r;
        private List<Item> itemsData;

        // Se necesita reciver el evento onClick de cada item
        private OnItemClickListener clickListener;
        /**
         * Holds only the most recently inflated row; each onCreateViewHolder call overwrites it.
         */
        private View itemLayoutView;
        private Activity activity;

        // Interface para manejar el evento onClick
        public interface OnItemClickListener {
            void onItemClick(ViewHolder viewHolder, Item item);
        }

        public AdapterRoutine(int idView, List<Item> itemsData, Activity activity) {
            this.idView = idView;
            this.itemsData = itemsData;
            this.activity = activity;
        }

        public AdapterRoutine(List<Item> itemsData, Activity activity) {
            this.itemsData = itemsData;
            this.activity = activity;
        }

        // CONTAR CUANTOS ITEMS TENDRA MI RECYCLERVIEW
        @Override
        public int getItemCount() {
            // A null list counts as empty instead of throwing.
            return itemsData == null ? 0 : itemsData.size();
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Crear una nueva vista
            itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(idView, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(itemLayoutView, activity, viewType);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            //REEMPLAZAR LA INFORMACION
            viewHolder.txtTitle.setText(itemsData.get(position).name.toUpperCase());
            // Item.color must be a string Color.parseColor accepts, or binding throws.
            viewHolder.indicatorColor.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(itemsData.get(position).color)));

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this row was bound.
                    clickListener.onItemClick(viewHolder, itemsData.get(position));
                }
            });
        }

        // metodo para sobreescribir el evento clickListener
        public void SetOnItemClickListener(final OnItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }



        @Override
        public int getItemViewType(int position) {

            // Every row uses one view type, so onCreateViewHolder always gets 1.
            return 1;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            //ATRIBUTOS A SOBREESCRIBIR
            public TextView txtTitle;
            public View indicatorColor;

            public ViewHolder(View itemLayoutView, Activity activity, int viewType) {
                super(itemLayoutView);

                // Looked up by id in the row layout; a layout without these ids leaves the fields
                // null and binding fails.
                txtTitle = (TextView) itemLayoutView.findViewById(R.id.txtName);
                indicatorColor = itemLayoutView.findViewById(R.id.indicatorColor);

            }

        }

        /**
         * Holds one legend entry: idRutine goes to RutineProgram.getById on click, name is shown
         * upper-cased, and color tints the swatch.
         */
        public static class Item {
            public int idRutine;
            public String name;
            public String color;

        }

    }


}
