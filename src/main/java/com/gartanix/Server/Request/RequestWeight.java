/*
 * Sends weight records to the server through the Retrofit Service from RestApiAdapter and reports
 * the outcome asynchronously through one of two listener interfaces. create posts the record's
 * JSON. On a SUCCESS or UPDATED status it clears the record's pending-update marker before handing
 * the same instance back. deleted sends the record's id and, on SUCCESS, removes the record
 * locally and returns its creation date. Both methods read the "status" field of the reply and
 * pass any other reply object to onError; a missing body or a failed call gives onError null.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.gartanix.Models.Weight;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestWeight {


    /**
     * Receives create results; the Weight handed to onSucess is the same instance that was sent,
     * not one parsed from the reply.
     */
    public interface CallbackRequestData{
        void onSucess(Weight object);
        void onUpdated(Weight objecs);
        void onError(JsonObject error);
    }

    public interface CallbackRequestDeleted{
        void onSucess(Date date);
        void onError(JsonObject error);
    }

    /**
     * Compared with the reply's "status" string; any value other than SUCCESS or UPDATED is
     * treated as an error.
     */
    public static String SUCCESS="SUCCESS";
    public static String UPDATED="UPDATED";

    /**
     * When true, turns on the Logcat traces in create and deleted, including the full request
     * payload.
     */
    private boolean DEGUG=false;
    private static String TAG="SERVERDATAWEIGHT";
    public RequestWeight(){}


    public void  create(Context content, final CallbackRequestData callbackRequest, final Weight dataCardio){
        if(DEGUG)Log.d(TAG,"INIT CREATE");
        RestApiAdapter restApiAdapter = new RestApiAdapter();
        Service clientObj = restApiAdapter.getClientService(content);
        JsonObject  object=dataCardio.getObject();
        // This logs the full payload only when DEGUG is set.
        if(DEGUG)longInfo(object+"");
        Call<JsonObject> callPost = clientObj.createWeight(object);
        callPost.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse "+response.body());
                // Retrofit gives a null body for non-2xx replies, so those fall through to the
                // else branch and reach the listener as onError(null).
                JsonObject jsonResponse = response.body();
                if(jsonResponse!=null){
                    String str_response=jsonResponse.get("status").getAsString();
                    if(str_response.equals(SUCCESS)){
                        // Clearing the updated marker before the callback means the listener
                        // already sees the record as synced; the UPDATED branch takes the
                        // identical path.
                        dataCardio.setUpdatedRealm(null);
                        callbackRequest.onSucess(dataCardio);
                    }else if(str_response.equals(UPDATED)){
                        dataCardio.setUpdatedRealm(null);
                        callbackRequest.onSucess(dataCardio);
                        if(DEGUG)Log.d(TAG,"UPDATE");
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
                // Network or conversion failures carry no server JSON, so the listener gets null,
                // the same as an empty reply.
                callbackRequest.onError(null);
            }
        });
    }


    public void deleted(Context content, final CallbackRequestDeleted callbackRequest, final Weight dataCardio){
        if(DEGUG)Log.d(TAG,"INIT CREATE");
        RestApiAdapter restApiAdapter = new RestApiAdapter();
        Service clientObj = restApiAdapter.getClientService(content);
        // The numeric id is turned into its string form for the service call; only the id is sent,
        // not the record's JSON.
        Call<JsonObject> callPost = clientObj.deleteWeight(dataCardio.getIdWeight()+"");
        callPost.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse "+response.body());
                JsonObject jsonResponse = response.body();
                if(jsonResponse!=null){
                    String str_response=jsonResponse.get("status").getAsString();
                    if(str_response.equals(SUCCESS)){
                        // The creation date is read before deleteForever so the listener still
                        // receives it after the local record has been removed.
                        Date date=dataCardio.getCreated();
                        dataCardio.deleteForever();
                        callbackRequest.onSucess(date);
                    }else{
                        // A non-SUCCESS status leaves the local record untouched and passes the
                        // server's reply object to the listener.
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
                callbackRequest.onError(null);
            }
        });
    }



    // Logcat truncates long messages, so split them into 4000-character chunks
    public static void longInfo(String str) {
        // Example: a 9000-character string logs characters 0 to 3999 at debug level under the _LOG
        // tag and recurses on the remaining 5000. That call logs another 4000 the same way and
        // recurses on 1000, which go out at info level under the plain tag.
        if(str.length() > 4000) {
            Log.d(TAG + "_LOG", str.substring(0, 4000));
            longInfo(str.substring(4000));
        } else
            Log.i(TAG, str);
    }

}
