/*
 * Static helpers that append filter groups to a caller's RealmQuery and return it for further
 * chaining. Callers pass a type code: DAILY makes the date helpers filter a row's own dateBegin,
 * while any other value goes through the daily link's dateBegin, and Plan.addPlan acts only for
 * SET_COMPLETE. The Routine, exercise and Muscle helpers take type but never read it. The exercise
 * and muscle helpers match ids inside delimited strings, so their patterns include the delimiters
 * to keep 1 from matching inside 12.
 */
package com.gartanix.Models;

import io.realm.RealmQuery;

import java.util.Calendar;
import java.util.Date;

public class QueryGlobal {

    /**
     * Type codes compared by the helpers below.
     */
    public static int SET_COMPLETE =1;
    public static int DAILY =2;
    public static int EMPTY =-1;

    public static class Plan{
        /**
         * Filters on workout.rutineProgram.idProgram only when type is SET_COMPLETE; for any other
         * type it returns null and leaves the query untouched, so the caller cannot chain on the
         * result.
         */
        public static RealmQuery addPlan(RealmQuery realmQuery, int idProgram, int type){
            if(SET_COMPLETE==type){
                realmQuery.beginGroup()
                        .equalTo("workout.rutineProgram.idProgram",idProgram)
                        .endGroup();
                return realmQuery;
            }
            return  null;
        }
    }

    public static class Routine{

        /**
         * Matches rows whose workout has the same program id and the same name as the given one;
         * it calls workout.getRutineProgram(), so that link must be set.
         */
        public static RealmQuery addRoutinePlan(RealmQuery realmQuery,Workout workout, int type){
            return realmQuery.beginGroup()
                    .equalTo("workout.rutineProgram.idProgram",workout.getRutineProgram().getIdProgram()).equalTo("workout.name",workout.getName())
                    .endGroup();

        }

        /**
         * Four alternatives joined by or: the workout itself when it is a root (idParent 0), its
         * parent, its children, and siblings sharing a nonzero parent. For workout 10 with parent
         * 4 this matches idWorkout 4, idParent 10 and idParent 4, the last including workout 10;
         * for a root workout 4 it matches itself and idParent 4, the parent clause looks for
         * idWorkout 0, and the sibling clause cannot match.
         */
        public static RealmQuery addRoutine(RealmQuery realmQuery,Workout workout, int type){

            String key_idWorkout="workout.idWorkout";
            String key_idParent="workout.idParent";
            return realmQuery.beginGroup().beginGroup().equalTo(key_idWorkout,workout.getIdWorkout()).and().equalTo(key_idParent,0).endGroup()
                    .or().beginGroup()
                    .equalTo(key_idWorkout,workout.getIdParent())
                    .endGroup()
                    .or()
                    .beginGroup()
                    .equalTo(key_idParent,workout.getIdWorkout())
                    .endGroup()
                    .or()
                    .beginGroup()
                    .equalTo(key_idParent,workout.getIdParent())
                    .and()
                    .notEqualTo(key_idParent,0)
                    .endGroup()
                    .endGroup();
        }

    }


    /**
     * Limits dateBegin to the calendar day of date in the default time zone, from 00:00:00.000
     * on; the end bound is strict, so anything from 23:59:59.000 on is not matched.
     */
    public static RealmQuery addEqualsDate(RealmQuery realmQuery, Date date, int type){
        Calendar startDate= Calendar.getInstance();
        startDate.setTime(date);
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);

        Calendar endDate= Calendar.getInstance();
        endDate.setTime(date);
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);
        endDate.set(Calendar.SECOND, 59);
        endDate.set(Calendar.MILLISECOND, 0);

        if(DAILY==type){
            return realmQuery.beginGroup().greaterThanOrEqualTo("dateBegin", startDate.getTime()).lessThan("dateBegin",endDate.getTime()).endGroup();
        }
        return realmQuery.beginGroup().greaterThanOrEqualTo("daily.dateBegin", startDate.getTime()).lessThan("daily.dateBegin",endDate.getTime()).endGroup();

    }

    /**
     * Matches the day of date and every later day.
     */
    public static RealmQuery addAfterDate(RealmQuery realmQuery, Date date, int type){

        Calendar startDate= Calendar.getInstance();
        startDate.setTime(date);
       startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);


        if(DAILY==type){
            return realmQuery.beginGroup().greaterThanOrEqualTo("dateBegin", startDate.getTime()).endGroup();
        }
        return realmQuery.beginGroup().greaterThanOrEqualTo("daily.dateBegin", startDate.getTime()).endGroup();

    }

    /**
     * Runs from the start of dateStart's day to the end of dateEnd's day, with the same
     * bounds as addEqualsDate. If dateEnd falls on an earlier day than dateStart, nothing matches.
     */
    public static RealmQuery addIntervalDate(RealmQuery realmQuery, Date dateStart,Date dateEnd, int type){

        Calendar startDate= Calendar.getInstance();
        startDate.setTime(dateStart);
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);


        // Only dateEnd's day is used for the upper bound: dateStart at 10:00 on one day and
        // dateEnd at 08:00 two days later cover all three days, from 00:00 of the first to just
        // before 23:59:59 of the last.
        Calendar endDate= Calendar.getInstance();
        endDate.setTime(dateEnd);
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);
        endDate.set(Calendar.SECOND, 59);
        endDate.set(Calendar.MILLISECOND, 0);
        if(DAILY==type){
            return realmQuery.beginGroup().greaterThanOrEqualTo("dateBegin", startDate.getTime()).lessThan("dateBegin",endDate.getTime()).endGroup();
        }
        return realmQuery.beginGroup().greaterThanOrEqualTo("daily.dateBegin", startDate.getTime()).lessThan("daily.dateBegin",endDate.getTime()).endGroup();

    }
    /**
     * like without wildcards must match the whole idExercises value, so only a row whose string is
     * exactly |12|, or |U@12| for a user exercise, matches; a value holding more ids does not.
     */
    public static RealmQuery addExercise(RealmQuery realmQuery, int idExercise, boolean isUser,int type){
        return realmQuery.like("idExercises",(isUser)?"|U@"+idExercise+"|":"|"+idExercise+"|");
    }


    public static class Muscle {
        /**
         * Four tests cover the id at the start, end or middle of a comma-separated list or as the
         * whole list, so id 2 matches "2,5", "5,2", "5,2,7" and "2" but not "12,25"; the primary
         * and secondary lists are joined by or.
         */
        public static RealmQuery addMuscle(RealmQuery realmQuery, int idMuscle, int type){
            return realmQuery.beginGroup()
                    .beginGroup()
                    .beginsWith("exercise.muscleGroup",idMuscle+",")
                    .or().endsWith("exercise.muscleGroup",","+idMuscle)
                    .or().contains("exercise.muscleGroup",","+idMuscle+",")
                    .or().equalTo("exercise.muscleGroup",idMuscle+"")
                    .endGroup()
                    .or()
                    .beginGroup()
                    .beginsWith("exercise.muscleGroupSec",idMuscle+",")
                    .or().endsWith("exercise.muscleGroupSec",","+idMuscle)
                    .or().contains("exercise.muscleGroupSec",","+idMuscle+",")
                    .or().equalTo("exercise.muscleGroupSec",idMuscle+"")
                    .endGroup()
                    .endGroup();

        }

        /**
         * Joins with and() onto what the caller already built and checks the primary list only.
         */
        public static RealmQuery addPrimaryMuscle(RealmQuery realmQuery, int idMuscle, int type){
            return realmQuery.and().beginGroup()
                    .beginsWith("exercise.muscleGroup",idMuscle+",")
                    .or().endsWith("exercise.muscleGroup",","+idMuscle)
                    .or().contains("exercise.muscleGroup",","+idMuscle+",")
                    .or().equalTo("exercise.muscleGroup",idMuscle+"")
                    .endGroup();

        }
        /**
         * Same four tests as addMuscle, on the secondary list only.
         */
        public static RealmQuery addSecondMuscle(RealmQuery realmQuery, int idMuscle, int type){
            return realmQuery.and()
                    .beginGroup()
                    .beginsWith("exercise.muscleGroupSec",idMuscle+",")
                    .or().endsWith("exercise.muscleGroupSec",","+idMuscle)
                    .or().contains("exercise.muscleGroupSec",","+idMuscle+",")
                    .or().equalTo("exercise.muscleGroupSec",idMuscle+"")
                    .endGroup();

        }

    }
}
