/*
 * Posts one RMExercise to the server through the dataRM call and reports the reply to a
 * CallbackRequestData listener. The request is queued asynchronously. When it completes, a SUCCESS
 * or UPDATED status clears the exercise's updated marker and calls onSucess or onUpdated with the
 * same instance. Anything else calls onError, with the reply body for an unknown status or null
 * when there is no body or the call failed.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.gartanix.Models.RMExercise;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestRMExercise {

    public interface CallbackRequestData{
        void onError(JsonObject object);
        void onSucess(RMExercise RMExercise);
        void onUpdated(RMExercise RMExercise);
    }
    public interface CallbackRequestDeleted{
        void onError(JsonObject object);
        void onSucess(RMExercise RMExercise);
    }
    public static String SUCCESS        = "SUCCESS";
    public static String UPDATED        = "UPDATED";

    private boolean DEGUG               = false;
    private static String TAG           = "SERVERDATARMEXERCISE";

    /**
     * No state is kept between calls, because each call builds its own RestApiAdapter and Service.
     */
    public void data(Context context, final CallbackRequestData listener, RMExercise rmExercise){
        if(DEGUG)Log.d(TAG,"INIT CREATE");
        RestApiAdapter restApiAdapter   = new RestApiAdapter();
        Service service                 = restApiAdapter.getClientService(context);
        service.dataRM(rmExercise.getObject()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse "+response.body());

                JsonObject root = response.body();
                if(root!=null){
                    // Status matching is exact and case-sensitive through equals, so a lowercase
                    // "success" would land in the error branch.
                    String status = root.get("status").getAsString();


                    if(status.equals(SUCCESS)){
                        rmExercise.setUpdatedRealm(null);
                        listener.onSucess(rmExercise);

                    }else if(status.equals(UPDATED)){
                        // UPDATED clears the updated marker, then reports through onUpdated.
                        if(DEGUG)Log.d(TAG,"UPDATE");
                        rmExercise.setUpdatedRealm(null);
                        listener.onUpdated(rmExercise);
                    }else{
                        if(DEGUG)Log.d(TAG,"ERROR EN EL REQUEST DEL SERVIDOR "+root.toString());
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
                // Network or parsing failures carry no server reply, so onError gets null and the
                // Throwable appears only in the debug log.
                listener.onError(null);

            }
        });
    }


}
