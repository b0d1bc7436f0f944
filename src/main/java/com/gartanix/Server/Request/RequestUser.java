/*
 * Wraps user-account calls to the REST service: team code check, password reset, login, signup and
 * profile update. Each call is enqueued asynchronously with Retrofit and reported through one of
 * three callback interfaces. Every response handler reads the body's "status" string: SUCCESS
 * leads to onSucess, other statuses pass the body to onError, and a null body or a transport
 * failure gives onError with null. Login does the most work: on success it unpacks the "data"
 * object and saves subscription, progress, exercise, program and schedule records through the
 * model classes, then saves the user and signals success. Update clears the current user's updated
 * marker once the server accepts the change.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gartanix.Models.Badger;
import com.gartanix.Models.Cardio;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.Favorite;
import com.gartanix.Models.GoalWeight;
import com.gartanix.Models.Met;
import com.gartanix.Models.Pro.Autor;
import com.gartanix.Models.Pro.BoughtPrograms;
import com.gartanix.Models.Pro.CatTypeProgram;
import com.gartanix.Models.Pro.Goal;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.Pro.ReplaceDaysRutineProgram;
import com.gartanix.Models.Pro.ReplaceExercisePlan;
import com.gartanix.Models.Pro.TypeProgram;
import com.gartanix.Models.RMExercise;
import com.gartanix.Models.RPEExercise;
import com.gartanix.Models.Schedule;
import com.gartanix.Models.Subscription;
import com.gartanix.Models.User;
import com.gartanix.Models.Weight;
import com.gartanix.Models.Workout;
import com.gartanix.Server.RestApiAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestUser {
    /**
     * Both constants are compared with the "status" string of each response body; any other value
     * is treated as a server error.
     */
    public static String SUCCESS="SUCCESS";
    public static String ERROR="ERROR";
    private static String TAG = "SERVERDATAUSER";
    /**
     * With true, every Log.d call below prints, including the full response bodies on errors.
     */
    private boolean DEGUG=true;
    /**
     * onSucess receives the username argument given to initSignup, not the email.
     */
    public interface CallbackRequestSignup{
        void onSucess(String email);
        void onError(JsonObject respuesta);
    }
    /**
     * onSucess gets the "offer" integer and "name" string of the returned code; onNotExist is used
     * when the status is ERROR.
     */
    public interface CallbackRequestCode{
        void onSucess(int id_team,String team);
        void onNotExist();
        void onError(JsonObject respuesta);
    }
    /**
     * On onError, respuesta is the server body for a non-SUCCESS status, or null when there was no
     * body or the request failed.
     */
    public interface CallbackRequest{
        void onSucess();
        void onError(JsonObject respuesta);
    }
    /**
     * Asks the server whether a team code exists and maps the three outcomes to the three callback
     * methods.
     */
    public void initVerifyCodeTeam(final Context context, final CallbackRequestCode callbackRequest,String code){
        if(DEGUG)
            Log.d(TAG,"INIT LOGIN");
        new RestApiAdapter();
        Call<JsonObject> call= RestApiAdapter.getClientService(context).getVerifyCodeTeam(code);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)
                    Log.d(TAG,"INIT onResponse");
                JsonObject respuesta=response.body();
                if(respuesta!=null){
                    // The body must contain "status"; a body without it throws inside the response
                    // handler instead of reaching any callback.
                    String status=respuesta.get("status").getAsString();
                    if (status.equals(SUCCESS)){
                        // Example: a body {"status":"SUCCESS","code":{"offer":3,"name":"Blue"}}
                        // leads to onSucess(3, "Blue").
                        callbackRequest.onSucess(respuesta.get("code").getAsJsonObject().get("offer").getAsInt(),respuesta.get("code").getAsJsonObject().get("name").getAsString());
                    }else if(status.equals(ERROR)){
                        callbackRequest.onNotExist();
                    }else{
                        if(DEGUG)
                            Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR " + respuesta.toString());
                        callbackRequest.onError(respuesta);
                    }
                }else{
                    if(DEGUG)
                        Log.d(TAG, "ERROR EN EL SERVICIO");
                    callbackRequest.onError(null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(DEGUG)
                    Log.d(TAG, "ERROR EN EL SERVICIO " + t.toString());
                callbackRequest.onError(null);
            }
        });
    }
    /**
     * Requests a password reset for email; only SUCCESS counts as success, and every other status
     * is passed to onError with the body.
     */
    public void initForgot(final Context context, final CallbackRequest callbackRequest,String email){
        if(DEGUG)
            Log.d(TAG,"INIT LOGIN");
        new RestApiAdapter();
        Call<JsonObject> call= RestApiAdapter.getClientService(context).initForgot(email);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)
                    Log.d(TAG,"INIT onResponse");
                JsonObject respuesta=response.body();
                if(respuesta!=null){
                    String status=respuesta.get("status").getAsString();
                    if (status.equals(SUCCESS)){
                        callbackRequest.onSucess();
                    }else{
                        if(DEGUG)
                            Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR " + respuesta.toString());
                        callbackRequest.onError(respuesta);
                    }
                }else{
                    if(DEGUG)
                        Log.d(TAG, "ERROR EN EL SERVICIO");
                    callbackRequest.onError(null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(DEGUG)
                    Log.d(TAG, "ERROR EN EL SERVICIO " + t.toString());
                callbackRequest.onError(null);
            }
        });
    }
    /**
     * The new thread only builds and enqueues the call. enqueue returns at once, and the response
     * handler runs on Retrofit's callback executor, not on this thread.
     */
    public void initLogin(final Context context, final CallbackRequest callbackRequest,final String username,final String password){
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                if(DEGUG)
                    Log.d(TAG,"INIT LOGIN");
                new RestApiAdapter();
                Call<JsonObject> call= RestApiAdapter.getClientService(context).initLogin(username,password);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if(DEGUG)
                            Log.d(TAG,"INIT onResponse");
                        JsonObject respuesta=response.body();
                        if(respuesta!=null){
                            String status=respuesta.get("status").getAsString();
                            if (status.equals(SUCCESS)){
                                // The "subscription" key must be present; a JSON null value skips
                                // the save, and an object is stored through Subscription.
                                JsonObject subscription=null;
                                if(!respuesta.get("data").getAsJsonObject().get("subscription").isJsonNull())
                                   subscription=respuesta.get("data").getAsJsonObject().get("subscription").getAsJsonObject();
                                if(subscription!=null)
                                    Subscription.init(subscription).save();
                                // "badger" and "weight" are read without a has() check, so the
                                // server must always send them; a missing one throws before
                                // anything later is saved.
                                for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("badger").getAsJsonArray()) {
                                    Badger.init(obj.getAsJsonObject()).saveServer();
                                }
                                for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("weight").getAsJsonArray()) {
                                    Weight.init(obj.getAsJsonObject()).saveServer();
                                }
                                // Sections read behind has() checks, from goalweight through
                                // cat_type_program, are optional and are skipped when absent.
                                if(respuesta.get("data").getAsJsonObject().has("goalweight")) {
                                    for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("goalweight").getAsJsonArray()) {
                                        GoalWeight.init(obj.getAsJsonObject()).saveServer();
                                    }
                                }
                                if(respuesta.get("data").getAsJsonObject().has("cardio")) {
                                    for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("cardio").getAsJsonArray()) {
                                        Cardio.init(obj.getAsJsonObject()).saveServer();
                                    }
                                }
                                if(respuesta.get("data").getAsJsonObject().has("met")) {
                                    for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("met").getAsJsonArray()) {
                                        Met.init(obj.getAsJsonObject()).save();
                                    }
                                }
                                // The user's own exercises go through saveUser, while the general
                                // "exercises" list below goes through saveApp.
                                if(respuesta.get("data").getAsJsonObject().has("exercises_user")) {
                                    for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("exercises_user").getAsJsonArray()) {
                                        Exercise.init(obj.getAsJsonObject()).saveUser();
                                    }
                                }
                                if(respuesta.get("data").getAsJsonObject().has("rm_exercise")) {
                                    for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("rm_exercise").getAsJsonArray()) {
                                        RMExercise.init(obj.getAsJsonObject()).saveServer();
                                    }
                                }
                                if(respuesta.get("data").getAsJsonObject().has("rpe_exercise")) {
                                    for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("rpe_exercise").getAsJsonArray()) {
                                        RPEExercise.init(obj.getAsJsonObject()).saveServer();
                                    }
                                }
                                if(respuesta.get("data").getAsJsonObject().has("autors")) {
                                    for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("autors").getAsJsonArray()) {
                                        Autor.init(obj.getAsJsonObject()).save();
                                    }
                                }
                                if(respuesta.get("data").getAsJsonObject().has("goals")) {
                                    for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("goals").getAsJsonArray()) {
                                        Goal.init(obj.getAsJsonObject()).save();
                                    }
                                }
                                if(respuesta.get("data").getAsJsonObject().has("cat_type_program")) {
                                    for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("cat_type_program").getAsJsonArray()) {
                                        CatTypeProgram.init(obj.getAsJsonObject()).save();
                                    }
                                }
                                // The user object is read here but saved only at the end, after
                                // all of its related records.
                                JsonObject userJson=respuesta.get("data").getAsJsonObject().getAsJsonObject("user");
                                JsonArray exercises= respuesta.get("data").getAsJsonObject().get("exercises").getAsJsonArray();
                                if(exercises != null) {
                                    for (JsonElement obj : exercises) {
                                        Exercise.init(obj.getAsJsonObject()).saveApp();
                                    }
                                }else{
                                    if(DEGUG)
                                        Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR SIN DATA " + respuesta.toString());
                                }
                                // The arrays from program_history to replace_days have no has()
                                // guard. Each of them must be present, or the handler stops before
                                // the user is saved and before onSucess.
                                for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("program_history").getAsJsonArray()) {
                                    ProgramHistory.init(obj.getAsJsonObject()).saveServer();
                                }
                                for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("type_program").getAsJsonArray()) {
                                    TypeProgram.init(obj.getAsJsonObject()).save();
                                }
                                for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("programs").getAsJsonArray()) {
                                    Program.init(obj.getAsJsonObject()).save();
                                }
                                for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("listWorkouts").getAsJsonArray()) {
                                    Workout.init(obj.getAsJsonObject()).saveServer();
                                }
                                for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("listDailys").getAsJsonArray()) {
                                    Daily.init(obj.getAsJsonObject()).saveServer();
                                }
                                for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("listSchedules").getAsJsonArray()) {
                                    Schedule.init(obj.getAsJsonObject()).saveServer();
                                }
                                for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("replace_exercise").getAsJsonArray()) {
                                    ReplaceExercisePlan.init(obj.getAsJsonObject()).saveServer();
                                }
                                for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("favorites").getAsJsonArray()) {
                                    Favorite.init(obj.getAsJsonObject()).saveServer();
                                }
                                for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("replace_days").getAsJsonArray()) {
                                    ReplaceDaysRutineProgram.init(obj.getAsJsonObject()).saveServer();
                                }
                                // "programBuy" is optional; when present, each bought program is
                                // stored through saveServer.
                                if(respuesta.get("data").getAsJsonObject().has("programBuy")) {
                                    for (JsonElement obj : respuesta.get("data").getAsJsonObject().get("programBuy").getAsJsonArray()) {
                                        BoughtPrograms.init(obj.getAsJsonObject()).saveServer();
                                    }
                                }
                                // The user is saved last, so onSucess fires only after every
                                // section above has been written.
                                User.init(userJson).save();
                                callbackRequest.onSucess();

                            }else{
                                if(DEGUG)
                                    Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR " + respuesta.toString());
                                // Login rejected by the server: the caller receives the body with
                                // its status and any message.
                                callbackRequest.onError(respuesta);
                            }

                        }else{
                            if(DEGUG)
                                Log.d(TAG, "ERROR EN EL SERVICIO");
                            callbackRequest.onError(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if(DEGUG)
                            Log.d(TAG, "ERROR EN EL SERVICIO " + t.toString());
                        // Network or parsing failure: no records are saved and onError gets null.
                        callbackRequest.onError(null);
                    }
                });
            }
        });
        thread.start();
    }
    /**
     * Registers an account with email, username, password and unit; on success it reports the
     * username, not the email.
     */
    public void initSignup(final Context context, final CallbackRequestSignup callbackRequest,String email,final String username,String password,String unit){
        if(DEGUG)
            Log.d(TAG,"INIT LOGIN");
        new RestApiAdapter();
        Call<JsonObject> call= RestApiAdapter.getClientService(context).initSignup(email,username,password,unit);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)
                    Log.d(TAG,"INIT onResponse");
                JsonObject respuesta=response.body();
                if(respuesta!=null){
                    String status=respuesta.get("status").getAsString();
                    if (status.equals(SUCCESS)){
                        callbackRequest.onSucess(username);
                    }else{
                        if(DEGUG)
                            Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR " + respuesta.toString());
                        callbackRequest.onError(respuesta);
                    }
                }else{
                    if(DEGUG)
                        Log.d(TAG, "ERROR EN EL SERVICIO");
                    // respuesta is null on this branch, so the caller receives onError(null), as
                    // in the other methods.
                    callbackRequest.onError(respuesta);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(DEGUG)
                    Log.d(TAG, "ERROR EN EL SERVICIO " + t.toString());
                callbackRequest.onError(null);
            }
        });
    }
    /**
     * Sends user.getObject() as the update payload; the same object is logged first when debugging
     * is on.
     */
    public void update(final Context context, final CallbackRequest callbackRequest,User user){
        if(DEGUG)
            Log.d(TAG,"INIT UPDATED "+user.getObject());
        new RestApiAdapter();
        Call<JsonObject> call= RestApiAdapter.getClientService(context).updateUser(user.getObject());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)
                    Log.d(TAG,"INIT onResponse "+response.body());
                JsonObject respuesta=response.body();
                if(respuesta!=null){
                    String status=respuesta.get("status").getAsString();
                    if (status.equals(SUCCESS)){
                        // On success the marker is cleared on User.getCurrent(), not on the user
                        // argument, so the two must be the same record for the argument's marker
                        // to be cleared.
                        User.getCurrent().setUpdatedRealm(null);
                        callbackRequest.onSucess();
                    }else{
                        if(DEGUG)
                            Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR " + respuesta.toString());
                        callbackRequest.onError(respuesta);
                    }
                }else{
                    if(DEGUG)
                        Log.d(TAG, "ERROR EN EL SERVICIO");
                    callbackRequest.onError(null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(DEGUG)
                    Log.d(TAG, "ERROR EN EL SERVICIO " + t.toString());
                // A failed update leaves the updated marker as it was.
                callbackRequest.onError(null);
            }
        });
    }
}
