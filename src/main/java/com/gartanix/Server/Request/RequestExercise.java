/*
 * Keeps the local exercise catalog in step with the server. valid fetches a list of exercise ids
 * with server update times, compares each one to the local Exercise, and reports which ids are
 * missing or out of date. getChange sends a JSON string parameter and saves each exercise the
 * server returns, while getData downloads and saves the full list. Item is the Gson-parsed form of
 * one change entry. All requests are asynchronous and report through the nested callback
 * interfaces.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Models.Exercise;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IJson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestExercise {

    public static String SUCCESS = "SUCCESS";
    private static String TAG = "TEST-SYNC";

    private boolean DEGUG = false;


    /**
     * Ids needing a download are collected in listItemsChange, which is created fresh on each call
     * so results never mix between calls.
     */
    public void valid(Context con, final CallbackRequestValid callbackRequest) {
        if (DEGUG) Log.d(TAG, "INIT valid EXERCIE");
        final List<Integer> listItemsChange = new ArrayList<>();
        RestApiAdapter adapter = new RestApiAdapter();
        Service service = adapter.getClientService(con);
        Call<JsonObject> call = service.getExerciseChanges();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (DEGUG) Log.d(TAG, "INIT onResponse");
                JsonObject json = response.body();
                if (json != null) {
                    if (json.get("status").getAsString().equals(SUCCESS)) {
                        JsonArray data = json.get("data").getAsJsonArray();
                        boolean change = false;

                        // An id is added when no local exercise exists, or when
                        // IDate.before(server updated, local updated) returns true; an id can
                        // appear twice only if the server lists it twice.
                        for (JsonElement element : data) {
                            Item item = Item.init(element.getAsJsonObject());
                            Exercise e = Exercise.getExerciseApp(item.idExercise);
                            if (e == null) {
                                listItemsChange.add(new Integer(item.idExercise));
                                change = true;
                            } else {
                                if (IDate.before(item.updated, e.getUpdated())) {
                                    listItemsChange.add(new Integer(item.idExercise));
                                    change = true;
                                }
                            }
                        }

                        // change is true exactly when the list is non-empty, so onWithChanges
                        // never receives an empty list.
                        if (change) {
                            callbackRequest.onWithChanges(listItemsChange);
                        } else {
                            callbackRequest.onWithotChanges();
                        }
                    } else {
                        if (DEGUG)
                            Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR");
                        // A non-SUCCESS status, a missing body and a transport failure all end in
                        // the same argument-less error().
                        callbackRequest.error();
                    }
                } else {
                    if (DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO");
                    callbackRequest.error();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO " + t.toString());
                callbackRequest.error();
            }
        });
    }

    /**
     * One change entry: id_exercise maps to idExercise, and updated is parsed as a Date.
     */
    public static class Item {

        @SerializedName("id_exercise")
        public int idExercise;

        public Date updated;

        /**
         * Builds a Gson with the date formats and IJson's boolean adapter for both Boolean and
         * boolean, then maps the object to an Item. The catch builds a Gson with only the seconds
         * format and the same adapters.
         */
        public static Item init(JsonObject object) {
            Gson gson;
            try {
                gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").setDateFormat("yyyy-MM-dd HH:mm:ss").registerTypeAdapter(Boolean.class, IJson.getAdapterBoolean()).registerTypeAdapter(boolean.class, IJson.getAdapterBoolean()).create();
            } catch (JsonSyntaxException e) {
                gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").registerTypeAdapter(Boolean.class, IJson.getAdapterBoolean()).registerTypeAdapter(boolean.class, IJson.getAdapterBoolean()).create();
            }
            return gson.fromJson(object, Item.class);
        }
    }


    /**
     * Outcome of valid: onWithChanges with the ids to fetch, onWithotChanges when every entry is
     * current, error() otherwise.
     */
    public interface CallbackRequestValid {
        void onWithChanges(List<Integer> list);

        void onWithotChanges();

        void error();
    }

    /**
     * Sends json as the request parameter, then saves each returned exercise locally with saveApp,
     * one at a time, before calling onSucess.
     */
    public void getChange(Context con, String json, final CallbackRequest callbackRequest) {
        if (DEGUG) Log.d(TAG, "INIT GET EXERCIE");
        RestApiAdapter adapter = new RestApiAdapter();
        Service service = adapter.getClientService(con);
        Call<JsonObject> call = service.getExerciseChanged(json);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (DEGUG) Log.d(TAG, "INIT onResponse");
                JsonObject json = response.body();
                if (json != null) {
                    if (json.get("status").getAsString().equals(SUCCESS)) {
                        JsonArray data = json.get("data").getAsJsonArray();
                        // When data is null, only the debug log records it; onSucess still
                        // follows, so success does not mean anything was saved.
                        if (data != null) {
                            for (JsonElement element : data) {
                                if (DEGUG) Log.d(TAG, "INIT json = " + element.getAsJsonObject());

                                com.gartanix.Models.Exercise.init(element.getAsJsonObject()).saveApp();
                            }
                        } else {
                            if (DEGUG) Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR SIN DATA " + json.toString());
                        }
                        callbackRequest.onSucess();
                    } else {
                        if (DEGUG)
                            Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR");
                        callbackRequest.onError(null);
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
     * Downloads every exercise and saves each one with saveApp, with the same status handling as
     * getChange.
     */
    public void getData(Context con, final CallbackRequest callbackRequest) {
        if (DEGUG) Log.d(TAG, "INIT GET Exercise");
        RestApiAdapter adapter = new RestApiAdapter();
        Service service = adapter.getClientService(con);
        Call<JsonObject> call = service.getExercises();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (DEGUG) Log.d(TAG, "INIT onResponse");
                JsonObject json = response.body();
                if (json != null) {
                    if (json.get("status").getAsString().equals(SUCCESS)) {
                        JsonArray data = json.get("data").getAsJsonArray();
                        if (data != null) {
                            for (JsonElement element : data) {
                                if (DEGUG) Log.d(TAG, "INIT json = " + element.getAsJsonObject());

                                com.gartanix.Models.Exercise.init(element.getAsJsonObject()).saveApp();
                            }
                        } else {
                            if (DEGUG) Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR SIN DATA " + json.toString());
                        }
                        callbackRequest.onSucess();
                    } else {
                        if (DEGUG)
                            Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR");
                        callbackRequest.onError(null);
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
     * Used by both getChange and getData, and both of them pass null to onError.
     */
    public interface CallbackRequest {
        void onSucess();

        void onError(JsonObject object);
    }
}
