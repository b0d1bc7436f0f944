/*
 * Downloads the exercise list through a Retrofit client and reports the result to a callback
 * supplied by the caller. getExercise enqueues the request. A reply with a non-null body whose
 * status equals SUCCESS is parsed on a new thread. There each element of the data array becomes an
 * Exercise, which is saved with saveApp and collected, and the list goes to onSucess. A missing
 * body, another status, a missing data array or a transport failure each call onError with null.
 */
package com.gartanix.Server;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gartanix.Models.Exercise;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Server {
    private static String TAG="SERVERDATA";
    public static String SUCCESS="SUCCESS";
    /**
     * Debug logging switch; while it is false, every Log.d call here is skipped.
     */
    private boolean DEGUG=false;
    public void getExercise(Context context,final CallbackRequestExercise callbackRequest) {


        if(DEGUG) Log.d(TAG,"INIT GETEXERCISE");

        new RestApiAdapter();
        Call<JsonObject> exerciseResponseCall = RestApiAdapter.getClientService(context).getExercises();
        exerciseResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse");
                JsonObject request = response.body();
                if (request != null) {
                    // The body must carry a status field, and its string value is compared with
                    // SUCCESS case-sensitively.
                    if (request.get("status").getAsString().equals(SUCCESS)) {
                        // Parsing and saving run on this new thread, so onSucess is called from
                        // it; callers have to switch to the main thread before touching views.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                JsonArray data = request.has("data")?request.get("data").getAsJsonArray():null;
                                if(data!=null) {
                                    List<Exercise>exercises = new ArrayList<>();
                                    for (JsonElement x : data) {
                                        if (DEGUG) Log.d(TAG, "INIT json = " + x.getAsJsonObject());
                                        Exercise movement = Exercise.init(x.getAsJsonObject());
                                        // Each exercise is saved as soon as it is parsed, before
                                        // the list is delivered, so an exception partway leaves
                                        // the earlier ones saved and no callback fired.
                                        movement.saveApp();
                                        exercises.add(movement);
                                    }
                                    callbackRequest.onSucess(exercises);
                                }else{
                                    if(DEGUG) Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR SIN DATA");
                                    callbackRequest.onError(null);
                                }
                            }
                        });
                        thread.start();
                    } else {
                        if(DEGUG) Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR");
                        callbackRequest.onError(null);
                    }
                } else {
                    if(DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO");
                    callbackRequest.onError(null);
                }
            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO "+t.toString());
                callbackRequest.onError(null);
            }
        });
    }

    public interface CallbackRequestExercise{

        void onSucess(List<Exercise> exercises);

        /**
         * Every error path in getExercise passes null here.
         */
        void onError(JsonObject response);
    }
}
