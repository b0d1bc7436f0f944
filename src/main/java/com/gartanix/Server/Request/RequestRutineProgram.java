/*
 * Wraps the routine-program endpoints. Each public method gets a Service from
 * RestApiAdapter.getClientService(context), enqueues one Retrofit call and reports through a
 * callback interface declared here. Every handler follows one path: a null body or a transport
 * failure goes to the error callback, a "status" other than SUCCESS also goes to the error
 * callback, and only SUCCESS reads "data". valid only compares server timestamps with stored
 * RutineProgram records. get and getData wipe every stored program, with its exercises and theory,
 * before saving the downloaded set. getChanged saves what it receives without clearing anything
 * first.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IJson;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestRutineProgram {

    /**
     * One entry of the change list that valid receives. Gson fills it through IJson.initGson, with
     * the JSON key id_rutine mapped onto idRutine. How updated is parsed depends on that Gson's
     * date settings.
     */
    public static class Item {

        public Date updated;

        @SerializedName("id_rutine")
        public int idRutine;

        /**
         * Fields missing from obj keep their Java defaults: a null updated and an idRutine of 0.
         */
        public static Item init(JsonObject obj){
            return IJson.initGson().fromJson(obj, RequestRutineProgram.Item.class);
        }
    }

    /**
     * Compared with equals against the response "status" string in every handler of this class. It
     * is a public non-final static, so reassigning it changes all those checks at once.
     */
    public static String SUCCESS = "SUCCESS";
    /**
     * On each response path that runs to completion, valid calls exactly one of these three
     * methods. onWithChanges receives the ids that need refreshing.
     */
    public interface CallbackRequestValid {
        void onWithotChanges();
        void onWithChanges(List<Integer> rutineProgramIds);
        void error();
    }

    private static String TAG = "TEST-SYNC";
    /**
     * Only gates the Log.d calls. It has no effect on requests, storage or callbacks.
     */
    private boolean DEGUG = false;

    /**
     * Builds a list of routine ids to refresh. An id is collected when no RutineProgram with that
     * id is stored locally, or when IDate.before(serverUpdated, storedUpdated) returns true for
     * it. Nothing is written locally.
     */
    public void valid(Context context, int id, final CallbackRequestValid callbackRequest){

        if (DEGUG)  Log.d(TAG, "INIT valid RUTINE");
        // A new list is created for each valid call and captured by the anonymous callback, so
        // concurrent calls do not share results.
        final List<Integer> listItemsChange = new ArrayList<>();
        new RestApiAdapter();
        Service service = RestApiAdapter.getClientService(context);
        // enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure on the
        // main thread by default, so valid returns before any callback method runs.
        service.getRutineChanges(id)
                .enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (DEGUG) Log.d(TAG, "INIT onResponse");
                // Retrofit gives a null body for non-2xx HTTP responses, so those responses also
                // end in error().
                JsonObject items = response.body();

                if (items != null) {

                    // Assumes the body carries a string "status" member; items.get returns null
                    // when that member is absent.
                    JsonElement statusJson = items.get("status");
                    String status = statusJson.getAsString();

                    if (status.equals(SUCCESS)){
                        // Here "data" must be a JSON array of change entries. get and getData
                        // instead expect an object that holds a "rutines" array.
                        JsonArray rutineProgramJson = items.get("data").getAsJsonArray();

                        // Always equals !listItemsChange.isEmpty(); it decides which callback
                        // fires after the loop.
                        boolean update = false;

                        for (JsonElement itemRP: rutineProgramJson) {

                            RequestRutineProgram.Item item = RequestRutineProgram.Item.init(itemRP.getAsJsonObject());

                            // A local lookup. A null result means the routine is not stored yet,
                            // so its id always counts as changed.
                            RutineProgram rutineProgram = RutineProgram.getById(item.idRutine);

                            if (rutineProgram == null) {
                                update = true;
                                // Each occurrence of an id is added, so an id that appears twice
                                // in "data" appears twice in the list.
                                listItemsChange.add(new Integer(item.idRutine));
                            } else {
                                // The server's date is the first argument and the stored date the
                                // second; the order matters for what before reports.
                                boolean afterrp = IDate.before(item.updated, rutineProgram.getUpdated());

                                if (afterrp) {
                                    update = true;
                                    listItemsChange.add(new Integer(item.idRutine));
                                }
                            }
                        }

                        // Example: if "data" holds id 4 (not stored) and id 7 (stored, before
                        // returns false), the result is onWithChanges([4]). An empty "data" array
                        // leads to onWithotChanges().
                        if (update) {
                            callbackRequest.onWithChanges(listItemsChange);
                        } else {
                            callbackRequest.onWithotChanges();
                        }

                    } else {// error en el microservicio
                        if (DEGUG) Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR");
                        // A non-SUCCESS status carries no detail to the caller; error() takes no
                        // arguments.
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
                // Covers network errors and body conversion errors raised by Retrofit.
                callbackRequest.error();
            }
        });
    }

    /**
     * Used by get. In this class onError always receives null.
     */
    public interface CallbackRequestSignup {
        void onSucess(List<RutineProgram> listSucess);
        void onError(JsonObject error);
    }

    /**
     * Replaces the whole local set of routine programs with the server's list and hands the saved
     * objects to onSucess.
     */
    public void get(Context context, final CallbackRequestSignup callbackRequest){

        if (DEGUG)  Log.d(TAG, "INIT GET RUTINE");
        new RestApiAdapter();
        Service service = RestApiAdapter.getClientService(context);
        service.getRutine().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (DEGUG) Log.d(TAG, "INIT onResponse");
                JsonObject items = response.body();

                if (items != null) {

                    JsonElement statusJson = items.get("status");
                    String status = statusJson.getAsString();



                    if (status.equals(SUCCESS)){

                        // Realm does not cascade deletes, so each program's exercises and theory
                        // lists are removed first. Otherwise those child objects would stay stored
                        // after their parent program is gone.
                        Realm realm =  Realm.getDefaultInstance();
                        realm.beginTransaction();
                        for (RutineProgram item: RutineProgram.getAllAsRealmResults()) {
                            item.getExercises().deleteAllFromRealm();
                            item.getTheory().deleteAllFromRealm();
                        }
                        RutineProgram.getAllAsRealmResults().deleteAllFromRealm();
                        // The deletion is committed before "data" is parsed, so if parsing fails
                        // afterwards the old programs are already gone. getDefaultInstance is
                        // reference-counted and must be paired with close.
                        realm.commitTransaction();
                        realm.close();


			            // Expects "data" to be an object holding a "rutines" array, unlike the
			            // plain array used by valid and getChanged.
			            JsonArray rutineProgramJson = items.get("data").getAsJsonObject().get("rutines").getAsJsonArray();
			            List<RutineProgram> listrutinesProgram = new ArrayList<>();
			            for (JsonElement itemRP: rutineProgramJson) {
			                // The list collects the value returned by save(), not the parsed
			                // object itself.
			                listrutinesProgram.add(RutineProgram.init(itemRP.getAsJsonObject()).save());
			            }
                        callbackRequest.onSucess(listrutinesProgram);
                        
                    } else {// error en el microservicio
                        if (DEGUG) Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR");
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
     * Sends date to getRoutineChanged exactly as given. The returned programs are saved on top of
     * the existing ones with no local deletion, and onSucess carries no data.
     */
    public void getChanged(Context context, String date, final CallbackRequest callbackRequest){

        if (DEGUG)  Log.d(TAG, "INIT GET RUTINE");
        new RestApiAdapter();
        Service service = RestApiAdapter.getClientService(context);
        service.getRoutineChanged(date).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (DEGUG) Log.d(TAG, "INIT onResponse");
                JsonObject items = response.body();

                if (items != null) {

                    JsonElement statusJson = items.get("status");
                    String status = statusJson.getAsString();

                    if (status.equals(SUCCESS)){

                        // Here "data" is a plain array of programs, not the object with "rutines"
                        // that get reads.
                        JsonArray rutineProgramJson = items.get("data").getAsJsonArray();
                        List<RutineProgram> listrutinesProgram = new ArrayList<>();
                        for (JsonElement itemRP: rutineProgramJson) {
                            listrutinesProgram.add(RutineProgram.init(itemRP.getAsJsonObject()).save());
                        }
                        callbackRequest.onSucess();

                    } else {// error en el microservicio
                        if (DEGUG) Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR");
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
     * Used by getChanged. In this class onError always receives null.
     */
    public interface CallbackRequest {
        void onSucess();
        void onError(JsonObject error);
    }

    /**
     * onProgress gets the label "RUTINE" and a whole-number percentage before each program is
     * saved; onSucess follows once all are saved.
     */
    public interface CallbackRequestGetData {
        void onProgress(String msg, int progreso);
        void onSucess();
        void onError(JsonObject error);
    }

    /**
     * Does the same wipe-and-replace as get, but reports progress per routine and does not return
     * the saved list.
     */
    public void getData(Context context, final CallbackRequestGetData callbackRequest){

        if (DEGUG)  Log.d(TAG, "INIT GET RUTINE");
        new RestApiAdapter();
        Service service = RestApiAdapter.getClientService(context);
        service.getRutine().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (DEGUG) Log.d(TAG, "INIT onResponse");
                JsonObject items = response.body();

                if (items != null) {

                    JsonElement statusJson = items.get("status");
                    String status = statusJson.getAsString();

                    if (status.equals(SUCCESS)){

                        // Same order as in get: child lists are deleted first, then the programs,
                        // all in one committed transaction.
                        Realm realm =  Realm.getDefaultInstance();
                        realm.beginTransaction();
                        for (RutineProgram item: RutineProgram.getAllAsRealmResults()) {
                            item.getExercises().deleteAllFromRealm();
                            item.getTheory().deleteAllFromRealm();
                        }
                        RutineProgram.getAllAsRealmResults().deleteAllFromRealm();
                        realm.commitTransaction();
                        realm.close();

                        JsonArray rutineProgramJson = items.get("data").getAsJsonObject().get("rutines").getAsJsonArray();
                        List<RutineProgram> listrutinesProgram = new ArrayList<>();
                        int i = 0;
                        for (JsonElement itemRP: rutineProgramJson) {
                            // 100*i is computed before the division, so 3 routines give 0, 33
                            // and 66, and any size gives a rising share. Progress is reported
                            // before each save and never reaches 100, so only onSucess signals
                            // completion. With an empty array the loop body never runs, so the
                            // division is never evaluated.
                            callbackRequest.onProgress("RUTINE", 100*i/rutineProgramJson.size());
                            listrutinesProgram.add(RutineProgram.init(itemRP.getAsJsonObject()).save());
                            i++;
                        }
                        // Also fires when "rutines" is empty, after the local programs have been
                        // deleted and no onProgress call has been made.
                        callbackRequest.onSucess();

                    } else {// error en el microservicio
                        if (DEGUG) Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR");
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

}
