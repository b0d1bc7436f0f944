/*
 * Client for the subscription endpoints. Each method enqueues one Retrofit call and reports
 * through a callback interface declared here. getOffert and getData read offer details and a list
 * of Request entries, and getDataV2 hands back the raw body. getInit and getGet first check for
 * the code TOKEN_USED_BY_OTHER_USER. Otherwise they merge the returned subscription into the
 * stored record: they save it when Subscription.get() returns null, and otherwise pass it to
 * setUpdate on the existing record. The caller then receives the object that was saved, or the
 * existing record.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Models.Subscription;
import com.gartanix.R;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;
import com.gartanix.Utils.IJson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestSubscription {

    private static String TAG = "SERVERDATASUBS";


    /**
     * One entry of getData's "data" array. It implements Serializable, so instances can go through
     * Java serialization. The JSON keys trial_days, withMedia and urlMedia map onto trialDays,
     * with_media and url_media; the other fields use their own names as keys.
     */
    public static class Request implements Serializable {

        public String sku;
        @SerializedName("trial_days")
        public int trialDays;
        public String description;
        public int offer;
        @SerializedName("withMedia")
        public String with_media;
        @SerializedName("urlMedia")
        public String url_media;
        public String type;

        /**
         * Converts with the Gson from IJson.initGson. Keys that are absent leave nulls, or 0 for
         * the int fields.
         */
        public static Request init(JsonObject obj){
            return IJson.initGson().fromJson(obj, Request.class);
        }

        @Override
        public String toString() {
            return "Request{" +
                    "sku='" + sku + '\'' +
                    ", trialDays=" + trialDays +
                    ", description='" + description + '\'' +
                    ", offer=" + offer +
                    ", with_media='" + with_media + '\'' +
                    ", url_media='" + url_media + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }

    /**
     * Used by getOffert. onSucess receives the int "offer" and the string "desc" taken from the
     * body.
     */
    public interface CallbackRequestOffer {
        void onSucess(int offer, String desc);
        void onError(String message);
    }
    /**
     * Used by getData. code is null unless the body has a non-empty "code" string.
     */
    public interface CallbackRequest {
        void onSucess(List<Request> listSubs, String code);
        void onError(String message);
    }
    public interface CallbackRequestDataV2 {
        void onSucess(JsonObject subs);
        void onError(String message);
    }
    /**
     * Shared by getInit and getGet. onSubscriptionUsed fires instead of onSucess when the server
     * reports TOKEN_USED_BY_OTHER_USER.
     */
    public interface CallbackRequestInit {
        void onSucess(Subscription subscription);
        void onError(String message);
        void onSubscriptionUsed();
    }


    private boolean DEGUG = false;

    public static String ERROR = "ERROR";
    /**
     * Compared with equals against "status" only in getInit; getGet does not look at the status.
     */
    public static String SUCCESS = "SUCCESS";

    /**
     * Calls the getData endpoint with an empty token. When the body has "offer", it must also have
     * a string "desc". When the body lacks "offer", no callback runs at all.
     */
    public void getOffert(Context context, final CallbackRequestOffer callbackRequest){
        if (DEGUG)  Log.d(TAG, "INIT SUBS");
        new RestApiAdapter();
        Service service = RestApiAdapter.getClientService(context);
        service.getData("")
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        if (DEGUG) Log.d(TAG, "INIT onResponse " + response.body());
                        JsonObject items = response.body();

                        if (items != null) {

                            if (items.has("offer")) {
                                callbackRequest.onSucess(items.get("offer").getAsInt(), items.get("desc").getAsString());
                            }

                        } else {// error en el microservicio
                            if (DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO");
                            callbackRequest.onError(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO " + t.toString());
                        callbackRequest.onError(null);
                    }
                });
    }

    /**
     * Hands the whole body to onSucess without looking at status or data. Only a null body or a
     * transport failure reaches onError(null).
     */
    public void getDataV2(Context context, String token, final CallbackRequestDataV2 callbackRequest){
        if (DEGUG)  Log.d(TAG, "INIT SUBS 2 " + token);
        new RestApiAdapter();
        Service service = RestApiAdapter.getClientService(context);
        service.getDataV2(token)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        if (DEGUG) Log.d(TAG, "INIT onResponse " + response.body());
                        JsonObject items = response.body();

                        if (items != null) {
                            callbackRequest.onSucess(items);
                        } else {// error en el microservicio
                            if (DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO");
                            callbackRequest.onError(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO " + t.toString());
                        callbackRequest.onError(null);
                    }
                });
    }

    /**
     * Does no status check. The body must carry a "data" array, each element of which becomes a
     * Request.
     */
    public void getData(Context context, String token, final CallbackRequest callbackRequest){
        if (DEGUG)  Log.d(TAG, "INIT SUBS " + token);
        new RestApiAdapter();
        Service service = RestApiAdapter.getClientService(context);
        service.getData(token)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        if (DEGUG) Log.d(TAG, "INIT onResponse " + response.body());
                        JsonObject items = response.body();

                        if (items != null) {

                            JsonArray arrayJSON = items.get("data").getAsJsonArray();

                            List<Request> listSucess = new ArrayList<>();

                            for (JsonElement itemLeg: arrayJSON) {
                                listSucess.add(Request.init(itemLeg.getAsJsonObject()));
                            }

                            String code = null;
                            // The && short-circuits, so "code" is read only when present. For
                            // example, "" gives null and "ABC" gives "ABC".
                            if (items.has("code") && !items.get("code").getAsString().isEmpty()) {
                                code = items.get("code").getAsString();
                            }

                            callbackRequest.onSucess(listSucess, code);

                        } else {// error en el microservicio
                            if (DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO");
                            callbackRequest.onError(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO " + t.toString());
                        callbackRequest.onError(null);
                    }
                });
    }

    /**
     * The arguments are forwarded in the order idProduct, isCurrentSubs, purchaseToken. getGet
     * takes purchaseToken before idProduct.
     */
    public void getInit(Context context, String idProduct,String isCurrentSubs, String purchaseToken, final CallbackRequestInit callbackRequest){
        if (DEGUG)  Log.d(TAG, "INIT SUBS");
        new RestApiAdapter();
        Service service = RestApiAdapter.getClientService(context);
        service.getInitSubs(idProduct, isCurrentSubs, purchaseToken)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        if (DEGUG) Log.d(TAG, "INIT onResponse " + response.body());
                        JsonObject items = response.body();

                        if (items != null) {

                            // Checked before "status", so this code wins whatever status comes
                            // with it. The comparison ignores case, and return skips all storage.
                            if (items.has("code") && items.get("code").getAsString().equalsIgnoreCase("TOKEN_USED_BY_OTHER_USER")) {
                                callbackRequest.onSubscriptionUsed();
                                return;
                            }

                            JsonElement statusJson = items.get("status");
                            String status = statusJson.getAsString();

                            if (status.equals(SUCCESS)){

                                Subscription subscription = Subscription.init(items.get("data").getAsJsonObject());
                                // Returns the single stored subscription, or null when none is
                                // stored.
                                Subscription subscriptionDB = Subscription.get();
				
                                // With no stored record, the parsed subscription is saved and
                                // save()'s return value is used. Otherwise the stored record gets
                                // the new values through setUpdate and is what the caller
                                // receives.
                                if (subscriptionDB == null) {
                                    subscription = subscription.save();
                                } else {
                                    subscriptionDB.setUpdate(subscription);
                                    subscription = subscriptionDB;
                                }



                                callbackRequest.onSucess(subscription);

                            } else {// error en el microservicio
                                // A non-SUCCESS status yields a localized string resource message
                                // instead of the server body.
                                callbackRequest.onError(context.getString(R.string.you_have_no_active_subscription));
                            }

                        } else {// error en el microservicio
                            if (DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO");
                            if (items != null) {
                                callbackRequest.onError(items.getAsString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO " + t.toString());
                        callbackRequest.onError(null);
                    }
                });
    }

    /**
     * Unlike getInit, it does not check "status". Apart from the token-used case, every non-null
     * body must carry a "data" object, which is merged into local storage in the same way.
     */
    public void getGet(Context context, String purchaseToken, String idProduct, final CallbackRequestInit callbackRequest){
        if (DEGUG)  Log.d(TAG, "INIT SUBS");
        new RestApiAdapter();
        Service service = RestApiAdapter.getClientService(context);

        if (DEGUG) Log.d(TAG, "token = " + purchaseToken);
        if (DEGUG) Log.d(TAG, "productID = " + idProduct);

        service.getGetSubs(purchaseToken, idProduct)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        if (DEGUG) Log.d(TAG, "INIT onResponse " + response.body());
                        JsonObject items = response.body();

                        if (items != null) {

                            if (items.has("code") && items.get("code").getAsString().equalsIgnoreCase("TOKEN_USED_BY_OTHER_USER")) {
                                callbackRequest.onSubscriptionUsed();
                                return;
                            }

                            // Requires "data" to be a JSON object; get returns null when the
                            // member is absent.
                            Subscription subscription = Subscription.init(items.get("data").getAsJsonObject());
                            Subscription subscriptionDB = Subscription.get();

                            if (subscriptionDB == null) {
                                subscription = subscription.save();
                            } else {
                                subscriptionDB.setUpdate(subscription);
                                subscription = subscriptionDB;
                            }

                            callbackRequest.onSucess(subscription);

                        } else {// error en el microservicio
                            if (DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO");
                            if (items != null) {
                                callbackRequest.onError(items.getAsString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Network or conversion failures report a null message, the same as in the
                        // other methods of this class.
                        if (DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO " + t.toString());
                        callbackRequest.onError(null);
                    }
                });
    }
}
