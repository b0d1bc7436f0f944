/*
 * Computes starting values for a set view from the planned Set and from earlier completions. A
 * planned reps value above -1 marks a rep-based set and anything else a timed one; a positive rm
 * marks the weight as a percentage of a one-rep maximum. The init methods return small result
 * holders. initRepsOrSecondsAfter and initWeightAfter prefer the last recorded completion of the
 * same set id. getCaseWithRM prefers the row's previous completion, then a stored RM, then the
 * best auto-estimated RM.
 */
package com.gartanix.Rules.Workout.Use.Components;

import com.gartanix.Models.RMExercise;
import com.gartanix.Models.Set;
import com.gartanix.Models.SetComplete;

public class LogicalUseWorkoutSet {

    /**
     * For a rep-based set the recorded reps land in the secs argument, stored as valueRepsSecs,
     * and reps stays 0; for a timed set secs holds the recorded seconds and reps the recorded
     * reps. setDoneBefore must not be null.
     */
    public static ResultInitSetDoneBefore initSetDoneBeforeRepsOrSecs(SetComplete setDoneBefore, Set set){
        float reps = 0;
        float secs = 0;
        boolean secondsWith = false;
        boolean withRm = false;

        if(set.getReps() > -1){
            secs = setDoneBefore.getReps();
            secondsWith = false;
        } else {
            secs = setDoneBefore.getSecs();
            reps = setDoneBefore.getReps();
            secondsWith = true;
        }

        float weigth = setDoneBefore.getWeight();
        if(set.getRm() > 0)
            withRm = true;

        return new ResultInitSetDoneBefore(
                reps,
                secs,
                weigth,
                secondsWith,
                withRm
        );
    }

    /**
     * Builds the result from the plan only and never returns null: planned reps for rep sets,
     * planned seconds for timed ones, with the planned RPE and RIR.
     */
    public static ResultInitRepsOrSecondsAfter initRepsOrSecondsAfterWhitoutNull(Set set) {
        boolean isWithMin = set.getRm() > 0;
        ResultInitRepsOrSecondsAfter result;

        if (set.getReps() > -1) {
            result = new ResultInitRepsOrSecondsAfter(
                    set.getReps(),
                    set.getRpe(),
                    set.getRir(),
                    false,
                    isWithMin
            );
        } else {
            result = new ResultInitRepsOrSecondsAfter(
                    set.getSeconds(),
                    set.getRpe(),
                    set.getRir(),
                    true,
                    isWithMin
            );
        }
        return result;
    }

    public static ResultInitRepsOrSecondsAfter initRepsOrSecondsAfter(Set set){
        ResultInitRepsOrSecondsAfter result;
        // Returns null when no earlier completion exists for this set id, so callers need the
        // plan-only method for that case.
        SetComplete duplication = SetComplete.getLast(set.getIdSet());

        if(duplication == null) return null;

        boolean isWithMin = set.getRm() > 0;


        // A previous value counts only when above 0: planned 10 reps with a previous 12 gives 12,
        // while a previous 0 falls back to 10. For timed sets the previous reps go into
        // repsWithMin.
        if(set.getReps() > -1){

            if(duplication != null && duplication.getReps() > 0){
                result = new ResultInitRepsOrSecondsAfter(duplication.getReps(), duplication.getRpe(), duplication.getRir(),false, isWithMin);
            } else{
                result = new ResultInitRepsOrSecondsAfter(set.getReps(), set.getRpe(), set.getRir(),false, isWithMin);
            }
        }else{

            if(duplication != null && duplication.getSecs() > 0){
                result = new ResultInitRepsOrSecondsAfter(duplication.getSecs(),duplication.getReps(), duplication.getRpe(), duplication.getRir(),true, isWithMin);
            } else{
                result = new ResultInitRepsOrSecondsAfter(set.getSeconds(), set.getRpe(), set.getRir(),true, isWithMin);
            }
        }

        return result;
    }

    /**
     * valueRepsSecs holds the secs argument, which is recorded reps for rep sets and seconds for
     * timed ones.
     */
    public static class ResultInitSetDoneBefore {
        float reps;
        float weigth;
        float valueRepsSecs;
        boolean whitSeconds = false;
        boolean whitRM = false;

        public ResultInitSetDoneBefore(float reps, float secs, float weigth, boolean whitSeconds, boolean whitRM){
            this.reps = reps;
            this.valueRepsSecs = secs;
            this.whitSeconds = whitSeconds;
            this.weigth = weigth;
            this.whitRM = whitRM;
        }
    }

    /**
     * value is reps or seconds according to isSeconds; repsWithMin stays 0 unless the six-argument
     * constructor is used.
     */
    public static class ResultInitRepsOrSecondsAfter {
        int value;
        int repsWithMin = 0;
        int rpe = 0;
        int rir = 0;
        boolean isSeconds = false;
        boolean whitRM = false;

        public ResultInitRepsOrSecondsAfter(int value, int repsWithMin, int rpe, int rir, boolean isSeconds, boolean whitRM) {
            this.value = value;
            this.repsWithMin = repsWithMin;
            this.rpe = rpe;
            this.rir = rir;
            this.isSeconds = isSeconds;
            this.whitRM = whitRM;
        }

        public ResultInitRepsOrSecondsAfter(int value, int rpe, int rir, boolean isSeconds, boolean whitRM) {
            this.value = value;
            this.rpe = rpe;
            this.rir = rir;
            this.isSeconds = isSeconds;
            this.whitRM = whitRM;
        }
    }

    /**
     * Example: no earlier positive weight and weightUnit -1 gives 0, while weightUnit 20 gives 20.
     * A NaN last weight also fails the > 0 test and falls back. Negative results are raised to 0.
     */
    public static float initWeightAfter(Set set){
        float weightAfter = SetComplete.getLastWeight(set.getIdSet());

        if(!(weightAfter > 0))
            weightAfter = set.getWeightUnit() == -1 ? 0 : set.getWeightUnit();

        if(weightAfter < 0)
            weightAfter = 0;

        return weightAfter;
    }

    /**
     * rir defaults to -1 and the other numbers to 0 until getCaseWithRM fills them.
     */
    public static class ResultCaseWithRM {
        float weight = 0;
        int value = 0;
        int rir = -1;
        int rpe = 0;
        int valueRepsSecs;
        boolean whitSeconds = false;
    }

    public static ResultCaseWithRM getCaseWithRM(UseWorkoutSet.Data params) {
        RMExercise rm;
        SetComplete setComplete;
        ResultCaseWithRM resultCaseWithRM;

        resultCaseWithRM = new ResultCaseWithRM();
        resultCaseWithRM.weight = 0;

        // The previous completion is reused only when its set carries the same rm percentage as
        // the current plan; otherwise the weight is recomputed.
        if(params.setDoneBefore != null && params.setDoneBefore.getSet() != null && params.set.getRm() == params.setDoneBefore.getSet().getRm()) {
            resultCaseWithRM.weight = params.setDoneBefore.getWeight();
            resultCaseWithRM.rir =  params.setDoneBefore.getRir();
            resultCaseWithRM.rpe =  params.setDoneBefore.getRpe();


            if(params.set.getReps() > -1)
                resultCaseWithRM.value =  params.setDoneBefore.getReps();
            else {
                resultCaseWithRM.value =  params.setDoneBefore.getSecs();
                resultCaseWithRM.whitSeconds =  true;
                resultCaseWithRM.valueRepsSecs =  params.setDoneBefore.getReps();

            }

        } else{
            rm = params.exercise.getRM();
            if(rm != null){
                // rm is a percentage: rm 80 with a stored maximum of 100 gives 0.01*80*100 = 80.
                resultCaseWithRM.weight = (0.01f * (params.set.getRm())) * rm.getValue();
            } else{
                // Without a stored RM, the best completion's auto RM is used, looked up by the
                // user or built-in exercise id; if none is found the weight is 0. params.exercise
                // must be non-null here.
                setComplete =  SetComplete.getBest(params.exercise.isUser() ? params.exercise.getIdExerciseUser() :  params.exercise.getIdExercise(), params.exercise.isUser());
                if(setComplete == null)
                    resultCaseWithRM.weight = 0;
                else
                    resultCaseWithRM.weight = (0.01f * (params.set.getRm())) * setComplete.getRmAuto();
            }
            resultCaseWithRM.rir =  params.set.getRir();
            resultCaseWithRM.rpe =  params.set.getRpe();

            if(params.set.getReps() > -1)
                resultCaseWithRM.value =  params.set.getReps();
            else {
                resultCaseWithRM.value =  params.set.getSeconds();
                resultCaseWithRM.whitSeconds =  true;
                resultCaseWithRM.valueRepsSecs =  0;
            }
        }
        return resultCaseWithRM;
    }
}
