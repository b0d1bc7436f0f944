/*
 * Uploads a Daily record to the server and deletes one there, reporting each outcome through a
 * nested callback interface. create strips nested fields from the Daily's JSON, posts it, and
 * clears the record's updated-Realm value once the server answers SUCCESS or UPDATED. deleted
 * removes the record locally only after the server confirms. Both calls are asynchronous through
 * Retrofit. longInfo splits long strings so that each log call gets at most 4000 characters.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gartanix.Models.Daily;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestDaily {

    /**
     * create treats both of these statuses as accepted, and both lead to onSucess.
     */
    public static String SUCCESS = "SUCCESS";
    public static String UPDATED = "UPDATED";
    private static String TAG = "SERVERDATADAILY";

    private boolean DEGUG = false;

    /**
     * Posts the Daily as JSON; onSucess receives the same Daily instance after
     * setUpdatedRealm(null) has run on it.
     */
    public void create(Context context, final CallbackRequestData callbackRequest, final Daily daily) {
        if (DEGUG) Log.d(TAG, "INIT CREATE");
        RestApiAdapter adapter = new RestApiAdapter();
        Service service = adapter.getClientService(context);
        // The object returned by getObject is edited in place: exercise_workout is removed from
        // workout, and workout_sc and daily are removed from each done_list entry. The JSON must
        // contain both workout and done_list.
        final JsonObject json = daily.getObject();
        json.get("workout").getAsJsonObject().remove("exercise_workout");
        JsonArray listDone = json.get("done_list").getAsJsonArray();
        for (JsonElement done : listDone) {
            done.getAsJsonObject().remove("workout_sc");
            done.getAsJsonObject().remove("daily");
        }

        if (DEGUG) longInfo(json + "");
        Call<JsonObject> call = service.createDaily(json);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (DEGUG) Log.d(TAG, "INIT onResponse " + response.body());
                JsonObject json = response.body();
                if (json != null) {
                    String status = json.get("status").getAsString();
                    if (status.equals(SUCCESS)) {
                        json.has("updated_movil");
                        // setUpdatedRealm(null) is called only after the server has accepted the
                        // record, in both the SUCCESS and UPDATED branches.
                        daily.setUpdatedRealm(null);
                        callbackRequest.onSucess(daily);
                    }else if (status.equals(UPDATED)) {
                        daily.setUpdatedRealm(null);
                        callbackRequest.onSucess(daily);
                        if (DEGUG) Log.d(TAG, "UPDATE");
                    } else {
                        if (DEGUG) Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR " + json.toString());
                        // Any other status passes the whole response body to onError; a missing
                        // body or a transport failure passes null.
                        callbackRequest.onError(json);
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
     * onUpdated belongs to the contract, but create reports the UPDATED status through onSucess.
     */
    public interface CallbackRequestData {

        void onSucess(Daily object);

        void onError(JsonObject object);

        void onUpdated(Daily object);
    }


    /**
     * Deletes on the server using the workout id and the daily id as strings; on SUCCESS the local
     * record is removed with deleteForever before onSucess is called.
     */
    public void deleted(Context context, final CallbackRequestDeleted callbackRequest, final Daily daily) {
        if (DEGUG) Log.d(TAG, "INIT CREATE");
        RestApiAdapter adapter = new RestApiAdapter();
        Service service = adapter.getClientService(context);
        Call<JsonObject> call = service.deleteDaily(daily.getWorkout().getIdWorkout() + "", daily.getIdDaily() + "");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (DEGUG) Log.d(TAG, "INIT onResponse " + response.body());
                JsonObject json = response.body();
                if (json != null) {
                    String status = json.get("status").getAsString();
                    if (status.equals(SUCCESS)) {
                        daily.deleteForever();
                        callbackRequest.onSucess(daily);
                    } else {
                        if (DEGUG) Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR " + json.toString());
                        callbackRequest.onError(json);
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

    public interface CallbackRequestDeleted {

        void onSucess(Daily object);

        void onError(JsonObject object);
    }

    /**
     * Logs str in 4000-character pieces by recursion: a 9000-character string gives two
     * 4000-character Log.d entries under TAG_LOG and a final 1000-character Log.i entry under TAG.
     */
    public static void longInfo(String str) {
        if (str.length() > 4000) {
            Log.d(TAG + "_LOG", str.substring(0, 4000));
            longInfo(str.substring(4000));
        } else
            Log.i(TAG, str);
    }
}
