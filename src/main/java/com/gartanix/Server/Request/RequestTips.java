/*
 * Fetches tips and tip categories from the REST service and merges them into the local Realm
 * store. Both get overloads enqueue the same asynchronous getTips call. On a response, initData
 * walks the "tips" and "cat" arrays. It inserts records whose id is not stored yet and overwrites
 * stored ones whose updated value differs. The overload that takes a callback reports success
 * after both arrays are merged, or an error when the body is null or the call fails; the other
 * overload merges silently.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gartanix.Models.CategoryTip;
import com.gartanix.Models.Tips;
import com.gartanix.Server.RestApiAdapter;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestTips {
    public static String SUCCESS="SUCCESS";
    private static String TAG = "TEST-TIPS";
    /**
     * Gates every Log.d call in this class; with false, nothing is logged.
     */
    private boolean DEGUG=false;
    /**
     * Implemented by callers of the two-argument get; onSucess and onError carry no data, so
     * results are read back from Realm.
     */
    public interface CallbackRequest{
        void onSucess();
        void onError();
    }
    /**
     * A null respuesta means Retrofit returned no parsed body, for example on a non-2xx response,
     * and leads to onError. A missing "tips" or "cat" key is skipped without error, so a body of
     * {} still reports success.
     */
    private void initData(JsonObject respuesta,CallbackRequest callbackRequest){
        if (respuesta != null) {
            if(respuesta.has("tips")) {
                for (JsonElement obj : respuesta.getAsJsonArray("tips")) {
                    Tips element = Tips.init(obj.getAsJsonObject());
                    Tips old = Tips.get(element.getIdTips());
                    // An id not yet stored is inserted as the freshly parsed object.
                    if (old == null) {
                        element.save();
                    } else {
                        // A stored tip is rewritten only when the server's updated value differs
                        // from the stored one; an identical value leaves every stored field
                        // untouched.
                        if(!element.getUpdated().equals(old.getUpdated())){
                            Realm realm=old.getRealm();
                            // Setters on a Realm-managed object must run inside a write
                            // transaction on that object's own Realm, so the stored object is
                            // updated in place instead of saving element over it.
                            realm.beginTransaction();
                            old.setDescription(element.getDescription());
                            old.setTitle(element.getTitle());
                            old.setSubtitle(element.getSubtitle());
                            old.setScreen(element.getScreen());
                            // The showeed flag is not taken from the server: every changed tip
                            // gets false here, whatever it held before.
                            old.setShoweed(false);
                            old.setUrlMedia(element.getUrlMedia());
                            old.setVersion(element.getVersion());
                            old.setUpdated(element.getUpdated());
                            old.setIdCategoryTip(element.getIdCategoryTip());
                            old.setUrlImage(element.getUrlImage());
                            old.setVertical(element.isVertical());
                            realm.commitTransaction();
                        }
                    }
                }
            }
            if(respuesta.has("cat")){
                for (JsonElement obj : respuesta.getAsJsonArray("cat")) {
                    CategoryTip element=CategoryTip.init(obj.getAsJsonObject());
                    CategoryTip old=CategoryTip.get(element.getIdCategoryTip());
                    if (old==null){
                        element.save();
                    }else{
                        if(old!=null){
                            // For categories only the description and updated value are copied;
                            // other fields of a stored category keep their first-saved values.
                            if(!element.getUpdated().equals(old.getUpdated())){
                                Realm realm=old.getRealm();
                                realm.beginTransaction();
                                old.setDescription(element.getDescription());
                                old.setUpdated(element.getUpdated());
                                realm.commitTransaction();
                            }
                        }
                    }
                }
            }
            // A null callback is allowed here because the single-argument get passes null.
            if(callbackRequest != null)
                callbackRequest.onSucess();
        }else{
            if(DEGUG)
                Log.d(TAG, "ERROR EN EL SERVICIO");
            if(callbackRequest != null)
                callbackRequest.onError();
        }
    }
    /**
     * The callback is used unchecked in onFailure, so this overload needs a non-null
     * callbackRequest.
     */
    public void get(final Context context, final CallbackRequest callbackRequest){
        if(DEGUG)
            Log.d(TAG,"INIT GET TIPS");
        // The constructed instance is discarded; the service comes from the static
        // getClientService(context).
        new RestApiAdapter();
        Call<JsonObject> call= RestApiAdapter.getClientService(context).getTips();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)
                    Log.d(TAG,"INIT onResponse");
                // A non-null response with a null body still reaches initData, which turns it into
                // onError.
                if(response!=null)
                initData(response.body(),callbackRequest);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(DEGUG)
                    Log.d(TAG, "ERROR EN EL SERVICIO " + t.toString());
                callbackRequest.onError();
            }
        });
    }

    /**
     * Same request with no callback: a successful merge is silent and a transport failure is only
     * logged.
     */
    public void get(final Context context){
        if(DEGUG)
            Log.d(TAG,"INIT GET TIPS");
        new RestApiAdapter();
        Call<JsonObject> call= RestApiAdapter.getClientService(context).getTips();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(DEGUG)
                    Log.d(TAG,"INIT onResponse");
                if(response!=null)
                    initData(response.body(),null);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(DEGUG)
                    Log.d(TAG, "ERROR EN EL SERVICIO " + t.toString());
            }
        });
    }
}
