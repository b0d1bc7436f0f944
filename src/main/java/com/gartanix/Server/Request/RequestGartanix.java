/*
 * Fetches one JSON object from the server and hands it back through a two-method callback.
 * getDataRPE builds its client from RestApiAdapter with the given Context, enqueues the getRPE
 * call, and reports onError(null) when the body is null or the call fails.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestGartanix {

    private static String TAG="SERVERDATAIMPARABLE";
    public static String SUCCESS="SUCCESS";
    public static String UPDATED="UPDATED";
    /**
     * Gates the Log.d calls, including the request URL lookup; while false they are skipped.
     */
    private boolean DEGUG=false;

    /**
     * onSucess gets the raw reply; onError is only ever called with null in this class.
     */
    public interface CallbackRequestData{
        void onSucess(JsonObject data);
        void onError(JsonObject response);
    }

    /**
     * This uses getClientServiceConnectGartanix rather than getClientService. Any non-null body
     * is passed whole to onSucess, with no "status" check.
     */
    public void getDataRPE(Context context, final CallbackRequestData callbackRequest){
        RestApiAdapter restApiAdapter = new RestApiAdapter();
        Service client = restApiAdapter.getClientServiceConnectGartanix(context);
        if(DEGUG)Log.d(TAG,"INIT CREATE  = "+restApiAdapter.toString());
        Call <JsonObject> call = client.getRPE();
        if(DEGUG)Log.d(TAG,"INIT CREATE  = "+call.request().url());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse "+response.body());
                // A null body, which Retrofit gives for responses outside 2xx, is the only case
                // treated as an error on a completed call.
                JsonObject element = response.body();
                if(element!=null) {
                    callbackRequest.onSucess(element);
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

}
