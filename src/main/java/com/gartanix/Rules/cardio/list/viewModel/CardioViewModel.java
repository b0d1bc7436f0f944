/*
 * Keeps a live list of non-deleted Cardio records for a list screen, newest first, together with
 * the single newest record. The constructor starts an asynchronous Realm query and registers a
 * change listener. Each time that query reports loaded, valid results, the listener republishes
 * the newest record and then either the plain results (selection 0) or a per-week or per-month
 * summary built by refreshData. refreshData stores the chosen selection, so later database changes
 * keep the same grouping. Adds and updates run in their own transactions on the Realm instance
 * that onCleared closes.
 */
package com.gartanix.Rules.cardio.list.viewModel;

import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.gartanix.Models.Cardio;
import com.gartanix.Utils.IDate;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CardioViewModel extends ViewModel {

    private Realm realm;
    private RealmResults<Cardio> results;

    //Data from the database
    private final MediatorLiveData<List<Cardio>> dataListModel = new MediatorLiveData<>();

    /**
     * Read by the change listener. Any value other than 1 or 2 makes the listener publish the
     * ungrouped results.
     */
    private int selection = 0; //0 => All
    // 1 => weeks 2 => Month

    public int getSelection() {
        return selection;
    }

    /**
     * Built as a MediatorLiveData in the constructor. It holds the newest non-deleted record, or
     * null when no such record exists.
     */
    private MutableLiveData<Cardio> globalCardio;

    public LiveData<Cardio> getCardio() {
        return globalCardio;
    }

    //---------------
    // Methods
    // --------------
    public CardioViewModel() {
        globalCardio = new MediatorLiveData<>();

        realm = Realm.getDefaultInstance();
        // findAllAsync returns at once with results that are not loaded yet. Nothing is published
        // until the listener fires, so get() and getCardio() hold no value before the first load.
        results = realm.where(Cardio.class).equalTo("deleted", false).sort("created", Sort.DESCENDING).findAllAsync();
        results.addChangeListener(realmChangeListener);
    }

    public void addCardio(int met, int calories, int time, String description, Date created) {
        // The record is created and saved inside one transaction. The change listener on the async
        // results then picks up the new row, so callers do not have to refresh.
        realm.beginTransaction();
        Cardio cardio = new Cardio(met, calories, time, description, created);
        cardio.save(realm);
        realm.commitTransaction();
    }

    public void updateCardio(int idCardio, int met, int calories, int time, String description) {
        realm.beginTransaction();

        // The record is loaded by id and changed in place inside the open transaction. setUpdated
        // stamps it with the current time.
        Cardio cardio = Cardio.get(idCardio);
        cardio.setMet(met);
        cardio.setCalories(calories);
        cardio.setTime(time);
        cardio.setDescription(description);
        cardio.setUpdated(new Date());

        realm.commitTransaction();
    }

    public void deleteCardio(Cardio cardio) {
        cardio.deletePending(realm);
    }

    public LiveData<List<Cardio>> get() {
        return dataListModel;
    }

    /**
     * Runs on every change to the async results. It queries the newest record again instead of
     * reading the first element of results.
     */
    RealmChangeListener<RealmResults<Cardio>> realmChangeListener = new RealmChangeListener<RealmResults<Cardio>>() {
        @Override
        public void onChange(RealmResults<Cardio> results) {
            if (results.isLoaded() && results.isValid()) {
                globalCardio.setValue(realm.where(Cardio.class).equalTo("deleted", false).sort("created", Sort.DESCENDING).findFirst());
                if (selection == 1 || selection == 2) {
                    refreshData(selection);
                } else {
                    dataListModel.setValue(results);
                }
            }
        }
    };

    //Listener for events END
    @Override
    protected void onCleared() {
        super.onCleared();

        // The listener is removed before the Realm is closed. The field is then nulled, so this
        // view model must not be used after onCleared.
        results.removeChangeListener(realmChangeListener);
        realm.close();
        realm = null;
    }

    /**
     * Publishes synchronously, using findAll, so observers get the new list in the same call.
     * Example with selection 1: records on Wednesday and Monday of one week and on Friday of the
     * week before give two summaries, with the newer week first.
     */
    public void refreshData(int selection) {

        this.selection = selection;

        if (selection == 0) {

            globalCardio.setValue(realm.where(Cardio.class).equalTo("deleted", false).sort("created", Sort.DESCENDING).findFirst());
            RealmResults<Cardio> allResults = realm.where(Cardio.class).equalTo("deleted", false).sort("created", Sort.DESCENDING).findAll();
            dataListModel.setValue(allResults);

        } else if (selection == 1 || selection == 2) {

            int i = 0;
            Map<String, Integer> map = new ArrayMap<>();
            List<Cardio> cardioList = new ArrayList<>();
            RealmResults<Cardio> realmResults = realm.where(Cardio.class).equalTo("deleted", false).sort("created", Sort.DESCENDING).findAll();
            for (Cardio cardio1 : realmResults) {

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(cardio1.getCreated());
                // Makes weeks start on Monday for WEEK_OF_YEAR, whatever the locale default is.
                calendar.setFirstDayOfWeek(Calendar.MONDAY);

                // The period number and the year are joined as text. Week 5 of 2024 gives "52024".
                // Calendar.MONTH is zero-based, so March 2024 gives "22024".
                // A late-December week 1 belongs to the following year.
                int year = calendar.get(Calendar.YEAR);
                if (selection == 1 && calendar.get(Calendar.WEEK_OF_YEAR) == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
                    year++;
                }
                String key = "" + (selection == 1 ? calendar.get(Calendar.WEEK_OF_YEAR) : calendar.get(Calendar.MONTH)) + ""
                        + year;
                // Records arrive newest first, so only the newest record of each period builds a
                // summary. Later records from the same period are skipped because their key is
                // already in the map.
                if (!map.containsKey(key)) {
                    Cardio cardio2 = new Cardio();
                    if (selection == 1) {
                        cardio2.setCreated(IDate.beginWeek(cardio1.getCreated()));
                        // Period totals come from the Cardio helpers, which are given any date
                        // inside the period. The int cast drops any fraction.
                        cardio2.setCalories((int) Cardio.getCardioWeekly(cardio1.getCreated()));
                        cardio2.setTime((int) Cardio.getTimeWeekly(cardio1.getCreated()));
                    } else {

                        cardio2.setCreated(IDate.beginDateMonth(cardio1.getCreated()));
                        cardio2.setCalories((int) Cardio.getCardioMontly(cardio1.getCreated()));
                        cardio2.setTime((int) Cardio.getTimeMontly(cardio1.getCreated()));
                    }
                    map.put(key, i++);
                    cardioList.add(cardio2);
                }
            }
            dataListModel.setValue(cardioList);
        }

    }

}
