/*
 * Holds the state of the cardio entry screen: a Calendar that carries the date for a new entry,
 * and a Cardio that is either a blank placeholder or the record being edited. save reads that
 * Cardio's id. An id of -1 inserts a new record dated from the calendar, and any other id updates
 * the loaded record. Each path runs in its own transaction on the Realm opened in the constructor
 * and closed in onCleared.
 */
package com.gartanix.Rules.cardio.register.viewModel;

import androidx.lifecycle.ViewModel;

import com.gartanix.Globals;
import com.gartanix.Models.Cardio;
import com.gartanix.Models.Weight;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;

public class CardioViewModel extends ViewModel {


    private Realm realm;

    private Calendar calendar;

    //---------------
    // Models
    //--------------
    private Cardio cardio;

    //------------------
    //Methods
    //------------------

    public void setDate(Date date) {

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTime(date);
    }

    public void setIdCardio(int idCardio) {

        if (cardio == null) {
            cardio = new Cardio();
        }
        // The placeholder is replaced by the stored record, so save takes the update branch unless
        // that record's id is -1.
        cardio = Cardio.get(idCardio);
    }

    public CardioViewModel() {

        realm = Realm.getDefaultInstance();

        // The placeholder lets save read getIdCardio before setIdCardio has run. save inserts only
        // when this id is -1.
        if (cardio == null) {
            cardio = new Cardio();
        }

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

    }


    @Override
    protected void onCleared() {
        realm.close();
        super.onCleared();
    }

    public void save(int met,String description,int time,int calories) {

        // Every save flags the diary's cardio for refresh.
        Globals.getInstance().refreshDataCardio = true;

        if (cardio.getIdCardio() == -1) {

            realm.beginTransaction();

            // The new record is built in a local variable, and the field is left unchanged.
            Cardio cardio = new Cardio();
            // Links the entry to the latest weight. ViewCardio.show does not open the screen when
            // no weight exists.
            cardio.setIdWeight(Weight.getLast().getIdWeight());
            cardio.setMet(met);
            cardio.setDescription(description);
            cardio.setTime(time);
            cardio.setCalories(calories);
            cardio.setCreated(calendar.getTime());
            cardio.save(realm);


            realm.commitTransaction();
        } else {

            realm.beginTransaction();

            cardio.setMet(met);
            cardio.setDescription(description);
            cardio.setTime(time);
            cardio.setCalories(calories);
            cardio.update(realm);

            realm.commitTransaction();
        }

    }
}
