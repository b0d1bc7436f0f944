/*
 * Turns exercises into list items for a find-exercise screen. getItemExerciseFragmentFindExercise
 * starts a new thread and reads exercises locally through Exercise.getAll. If it finds none, it
 * first requests them from Server. The private converter copies display values (id, title, icon,
 * visibility flags, formatted RM) into ItemExerciseFragmentFindExercise objects, and the caller
 * gets the result through the nested CallBack. Each item keeps only the id and an isUserExercise
 * flag, so its helper methods fetch the Exercise again on every call.
 */
package com.gartanix.Models.ItemsRecyclerView;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.RMExercise;
import com.gartanix.Models.User;
import com.gartanix.Server.Server;
import com.gartanix.Utils.IString;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ExerciseGetItems {
    /**
     * Holds precomputed row values. The visible* fields hold View.VISIBLE or View.GONE, and the
     * integer lists start out empty until the converter replaces them.
     */
    public static class ItemExerciseFragmentFindExercise {
        public int idExercise, visibleRPE, visibleRM, visibleMenu, visibleSelectExercise, imgResource;
        public String title, strRm;
        public boolean isUserExercise;
        public List<Integer> integerEquipment = new ArrayList<>();
        public List<Integer> integerGroupMuscleAll = new ArrayList<>();
        /**
         * Results arrive through getData or isEmpty. showWait and hideWait are called only around
         * the server request.
         */
        public interface CallBack {
            void getData(List<ItemExerciseFragmentFindExercise> listRM);
            void isEmpty();
            void showWait();
            void hideWait();
        }

        /**
         * idExercise is looked up among user exercises when isUserExercise is true and among app
         * exercises otherwise, so both fields must be set together.
         */
        public Exercise getExercise(){
            return isUserExercise ? Exercise.getExerciseUserWithoutRealm(idExercise):Exercise.getExerciseAppWithoutRealm(idExercise);
        }

        /**
         * Fetches the exercise again on each call instead of caching it on the item.
         */
        public TextView[] getTextViewsMuscle(Context context) {
            final Exercise exercise = isUserExercise ? Exercise.getExerciseUserWithoutRealm(idExercise):Exercise.getExerciseAppWithoutRealm(idExercise);
            return exercise.getTextViewGroupMusclePrimaryGray(context);
        }

        public TextView[] getTextViewsTools(Context context) {
            final Exercise exercise = isUserExercise ? Exercise.getExerciseUserWithoutRealm(idExercise):Exercise.getExerciseAppWithoutRealm(idExercise);
            return exercise.getTextViewGroupEquipmentOrange(context);
        }
    }
    /**
     * Needs a current User, because the weight unit is read once before the loop and appended to
     * every RM string.
     */
    private static List<ItemExerciseFragmentFindExercise> convertExerciseToItemExerciseFragmentFindExercise (Context context, List<Exercise> list) {
        final String unitWeight = User.getCurrent().getUnitWeight();
        final List<ItemExerciseFragmentFindExercise> listItem = new ArrayList<>();
        for (final Exercise exercise:list) {
            final ItemExerciseFragmentFindExercise item = new ItemExerciseFragmentFindExercise();

            // User exercises and app exercises have separate ids, so an item with id 5 resolves to
            // a different exercise in getExercise depending on isUserExercise.
            item.idExercise = exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise();
            item.isUserExercise = exercise.isUser();
            final String muscleGroup = exercise.getMuscleGroup();
            item.imgResource = Exercise.getMuscleGroupImg(context, muscleGroup, false);
            // toUpperCase without a locale argument uses the device's default locale.
            item.title = exercise.getTitle().toUpperCase();
            item.visibleRPE = exercise.getRPE() == null ? View.GONE : View.VISIBLE;
            final RMExercise RM = exercise.getRM();
            item.visibleRM= RM == null ? View.GONE : View.VISIBLE;
            // When there is no RM, strRm stays null and visibleRM is GONE. Otherwise strRm is the
            // formatted value followed directly by the unit, with no separator.
            if (RM != null) {
                item.strRm = IString.getNumber(RM.getValue()) + unitWeight;
            }
            item.integerEquipment = exercise.getIntegerEquipment();
            item.integerGroupMuscleAll = exercise.getIntegerGroupMuscleAll();
            listItem.add(item);
        }
        return listItem;
    }

    /**
     * On the local path the callbacks run on the worker thread started here, not on the caller's
     * thread.
     */
    public static void getItemExerciseFragmentFindExercise(final Activity activity, final ItemExerciseFragmentFindExercise.CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The Realm instance is opened on this worker thread and closed at the end of run,
                // so the local reads happen while it is open.
                Realm realm = Realm.getDefaultInstance();
                User.getCurrent().getUnitWeight();
                List<Exercise> exercises = Exercise.getAll();
                // A null result is treated like an empty one and triggers the server fetch.
                if (exercises == null) {
                    exercises = new ArrayList<>();
                }
                if (exercises.isEmpty()) {
                    callBack.showWait();
                    // hideWait is called in both outcomes. On error neither getData nor isEmpty is
                    // called, so the caller only learns that the request ended.
                    new Server().getExercise(activity, new Server.CallbackRequestExercise() {
                        @Override
                        public void onSucess(List<Exercise> list) {
                            callBack.hideWait();
                            List<ItemExerciseFragmentFindExercise> listItem = convertExerciseToItemExerciseFragmentFindExercise(activity, list);
                            if (listItem.isEmpty()) {
                                callBack.isEmpty();
                            } else {
                                callBack.getData(listItem);
                            }
                        }

                        @Override
                        public void onError(JsonObject jsonObject) {
                            callBack.hideWait();
                        }
                    });
                } else {
                    // The converter adds one item per exercise, so with a non-empty local list
                    // this path reaches getData.
                    List<ItemExerciseFragmentFindExercise> listItem = convertExerciseToItemExerciseFragmentFindExercise(activity, exercises);
                    if (listItem.isEmpty()) {
                        callBack.isEmpty();
                    } else {
                        callBack.getData(listItem);
                    }
                }
                realm.close();
            }
        }).start();
    }
}
