/*
 * Loads the data for a daily diary screen on background threads and exposes each part as LiveData.
 * Each init method lazily creates its LiveData and starts a thread that opens a default Realm,
 * queries (mostly by dateCurrent), posts the result and closes the Realm. The delete methods
 * remove one record, then rerun an init method to refresh the matching view. Getters return null
 * until their init method has run. The goal and plan loads need the context from setContext.
 */
package com.gartanix.Rules.Home.daily.viewModel;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.gartanix.Globals;
import com.gartanix.Models.Cardio;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Pro.Goal;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.TypeProgram;
import com.gartanix.Models.Schedule;
import com.gartanix.Models.User;
import com.gartanix.Models.Weight;
import com.gartanix.R;
import com.gartanix.Rules.Home.daily.ui.FragmentDiary;
import com.gartanix.Utils.IString;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeViewModel extends ViewModel {
    private MutableLiveData<List<Daily>> liveDataDaily;
    private MutableLiveData<List<Schedule>> liveDataRutineSchedule;
    /**
     * cardioWeekly holds the week's cardio total as text; viewGoal holds the goal description.
     */
    private MutableLiveData<String> cardioWeekly, viewGoal;
    private MutableLiveData<FragmentDiary.ViewDataWeight> viewDataWeight;
    private MutableLiveData<FragmentDiary.ViewDataPlan[]> viewDataPlan;
    private MutableLiveData<FragmentDiary.ViewDataListRoutineProgram> viewDataListRoutineProgram;
    /**
     * Read from worker threads for localized strings; set it through setContext before
     * initViewDataPlan or initDataGoal run.
     */
    private Context context;

    /**
     * Inicia el contenido de la vista del plan de entrenmiento activo y todos sus datos
     */
    public void initViewDataPlan() {
        // Created only on the first call, so observers attached to the getter's value keep
        // receiving later reloads.
        if (viewDataPlan == null)
            viewDataPlan = new MediatorLiveData<>();
        // Each load runs on its own thread with its own Realm instance and publishes with
        // postValue, since setValue requires the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getDefaultInstance();
                List<Program> programs = Program.getCurrents(realm);

                // Stays null when there are no current programs, so observers then receive null
                // rather than an empty array.
                FragmentDiary.ViewDataPlan[] viewData = null;

                //se obtienen todos los programas, ya que pueden haber planes activos
                if (programs != null && !programs.isEmpty()) {
                    viewData = new FragmentDiary.ViewDataPlan[programs.size()];
                    int i = 0;
                    for (Program program: programs) {
                        int countRoutines = program.getCountRoutine(realm); //rutinas totales
                        int countRoutinesDone = program.getCountRoutinesDone(realm); //rutinas completadas

                        FragmentDiary.ViewDataPlan data = new FragmentDiary.ViewDataPlan();
                        data.idProgram = program.getIdProgram();
                        data.name = program.getTitle();
                        //completadas de of rutinas totales
                        data.description = countRoutinesDone + " " + context.getString(R.string.of) + " " + countRoutines + " " + context.getString(R.string.complete_routines);
                        // Percentage done, for example 4 of 10 routines gives (100/10)*4 = 40.
                        // With 0 routines the float division yields Infinity, so the cast gives 0
                        // when none are done and Integer.MAX_VALUE otherwise.
                        data.progressValueCurrent = (int)((100f / countRoutines)  * countRoutinesDone);

                        viewData[i] = data;
                        i++;
                    }
                }
                realm.close();
                // The Realm is closed before posting; the array holds only strings and numbers
                // taken from the programs.
                viewDataPlan.postValue(viewData);

            }}).start();
    }
    public MutableLiveData<FragmentDiary.ViewDataPlan[]> getViewDataPlan() { return  viewDataPlan;  }

    public void initDataListRoutineProgram() {
        if (viewDataListRoutineProgram == null)
            viewDataListRoutineProgram = new MediatorLiveData<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getDefaultInstance();
                List<Program> programs = Program.getCurrents(realm);
                FragmentDiary.ViewDataListRoutineProgram dataView = new FragmentDiary.ViewDataListRoutineProgram();

                if (programs != null && !programs.isEmpty()) {
                    // The list stays null when no current program exists; otherwise it is filled
                    // with workout days for dateCurrent.
                    dataView.list = new ArrayList<>();

                     //se obtiene una lista todos los planes que tengan novedades
                    List<Object> item = TypeProgram.getDaysWorkoutsWithCopyFromRealm(dateCurrent, realm);

                    dataView.list.addAll(item);

                }
                viewDataListRoutineProgram.postValue(dataView);
                realm.close();
            }}).start();
    }
    public MutableLiveData<FragmentDiary.ViewDataListRoutineProgram> getViewDataListRoutineProgram() {
        return viewDataListRoutineProgram;
    }

    public void initDataWeight() {
        if (viewDataWeight == null)
            viewDataWeight = new MediatorLiveData<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getDefaultInstance();
                FragmentDiary.ViewDataWeight dataWeight = new FragmentDiary.ViewDataWeight();
                dataWeight.unit = User.getCurrent(realm).getUnitWeightBody();
                // Body-weight unit of the current user, and the weekly weight for dateCurrent
                // formatted by IString.getNumber.
                dataWeight.weight = IString.getNumber(Weight.getWeightWeekly(dateCurrent.getTime(), realm));
                viewDataWeight.postValue(dataWeight);
                realm.close();
            }}).start();
    }
    public MutableLiveData<FragmentDiary.ViewDataWeight> getViewDataWeight() { return viewDataWeight; }

    public void initDataGoal() {
        if (viewGoal == null)
            viewGoal = new MediatorLiveData<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getDefaultInstance();
                User user= User.getCurrent(realm);
                Goal goal = Goal.get(user.getGoal());
                // Falls back to the localized without-goal text when Goal.get finds nothing for
                // the user's goal.
                viewGoal.postValue( (goal != null) ? goal.getDescription(): context.getString(R.string.without_goal));
                realm.close();
            }}).start();
    }

    public void initDataCardio() {
        if (cardioWeekly == null)
            cardioWeekly = new MediatorLiveData<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getDefaultInstance();
                // Weekly cardio total for dateCurrent, formatted as an integer string.
                cardioWeekly.postValue(IString.getInteger(Cardio.getCardioWeekly(dateCurrent.getTime(), realm)));
                realm.close();
            }}).start();
    }

    public void initDataDaily() {
        if (liveDataDaily == null)
            liveDataDaily = new MediatorLiveData<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getDefaultInstance();
                // copyFromRealm detaches the results so observers can read them after this Realm
                // is closed.
                liveDataDaily.postValue(realm.copyFromRealm(Daily.getAllByDate(dateCurrent.getTime())));
                realm.close();
            }}).start();
    }

    public void deleteRutineProgram(Daily daily) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fetches the entry again by id on this thread, deletes it through the Realm it
                // belongs to, then closes that Realm.
                Daily byId = Daily.getById(daily.getIdDaily());
                Realm realm = byId.getRealm();
                byId.deletePending(realm);
                realm.close();
                // Refreshes the routine-program list, not the daily list, on yet another thread.
                initDataListRoutineProgram();
            }}).start();
    }

    public void deleteSchedule(Schedule schedule) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Schedule byId = Schedule.getById(schedule.getIdShedule());
                Realm realm = byId.getRealm();
                byId.deletePending(realm);
                realm.close();
                // Reloads the schedule list for dateCurrent.
                initDataSchedule();
            }}).start();
    }

    public void deleteDaily(Daily daily) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Daily byId = Daily.getById(daily.getIdDaily());
                Realm realm = byId.getRealm();
                byId.deletePending(realm);
                realm.close();
                // Reloads the daily entries for dateCurrent.
                initDataDaily();
            }}).start();
    }

    /**
     * Field initializers run in textual order, so globals must stay above dateCurrent, which reads
     * from it when the view model is created.
     */
    private Globals globals = Globals.getInstance();
    /**
     * Public, so a caller can point it to another day before calling the init methods; each
     * date-based query reads it on its worker thread.
     */
    public Calendar dateCurrent = globals.getDateCurrent();

    public void initDataSchedule() {
        if (liveDataRutineSchedule == null)
            liveDataRutineSchedule = new MediatorLiveData<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getDefaultInstance();
                liveDataRutineSchedule.postValue(realm.copyFromRealm(Schedule.getByDate(dateCurrent.getTime(), realm)));
                realm.close();
            }}).start();
    }

    /**
     * reinicia el contenido del home diary
     */
    public void initData() {
        // Starts seven independent loads whose results may be posted in any order.
        initDataGoal();
        initDataDaily();
        initDataSchedule();
        initDataWeight();
        initDataCardio();
        initViewDataPlan();
        initDataListRoutineProgram();
    }

    public MutableLiveData<String> getCardioWeekly() { return cardioWeekly; }
    public MutableLiveData<String> getViewGoal() {return viewGoal; }
    public MutableLiveData<List<Schedule>> getLiveDataRutineSchedule() { return liveDataRutineSchedule; }
    public MutableLiveData<List<Daily>> getLiveDataDaily() { return liveDataDaily; }

    /**
     * Required before initData, because the goal and plan loads read strings from this context.
     */
    public void setContext(Context context) {this.context = context; }
}
