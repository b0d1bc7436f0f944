/*
 * Creates a goal weight on the server or deletes one by id, reporting through the caller's
 * callbacks. Both methods make a new Service client from RestApiAdapter with the Context, enqueue
 * a Retrofit call and branch on the "status" string of the JSON reply. A SUCCESS reply, or UPDATED
 * for create, changes the local object with setUpdatedRealm(null) or deleteForever() before
 * onSucess. Another status passes the reply to onError, while a null body or a failed call gives
 * onError(null).
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.gartanix.Models.GoalWeight;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestGoalWeight {

    private static String TAG="SERVERDATAGOALWEIGHT";
    public static String SUCCESS="SUCCESS";
    public static String UPDATED="UPDATED";
    /**
     * While false, every Log.d call and the longInfo call in create are skipped.
     */
    private boolean DEGUG=false;

    /**
     * Create callbacks; onError's argument is the server reply for an unrecognised status and null
     * otherwise.
     */
    public interface CallbackRequestData{
        void onSucess(GoalWeight goalWeight);
        void onUpdated(GoalWeight goalWeight);
        void onError(JsonObject response);
    }

    /**
     * Delete callbacks; onSucess receives the object after its local deleteForever() has run.
     */
    public interface CallbackRequestDeleted{
        void onSucess(GoalWeight goalWeight);
        void onError(JsonObject response);
    }

    public void create(Context context, final CallbackRequestData callbackRequest, final GoalWeight goalWeight){
        if(DEGUG)Log.d(TAG,"INIT CREATE");
        RestApiAdapter restApiAdapter = new RestApiAdapter();
        Service client = restApiAdapter.getClientService(context);
        JsonObject obj= goalWeight.getObject();
        // The serialized goal weight is logged only when DEGUG is set.
        if(DEGUG)longInfo(obj+"");
        Call <JsonObject> call = client.createGoalWeight(obj);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse "+response.body());
                // A null body, as Retrofit gives for responses outside 2xx, goes to onError(null).
                JsonObject element = response.body();
                if(element!=null) {
                    // A non-null reply is expected to hold a string "status" member.
                    String status=element.get("status").getAsString();
                    if(status.equals(SUCCESS)) {
                        goalWeight.setUpdatedRealm(null);
                        callbackRequest.onSucess(goalWeight);
                    }else if(status.equals(UPDATED)) {
                        goalWeight.setUpdatedRealm(null);
                        callbackRequest.onSucess(goalWeight);
                        if(DEGUG)Log.d(TAG,"UPDATE");
                    }
                    else{
                        if(DEGUG)Log.d(TAG,"ERROR EN EL REQUEST DEL SERVIDOR "+element.toString());
                        callbackRequest.onError(element);
                    }
                }else{
                    if(DEGUG)Log.d(TAG,"ERROR EN EL SERVICIO");
                    callbackRequest.onError(null);
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(DEGUG)Log.d(TAG,"ERROR EN EL SERVICIO "+t.toString());
                callbackRequest.onError(null);
            }
        });
    }

    public void deleted (Context context, final CallbackRequestDeleted callbackRequest, final GoalWeight goalWeight){
        if(DEGUG)Log.d(TAG,"INIT CREATE");
        RestApiAdapter restApiAdapter = new RestApiAdapter();
        Service client = restApiAdapter.getClientService(context);
        // The id is sent as a string built by concatenation, so a value 12 becomes "12".
        Call <JsonObject> call = client.deleteGoalWeight(goalWeight.getIdGoalWeight()+"");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse "+response.body());
                JsonObject element = response.body();
                if(element!=null) {
                    String status=element.get("status").getAsString();
                    // Only SUCCESS deletes locally; UPDATED or any other status goes to onError
                    // with the reply.
                    if(status.equals(SUCCESS)) {
                        goalWeight.deleteForever();
                        callbackRequest.onSucess(goalWeight);
                    }else {
                        if(DEGUG)Log.d(TAG,"ERROR EN EL REQUEST DEL SERVIDOR "+element.toString());
                        callbackRequest.onError(element);
                    }
                }else{
                    if(DEGUG)Log.d(TAG,"ERROR EN EL SERVICIO");
                    callbackRequest.onError(null);
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(DEGUG)Log.d(TAG,"ERROR EN EL SERVICIO "+t.toString());
                callbackRequest.onError(null);
            }
        });
    }

    /**
     * Splits output into 4000-character pieces recursively: full pieces go to Log.d under TAG with
     * "_LOG" appended, and the final piece of 4000 or fewer characters goes to Log.i under TAG.
     * For 8001 characters that is two debug lines and a one-character info line.
     */
    public static void longInfo(String str) {
        if(str.length() > 4000) {
            Log.d(TAG+"_LOG", str.substring(0, 4000));
            longInfo(str.substring(4000));
        } else
            Log.i(TAG, str);
    }
}
