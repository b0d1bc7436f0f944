/*
 * Declares what a muscle statistics screen exposes to its plots: the chosen muscle, muscle type,
 * option and daily id, plus the workout, exercise, program, program history and host activity it
 * shows.
 */
package com.gartanix.Rules.Workout.Stats.plot.plotGlobal;

import android.app.Activity;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.Workout;

/*
Dominio -> InterfaceMuscleStats
Type    -> Interface
*/
public interface InterfaceMuscleStats {


    interface  View{

        int getMuscle();
        int getTypeMuscle();
        int getOptionSelect();
        int getIdDaily();
        Workout getWorkout();
        Exercise getExercise();
        Program getProgram();
        ProgramHistory getProgramHistory();
        Activity getActivity();
    }




}
