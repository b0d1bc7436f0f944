/*
 * Loads the data for an exercise's history screen off the main thread and publishes it through two
 * LiveData streams. The constructor stores the ids and the user's weight unit, then starts two
 * independent threads. One picks the requested exercise out of its ExerciseWorkout and posts its
 * key-lift completions together with the workout. The other walks every recorded session of the
 * workout and builds one AdapterExercisesHistory.Item per session, with totals and a ready-made
 * list of set views. Each thread opens its own Realm and closes it at the end, and the two posts
 * can arrive in either order.
 */
package com.gartanix.Rules.Workout.History.viewModel;

import android.app.Activity;
import android.util.Pair;
import android.widget.LinearLayout;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Set;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.User;
import com.gartanix.Models.Workout;
import com.gartanix.Rules.Workout.History.AdapterHistory.AdapterExercisesHistory;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutRoot;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutSet;
import com.gartanix.Utils.IDate;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class HistoryViewModel extends ViewModel {

    /**
     * Activity used as the Context for the set views built in initDataR.
     */
    private Activity context;
    private String strUnit;
    private int idWorkout, idExerciseWorkout;
    private Exercise exercise;
    private boolean isUser;
    private int idExercise;
    /**
     * Key-lift completions paired with the workout they belong to, posted by initData.
     */
    private MutableLiveData<Pair<List<SetComplete>, Workout>> dataAdapterKeyLiftsMutableLiveData;
    /**
     * History rows paired with the ExerciseWorkout that the adapter uses for its superset header,
     * posted by initDataR.
     */
    private MutableLiveData<Pair<List<AdapterExercisesHistory.Item>, ExerciseWorkout>> dataAdapterSummaryMutableLiveData;

    public HistoryViewModel(Activity context, int idWorkout, int idExerciseWorkout, int idExercise, boolean isUser) {
        this.context = context;
        this.idWorkout = idWorkout;
        this.strUnit = User.getCurrent().getUnitWeight();
        this.idExerciseWorkout = idExerciseWorkout;
        this.isUser = isUser;
        this.idExercise = idExercise;
        dataAdapterKeyLiftsMutableLiveData = new MutableLiveData<>();
        // MediatorLiveData is a MutableLiveData subclass; with no sources added it behaves as a
        // plain MutableLiveData.
        dataAdapterSummaryMutableLiveData = new MediatorLiveData<>();
        initData();
        initDataR();
    }

    public void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Realm r = Realm.getDefaultInstance();
                ExerciseWorkout exerciseWorkout = ExerciseWorkout.getExerciseWorkout(idExerciseWorkout);
                int index = 0;
                // isUser decides whether the user-exercise id or the built-in id is compared. If
                // nothing matches, index stays 0 and the first exercise in the group is used.
                for (int i = 0; i < exerciseWorkout.realmGet$exercises().size(); i++) {
                    if (isUser ? exerciseWorkout.realmGet$exercises().get(i).getIdExerciseUser() == idExercise : exerciseWorkout.realmGet$exercises().get(i).getIdExercise() == idExercise) {
                        index = i;
                        // Setting i to the size ends the loop, so the first match wins.
                        i = exerciseWorkout.realmGet$exercises().size();
                    }
                }
                // copyFromRealm detaches the object so it stays readable after r.close() and from
                // other threads.
                exercise = r.copyFromRealm(exerciseWorkout.realmGet$exercises().get(index));
                Workout workout = Workout.getWorkout(idWorkout);
                // The found exercise's own user flag picks which id to pass, along with 5 and
                // whether the workout records RPE or RIR.
                List<SetComplete> keyLiftsBases = SetComplete.getKeyLiftsByWorkout(exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise(), workout.getIdWorkout(), exercise.isUser(), 5, workout.isWithRpe() || workout.isWithRir());
                // postValue is required because this runs off the main thread; both values are
                // detached copies so they outlive the Realm closed next.
                dataAdapterKeyLiftsMutableLiveData.postValue(new Pair<>(r.copyFromRealm(keyLiftsBases), r.copyFromRealm(workout)));
                r.close();
            }
        }).start();
    }

    public void initDataR() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Realm r = Realm.getDefaultInstance();
                final Workout reloadWorkout = Workout.getWorkout(idWorkout);
                final ExerciseWorkout reloadExercise = ExerciseWorkout.getExerciseWorkout(idExerciseWorkout);
                List<AdapterExercisesHistory.Item> listItems = new ArrayList<>();
                List<Daily> listHistory = Daily.Data.getListAllWithCurre(reloadWorkout);
                int count = 0;
                int expend = 0;
                Daily dailyCurrent = Daily.get();
                // The row whose count equals expend starts expanded. That is the first row unless
                // the active session belongs to this workout and there is more than one entry. In
                // that case it is the second: with three entries, rows 0, 1 and 2 are built and
                // row 1 is expanded.
                if (dailyCurrent != null && dailyCurrent.getIdWorkout() == idWorkout) {
                    expend = listHistory.size() > 1 ? 1 : 0;
                }
                for (Daily daily : listHistory) {
                    AdapterExercisesHistory.Item item = new AdapterExercisesHistory.Item();
                    ExerciseWorkout exerciseWorkoutDaily = null;
                    item.expend = count == expend ? true : false;
                    item.date = IDate.getStringFull(daily.getDateBegin());
                    item.weight = 0;
                    item.sets = 0;
                    item.reps = 0;
                    item.idDaily = daily.getIdDaily();
                    // Finds the ExerciseWorkout in that day's workout with the same exercise ids.
                    // If none matches, the currently loaded group is used instead, so the row
                    // still has sets to show.
                    for (ExerciseWorkout exerciseWorkout : daily.getWorkout().getExerciseWorkouts()) {
                        if (exerciseWorkout.realmGet$idExercises().equals(reloadExercise.realmGet$idExercises())) {
                            exerciseWorkoutDaily = exerciseWorkout;
                            break;
                        }
                    }
                    if (exerciseWorkoutDaily == null) {
                        exerciseWorkoutDaily = reloadExercise;
                    }
                    // Vertical, full-width container that the adapter later attaches to a row's
                    // layoutSets.
                    item.listSets = new LinearLayout(context);
                    item.listSets.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    item.listSets.setOrientation(LinearLayout.VERTICAL);
                    boolean isSuperset = exerciseWorkoutDaily.realmGet$exercises().size() > 1 ? true : false;
                    // Single exercise: the totals come from the first exercise for this session's
                    // start date, and each planned set becomes its own row.
                    if (!isSuperset) {
                        item.weight += Daily.Data._Workout.getSumWeightByExercise(reloadWorkout, exerciseWorkoutDaily.realmGet$exercises().first(), daily.getDateBegin());
                        item.sets += Daily.Data._Workout.getSumSetsByExercise(reloadWorkout, exerciseWorkoutDaily.realmGet$exercises().first(), daily.getDateBegin());
                        item.reps += Daily.Data._Workout.getSumRepsByExercise(reloadWorkout, exerciseWorkoutDaily.realmGet$exercises().first(), daily.getDateBegin());
                        int cont = 1;
                        for (Set set : exerciseWorkoutDaily.realmGet$sets()) {
                            SetComplete setMy = null;
                            // A planned set is matched to a done entry by idSet. When found, the
                            // SetComplete is passed and the plan set is passed as null; otherwise
                            // the plan set is shown. cont numbers the rows 1, 2, 3 and so on.
                            for (SetComplete setComplete : daily.getDoneList()) {
                                if (setComplete.getSet().getIdSet() == set.getIdSet()) {
                                    setMy = setComplete;
                                    break;
                                }
                            }
                            item.listSets.addView(new UseWorkoutRoot(new UseWorkoutSet.Data(context, -1, reloadWorkout, setMy == null ? set: null, exerciseWorkoutDaily.realmGet$exercises().get(0), setMy, null, cont, 0, count, false,false,false,false,false), null));
                            cont++;
                        }
                    } else {
                        // Superset: the totals add up every non-null exercise in the group.
                        for (Exercise exer : exerciseWorkoutDaily.realmGet$exercises()) {
                            if (exer != null) {
                                item.weight += Daily.Data._Workout.getSumWeightByExercise(reloadWorkout, exer, daily.getDateBegin());
                                item.sets += Daily.Data._Workout.getSumSetsByExercise(reloadWorkout, exer, daily.getDateBegin());
                                item.reps += Daily.Data._Workout.getSumRepsByExercise(reloadWorkout, exer, daily.getDateBegin());
                            }
                        }
                        int countSet = 1;
                        int nSup = exerciseWorkoutDaily.realmGet$exercises().size();
                        int setId = 1;
                        // sets are stored interleaved: one group of nSup sets per round, one set per exercise
                        for (int i = 0; i < exerciseWorkoutDaily.realmGet$sets().size(); i += nSup) {
                            // Each round reads nSup consecutive sets, so the set list is taken as
                            // whole rounds. The first set of a round creates a new UseWorkoutRoot
                            // row and the rest are added into it with addSet, giving one row per
                            // round.
                            UseWorkoutRoot useWorkoutRoot = null;
                            int index = 0;
                            for (int j = i; j < i + nSup; j++) {
                                final Exercise exer = exerciseWorkoutDaily.realmGet$exercises().get(index);
                                if (index == 0) {
                                    final Set set = exerciseWorkoutDaily.realmGet$sets().get(j);
                                    SetComplete setMy = null;
                                    for (SetComplete setComplete : daily.getDoneList()) {
                                        if (setComplete.getSet().getIdSet() == set.getIdSet()) {
                                            setMy = setComplete;
                                            break;
                                        }
                                    }
                                    // countSet is the round number shown for the row: 1 for the
                                    // first round, then one more for each round after it.
                                    if (i == 0)
                                        countSet = 1;
                                    else countSet++;
                                    useWorkoutRoot = new UseWorkoutRoot(new UseWorkoutSet.Data(context, -1, reloadWorkout, setMy == null ? set: null, exer, setMy, null, setId, countSet, count, false,false,false,false,false), null);
                                    item.listSets.addView(useWorkoutRoot);
                                } else {
                                    final Set set = exerciseWorkoutDaily.realmGet$sets().get(j);
                                    SetComplete setMy = null;
                                    for (SetComplete setComplete : daily.getDoneList()) {
                                        if (setComplete.getSet().getIdSet() == set.getIdSet()) {
                                            setMy = setComplete;
                                            break;
                                        }
                                    }
                                    useWorkoutRoot.addSet(new UseWorkoutSet.Data(context, -1, reloadWorkout, setMy == null ? set: null, exer, setMy, null, setId, countSet, count, false,false,false,false,false));
                                }
                                setId++;
                                index++;
                            }
                            // setId advances once per set and once more per round. With nSup 2 and
                            // four sets, the ids used are 1 and 2, then 4 and 5.
                            setId++;
                        }

                    }
                    // count is this row's index; it is passed to every set view and compared with
                    // expend.
                    count++;
                    listItems.add(item);
                }
                // The ExerciseWorkout posted with the rows is looked up by idExerciseWorkout
                // within the reloaded workout, then detached before the Realm closes.
                dataAdapterSummaryMutableLiveData.postValue(new Pair<>(listItems, r.copyFromRealm(ExerciseWorkout.getByWorkout(idExerciseWorkout, reloadWorkout.getIdWorkout()))));
                r.close();
            }
        }).start();

    }

    public MutableLiveData<Pair<List<SetComplete>, Workout>> getDataAdapterKeyLiftsMutableLiveData() {
        return dataAdapterKeyLiftsMutableLiveData;
    }

    public MutableLiveData<Pair<List<AdapterExercisesHistory.Item>, ExerciseWorkout>> getDataAdapterSummaryMutableLiveData() {
        return dataAdapterSummaryMutableLiveData;
    }

    /**
     * Returns null until initData's thread has assigned the exercise.
     */
    public Exercise getExercise() {
        return exercise;
    }

    public String getStrUnit() {
        return strUnit;
    }
}
