/*
 * Operations that a circuit workout editor offers its fragments and block rows: adding and
 * removing numbered blocks, reading and changing each block's circuit count and break, getting the
 * exercises per block, tracking the selected block, and switching the shown screen.
 */
package com.gartanix.Rules.Workout.CreateCircule;

import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Set;

import io.realm.RealmList;

import java.util.List;

public interface CreateCircule {
    public interface view {
        void addBlock();
        void addSetCircuit(int block, int circuit, Set set);
        void deleteBlock(int block);
        List<String> getArrayBlocks();
        String getForm();
        int getCircuits(int block);
        int getNumBlock();
        void mofidyNumBlock(int block, int circuit, int seconds);
        RealmList<ExerciseWorkout> getExerciseWorkoutCircuit(int block);
        int getBlockSelected();
        void setBlockSelected(int block);
        void showFirst();
        void showFindExercise();
        void showFinish();
        void cancel();
        boolean isUpdated();
    }
}
