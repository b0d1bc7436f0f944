/*
 * Sends one ProgramHistory record to the server asynchronously and turns the reply into a listener
 * call. The record's JSON is posted through the Service built by RestApiAdapter, and the reply's
 * status string picks the outcome. SUCCESS and UPDATED both clear the record's updated marker
 * before calling onSucess or onUpdated. Any other status, an empty body or a transport failure
 * ends in onError.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestProgramhistory {

    public interface CallbackRequestData{
        void onError(JsonObject object);
        void onSucess(ProgramHistory ProgramHistory);
        void onUpdated(ProgramHistory ProgramHistory);
    }
    public interface CallbackRequestDeleted{
        void onError(JsonObject object);
        void onSucess(ProgramHistory ProgramHistory);
    }
    public static String SUCCESS        = "SUCCESS";
    public static String UPDATED        = "UPDATED";

    private boolean DEGUG               = false;
    private static String TAG           = "SERVERDATAPROGRAMHISTORY";

    /**
     * Returns right after enqueue, and the listener fires later from Retrofit's callback, so
     * callers must not expect the record to have changed when data returns.
     */
    public void data(Context context, final CallbackRequestData listener, ProgramHistory ProgramHistory){
        if(DEGUG)Log.d(TAG,"INIT CREATE");
        RestApiAdapter restApiAdapter   = new RestApiAdapter();
        Service service                 = restApiAdapter.getClientService(context);
        service.createProgramHistory(ProgramHistory.getObject()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse "+response.body());

                // Retrofit yields a null body for non-2xx or empty replies, which falls to the
                // onError(null) branch below; a non-null body is expected to carry a string status
                // field.
                JsonObject root = response.body();
                if(root!=null){
                    String status = root.get("status").getAsString();


                    if(status.equals(SUCCESS)){
                        ProgramHistory.setUpdatedRealm(null);
                        listener.onSucess(ProgramHistory);

                    }else if(status.equals(UPDATED)){
                        // UPDATED clears the updated marker, then reports through onUpdated.
                        if(DEGUG)Log.d(TAG,"UPDATE");
                        ProgramHistory.setUpdatedRealm(null);
                        listener.onUpdated(ProgramHistory);
                    }else{
                        if(DEGUG)Log.d(TAG,"ERROR EN EL REQUEST DEL SERVIDOR "+root.toString());
                        // Unknown statuses hand the full reply object to onError, unlike the two
                        // cases that pass null.
                        listener.onError(root);
                    }
                }else{
                    if(DEGUG)Log.d(TAG,"ERROR EN EL SERVICIO");
                    listener.onError(null);
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(DEGUG)Log.d(TAG,"ERROR EN EL SERVICIO "+t.toString());
                listener.onError(null);

            }
        });
    }


}
