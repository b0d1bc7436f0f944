/*
 * Contracts between the per-muscle plot fragment (view) and its host activity (root), which keeps
 * each period's selection, filter flag and current date.
 */
package com.gartanix.Rules.Workout.Stats.plot.plotByMuscle.Fragment;

import android.app.Activity;

import com.gartanix.Rules.Workout.Stats.plot.plotByMuscle.Adapter.AdapterData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface PlotInterface {

    interface view{

        List<AdapterData.Item> getData();

        boolean getSelected();
        String getStrUnit();
        Activity getActivity();

    }

    interface root{

        /**
         * The fragment changes this list in place: item clicks add or remove entries and the
         * switch clears it.
         */
        ArrayList getSelectedMuscle(int type);

        boolean getEnabledSelectedMuscle(int type);

        void setEnabledSelectedMuscle(int type,boolean enable);

        Date getDateCurrent(int type);
        Date setDateCurrent(int type, Date date);

    }
}
