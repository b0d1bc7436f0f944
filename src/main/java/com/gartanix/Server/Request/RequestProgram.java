/*
 * Downloads the program catalogue from the server into local models, or checks which programs need
 * refreshing. getData, get and getChanged read five arrays under "data" in a fixed order (autors,
 * goals, cat_type_program, type_program, programs), turning each item into a model with init and
 * calling save(); they differ in the request sent and in what they report. valid instead parses
 * id/updated pairs through the nested Item class, compares them with Program.getId and returns the
 * ids to refresh. Every method builds a new Service client from RestApiAdapter and treats a null
 * body, a failed call or a non-SUCCESS status as an error.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Models.Pro.Autor;
import com.gartanix.Models.Pro.CatTypeProgram;
import com.gartanix.Models.Pro.Goal;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.TypeProgram;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IJson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestProgram {

    private static String TAG="TEST-SYNC";
    public static String SUCCESS="SUCCESS";
    /**
     * While false, all Log.d calls in this class are skipped.
     */
    private boolean DEGUG=false;

    /**
     * Progress-reporting callbacks for getData; onError is only ever called with null in this
     * class.
     */
    public interface CallbackRequestGetData{
        void onSucess();
        void onProgress(String model,int progress);
        void onError(JsonObject response);
    }

    /**
     * Fetches the full catalogue with getProgram and calls onProgress before each item is saved,
     * naming the category as AUTORS, GOALS, CATTYPEPROGRAM, TYPEPROGRAM or PROGRAM, then calls
     * onSucess once all five arrays are stored.
     */
    public void getData(Context context, final CallbackRequestGetData callbackRequest){
        if(DEGUG)Log.d(TAG,"INIT GET PROGRAM");
        RestApiAdapter restApiAdapter = new RestApiAdapter();
        Service client = restApiAdapter.getClientService(context);
        Call <JsonObject> call = client.getProgram();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse");
                JsonObject element = response.body();
                if(element!=null) {
                    // The reply must carry a string "status"; anything but SUCCESS ends in
                    // onError(null) with nothing saved.
                    String status=element.get("status").getAsString();
                    if(status.equals(SUCCESS)) {
                        // x counts items within the current category and is reset before each
                        // array, so progress restarts at 0 for every category.
                        int x=0;
                        // Each array is looked up again under "data"; all five keys must be
                        // present as arrays for the sequence to reach onSucess.
                        JsonArray data = element.get("data").getAsJsonObject().get("autors").getAsJsonArray();
                        for (JsonElement object: data) {
                            // 100*x is computed before the division, so 3 items report 0, 33, 66
                            // and any size gives a rising share. An empty array skips the loop,
                            // so no division by zero happens.
                            callbackRequest.onProgress("AUTORS",100*x/data.size());
                            // Each item is saved before the next progress report, so with 4 items
                            // the report of 50 arrives after two saves.
                            Autor.init(object.getAsJsonObject()).save();
                            x++;
                        }
                        x=0;
                        data = element.get("data").getAsJsonObject().get("goals").getAsJsonArray();
                        for (JsonElement object: data) {
                            callbackRequest.onProgress("GOALS",100*x/data.size());
                            Goal.init(object.getAsJsonObject()).save();
                            x++;
                        }
                        x=0;
                        data = element.get("data").getAsJsonObject().get("cat_type_program").getAsJsonArray();
                        for (JsonElement object: data) {
                            callbackRequest.onProgress("CATTYPEPROGRAM",100*x/data.size());
                            CatTypeProgram.init(object.getAsJsonObject()).save();
                            x++;
                        }
                        x=0;
                        data = element.get("data").getAsJsonObject().get("type_program").getAsJsonArray();
                        for (JsonElement object: data) {
                            callbackRequest.onProgress("TYPEPROGRAM",100*x/data.size());
                            TypeProgram.init(object.getAsJsonObject()).save();
                            x++;
                        }
                        x=0;
                        data = element.get("data").getAsJsonObject().get("programs").getAsJsonArray();
                        List<Program> programs=new ArrayList<>();
                        for (JsonElement object: data) {
                            callbackRequest.onProgress("PROGRAM",100*x/data.size());
                            programs.add(Program.init(object.getAsJsonObject()).save());
                            x++;
                        }
                        // onSucess comes only after all five categories have been saved, and it
                        // carries no data.
                        callbackRequest.onSucess();
                    }else {
                        if(DEGUG)Log.d(TAG,"ERROR EN EL REQUEST DEL SERVIDOR");
                        // A non-SUCCESS status reports onError(null) rather than the reply, unlike
                        // the status checks in the favorite and goal weight requests.
                        callbackRequest.onError(null);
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
     * Callback for get; onSucess receives the Programs in the order of the server's programs
     * array.
     */
    public interface CallbackRequestSignup {
        void onSucess(List<Program> programs);
        void onError(JsonObject response);
    }

    /**
     * Same request and save order as getData, but without progress reports; the list of saved
     * Programs is handed to onSucess.
     */
    public void get(Context context, final CallbackRequestSignup callbackRequest){
        if(DEGUG)Log.d(TAG,"INIT GET PROGRAM");
        RestApiAdapter restApiAdapter = new RestApiAdapter();
        Service client = restApiAdapter.getClientService(context);
        Call <JsonObject> call = client.getProgram();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse");
                JsonObject element = response.body();
                if(element!=null) {
                    String status=element.get("status").getAsString();
                    if(status.equals(SUCCESS)) {
                        JsonArray data = element.get("data").getAsJsonObject().get("autors").getAsJsonArray();
                        for (JsonElement object: data) {
                            Autor.init(object.getAsJsonObject()).save();
                        }
                        data = element.get("data").getAsJsonObject().get("goals").getAsJsonArray();
                        for (JsonElement object: data) {
                            Goal.init(object.getAsJsonObject()).save();
                        }
                        data = element.get("data").getAsJsonObject().get("cat_type_program").getAsJsonArray();
                        for (JsonElement object: data) {
                            CatTypeProgram.init(object.getAsJsonObject()).save();
                        }
                        data = element.get("data").getAsJsonObject().get("type_program").getAsJsonArray();
                        for (JsonElement object: data) {
                            TypeProgram.init(object.getAsJsonObject()).save();
                        }
                        data = element.get("data").getAsJsonObject().get("programs").getAsJsonArray();
                        List<Program> programs=new ArrayList<>();
                        for (JsonElement object: data) {
                            // save() returns the stored Program, which is what lets the saved
                            // objects be collected here.
                            programs.add(Program.init(object.getAsJsonObject()).save());
                        }
                        callbackRequest.onSucess(programs);
                    }else {
                        if(DEGUG)Log.d(TAG,"ERROR EN EL REQUEST DEL SERVIDOR");
                        callbackRequest.onError(null);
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
     * Callback for getChanged, with no payload on success.
     */
    public interface CallbackRequest {
        void onSucess();
        void onError(JsonObject response);
    }

    /**
     * Sends the caller's updated string to getProgramChanged, then saves the five arrays in the
     * same order as getData; onSucess carries no data.
     */
    public void getChanged(Context context,final String updated, final CallbackRequest callbackRequest){
        if(DEGUG)Log.d(TAG,"INIT GET PROGRAM");
        RestApiAdapter restApiAdapter = new RestApiAdapter();
        Service client = restApiAdapter.getClientService(context);
        Call <JsonObject> call = client.getProgramChanged(updated);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse");
                JsonObject element = response.body();
                if(element!=null) {
                    String status=element.get("status").getAsString();
                    if(status.equals(SUCCESS)) {
                        JsonArray data = element.get("data").getAsJsonObject().get("autors").getAsJsonArray();
                        for (JsonElement object: data) {
                            Autor.init(object.getAsJsonObject()).save();
                        }
                        data = element.get("data").getAsJsonObject().get("goals").getAsJsonArray();
                        for (JsonElement object: data) {
                            Goal.init(object.getAsJsonObject()).save();
                        }
                        data = element.get("data").getAsJsonObject().get("cat_type_program").getAsJsonArray();
                        for (JsonElement object: data) {
                            CatTypeProgram.init(object.getAsJsonObject()).save();
                        }
                        data = element.get("data").getAsJsonObject().get("type_program").getAsJsonArray();
                        for (JsonElement object: data) {
                            TypeProgram.init(object.getAsJsonObject()).save();
                        }
                        data = element.get("data").getAsJsonObject().get("programs").getAsJsonArray();
                        List<Program> programs=new ArrayList<>();
                        for (JsonElement object: data) {
                            programs.add(Program.init(object.getAsJsonObject()).save());
                        }
                        callbackRequest.onSucess();
                    }else {
                        if(DEGUG)Log.d(TAG,"ERROR EN EL REQUEST DEL SERVIDOR");
                        callbackRequest.onError(null);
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
     * Minimal view of one entry in the valid reply: Gson maps the "id_program" key to idProgram
     * and reads updated as a Date, so the accepted date format is whatever IJson.initGson is set
     * up for.
     */
    public static class Item{
        @SerializedName("id_program")
        public int idProgram;

        public Date updated;

        /**
         * Parses one JSON object with the Gson instance from IJson.initGson; a missing id_program
         * leaves idProgram at 0.
         */
        public static Item init(JsonObject jsonObject){
            Item item=IJson.initGson().fromJson(jsonObject, Item.class);
            return item;
        }
    }

    /**
     * Result of valid: onWithChanges with the ids to refresh, onWithotChanges when there are none,
     * and error for any failure.
     */
    public interface CallbackRequestValid{
        void onWithChanges(List<Integer> idsWithChanges);
        void onWithotChanges();
        void error();
    }

    /**
     * Sends the int updated value to getProgramChanges and compares each returned entry with the
     * local Program of the same id.
     */
    public void valid(Context context,int updated,final CallbackRequestValid callbackRequest){
        if(DEGUG)Log.d(TAG,"INIT valid PROGRAM");
        // Filled during the loop and handed to onWithChanges; it is declared final so the
        // anonymous callback can use it.
        final List<Integer> idsWithChanges = new ArrayList<>();
        RestApiAdapter restApiAdapter = new RestApiAdapter();
        Service client = restApiAdapter.getClientService(context);
        Call <JsonObject> call = client.getProgramChanges(updated);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)Log.d(TAG,"INIT onResponse");
                JsonObject element = response.body();
                if(element!=null) {//SI TENEMOS RESPUESTA
                    if(element.get("status").getAsString().equals(SUCCESS)) {
                        // Here "data" is itself an array of entries, not an object of arrays as in
                        // the download methods.
                        JsonArray data = element.get("data").getAsJsonArray();
                        // Set true whenever an id is added, so it is true exactly when
                        // idsWithChanges is non-empty; an empty data array therefore gives
                        // onWithotChanges.
                        boolean unchanged=false;
                        for (JsonElement object: data) {

                            // Each entry must be a JSON object; Item keeps only id_program and
                            // updated from it.
                            final Item item=Item.init(object.getAsJsonObject());//* recupero el item
                            Program program=Program.getId(item.idProgram);//* busco en el realm

                            if(program == null){//* si no existe localmente se toma como cambio
                                unchanged=true;
                                idsWithChanges.add(new Integer(item.idProgram));//agrego a los ids con cambio
                            }else{//*SI EXISTE
                                // The id counts as changed when IDate.before(item.updated,
                                // program.getUpdated()) returns true; otherwise that program is
                                // left out of the list.
                                if(IDate.before(item.updated,program.getUpdated())){
                                    unchanged=true;
                                    idsWithChanges.add(new Integer(item.idProgram));//agrego a los ids con cambio
                                }
                            }
                        }
                        if(unchanged){//* si hay cambios se envian los ids por onWithChanges
                            callbackRequest.onWithChanges(idsWithChanges);
                        }else{
                            callbackRequest.onWithotChanges();
                        }
                    }else {
                        if(DEGUG)Log.d(TAG,"ERROR EN EL REQUEST DEL SERVIDOR");
                        // Both a non-SUCCESS status and a null body end in error(), which carries
                        // no detail.
                        callbackRequest.error();
                    }
                }else{//SI NO TENEMOS NADA
                    if(DEGUG)Log.d(TAG,"ERROR EN EL SERVICIO");
                    callbackRequest.error();
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(DEGUG)Log.d(TAG,"ERROR EN EL SERVICIO "+t.toString());
                callbackRequest.error();
            }
        });
    }
}
