/*
 * Sends one ReplaceDaysRutineProgram record to the server and applies the reply to the local
 * record. The record's JSON, minus its rutineProgram entry, is posted through
 * createReplaceDaysRutineProgram. The reply's status then decides the outcome: SUCCESS clears the
 * updated marker and calls onSucess, UPDATED clears the marker, DELETED deletes the record locally
 * through deleteForever, and other statuses, an empty body or a failed call reach onError.
 * longInfo splits long debug text into logcat-sized pieces.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.gartanix.Models.Pro.ReplaceDaysRutineProgram;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestReplaceDaysRutineProgram {

    public interface CallbackRequestData{
        void onError(JsonObject object);
        void onSucess(ReplaceDaysRutineProgram ReplaceDaysRutineProgram);
        void onUpdated(ReplaceDaysRutineProgram ReplaceDaysRutineProgram);
    }
    public interface CallbackRequestDeleted{
        void onError(JsonObject object);
        void onSucess(ReplaceDaysRutineProgram ReplaceDaysRutineProgram);
    }
    public static String SUCCESS        = "SUCCESS";
    public static String UPDATED        = "UPDATED";
    public static String DELETED        = "DELETED";

    private boolean DEGUG               = false;
    private static String TAG           = "SERVERDATAReplaceDaysRutineProgram";

    public void data(Context context, final CallbackRequestData listener, ReplaceDaysRutineProgram ReplaceDaysRutineProgram){
        JsonObject object = ReplaceDaysRutineProgram.getObject();
        // The key is removed before the debug dump as well, so the log shows exactly the JSON that
        // is sent.
        object.remove("rutineProgram");
        if(DEGUG)Log.d(TAG,"INIT CREATE");
        if(DEGUG)longInfo(""+object);
        RestApiAdapter restApiAdapter   = new RestApiAdapter();
        Service service                 = restApiAdapter.getClientService(context);
        service.createReplaceDaysRutineProgram(object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse "+response.body());

                JsonObject root = response.body();
                if(root!=null){
                    String status = root.get("status").getAsString();


                    if(status.equals(SUCCESS)){
                        ReplaceDaysRutineProgram.setUpdatedRealm(null);
                        listener.onSucess(ReplaceDaysRutineProgram);

                    }else if(status.equals(UPDATED)){
                        if(DEGUG)Log.d(TAG,"UPDATE");
                        ReplaceDaysRutineProgram.setUpdatedRealm(null);
                    }  else if(status.equals(DELETED)){
                        if(DEGUG)Log.d(TAG,"DELETED");
                        ReplaceDaysRutineProgram.deleteForever();

                    } else{
                        if(DEGUG)Log.d(TAG,"ERROR EN EL REQUEST DEL SERVIDOR "+root.toString());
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

    // Logs long text in chunks so logcat does not truncate it.
    public static  void longInfo(String str) {
        // Pieces are taken recursively. A 12000-character string logs 5000 and 5000 at debug level
        // under the _LOG tag, then the last 2000 at info level under TAG. Exactly 5000 characters
        // go out in a single info call.
        if(str.length() > 5000) {
            Log.d(TAG+"_LOG", str.substring(0, 5000));
            longInfo(str.substring(5000));
        } else
            Log.i(TAG, str);
    }

}
