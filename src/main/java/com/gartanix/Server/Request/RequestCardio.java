/*
 * Syncs Cardio records with the server through asynchronous Retrofit calls whose results arrive on
 * callbacks. create posts a record as JSON. On SUCCESS or UPDATED it clears the record's updated
 * marker and calls onSucess. deleted sends the record's id and calls cardio.deleteForever() only
 * after the server answers SUCCESS. A rejected or unreachable delete therefore leaves the local
 * copy in place.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.gartanix.Models.Cardio;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestCardio {

    /**
     * Gates every log line in this class, including the longInfo body dump in create.
     */
    private boolean DEGUG = false;

    private static String TAG = "SERVERDATACARDIO";

    /**
     * Status strings compared with equals against the response's "status" member.
     */
    public static String UPDATED = "UPDATED";
    public static String SUCCESS = "SUCCESS";

    public void create(Context mContext, final CallbackRequestData callbackRequest, final Cardio cardio) {

        if(DEGUG) Log.d(TAG, "INIT CREATE");

        RestApiAdapter restApiAdapter = new RestApiAdapter();
        Service service = restApiAdapter.getClientService(mContext);
        JsonObject json = cardio.getObject();
        // The full request body is logged only when DEGUG is set.
        if(DEGUG) longInfo(json+"");
        Call<JsonObject> call = service.createCardio(json);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG) Log.d(TAG, "INIT onResponse "+response.body());
                JsonObject jsonR = response.body();

                if(jsonR != null){
                    String status = jsonR.get("status").getAsString();
                    if(status.equals(SUCCESS)){
                        // The marker is cleared before onSucess, so the listener already sees the
                        // record as sent.
                        cardio.setUpdatedRealm(null);

                        callbackRequest.onSucess(cardio);

                    }else if(status.equals(UPDATED)){
                        // UPDATED takes the same path as SUCCESS: the marker is cleared and the
                        // callback is the same one.
                        cardio.setUpdatedRealm(null);

                        callbackRequest.onSucess(cardio);

                        if(DEGUG) Log.d(TAG, "UPDATE");
                    }else{
                        if(DEGUG) Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR "+ jsonR.toString());
                        callbackRequest.onError(jsonR);
                    }

                }else{
                    // body() is null for non-2xx responses, so the caller cannot tell that case
                    // from a network failure.
                    if(DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO");

                    callbackRequest.onError(null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO "+ t.toString());
                callbackRequest.onError(null);
            }
        });

    }

    /**
     * Deletion on the server comes first; the local record changes only after a SUCCESS reply.
     */
    public void deleted(Context mContext, final CallbackRequestDeleted callbackRequest, final Cardio cardio) {

        if(DEGUG) Log.d(TAG, "INIT CREATE "+ cardio.getIdCardio());

        RestApiAdapter restApiAdapter = new RestApiAdapter();
        Service service = restApiAdapter.getClientService(mContext);
        // The int id is turned into text because deleteCardio sends it as the form field
        // id_cardio.
        Call<JsonObject> call = service.deleteCardio(""+cardio.getIdCardio());

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG) Log.d(TAG, "INIT onResponse "+response.body());
                JsonObject jsonR = response.body();

                if(jsonR != null){
                    String status = jsonR.get("status").getAsString();
                    if(status.equals(SUCCESS)){
                        // deleteForever runs before onSucess, so the listener receives the same
                        // Cardio object after it has been deleted locally.
                        cardio.deleteForever();

                        callbackRequest.onSucess(cardio);

                    }else{
                        // Here every status except SUCCESS, UPDATED included, goes to onError
                        // along with the server JSON.
                        if(DEGUG) Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR "+ jsonR.toString());
                        callbackRequest.onError(jsonR);
                    }

                }else{
                    if(DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO");

                    callbackRequest.onError(null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO "+ t.toString());
                callbackRequest.onError(null);
            }
        });

    }

    /**
     * Results of create. onSucess receives the Cardio that was passed in. onError gets the server
     * JSON for an unrecognised status, or null when no body arrived.
     */
    public interface CallbackRequestData {

        void onSucess(Cardio cardio);

        void onUpdated(Cardio cardio);

        void onError(JsonObject json);

    }

    /**
     * Results of deleted. onError leaves the local record untouched.
     */
    public interface CallbackRequestDeleted {

        void onSucess(Cardio cardio);

        void onError(JsonObject json);

    }


    /**
     * Logs str in 4000-character pieces; a 8001-character string produces three entries of 4000,
     * 4000 and 1.
     */
    public static void longInfo(String str) {
        if(str.length() > 4000) {
            Log.d(TAG+"_LOG", str.substring(0, 4000));
            longInfo(str.substring(4000));
        } else
            Log.i(TAG, str);
    }

}
