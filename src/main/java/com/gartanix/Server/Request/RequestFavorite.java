/*
 * Sends a favorite to the server to create it, or asks the server to delete it by id, and reports
 * the outcome through the caller's callback interfaces. Each method builds a new Service client
 * from RestApiAdapter with the given Context, enqueues a Retrofit call and branches on the
 * "status" string in the JSON reply. On an accepted status the local object is changed before the
 * callback fires: setUpdatedRealm(null) after create, deleteForever() after delete. Any other
 * status hands the reply to onError, and a null body or a failed call gives onError(null).
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.gartanix.Models.Favorite;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestFavorite {

    private static String TAG="SERVERDATAFAVORITE";
    public static String SUCCESS="SUCCESS";
    public static String UPDATED="UPDATED";
    /**
     * Gates the Log.d calls; while false those messages are skipped, but the longInfo call in
     * create still logs.
     */
    private boolean DEGUG=false;

    /**
     * Callbacks for create; onError receives the server reply when its status is neither SUCCESS
     * nor UPDATED, or null when there was no body or the call failed.
     */
    public interface CallbackRequestData{
        void onSucess(Favorite favorite);
        void onUpdated(Favorite favorite);
        void onError(JsonObject response);
    }

    public interface CallbackRequestDeleted{
        void onSucess(Favorite favorite);
        void onError(JsonObject response);
    }

    public void create(Context context, final CallbackRequestData callbackRequest, final Favorite favorite){
        if(DEGUG)Log.d(TAG,"INIT CREATE");
        RestApiAdapter restApiAdapter = new RestApiAdapter();
        Service client = restApiAdapter.getClientService(context);
        // The favorite's JSON form is both logged in full through longInfo and sent as the request
        // body.
        JsonObject obj= favorite.getObject();
        longInfo(obj+"");
        Call <JsonObject> call = client.createFavorite(obj);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse "+response.body());
                // Retrofit leaves body() null for responses outside 2xx, which sends those to the
                // else branch and onError(null).
                JsonObject element = response.body();
                if(element!=null) {
                    // Every non-null reply is expected to carry a string "status" member.
                    String status=element.get("status").getAsString();
                    if(status.equals(SUCCESS)) {
                        favorite.setUpdatedRealm(null);
                        callbackRequest.onSucess(favorite);
                    }else if(status.equals(UPDATED)){
                        favorite.setUpdatedRealm(null);
                        callbackRequest.onSucess(favorite);
                        if(DEGUG)Log.d(TAG,"UPDATE");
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

    public void deleted (Context context, final CallbackRequestDeleted callbackRequest, final Favorite favorite){
        if(DEGUG)Log.d(TAG,"INIT CREATE "+favorite.getIdFavorite());
        RestApiAdapter restApiAdapter = new RestApiAdapter();
        Service client = restApiAdapter.getClientService(context);
        // The id is turned into a string by concatenation for the delete request.
        Call <JsonObject> call = client.deleteFavorite(favorite.getIdFavorite()+"");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse "+response.body());
                JsonObject element = response.body();
                if(element!=null) {
                    String status=element.get("status").getAsString();
                    if(status.equals(SUCCESS)) {
                        // The local copy is removed before onSucess, so the callback receives an
                        // object already deleted locally.
                        favorite.deleteForever();
                        callbackRequest.onSucess(favorite);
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
     * Logs a string in 4000-character chunks by recursion: every full chunk before the last goes
     * to Log.d under TAG plus "_LOG", and the remainder goes to Log.i under TAG. A 9500-character
     * string gives two 4000-character debug lines and one 1500-character info line; exactly 4000
     * characters gives a single info line.
     */
    public static void longInfo(String str) {
        if(str.length() > 4000) {
            Log.d(TAG+"_LOG", str.substring(0, 4000));
            longInfo(str.substring(4000));
        } else
            Log.i(TAG, str);
    }

}
