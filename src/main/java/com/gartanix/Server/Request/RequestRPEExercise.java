/*
 * Uploads one RPEExercise with the dataRPE service call and converts the server's answer into a
 * callback. Control leaves data as soon as the call is enqueued. The Retrofit callback then checks
 * the status field and resets the updated marker for SUCCESS or UPDATED before notifying onSucess
 * or onUpdated. Every other outcome goes to onError.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.gartanix.Models.RPEExercise;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestRPEExercise {

    public interface CallbackRequestData{
        void onError(JsonObject object);
        void onSucess(RPEExercise RPEExercise);
        void onUpdated(RPEExercise RPEExercise);
    }
    public interface CallbackRequestDeleted{
        void onError(JsonObject object);
        void onSucess(RPEExercise RPEExercise);
    }
    public static String SUCCESS        = "SUCCESS";
    public static String UPDATED        = "UPDATED";

    private boolean DEGUG               = false;
    private static String TAG           = "SERVERDATARPEEXERCISE";

    /**
     * The rpeExercise instance passed in is the same one that gets mutated and handed back to the
     * listener.
     */
    public void data(Context context, final CallbackRequestData listener, RPEExercise rpeExercise){
        if(DEGUG)Log.d(TAG,"INIT CREATE");
        RestApiAdapter restApiAdapter   = new RestApiAdapter();
        Service service                 = restApiAdapter.getClientService(context);
        service.dataRPE(rpeExercise.getObject()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse "+response.body());

                JsonObject root = response.body();
                if(root!=null){
                    String status = root.get("status").getAsString();


                    // SUCCESS and UPDATED share the same reset step and differ only in which
                    // listener method runs.
                    if(status.equals(SUCCESS)){
                        rpeExercise.setUpdatedRealm(null);
                        listener.onSucess(rpeExercise);

                    }else if(status.equals(UPDATED)){
                        // The updated marker is cleared before onUpdated, so the listener receives
                        // the reset object.
                        if(DEGUG)Log.d(TAG,"UPDATE");
                        rpeExercise.setUpdatedRealm(null);
                        listener.onUpdated(rpeExercise);
                    }else{
                        if(DEGUG)Log.d(TAG,"ERROR EN EL REQUEST DEL SERVIDOR "+root.toString());
                        // onError receives the parsed reply here but null for a missing body or a
                        // failure, so listeners must handle both.
                        listener.onError(root);
                    }
                }else{
                    if(DEGUG)Log.d(TAG,"ERROR EN EL SERVICIO");
                    listener.onError(null);
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(DEGUG)Log.d(TAG,"ERROR EN EL SERVICIO "+t.toString());
                // A failed call never touches the exercise's updated marker, so it stays as it
                // was.
                listener.onError(null);

            }
        });
    }


}
