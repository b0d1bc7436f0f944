/*
 * Two asynchronous Retrofit calls, a delete and a create, each report through their own callback
 * interface declared here. In both handlers, a null body or a transport failure ends in
 * onError(null), while a body whose status is not accepted goes to onError with the whole JSON
 * object. The Schedule passed in is captured by the anonymous callback and given back to the
 * success callback. Only the deleted method changes local state by itself, through deleteForever.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gartanix.Models.Schedule;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends schedule changes to the server. Local state is touched only after the server answers
 * SUCCESS or UPDATED.
 */
public class RequestSchedule {

    /**
     * Both are public non-final statics compared with equals against the response "status" string.
     */
    public static String UPDATED = "UPDATED";
    public static String SUCCESS = "SUCCESS";

    /**
     * onSucess and onUpdated differ only by the server status; both receive the same Schedule
     * instance that was passed to create.
     */
    public interface CallbackRequestData {
        void onSucess(Schedule data);
        void onUpdated(Schedule data);
        void onError(JsonObject message);
    }

    public interface CallbackRequestDeleted {
        void onSucess(Schedule data);
        void onError(JsonObject message);
    }

    private static String TAG = "SERVERDATASCHEDULE";

    private boolean DEGUG = false;

    /**
     * The callback comes before the schedule in the parameter list. Both ids are sent as strings
     * built by "" concatenation; for example, workout 12 and schedule 5 send "12" and "5".
     * schedule.getWorkout() must not be null.
     */
    public void deleted(Context context, final CallbackRequestDeleted callbackRequest, final Schedule schedule){
        if (DEGUG)  Log.d(TAG, "INIT CREATE");
        new RestApiAdapter();
        Service service = RestApiAdapter.getClientService(context);
        service.deleteSchedule("" + schedule.getWorkout().getIdWorkout(), "" + schedule.getIdShedule())
            .enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (DEGUG) Log.d(TAG, "INIT onResponse " + response.body());
                JsonObject item = response.body();

                if (item != null) {

                    JsonElement statusJson = item.get("status");
                    String status = statusJson.getAsString();

                    // Only SUCCESS counts here; an UPDATED answer to a delete goes to onError with
                    // the body.
                    if (status.equals(SUCCESS)){
                        // Runs before the callback, so onSucess receives a schedule that has
                        // already been deleted locally.
                        schedule.deleteForever();

                        callbackRequest.onSucess(schedule);
                    }  else {
                        if (DEGUG) Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR " + item.toString());
                        // Passing the whole body lets the caller read the server's message.
                        // onError(null) is kept for transport failures and empty bodies.
                        callbackRequest.onError(item);
                    }

                } else {
                    if (DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO");
                    callbackRequest.onError(null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO " + t.toString());
                callbackRequest.onError(null);
            }
        });
    }

    /**
     * Posts schedule.getObject(). On SUCCESS or UPDATED, setUpdatedRealm(null) runs before the
     * callback, so the caller receives the schedule already changed. Statuses other than SUCCESS
     * and UPDATED pass the body to onError.
     */
    public void create(Context context, final CallbackRequestData callbackRequest, final Schedule schedule){

        if (DEGUG)  Log.d(TAG, "INIT CREATE");
        new RestApiAdapter();
        Service service = RestApiAdapter.getClientService(context);
        service.createSchedule(schedule.getObject()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (DEGUG) Log.d(TAG, "INIT onResponse " + response.body());
                JsonObject scheduleJson = response.body();

                if (scheduleJson != null) {

                    // Reads "status" without checking that it is present.
                    String status = scheduleJson.get("status").getAsString();

                    if (status.equals(SUCCESS)){
                        schedule.setUpdatedRealm(null);
                        callbackRequest.onSucess(schedule);
                    } else if (status.equals(UPDATED)){
                        if (DEGUG) Log.d(TAG, "UPDATE");
                        schedule.setUpdatedRealm(null);
                        callbackRequest.onUpdated(schedule);
                    } else {
                        if (DEGUG) Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR " + scheduleJson.toString());
                        callbackRequest.onError(scheduleJson);
                    }

                } else {
                    if (DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO");
                    // A non-2xx HTTP response also lands here, because Retrofit leaves its body
                    // null.
                    callbackRequest.onError(null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO " + t.toString());
                callbackRequest.onError(null);
            }
        });

    }

}
