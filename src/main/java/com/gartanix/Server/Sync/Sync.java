/*
 * Pushes locally changed records to the server in one pass. initSync, reached through the
 * getInstance singleton, walks each model's getUpdatedAll() list in a fixed order, sends a delete
 * or a create/data request for each record according to its flags, and finally sends the current
 * user if it has an updated value. Only the Weight callbacks act on a result: a saved weight
 * uploads the stored front, back, right and left body images, and a confirmed delete removes them
 * remotely, both keyed by a day value plus a side suffix. Other outcomes are at most written to
 * the log when DEBUG is set, and longInfo splits long text across several log calls.
 */
package com.gartanix.Server.Sync;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.gartanix.Models.Badger;
import com.gartanix.Models.Cardio;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Favorite;
import com.gartanix.Models.GoalWeight;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.Pro.ReplaceDaysRutineProgram;
import com.gartanix.Models.Pro.ReplaceExercisePlan;
import com.gartanix.Models.RMExercise;
import com.gartanix.Models.RPEExercise;
import com.gartanix.Models.Schedule;
import com.gartanix.Models.Settings;
import com.gartanix.Models.User;
import com.gartanix.Models.Weight;
import com.gartanix.Models.Workout;
import com.gartanix.Server.Request.RequestBadger;
import com.gartanix.Server.Request.RequestCardio;
import com.gartanix.Server.Request.RequestDaily;
import com.gartanix.Server.Request.RequestFavorite;
import com.gartanix.Server.Request.RequestGoalWeight;
import com.gartanix.Server.Request.RequestProgramhistory;
import com.gartanix.Server.Request.RequestRMExercise;
import com.gartanix.Server.Request.RequestRPEExercise;
import com.gartanix.Server.Request.RequestReplaceDaysRutineProgram;
import com.gartanix.Server.Request.RequestReplaceExercisePlan;
import com.gartanix.Server.Request.RequestSchedule;
import com.gartanix.Server.Request.RequestUser;
import com.gartanix.Server.Request.RequestWeight;
import com.gartanix.Server.Request.RequestWorkout;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IImage;

import java.util.Date;

/**
 * Holds one shared Context and starts the outgoing requests. It keeps no per-sync state of its
 * own, so calling initSync twice sends every pending record twice unless the models clear their
 * updated markers in between.
 */
public class Sync {

    /**
     * Log tag for every message in this class; longInfo appends "_LOG" to it for the chunks it
     * splits off.
     */
    static String TAG = "SYNC_DATA";

    /**
     * Every log call inside initSync's callbacks is wrapped in a check of this flag, so with the
     * default false, request results, including errors, leave no trace in the log.
     */
    static boolean DEBUG = false;
    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static Sync instance;
    /**
     * Passed unchanged to every Request*.data/create/deleted/update call; this is the context from
     * the first getInstance call only.
     */
    private Context context;


    /**
     * Private so that instances come only from getInstance.
     */
    private Sync(Context paramContext) {
        this.context = paramContext;
    }


    /**
     * The method is synchronized, so two threads racing on the first call still create a single
     * instance. Later calls return that first instance and ignore their argument, so the stored
     * context is whatever was passed first.
     */
    public synchronized static Sync getInstance(Context paramContext) {
        // The first call creates the instance; every other call skips this branch.
        if (instance == null) {
            instance = new Sync(paramContext);
        }
        return instance;
    }

    /**
     * Uploads up to four body images for one day. Each side's bytes are read from Settings under
     * the key date + suffix, and the same key names the remote image. For a date value of 1000 the
     * keys are "1000_FRONT", "1000_BACK", "1000_RIGHT" and "1000_LEFT". A side with no stored
     * entry is skipped, so zero to four uploads start.
     */
    private void uploadImageBody(long date) {

        // One shared callback serves all four uploads, and each of its methods is empty, so
        // progress, success and failure are all ignored and a failed upload is not retried from
        // here.
        IImage.Callback callback = new IImage.Callback() {
            @Override
            public void progress(float percent) {

            }

            @Override
            public void success() {

            }

            @Override
            public void fail() {

            }
        };

        // A null from Settings.getBytes means nothing is stored for this side, and the upload is
        // skipped.
        Settings back = Settings.getBytes(date + "_FRONT");
        if (back != null) {
            IImage.initUploadImageBody(back.getBytes(), date + "_FRONT", callback);

        }

        // The variable names do not match the keys they read. The key string alone decides which
        // image is uploaded.
        Settings front = Settings.getBytes(date + "_BACK");
        if (front != null) {
            IImage.initUploadImageBody(front.getBytes(), date + "_BACK", callback);
        }

        // Same pattern for the right-side image.
        Settings right = Settings.getBytes(date + "_RIGHT");
        if (right != null) {
            IImage.initUploadImageBody(right.getBytes(), date + "_RIGHT", callback);
        }


        // Same pattern for the left-side image.
        Settings left = Settings.getBytes(date + "_LEFT");
        if (left != null) {
            IImage.initUploadImageBody(left.getBytes(), date + "_LEFT", callback);
        }
    }

    /**
     * Removes the remote copies of a day's body images, using the same date + suffix keys that
     * uploadImageBody builds. A remote delete is requested only for sides that still have bytes
     * stored locally under that key. A side with no local entry sends no request, even if a remote
     * copy exists.
     */
    private void deleteImageBody(long date) {

        // The local entry is read only to decide whether to send the delete. Its bytes are not
        // used.
        Settings back = Settings.getBytes(date + "_FRONT");
        if (back != null) {
            // Each side gets its own empty callback, so the result of the delete is ignored.
            IImage.initDeleteImageBody(date + "_FRONT", new IImage.Callback() {
                @Override
                public void progress(float percent) {

                }

                @Override
                public void success() {

                }

                @Override
                public void fail() {

                }
            });

        }

        // Same check and delete for the "_BACK" key.
        Settings front = Settings.getBytes(date + "_BACK");
        if (front != null) {
            IImage.initDeleteImageBody(date + "_BACK", new IImage.Callback() {
                @Override
                public void progress(float percent) {

                }

                @Override
                public void success() {

                }

                @Override
                public void fail() {

                }
            });
        }

        // Same check and delete for the "_RIGHT" key.
        Settings right = Settings.getBytes(date + "_RIGHT");
        if (right != null) {
            IImage.initDeleteImageBody(date + "_RIGHT", new IImage.Callback() {
                @Override
                public void progress(float percent) {

                }

                @Override
                public void success() {

                }

                @Override
                public void fail() {

                }
            });
        }


        // Same check and delete for the "_LEFT" key.
        Settings left = Settings.getBytes(date + "_LEFT");
        if (left != null) {
            IImage.initDeleteImageBody(date + "_LEFT", new IImage.Callback() {
                @Override
                public void progress(float percent) {

                }

                @Override
                public void success() {

                }

                @Override
                public void fail() {

                }
            });
        }
    }

    /**
     * Sends every pending local change. Each model type is handled in its own loop, in this order:
     * day replacements, exercise-plan replacements, badges, goal weights, program history, RPE and
     * RM exercises, workouts, weights, favourites, cardio, daily entries, schedules, then the
     * user. Each record gets a new Request* object. The loops only start the requests and never
     * read their results, except the Weight loop, which starts image transfers from its callbacks.
     */
    public void initSync() {

        // These records, like ProgramHistory, RPEExercise and RMExercise below, have no delete
        // branch. Only a non-null updated value sends them, through data().
        for (ReplaceDaysRutineProgram replaceDaysRutineOther : ReplaceDaysRutineProgram.getUpdatedAll()) {
            if (replaceDaysRutineOther.getUpdated() != null) {
                // Sent with data() rather than create(). Both callbacks only log.
                new RequestReplaceDaysRutineProgram().data(context, new RequestReplaceDaysRutineProgram.CallbackRequestData() {
                    @Override
                    public void onSucess(ReplaceDaysRutineProgram object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestReplaceDaysRutineProgram onSucess");
                        }
                    }

                    @Override
                    public void onUpdated(ReplaceDaysRutineProgram object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestReplaceDaysRutineProgram onUpdated");
                        }
                    }

                    @Override
                    public void onError(JsonObject error) {
                        if (DEBUG) {
                            if (error != null) {
                                Log.d(TAG, "RequestReplaceDaysRutineProgram create onError = " + error.toString());
                            } else {
                                Log.d(TAG, "RequestReplaceDaysRutineProgram create onError = null");
                            }
                        }
                    }
                }, replaceDaysRutineOther);
            }
        }

        // The deletion flag is checked before the updated value. A record marked deleted is
        // therefore sent as a delete even when getUpdated() is null.
        for (ReplaceExercisePlan replaceExercisePlan : ReplaceExercisePlan.getUpdatedAll()) {
            if (DEBUG) {
                Log.d(TAG, "RequestReplaceExercisePlan getUpdatedAll() = " + replaceExercisePlan.toString());
            }
            // Deletion is an int flag here, and only the value 1 counts. Any other value falls
            // through to the updated check.
            if (replaceExercisePlan.getDeleted() == 1) {
                // The delete callback receives a Date rather than the plan, and it only logs.
                new RequestReplaceExercisePlan().deleted(context, new RequestReplaceExercisePlan.CallbackRequestDeleted() {
                    @Override
                    public void onSucess(Date object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestReplaceExercisePlan deleted onSucess");
                        }
                    }

                    @Override
                    public void onError(JsonObject error) {
                        if (DEBUG) {
                            if (error != null) {
                                Log.d(TAG, "RequestReplaceExercisePlan create onError = " + error.toString());
                            } else {
                                Log.d(TAG, "RequestReplaceExercisePlan create onError = null");
                            }
                        }
                    }
                }, replaceExercisePlan);
            } else if (replaceExercisePlan.getUpdated() != null) {
                // Reached only for records not marked deleted that have an updated value. The
                // server may answer with onSucess or onUpdated, and both only log.
                new RequestReplaceExercisePlan().create(context, new RequestReplaceExercisePlan.CallbackRequestData() {
                    @Override
                    public void onSucess(ReplaceExercisePlan object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestReplaceExercisePlan onSucess");
                        }
                    }

                    @Override
                    public void onUpdated(ReplaceExercisePlan object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestReplaceExercisePlan onUpdated");
                        }
                    }

                    @Override
                    public void onError(JsonObject error) {
                        if (DEBUG) {
                            if (error != null) {
                                Log.d(TAG, "RequestReplaceExercisePlan create onError = " + error.toString());
                            } else {
                                Log.d(TAG, "RequestReplaceExercisePlan create onError = null");
                            }
                        }
                    }
                }, replaceExercisePlan);
            }
        }


        // Badges are only ever created. There is no delete branch, and a record with a null
        // updated value is skipped.
        for (Badger goalWeight : Badger.getUpdatedAll()) {
            if (DEBUG) {
                Log.d(TAG, "RequestBadger getUpdatedAll() = " + goalWeight.toString());
            }
            if (goalWeight.getUpdated() != null) {
                new RequestBadger().create(context, new RequestBadger.CallbackRequestData() {
                    @Override
                    public void onSucess(Badger object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestBadger onSucess");
                        }
                    }

                    @Override
                    public void onError(JsonObject error) {
                        if (DEBUG) {
                            if (error != null) {
                                Log.d(TAG, "RequestBadger create onError = " + error.toString());
                            } else {
                                Log.d(TAG, "RequestBadger create onError = null");
                            }
                        }
                    }
                }, goalWeight);
            }
        }


        // Same delete-first order as the plans above, but with a boolean isDeleted() flag.
        for (GoalWeight goalWeight : GoalWeight.getUpdatedAll()) {
            if (DEBUG) {
                Log.d(TAG, "RequestGoalWeight getUpdatedAll() = " + goalWeight.toString());
            }
            // A deleted goal weight is sent as a delete whatever its updated value is.
            if (goalWeight.isDeleted()) {
                new RequestGoalWeight().deleted(context, new RequestGoalWeight.CallbackRequestDeleted() {
                    @Override
                    public void onSucess(GoalWeight object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestGoalWeight deleted onSucess");
                        }
                    }

                    @Override
                    public void onError(JsonObject error) {
                        if (DEBUG) {
                            if (error != null) {
                                Log.d(TAG, "RequestGoalWeight create onError = " + error.toString());
                            } else {
                                Log.d(TAG, "RequestGoalWeight create onError = null");
                            }
                        }
                    }
                }, goalWeight);
            } else if (goalWeight.getUpdated() != null) {
                // Only undeleted goal weights with an updated value reach create().
                new RequestGoalWeight().create(context, new RequestGoalWeight.CallbackRequestData() {
                    @Override
                    public void onSucess(GoalWeight object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestGoalWeight onSucess");
                        }
                    }

                    @Override
                    public void onUpdated(GoalWeight object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestGoalWeight onUpdated");
                        }
                    }

                    @Override
                    public void onError(JsonObject error) {
                        if (DEBUG) {
                            if (error != null) {
                                Log.d(TAG, "RequestGoalWeight create onError = " + error.toString());
                            } else {
                                Log.d(TAG, "RequestGoalWeight create onError = null");
                            }
                        }
                    }
                }, goalWeight);
            }
        }


        // Program history records go through data() whenever they have an updated value. Nothing
        // here reacts to the result.
        for (ProgramHistory programHistory : ProgramHistory.getUpdatedAll()) {
            if (programHistory.getUpdated() != null) {
                new RequestProgramhistory().data(context, new RequestProgramhistory.CallbackRequestData() {
                    @Override
                    public void onSucess(ProgramHistory object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestProgramhistory onSucess");
                        }
                    }

                    @Override
                    public void onUpdated(ProgramHistory object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestProgramhistory onUpdated");
                        }
                    }

                    @Override
                    public void onError(JsonObject error) {
                        if (DEBUG) {
                            if (error != null) {
                                Log.d(TAG, "RequestProgramhistory create onError = " + error.toString());
                            } else {
                                Log.d(TAG, "RequestProgramhistory create onError = null");
                            }
                        }
                    }
                }, programHistory);
            }
        }

        // RPE exercise records follow the same data() pattern as program history.
        for (RPEExercise rpeExercise : RPEExercise.getUpdatedAll()) {
            if (rpeExercise.getUpdated() != null) {
                new RequestRPEExercise().data(context, new RequestRPEExercise.CallbackRequestData() {
                    @Override
                    public void onSucess(RPEExercise object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestRPEExercise onSucess");
                        }
                    }

                    @Override
                    public void onUpdated(RPEExercise object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestRPEExercise onUpdated");
                        }
                    }

                    @Override
                    public void onError(JsonObject error) {
                        if (DEBUG) {
                            if (error != null) {
                                Log.d(TAG, "RequestRPEExercise create onError = " + error.toString());
                            } else {
                                Log.d(TAG, "RequestRPEExercise create onError = null");
                            }
                        }
                    }
                }, rpeExercise);
            }
        }


        // RM exercise records follow the same data() pattern.
        for (RMExercise rmExercise : RMExercise.getUpdatedAll()) {
            if (rmExercise.getUpdated() != null) {
                new RequestRMExercise().data(context, new RequestRMExercise.CallbackRequestData() {
                    @Override
                    public void onSucess(RMExercise object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestRMExercise onSucess");
                        }
                    }

                    @Override
                    public void onUpdated(RMExercise object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestRMExercise onUpdated");
                        }
                    }

                    @Override
                    public void onError(JsonObject error) {
                        if (DEBUG) {
                            if (error != null) {
                                Log.d(TAG, "RequestRMExercise create onError = " + error.toString());
                            } else {
                                Log.d(TAG, "RequestRMExercise create onError = null");
                            }
                        }
                    }
                }, rmExercise);
            }
        }


        // Workouts are only created or updated, never deleted from this loop. The callback type is
        // CallbackRequest rather than CallbackRequestData.
        for (Workout workout : Workout.getUpdatedAll()) {
            if (workout.getUpdated() != null) {
                // The error messages in this callback use the "RequestDaily" label. Search for
                // that text, not "RequestWorkout", when reading workout errors in the log.
                new RequestWorkout().create(context, new RequestWorkout.CallbackRequest() {
                    @Override
                    public void onSucess(Workout object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestWorkout onSucess");
                        }
                    }

                    @Override
                    public void onUpdated(Workout object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestWorkout onUpdated");
                        }
                    }

                    @Override
                    public void onError(JsonObject error) {
                        if (DEBUG) {
                            if (error != null) {
                                Log.d(TAG, "RequestDaily create onError = " + error.toString());
                            } else {
                                Log.d(TAG, "RequestDaily create onError = null");
                            }
                        }
                    }
                }, workout);
            }
        }


        // The only loop whose callbacks do more than log: they keep the body images in step with
        // the weight entry.
        for (Weight weight : Weight.getUpdatedAll()) {
            if (DEBUG) {
                Log.d(TAG, "RequestWEIGHT getUpdatedAll() = " + weight.toString());
            }
            // Deleted weights are checked first, so they are sent as deletes even with a null
            // updated value.
            if (weight.isDeleted()) {
                new RequestWeight().deleted(context, new RequestWeight.CallbackRequestDeleted() {
                    @Override
                    public void onSucess(Date object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestWEIGHT deleted onSucess");
                        }
                        // The remote images are removed only after the server confirms the delete.
                        // Their keys come from the Date the server returns, passed through
                        // IDate.initOnlyDate, so the date value matches the keys uploadImageBody
                        // built from the weight's created date.
                        deleteImageBody(IDate.initOnlyDate(object).getTime());
                    }

                    @Override
                    public void onError(JsonObject error) {
                        if (DEBUG) {
                            if (error != null) {
                                Log.d(TAG, "RequestWEIGHT create onError = " + error.toString());
                            } else {
                                Log.d(TAG, "RequestWEIGHT create onError = null");
                            }
                        }
                    }
                }, weight);
            } else if (weight.getUpdated() != null) {
                // For an undeleted weight with an updated value, both a created and an updated
                // answer lead to an image upload.
                new RequestWeight().create(context, new RequestWeight.CallbackRequestData() {
                    @Override
                    public void onSucess(Weight object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestWEIGHT onSucess");
                        }
                        // Images are keyed by the weight's created date passed through
                        // IDate.initOnlyDate, not by the time of the save. Re-saving a weight
                        // therefore uploads the same keys again.
                        uploadImageBody(IDate.initOnlyDate(object.getCreated()).getTime());
                    }

                    @Override
                    public void onUpdated(Weight object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestWEIGHT onUpdated");
                        }
                        // An updated weight uploads its images again under the same keys as a new
                        // one.
                        uploadImageBody(IDate.initOnlyDate(object.getCreated()).getTime());
                    }

                    @Override
                    public void onError(JsonObject error) {
                        if (DEBUG) {
                            if (error != null) {
                                Log.d(TAG, "RequestWEIGHT create onError = " + error.toString());
                            } else {
                                Log.d(TAG, "RequestWEIGHT create onError = null");
                            }
                        }
                    }
                }, weight);
            }
        }

        // Favourites follow the delete-first order with isDeleted().
        for (Favorite favorite : Favorite.getUpdatedAll()) {
            if (DEBUG) {
                Log.d(TAG, "RequestFavorite getUpdatedAll() = " + favorite.toString());
            }
            // A deleted favourite is sent as a delete regardless of its updated value.
            if (favorite.isDeleted()) {
                new RequestFavorite().deleted(context, new RequestFavorite.CallbackRequestDeleted() {
                    @Override
                    public void onSucess(Favorite object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestFavorite deleted onSucess");
                        }
                    }

                    @Override
                    public void onError(JsonObject error) {
                        if (DEBUG) {
                            if (error != null) {
                                Log.d(TAG, "RequestFavorite create onError = " + error.toString());
                            } else {
                                Log.d(TAG, "RequestFavorite create onError = null");
                            }
                        }
                    }
                }, favorite);
            } else if (favorite.getUpdated() != null) {
                new RequestFavorite().create(context, new RequestFavorite.CallbackRequestData() {
                    @Override
                    public void onSucess(Favorite object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestFavorite onSucess");
                        }
                    }

                    @Override
                    public void onUpdated(Favorite object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestFavorite onUpdated");
                        }
                    }

                    @Override
                    public void onError(JsonObject error) {
                        if (DEBUG) {
                            if (error != null) {
                                Log.d(TAG, "RequestFavorite create onError = " + error.toString());
                            } else {
                                Log.d(TAG, "RequestFavorite create onError = null");
                            }
                        }
                    }
                }, favorite);
            }
        }

        // Cardio entries follow the same delete-first order as favourites.
        for (Cardio cardio : Cardio.getUpdatedAll()) {
            if (DEBUG) {
                Log.d(TAG, "RequestCARDIO getUpdatedAll() = " + cardio.toString());
            }
            // Deletion is checked before the updated value, as for weights.
            if (cardio.isDeleted()) {
                new RequestCardio().deleted(context, new RequestCardio.CallbackRequestDeleted() {
                    @Override
                    public void onSucess(Cardio object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestCARDIO deleted onSucess");
                        }
                    }

                    @Override
                    public void onError(JsonObject error) {
                        if (DEBUG) {
                            if (error != null) {
                                Log.d(TAG, "RequestCARDIO create onError = " + error.toString());
                            } else {
                                Log.d(TAG, "RequestCARDIO create onError = null");
                            }
                        }
                    }
                }, cardio);
            } else if (cardio.getUpdated() != null) {
                new RequestCardio().create(context, new RequestCardio.CallbackRequestData() {
                    @Override
                    public void onSucess(Cardio object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestCARDIO onSucess");
                        }
                    }

                    @Override
                    public void onUpdated(Cardio object) {
                        if (DEBUG) {
                            Log.d(TAG, "RequestCARDIO onUpdated");
                        }
                    }

                    @Override
                    public void onError(JsonObject error) {
                        if (DEBUG) {
                            if (error != null) {
                                Log.d(TAG, "RequestCARDIO create onError = " + error.toString());
                            } else {
                                Log.d(TAG, "RequestCARDIO create onError = null");
                            }
                        }
                    }
                }, cardio);
            }
        }


        // Daily entries use the opposite order from weights and favourites. The updated value is
        // checked first, so a daily marked deleted but with a null updated value sends nothing at
        // all.
        for (Daily daily : Daily.getUpdatedAll()) {
            if (DEBUG) {
                Log.d(TAG, "RequestDaily getUpdatedAll() ");
            }
            // Only records with an updated value go on to the delete or create choice below.
            if (daily.getUpdated() != null) {
                // getDeleted() returns a boolean here, unlike the int flag on ReplaceExercisePlan.
                if (daily.getDeleted()) {
                    new RequestDaily().deleted(context, new RequestDaily.CallbackRequestDeleted() {
                        @Override
                        public void onSucess(Daily object) {
                            if (DEBUG) {
                                Log.d(TAG, "RequestDaily deleted onSucess");
                            }
                        }

                        @Override
                        public void onError(JsonObject error) {
                            if (DEBUG) {
                                if (error != null) {
                                    Log.d(TAG, "RequestDaily create onError = " + error.toString());
                                } else {
                                    Log.d(TAG, "RequestDaily create onError = null");
                                }
                            }
                        }
                    }, daily);
                } else {
                    // An undeleted daily entry with an updated value is sent through create(),
                    // which can answer with onSucess or onUpdated. Both only log.
                    new RequestDaily().create(context, new RequestDaily.CallbackRequestData() {

                        @Override
                        public void onSucess(Daily object) {
                            if (DEBUG) {
                                Log.d(TAG, "RequestDaily create onSucess");
                            }
                        }

                        @Override
                        public void onUpdated(Daily object) {
                            if (DEBUG) {
                                Log.d(TAG, "RequestDaily create onUpdated");
                            }
                        }

                        @Override
                        public void onError(JsonObject error) {
                            if (DEBUG) {
                                if (error != null) {
                                    Log.d(TAG, "RequestDaily create onError = " + error.toString());
                                } else {
                                    Log.d(TAG, "RequestDaily create onError = null");
                                }
                            }
                        }
                    }, daily);
                }
            }
        }


        // Schedules use the same updated-first order as daily entries, so a deleted schedule needs
        // a non-null updated value to be sent.
        for (Schedule schedule : Schedule.getUpdatedAll()) {
            // Schedules with no updated value are skipped, whatever their deleted flag.
            if (schedule.getUpdated() != null) {
                if (schedule.getDeleted()) {
                    new RequestSchedule().deleted(context, new RequestSchedule.CallbackRequestDeleted() {
                        @Override
                        public void onSucess(Schedule object) {
                            if (DEBUG) {
                                Log.d(TAG, "RequestSchedule deleted onSucess");
                            }
                        }

                        @Override
                        public void onError(JsonObject error) {
                            if (DEBUG) {
                                if (error != null) {
                                    Log.d(TAG, "RequestSchedule create onError = " + error.toString());
                                } else {
                                    Log.d(TAG, "RequestSchedule create onError = null");
                                }
                            }
                        }
                    }, schedule);
                } else {
                    new RequestSchedule().create(context, new RequestSchedule.CallbackRequestData() {
                        @Override
                        public void onSucess(Schedule object) {
                            if (DEBUG) {
                                Log.d(TAG, "RequestSchedule create onSucess");
                            }
                        }

                        @Override
                        public void onUpdated(Schedule object) {
                            if (DEBUG) {
                                Log.d(TAG, "RequestSchedule create onUpdated");
                            }
                        }

                        @Override
                        public void onError(JsonObject error) {
                            if (DEBUG) {
                                if (error != null) {
                                    Log.d(TAG, "RequestSchedule create onError = " + error.toString());
                                } else {
                                    Log.d(TAG, "RequestSchedule create onError = null");
                                }
                            }
                        }
                    }, schedule);
                }

            }
        }


        // initSync needs User.getCurrent() to return a user, because the result is dereferenced
        // without a null check.
        User user = User.getCurrent();
        // The user is sent only when it carries an updated value. It is never deleted from here.
        if (user.getUpdated() != null) {
            // This callback's onSucess takes no argument, unlike the model callbacks above.
            new RequestUser().update(context, new RequestUser.CallbackRequest() {
                @Override
                public void onSucess() {
                    if (DEBUG) {
                        Log.d(TAG, "RequestUser updated onSucess");
                    }
                }

                @Override
                public void onError(JsonObject error) {
                    if (DEBUG) {
                        if (error != null) {
                            Log.d(TAG, "RequestUser updated onError = " + error.toString());
                        } else {
                            Log.d(TAG, "RequestUser updated onError = null");
                        }
                    }
                }
            }, user);
        }

    }

    // Logs the string in chunks of at most 5000 characters.
    public static void longInfo(String str) {
        // Recurses on the remainder, so text of 12000 characters logs two 5000-character chunks at
        // debug level under TAG + "_LOG", then the last 2000 at info level under TAG. Text of 5000
        // characters or fewer goes out in a single info call. A null string throws when its length
        // is read.
        if (str.length() > 5000) {
            // Chunks taken off the front use a different tag and level from the final piece, so a
            // filter on the plain tag shows only the tail of a long message.
            Log.d(TAG + "_LOG", str.substring(0, 5000));
            // Each call removes 5000 characters, so the recursion depth is the length divided by
            // 5000, rounded up.
            longInfo(str.substring(5000));
        } else
            Log.i(TAG, str);
    }

}
