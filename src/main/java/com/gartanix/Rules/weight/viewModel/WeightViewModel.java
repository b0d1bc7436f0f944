/*
 * Backs a weight-tracking screen with data read from a Realm instance opened in the constructor
 * and closed in onCleared. initData creates the LiveData holders once. It then runs calculate,
 * which derives the goal summary: weekly average text, goal text, start weight, change so far and
 * amount left. Next it runs refreshData, which publishes the entry list either raw or grouped by
 * week or month. Each write method flags Globals for a data refresh, saves through Realm and
 * reruns initData and refreshData so the summary and list follow the change. The goal helpers read
 * initW, so they rely on calculate having run first.
 */
package com.gartanix.Rules.weight.viewModel;

import android.util.ArrayMap;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.gartanix.Globals;
import com.gartanix.Models.GoalWeight;
import com.gartanix.Models.Settings;
import com.gartanix.Models.User;
import com.gartanix.Models.Weight;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IString;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class WeightViewModel extends ViewModel {

    private MutableLiveData<Boolean> limitGainer;
    private MutableLiveData<Boolean> limitDeficit;

    private RealmResults<Weight> results;

    private final MediatorLiveData<List<Weight>> dataListModel = new MediatorLiveData<>();
    /**
     * Current list mode: 0 shows each entry, 1 one row per week, 2 one row per month; it is kept
     * so writes and the goal-plot toggle redraw in the same mode.
     */
    private int selection = 0;

    public String weightAVG = "";
    public String weightGoal = "";
    public String dateInit = "";
    public String strUnit = "";

    /**
     * Set by calculate from the goal's start date: dif is latest weight minus start weight, rest
     * is goal minus latest weight, initW is the weight on the start date; all stay 0 while the
     * goal has no start date.
     */
    public float dif = 0;
    public float rest = 0;
    public float initW = 0;

    private MutableLiveData<Weight> globalWeight;
    private MutableLiveData<String> wAVG;
    private MutableLiveData<Pair<String,String>> wGoal;
    private Realm realm;


    public WeightViewModel() {
        realm = Realm.getDefaultInstance();
        initData();
    }

    /**
     * Compares against initW from the last calculate run, with exact float equality, so
     * maintenance holds only when the start weight matches the goal value exactly.
     */
    public boolean isMantenimient() {
        GoalWeight goalWeight = GoalWeight.getLast();
        return initW == goalWeight.getValue();
    }

    /**
     * A start weight above the goal value means the goal is a loss.
     */
    public boolean isDeficid() {
        GoalWeight goalWeight = GoalWeight.getLast();
        return initW > goalWeight.getValue();
    }

    public boolean readyGoal() {
        return GoalWeight.readyGoal() != null;
    }

    public int getDaysGoal() {
        GoalWeight goalWeight = getGoalWeight();

        // a is the goal's whole span and b the part already elapsed, both measured from the begin
        // date, so a - b is what remains. Example: a 30-day goal checked on day 10 gives (43200 -
        // 14400) / 1440 = 20; the cast truncates partial days toward zero.
        long a= IDate.diferentsLong(goalWeight.getDateGoalBegin(), goalWeight.getDateGoalEnd());
        long b= IDate.diferentsLong(goalWeight.getDateGoalBegin(), IDate.initOnlyDate(new Date()));

        // minutes to days
        return (int) ((a-b) / 1440.0);
    }

    public float weightWeekendGoal() {
        GoalWeight goalWeight = getGoalWeight();

        long a= IDate.diferentsLong(goalWeight.getDateGoalBegin(), goalWeight.getDateGoalBegin());
        long b= IDate.diferentsLong(goalWeight.getDateGoalBegin(), goalWeight.getDateGoalEnd());

        // days is (a - b) / 1440 truncated, and the numerator is start weight minus goal, so the
        // sign of the rate depends on both. Example: with days at -70, start 80 and goal 75 the
        // result is 5 / -70 * 7 = -0.5. The division is in float, so days of 0 yields infinity or
        // NaN rather than an exception.
        int days = (int) ((a-b) / 1440.0);
        return (initW - getGoalWeight().getValue()) / days * 7f;
    }

    public float weightMonthlyGoal() {
        GoalWeight goalWeight = getGoalWeight();

        long a= IDate.diferentsLong(goalWeight.getDateGoalBegin(), goalWeight.getDateGoalBegin());
        long b= IDate.diferentsLong(goalWeight.getDateGoalBegin(), goalWeight.getDateGoalEnd());

        int days = (int) ((a-b) / 1440.0);
        // Same rate as weightWeekendGoal but scaled to 30 days instead of 7, so a weekly -0.5
        // becomes about -2.14.
        return (initW - getGoalWeight().getValue()) / days * 30f;
    }

    public String getValueFistWeightOfGoal(){
        return IString.getWeightFormatt(initW);
    }

    public void refreshData(int selection) {
        this.selection = selection;
        // Soft-deleted entries are left out. With a goal set and the goal-plot setting on, only
        // entries created between the goal's begin and end dates, trimmed to the day, are kept.
        RealmQuery<Weight> result = realm.where(Weight.class).equalTo("deleted", false);
        if (GoalWeight.readyGoal() != null && getWithGoalPlot()) {
            result = result.between("created", IDate.initOnlyDate(getGoalWeight().getDateGoalBegin()), IDate.initOnlyDate(getGoalWeight().getDateGoalEnd()));
        }
        switch (selection) {
            case 0:
                // Only this mode refreshes the latest-entry LiveData and stores the query in
                // results.
                globalWeight.setValue(Weight.getLast());
                this.results = result.sort("created", Sort.DESCENDING).findAll();
                dataListModel.setValue(results);

                break;
            case 1:
            case 2:
                Map<String, Integer> list = new ArrayMap<>();
                int index = 0;
                List<Weight> weights = new ArrayList<>();
                // Entries arrive newest first, so the first entry seen in a period creates that
                // period's row and later ones in the same period are skipped; the output is one
                // row per period, newest period first.
                for (Weight weight : result.sort("created", Sort.DESCENDING).findAll()) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(weight.getCreated());
                    calendar.setFirstDayOfWeek(Calendar.MONDAY);
                    int weekYear = calendar.get(Calendar.YEAR);
                    // Monday-start weeks can cross the year boundary. Week 1 falling in December
                    // is keyed to the next year, and week 52 or later falling in January to the
                    // previous one, so one week is not split into two rows.
                    if (calendar.get(Calendar.WEEK_OF_YEAR) == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
                        weekYear++;
                    } else if (calendar.get(Calendar.WEEK_OF_YEAR) >= 52 && calendar.get(Calendar.MONTH) == Calendar.JANUARY) {
                        weekYear--;
                    }
                    // Keys join numbers with no separator: week number then week year for mode 1,
                    // zero-based month then calendar year for mode 2, so January keys begin with
                    // 0.
                    String month = selection == 1 ? calendar.get(Calendar.WEEK_OF_YEAR) + "" + weekYear : calendar.get(Calendar.MONTH) + "" + calendar.get(Calendar.YEAR);
                    if (!list.containsKey(month)) {
                        // The row is dated at the start of the week or month. Its value is the
                        // weekly or monthly figure for that date, not the entry's own value.
                        Weight weight2 = new Weight();
                        if (selection == 1) {
                            weight2.setCreated(IDate.beginWeek(weight.getCreated()));
                            weight2.setValue(Weight.getWeightWeekly(weight.getCreated()));
                        } else {
                            weight2.setCreated(IDate.beginDateMonth(weight.getCreated()));
                            weight2.setValue(Weight.getWeightMontly(weight.getCreated()));
                        }
                        weight2.setNotes("");
                        // The stored index is the row's position in weights.
                        list.put(month, index);
                        weights.add(weight2);
                        index++;
                    }
                }
                dataListModel.setValue(weights);
                break;
        }
    }

    private void calculate() {
        GoalWeight weight = GoalWeight.getLast();
        weightAVG = IString.getWeightFormatt(Weight.getWeightWeekly(new Date()));
        // A goal value of zero or below shows a dash.
        weightGoal = weight.getValue()<=0? "-" :IString.getWeightFormatt(weight.getValue());
        if (weight.getDateGoalBegin() != null) {
            // Latest weight within the goal's dates. A result of 0 falls back to the newest entry
            // overall, and stays 0 if there is none. Example: start 80, latest 77, goal 75 gives
            // dif = -3 and rest = -2.
            float lastWeight = Weight.getWeightAfter(weight.getDateGoalBegin(), weight.getDateGoalEnd());
            if (lastWeight == 0) {
                Weight sense = Weight.getLast();
                if (sense != null)
                    lastWeight = sense.getValue();
            }
            initW = Weight.getWeight(IDate.initOnlyDate(weight.getDateGoalBegin()));
            dateInit = IDate.getStringFull(weight.getDateGoalBegin());
            dif = (lastWeight - initW);
            rest = (weight.getValue() - lastWeight);
        }
        // postValue hands values to the main thread, so calculate can run off it. The goal pair
        // carries the goal text and the end-date text, or null when the goal has no end date.
        wAVG.postValue(weightAVG);
        wGoal.postValue(new Pair<>(weightGoal, weight.getDateGoalEnd()==null? null: IDate.getStringFull(weight.getDateGoalEnd())));
    }

    public void initData() {
        // Resets strUnit from the current user on every call, including after setUnitWeight
        // changed it.
        strUnit = User.getCurrent().getUnitWeightBody();
        // Holders are created only on the first call, so observers attached to them keep receiving
        // updates when a write reruns initData.
        if (limitGainer == null)
            limitGainer = new MediatorLiveData<>();
        if (limitDeficit == null)
            limitDeficit = new MediatorLiveData<>();
        if (globalWeight == null)
            globalWeight = new MediatorLiveData<>();

        if (wAVG == null)
            wAVG = new MediatorLiveData<>();

        if (wGoal == null)
            wGoal = new MediatorLiveData<>();

        calculate();
        refreshData(selection);
    }

    public boolean getWithGoalPlot() {
        return Settings.getBoolean(Settings.WITH_PLOT_GOAL, false).getValueBoolean();
    }

    public void setWithGoalPlot(boolean check) {
        // The setting is stored before refreshData runs, because its date filter reads it back
        // through getWithGoalPlot.
        Settings.getBoolean(Settings.WITH_PLOT_GOAL, false).setValueBoolean(check);
        refreshData(selection);
        calculate();
    }

    public List<Weight> getDataWeight() {
        // Not-deleted entries flagged with a front image, newest first, queried on this model's
        // Realm instance.
        return realm.where(Weight.class).equalTo("imgFront", true).equalTo("deleted", false).sort("created", Sort.DESCENDING).findAll();
    }

    public GoalWeight getGoalWeight() {
        return GoalWeight.getLast();
    }

    public String setUnitWeight(int unit) {
        Settings settings = Settings.getString(Settings.UNIT_WEIGHT, null);
        // Unit 0 stores the metric setting and any other value stores the imperial one. strUnit
        // becomes the pound label only for imperial and the kilogram label otherwise, then
        // calculate reformats the weight texts.
        settings.setValueString(unit == 0 ? User.MET : User.ING);
        strUnit = settings.getValueString().equals(User.ING) ? User.LB : User.KG;
        calculate();
        return strUnit;
    }

    /**
     * Recalculates and redraws before checking, so verifyWeight reads the fresh initW and strUnit.
     */
    public void initWeightGoal() {
        calculate();
        refreshData(selection);
        verifyWeight();
    }

    public int getSelection() {
        return selection;
    }

    public MutableLiveData<Boolean> getLimitGainer() {
        return limitGainer;
    }

    public MutableLiveData<Boolean> getLimitDeficit() {
        return limitDeficit;
    }

    public LiveData<Weight> getWeight() {
        return globalWeight;
    }

    /**
     * choosen must hold at least four flags, in the order front, back, right, left. An entry
     * already stored for the date is edited inside one transaction; otherwise a new one is built
     * and saved.
     */
    public void addWeight(Float weight, String notes, boolean[] choosen, Date date) {
        Globals.getInstance().refreshDataWeight = true;
        Weight dataWeight = Weight.get(date, realm);
        if (dataWeight != null) {
            realm.beginTransaction();
            dataWeight.setValue(weight);
            dataWeight.setNotes(notes);
            dataWeight.setCreated(date);
            dataWeight.setImgFront(choosen[0]);
            dataWeight.setImgBack(choosen[1]);
            dataWeight.setImgRight(choosen[2]);
            dataWeight.setImgLeft(choosen[3]);
            dataWeight.update(realm);
            realm.commitTransaction();
        } else {
            dataWeight = new Weight(weight, notes, date, realm);
            dataWeight.setImgFront(choosen[0]);
            dataWeight.setImgBack(choosen[1]);
            dataWeight.setImgRight(choosen[2]);
            dataWeight.setImgLeft(choosen[3]);
            dataWeight.save(realm);
        }
        // Rebuilds the summary and the list so observers see the new entry.
        initData();
        refreshData(selection);
    }

    public void deleteWeight(Weight weight) {
        Globals.getInstance().refreshDataWeight = true;
        weight.deletePending(realm);
        initData();
        refreshData(selection);
    }

    /**
     * Warns when the goal asks for more than 2 lb (about 0.9 kg) a week, lost or gained. A loss
     * gives a negative weekly rate.
     */
    private void verifyWeight() {
        float weightAVG = weightWeekendGoal();
        // Example in KG: a rate of 1.2 is above 0.907, so limitGainer gets true, while -0.5 is
        // below it and nothing is posted. This method only ever posts true.
        if (Math.abs(weightAVG) > (strUnit.equalsIgnoreCase("KG") ? 2 * 0.453592F : 2)) {
            if (weightAVG < 0) {
                limitDeficit.postValue(true);
            } else if (weightAVG > 0) {
                limitGainer.postValue(true);
            }
        }
    }

    /**
     * Same steps as addWeight, including the lookup by the given date, so moving an entry onto a
     * date that already has one edits that existing entry.
     */
    public void updateWeight(Float weight, String notes, boolean[] choosen, Date date) {
        Globals.getInstance().refreshDataWeight = true;
        Weight dataWeight = Weight.get(date, realm);
        if (dataWeight != null) {
            realm.beginTransaction();
            dataWeight.setValue(weight);
            dataWeight.setNotes(notes);
            dataWeight.setCreated(date);
            dataWeight.setImgFront(choosen[0]);
            dataWeight.setImgBack(choosen[1]);
            dataWeight.setImgRight(choosen[2]);
            dataWeight.setImgLeft(choosen[3]);
            dataWeight.update(realm);
            realm.commitTransaction();
        } else {
            dataWeight = new Weight(weight, notes, date, realm);
            dataWeight.setImgFront(choosen[0]);
            dataWeight.setImgBack(choosen[1]);
            dataWeight.setImgRight(choosen[2]);
            dataWeight.setImgLeft(choosen[3]);
            dataWeight.save(realm);
        }
        initData();
        refreshData(selection);
    }

    /**
     * Mirrors case 0 of refreshData and then recalculates, but only while the results are loaded
     * and still valid.
     */
    RealmChangeListener<RealmResults<Weight>> realmChangeListener = results -> {
        if (results.isLoaded() && results.isValid()) {
            globalWeight.setValue(Weight.getLast());
            dataListModel.setValue(results);
            calculate();
        }
    };

    public LiveData<List<Weight>> get() {
        return dataListModel;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The listener is detached before the Realm is closed, and the field is nulled afterwards
        // so the closed instance is not reused.
        results.removeChangeListener(realmChangeListener);
        realm.close();
        realm = null;
    }

    public MutableLiveData<String> getwAVG() {
        return wAVG;
    }

    public MutableLiveData<Pair<String,String>> getwGoal() {
        return wGoal;
    }
}
