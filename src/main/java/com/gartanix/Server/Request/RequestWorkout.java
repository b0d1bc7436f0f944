/*
 * Posts a workout's JSON to the server through the Retrofit Service and reports the outcome
 * asynchronously through CallbackRequest. A reply whose "status" is SUCCESS or UPDATED clears the
 * workout's pending-update marker and returns the same instance via onSucess. Any other status
 * passes the reply object to onError, while a missing body or a transport failure passes null.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.gartanix.Models.Workout;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestWorkout {


    public interface  CallbackRequest{
        void onSucess(Workout object);
        void onUpdated(Workout object);
        void onError(JsonObject error);

    }

    /**
     * When true, logs the outgoing JSON and each reply body.
     */
    private boolean DEGUG=false;
    public static String SUCCESS="SUCCESS";
    public static String UPDATED="UPDATED";
    private static String TAG="SERVERDATAWORKOUT";
    public RequestWorkout(){}

    public void  create(Context content,  final CallbackRequest callbackRequest , final Workout workout){
        if(DEGUG)longInfo(workout.getObject().toString());
        RestApiAdapter restApiAdapter = new RestApiAdapter();
        Service clientObj = restApiAdapter.getClientService(content);
        Call<JsonObject> callPost = clientObj.createWorkout(workout.getObject());
        callPost.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse "+response.body());
                // A null body, as Retrofit gives for non-2xx replies, is reported as onError(null)
                // with no server detail.
                JsonObject jsonResponse = response.body();
                if(jsonResponse!=null){
                    String str_response=jsonResponse.get("status").getAsString();
                    if(str_response.equals(SUCCESS)){
                        // Clearing the updated marker before onSucess lets the listener treat the
                        // workout as synced; the UPDATED branch below does the same.
                        workout.setUpdatedRealm(null);
                        callbackRequest.onSucess(workout);
                    }else if(str_response.equals(UPDATED)){
                        if(DEGUG)Log.d(TAG,"UPDATE");
                        workout.setUpdatedRealm(null);
                        callbackRequest.onSucess(workout);
                    }else{
                        if(DEGUG)Log.d(TAG,"ERROR EN EL REQUEST DEL SERVIDOR "+jsonResponse.toString());
                        callbackRequest.onError(jsonResponse);
                    }
                }else{
                    if(DEGUG)Log.d(TAG,"ERROR EN EL SERVICIO");
                    callbackRequest.onError(null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(DEGUG)Log.d(TAG,"ERROR EN EL SERVICIO "+t.toString());
                // The listener gets null rather than the Throwable, so it cannot tell a transport
                // failure from an empty reply.
                callbackRequest.onError(null);
            }
        });
    }


    // Logcat truncates long messages, so split them into 4000-character chunks
    public static void longInfo(String str) {
        // Example: a 5000-character string logs its first 4000 characters at debug level under the
        // _LOG tag, then the remaining 1000 at info level under the plain tag.
        if(str.length() > 4000) {
            Log.d(TAG + "_LOG", str.substring(0, 4000));
            longInfo(str.substring(4000));
        } else
            Log.i(TAG, str);
    }

}
