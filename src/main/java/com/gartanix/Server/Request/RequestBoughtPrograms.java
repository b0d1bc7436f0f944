/*
 * Handles program purchases through two asynchronous Retrofit calls built from RestApiAdapter.
 * data posts a BoughtPrograms record as JSON. SUCCESS and OTHER_USER both clear its updated
 * marker, then call onSucess or onOtherUser. get asks whether a program id is bought. On SUCCESS
 * it parses the body into DataGet, saves any returned BoughtPrograms locally and calls onIsBought;
 * with none returned it hands the DataGet to onIsNotBought. In both methods a null body or a
 * transport failure becomes onError(null).
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Models.Pro.BoughtPrograms;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;
import com.gartanix.Utils.IJson;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestBoughtPrograms {

    /**
     * Gates the debug lines; longInfo in data runs whether or not this is set.
     */
    private boolean DEGUG = false;

    private static String TAG = "SERVERDATARBP";

    /**
     * Status strings compared against the response's "status" member. ERROR is tested only in get,
     * and OTHER_USER only in data.
     */
    public static String SUCCESS = "SUCCESS";
    public static String ERROR = "ERROR";
    public static String OTHER_USER = "OTHER_USER";

    public void data(Context mContext, final CallbackRequestData callbackRequest, final BoughtPrograms boughtPrograms) {

        if(DEGUG) Log.d(TAG, "INIT CREATE");

        RestApiAdapter restApiAdapter = new RestApiAdapter();
        Service service = restApiAdapter.getClientService(mContext);
        JsonObject json = boughtPrograms.getObject();
        longInfo(json+"");
        Call<JsonObject> call = service.createBoughtPrograms(json);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG) Log.d(TAG, "INIT onResponse "+response.body());
                JsonObject jsonR = response.body();

                if(jsonR != null){
                    String status = jsonR.get("status").getAsString();
                    if(status.equals(SUCCESS)){
                        // The marker is cleared before the callback, so the listener sees the
                        // record already marked as sent.
                        boughtPrograms.setUpdatedRealm(null);

                        callbackRequest.onSucess();

                    }else if(status.equals(OTHER_USER)){
                        // OTHER_USER also clears the marker, the same as SUCCESS; only the
                        // callback differs.
                        boughtPrograms.setUpdatedRealm(null);

                        callbackRequest.onOtherUser();

                    }else{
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
     * idProgram is sent as the form field "idProgram" to v1/boughtprograms/data-buy.
     */
    public void get(Context mContext, final CallbackRequestGet callbackRequest, int idProgram) {

        if(DEGUG) Log.d(TAG, "INIT GET idProgram = "+idProgram);

        RestApiAdapter restApiAdapter = new RestApiAdapter();
        Service service = restApiAdapter.getClientService(mContext);

        Call<JsonObject> call = service.getBoughtPrograms(idProgram);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG) Log.d(TAG, "INIT onResponse "+response.body());
                JsonObject jsonR = response.body();

                if(jsonR != null){
                    String status = jsonR.get("status").getAsString();
                    if(status.equals(SUCCESS)){
                        // Gson fills idProgram, boughtPrograms, offer and description from the
                        // id_program, bought_programs, offer and description members. Members
                        // absent from the JSON keep the field defaults.
                        DataGet dataGet = DataGet.init(jsonR.getAsJsonObject());

                        // A non-null bought_programs means the program is already bought. It is
                        // saved locally before onIsBought fires, and onIsBought carries no data
                        // itself.
                        if(dataGet.boughtPrograms != null){
                            dataGet.boughtPrograms.save();

                            callbackRequest.onIsBought();

                        }else{
                            // With no purchase returned, the parsed offer and description go to
                            // the caller.
                            callbackRequest.onIsNotBought(dataGet);
                        }

                    }else if(status.equals(ERROR)){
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
     * Results of data. onError gets the server JSON for an unrecognised status, or null when no
     * body arrived.
     */
    public interface CallbackRequestData {

        void onSucess();

        void onOtherUser();

        void onError(JsonObject json);

    }


    /**
     * Response payload of get. The SerializedName keys map the server's snake_case members onto
     * these fields.
     */
    public static class DataGet implements Serializable {

        @SerializedName("id_program")
        public int idProgram;

        @SerializedName("bought_programs")
        public BoughtPrograms boughtPrograms;

        /**
         * Gson runs the implicit no-argument constructor, so offer stays 0 when the server omits
         * it.
         */
        public int offer = 0;

        public String description = "";


        /**
         * Builds a Gson from IJson.initGson on each call, so whatever that factory configures also
         * applies to the nested BoughtPrograms.
         */
        public static DataGet init(JsonObject json){
            Gson gson = IJson.initGson();
            return gson.fromJson(json, DataGet.class);
        }
    }

    /**
     * Results of get. onIsBought means the purchase is already stored locally; onIsNotBought
     * carries the parsed DataGet.
     */
    public interface CallbackRequestGet {

        void onIsBought();

        void onIsNotBought(DataGet dataGet);

        void onError(JsonObject json);

    }


    /**
     * Logs str in 4000-character pieces under this class's TAG. A 4000-character string takes the
     * else branch and logs once at info level.
     */
    public static void longInfo(String str) {
        if(str.length() > 4000) {
            Log.d(TAG+"_LOG", str.substring(0, 4000));
            longInfo(str.substring(4000));
        } else
            Log.i(TAG, str);
    }

}
