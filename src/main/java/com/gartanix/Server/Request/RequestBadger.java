/*
 * Sends a Badger record to the server and reports the result through CallbackRequestData. create
 * gets a Retrofit Service from RestApiAdapter, logs the JSON body with longInfo and enqueues an
 * asynchronous POST. The server's "status" member picks the callback. SUCCESS and UPDATED both
 * clear the record's updated marker and then call onSucess, so the caller sees the same result for
 * either.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.gartanix.Models.Badger;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestBadger {

    /**
     * Gates the debug log lines in this class, but not the longInfo call in create. It is an
     * instance field, so each RequestBadger carries its own flag.
     */
    private boolean DEGUG = false;

    private static String TAG = "SERVERDATABAG";

    /**
     * Status strings compared with equals against the response's "status" value.
     */
    public static String UPDATED = "UPDATED";
    public static String SUCCESS = "SUCCESS";

    public void create(Context mContext, final CallbackRequestData callbackRequest, final Badger badger) {

        if(DEGUG) Log.d(TAG, "INIT CREATE");

        RestApiAdapter restApiAdapter = new RestApiAdapter();
        Service service = restApiAdapter.getClientService(mContext);
        JsonObject json = badger.getObject();
        longInfo(json+"");
        Call<JsonObject> call = service.createBadger(json);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG) Log.d(TAG, "INIT onResponse "+response.body());
                JsonObject jsonR = response.body();

                if(jsonR != null){
                    String status = jsonR.get("status").getAsString();
                    if(status.equals(SUCCESS)){
                        // The marker is cleared before the callback runs, so the listener already
                        // sees the cleared state.
                        badger.setUpdatedRealm(null);

                        callbackRequest.onSucess(badger);

                    }else if(status.equals(UPDATED)){
                        badger.setUpdatedRealm(null);

                        callbackRequest.onSucess(badger);

                        if(DEGUG) Log.d(TAG, "UPDATE");
                    }else{
                        if(DEGUG) Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR "+ jsonR.toString());
                        callbackRequest.onError(jsonR);
                    }

                }else{
                    if(DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO");

                    // Retrofit leaves body() null for a non-2xx response, so that case ends here
                    // and looks the same to the caller as a transport failure.
                    callbackRequest.onError(null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO "+ t.toString());
                // The Throwable is not passed on; onError(null) is all the caller receives.
                callbackRequest.onError(null);
            }
        });

    }


    /**
     * onSucess receives the same Badger that was passed to create. onError gets the server JSON
     * for an unrecognised status, or null when there was no usable body.
     */
    public interface CallbackRequestData {

        void onSucess(Badger badger);

        void onError(JsonObject json);

    }


    /**
     * Logs str in 4000-character pieces to stay under Logcat's per-entry limit. A 9500-character
     * string logs 4000 and 4000 at debug level under TAG_LOG, then the last 1500 at info level
     * under TAG.
     */
    public static void longInfo(String str) {
        if(str.length() > 4000) {
            Log.d(TAG+"_LOG", str.substring(0, 4000));
            longInfo(str.substring(4000));
        } else
            Log.i(TAG, str);
    }

}
