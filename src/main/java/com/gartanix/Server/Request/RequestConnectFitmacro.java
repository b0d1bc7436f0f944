/*
 * Sends login credentials and a date-range data request to the server through RestApiAdapter, and
 * reports results asynchronously through the two nested callback interfaces. initLogin turns the
 * server's field messages into localized strings from the Context. After more than three failed
 * attempts on the same instance, it replaces those messages with a single hint. getDataFitmacro
 * stores the returned day summary in Realm and passes it to the caller together with per-day macro
 * entries parsed from the response. Both methods return at once, and their results arrive later
 * through Retrofit's enqueue callback.
 */
package com.gartanix.Server.Request;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gartanix.Models.DataDayFit;
import com.gartanix.Models.DataDayMacrosFit;
import com.gartanix.R;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestConnectFitmacro {

    /**
     * Status text the data endpoint sends on success; getDataFitmacro compares the response's
     * status field against it.
     */
    public static String SUCCESS = "SUCCESS";
    private static String TAG = "SERVERDATAUSERFIT";

    /**
     * Gates every Log.d call in this class; with false, nothing is logged.
     */
    private boolean DEGUG = false;
    /**
     * Failed login attempts are counted on the instance, so the count grows across initLogin calls
     * made on the same object.
     */
    private int countLogin = 0;

    /**
     * Exactly one of onSucess(id, username) or onError(message) is called per response; a
     * transport failure gives onError(null).
     */
    public void initLogin(final Context con, final CallbackRequest callbackRequest, String user, String password) {
        if (DEGUG) Log.d(TAG, "INIT LOGIN");
        RestApiAdapter adapter = new RestApiAdapter();
        Call<JsonObject> call = adapter.getClientServiceConnectFitmacro(con).connectFitmacro(user, password);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Integer id = null;
                String username = null;

                JsonObject json = response.body();
                // Messages build up here, each ending in a newline, so a username error and a
                // password error can be reported together.
                String error = "";
                if (json != null) {

                    // A response without code leaves 0, which is not 2000 and so goes to the
                    // success branch below.
                    int code = 0;
                    JsonElement errors = null;
                    if (json.has("code")) {
                        code = json.get("code").getAsInt();
                    }
                    // On code 2000 the data field holds per-field error texts; otherwise it holds
                    // the user object.
                    if (json.has("data")) {
                        errors = json.get("data");
                    }
                    JsonObject jsonData = null;
                    if (errors != null) {
                        jsonData = errors.getAsJsonObject();
                    }
                    if (DEGUG) Log.d(TAG, jsonData.toString());
                    if (jsonData != null) {
                        String errorUser = null;
                        String errorPass = null;
                        if (jsonData.has("username")) {
                            errorUser = jsonData.get("username").getAsString();
                        }
                        if (jsonData.has("password")) {
                            errorPass = jsonData.get("password").getAsString();
                        }

                        // Code 2000 marks a rejected login: each known server text is mapped to
                        // its localized string, and any other text becomes the generic unknown
                        // error.
                        if (code == 2000) {
                            if (errorUser != null) {
                                switch (errorUser) {
                                    case "Username cannot be blank.":
                                        error = error + con.getString(R.string.error_user_empty) + "\n";
                                        break;
                                    default:
                                        error = error + con.getString(R.string.error_unknown) + "\n";
                                        break;
                                }
                            }
                            if (errorPass != null) {
                                switch (errorPass) {
                                    case "Password cannot be blank.":
                                        error = error + con.getString(R.string.error_password_empty) + "\n";
                                        break;
                                    case "Incorrect username or password.":
                                        error = error + con.getString(R.string.incorrect_user_or_password) + "\n";
                                        break;
                                    default:
                                        error = error + con.getString(R.string.error_unknown) + "\n";
                                        break;
                                }
                            }
                        } else {
                            // Any code other than 2000 counts as success and requires data.user to
                            // carry id and username.
                            id = jsonData.getAsJsonObject("user").get("id").getAsInt();
                            username = jsonData.getAsJsonObject("user").get("username").getAsString();
                            callbackRequest.onSucess(id, username);
                        }
                    } else {
                        // A body without data, or no body at all, yields only the generic unknown
                        // error.
                        error = error + con.getString(R.string.error_unknown) + "\n";
                    }
                } else {
                    error = error + con.getString(R.string.error_unknown) + "\n";
                }

                // Only a non-empty error counts as a failed attempt
                String message = null;
                if (!error.equals("")) {
                    // Removes the trailing newline, so "A\nB\n" becomes "A\nB".
                    message = error.substring(0, error.length() - 1);
                }
                if (message != null) {
                    countLogin++;
                }

                // Attempts one to three show the specific text, such as the incorrect-password
                // message; the fourth failure raises countLogin to 4, which is above 3, so from
                // then on only the check_spaces hint is sent.
                if (countLogin > 3 && message != null) {
                    callbackRequest.onError(con.getString(R.string.check_spaces));
                } else if (message != null) {
                    callbackRequest.onError(message);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO " + t.toString());
                // A network or conversion failure passes a null message, so callers must accept
                // null.
                callbackRequest.onError(null);
            }
        });
    }

    /**
     * Fetches data for startDate to endDate and the given plan id; the summary is saved to Realm
     * before any success callback runs.
     */
    public void getDataFitmacro(Context con, final CallbackRequestFitmacro callbackRequest, String startDate, String endDate, int idPlan) {
        if (DEGUG) Log.d(TAG, "INIT LOGIN");
        RestApiAdapter adapter = new RestApiAdapter();
        Service service = adapter.getClientService(con);
        Call<JsonObject> call = service.getDataFitmacro(startDate, endDate, idPlan);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (DEGUG) Log.d(TAG, "INIT onResponse " + response.body());
                JsonObject json = response.body();
                if (json != null) {
                    // Only the exact SUCCESS status is accepted; any other status leads to
                    // onError(null).
                    if (json.get("status").getAsString().equals(SUCCESS)) {
                        DataDayFit object = DataDayFit.init(json.get("data").getAsJsonObject());
                        // object.save() runs between beginTransaction and commitTransaction on the
                        // default Realm, and that instance is closed before the day list is built.
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        object.save();
                        realm.commitTransaction();
                        realm.close();
                        List<DataDayMacrosFit> list = new ArrayList<>();
                        // The per-day entries sit at the top level under days, not inside data,
                        // and are handed to the caller without being saved here.
                        JsonArray data = json.get("days").getAsJsonArray();
                        for (JsonElement element : data) {
                            JsonObject jsonObject = element.getAsJsonObject();
                            DataDayMacrosFit dataDayMacrosFit = DataDayMacrosFit.init(jsonObject);
                            list.add(dataDayMacrosFit);
                        }
                        callbackRequest.onSucess(object, list);
                    } else {
                        if (DEGUG) Log.d(TAG, "ERROR EN EL REQUEST DEL SERVIDOR " + json.toString());
                        callbackRequest.onError(null);
                    }
                } else {
                    if (DEGUG) Log.d(TAG, "ERROR EN EL SERVICIO");
                    // A response with no body is reported as an empty week rather than as an
                    // error.
                    if (json == null) {
                        callbackRequest.onWeekEmpty();
                    } else {
                        callbackRequest.onError(json.getAsString());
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
     * Login outcome: onSucess receives the server's user id and username; onError receives a
     * localized message or null.
     */
    public interface CallbackRequest {
        void onSucess(int id, String user);

        void onError(String error);
    }

    /**
     * Data outcome: onSucess receives the saved summary and its day list; onWeekEmpty signals a
     * reply with no body.
     */
    public interface CallbackRequestFitmacro {
        void onSucess(DataDayFit dato, List<DataDayMacrosFit> data);

        void onError(String error);

        void onWeekEmpty();
    }
}
