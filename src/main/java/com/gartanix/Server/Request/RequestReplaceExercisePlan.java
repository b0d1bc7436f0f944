/*
 * Creates and deletes ReplaceExercisePlan records on the server. create strips three nested
 * entries from the record's JSON, logs it and posts it, then treats SUCCESS and UPDATED alike by
 * clearing the updated marker and calling onSucess. deleted sends only the record's id and, on
 * SUCCESS, deletes the record locally and reports its creation date. In both methods, any other
 * status, an empty body or a failed call reaches onError, with the reply passed only for unknown
 * statuses.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.gartanix.Models.Pro.ReplaceExercisePlan;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestReplaceExercisePlan {

    public interface CallbackRequestData{
        void onError(JsonObject object);
        void onSucess(ReplaceExercisePlan ReplaceExercisePlan);
        void onUpdated(ReplaceExercisePlan ReplaceExercisePlan);
    }
    /**
     * The delete callback reports a Date rather than the record, since the record is deleted
     * locally before onSucess runs.
     */
    public interface CallbackRequestDeleted{
        void onError(JsonObject object);
        void onSucess(Date create);
    }
    public static String SUCCESS        = "SUCCESS";
    public static String UPDATED        = "UPDATED";

    private boolean DEGUG               = false;
    private static String TAG           = "SERVERDATARequestReplaceExercisePlan";

    public void create(Context context, final CallbackRequestData listener, final ReplaceExercisePlan ReplaceExercisePlan){
        if(DEGUG)Log.d(TAG,"INIT CREATE");
        RestApiAdapter restApiAdapter   = new RestApiAdapter();
        Service service                 = restApiAdapter.getClientService(context);
        JsonObject object = ReplaceExercisePlan.getObject();
        // workout, exercise_new and exercise_old are removed from the JSON before it is logged and
        // sent, so the request carries only the remaining fields.
        object.remove("workout");
        object.remove("exercise_new");
        object.remove("exercise_old");
        // Unlike the other debug output, this payload dump is not behind DEGUG and runs on every
        // create call.
        longInfo(""+object);
        service.createReplaceExercisePlan(object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse "+response.body());

                JsonObject root = response.body();
                if(root!=null){
                    String status = root.get("status").getAsString();


                    if(status.equals(SUCCESS)){
                        ReplaceExercisePlan.setUpdatedRealm(null);
                        listener.onSucess(ReplaceExercisePlan);

                    }else if(status.equals(UPDATED)){
                        ReplaceExercisePlan.setUpdatedRealm(null);
                        listener.onSucess(ReplaceExercisePlan);
                        if(DEGUG)Log.d(TAG,"UPDATE");
                    }else{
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


    public void deleted(Context context, final CallbackRequestDeleted listener, final ReplaceExercisePlan ReplaceExercisePlan){
        if(DEGUG)Log.d(TAG,"INIT CREATE");
        RestApiAdapter restApiAdapter   = new RestApiAdapter();
        Service service                 = restApiAdapter.getClientService(context);

        // The id is turned into a string by concatenation and sent as the only argument; no JSON
        // body is built for deletion.
        service.deleteReplaceExercisePlan(""+ReplaceExercisePlan.getId()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse "+response.body());

                JsonObject root = response.body();
                if(root!=null){
                    String status = root.get("status").getAsString();


                    if(status.equals(SUCCESS)){
                        // The creation date is read first because deleteForeve runs next, and the
                        // listener receives only that date.
                        Date create = ReplaceExercisePlan.getCreated();
                        ReplaceExercisePlan.deleteForeve();
                        listener.onSucess(create);

                    }else{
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
        // This is the same recursive split with 4000-character pieces. A 9000-character string
        // logs 4000 and 4000 at debug level under the _LOG tag, then 1000 at info level under TAG.
        if(str.length() > 4000) {
            Log.d(TAG+"_LOG", str.substring(0, 4000));
            longInfo(str.substring(4000));
        } else
            Log.i(TAG, str);
    }

}
