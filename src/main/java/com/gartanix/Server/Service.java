/*
 * Declares the Retrofit endpoints that the request classes obtain through
 * RestApiAdapter.getClientService. Every method returns a Call<JsonObject> for the caller to
 * enqueue. The endpoints come in three shapes. @Body posts carry a whole record as JSON.
 * @FormUrlEncoded posts send each @Field name as a form key. One @Multipart call uploads a file.
 * Paths are relative and resolve against the Retrofit base URL. Response bodies stay raw JSON, and
 * the request classes shown read their "status" member themselves.
 */
package com.gartanix.Server;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Only the annotation strings go on the wire, never the Java parameter names. For example,
 * deleteDaily's day and replace are sent as id_workout and id_daily.
 */
public interface Service {

    //////////////////// WEIGHT /////////////////////
    @FormUrlEncoded
    @POST("v1/weight/delete")
    Call<JsonObject> deleteWeight(@Field("id_weight") String ids);
    /**
     * The JsonObject is written as the request body by the Retrofit converter. Each record type
     * has a delete endpoint that takes ids as form fields and a data endpoint that takes the whole
     * record.
     */
    @POST("v1/weight/data")
    Call<JsonObject> createWeight(@Body JsonObject jsonObject);

    //////////////////// DAILY /////////////////////
    @FormUrlEncoded
    @POST("v1/daily/delete")
    Call<JsonObject> deleteDaily(@Field("id_workout") String day, @Field("id_daily") String replace);
    /**
     * Daily deletion needs both id_workout and id_daily; the data call takes the full record.
     */
    @POST("v1/daily/data")
    Call<JsonObject> createDaily(@Body JsonObject jsonObject);

    //////////////////// TEAM /////////////////////
    @FormUrlEncoded
    @POST("v1/auth/verifycode")
    Call<JsonObject> getVerifyCodeTeam(@Field("code") String code);

    //////////////////// PROGRAM HISTORY /////////////////////
    @POST("v1/programhistory/data")
    Call<JsonObject> createProgramHistory(@Body JsonObject jsonObject);

    //////////////////// REPLACEEXERCISEPLAN /////////////////////
    @FormUrlEncoded
    @POST("v1/replaceexercise/delete")
    Call<JsonObject> deleteReplaceExercisePlan(@Field("id_replace") String replace);
    /**
     * Replace-exercise data goes out as a JSON body; its delete endpoint takes only id_replace.
     */
    @POST("v1/replaceexercise/data")
    Call<JsonObject> createReplaceExercisePlan(@Body JsonObject jsonObject);

    @POST("v1/replacedaysrutineprogram/data")
    Call<JsonObject> createReplaceDaysRutineProgram(@Body JsonObject jsonObject);

    //////////////////// SCHEDULE /////////////////////
    @FormUrlEncoded
    @POST("v1/schedule/delete")
    Call<JsonObject> deleteSchedule(@Field("id_workout") String day, @Field("id_schedule") String replace);
    /**
     * Schedule deletion, like daily deletion, is keyed by both a workout id and its own id.
     */
    @POST("v1/schedule/data")
    Call<JsonObject> createSchedule(@Body JsonObject jsonObject);

    //////////////////// WORKOUT /////////////////////
    @POST("v1/workout/data")
    Call<JsonObject> createWorkout(@Body JsonObject jsonObject);

    //////////////////// WORKOUT-RM /////////////////////
    @POST("v1/rmexercise/data")
    Call<JsonObject> dataRM(@Body JsonObject jsonObject);

    //////////////////// WORKOUT-RPE /////////////////////
    @POST("v1/rpeexercise/data")
    Call<JsonObject> dataRPE(@Body JsonObject jsonObject);

    //////////////////// CARDIO /////////////////////
    @FormUrlEncoded
    @POST("v1/cardio/delete")
    Call<JsonObject> deleteCardio(@Field("id_cardio") String date);

    /**
     * RequestCardio.create posts the JsonObject it gets from Cardio.getObject() here.
     */
    @POST("v1/cardio/data")
    Call<JsonObject> createCardio(@Body JsonObject jsonObject);

    //////////////////// FAVORITE /////////////////////
    @FormUrlEncoded
    @POST("v1/favorite/delete")
    Call<JsonObject> deleteFavorite(@Field("id_favorite") String gg);
    /**
     * deleteFavorite sends its single argument as id_favorite, whatever the parameter is called.
     */
    @POST("v1/favorite/data")
    Call<JsonObject> createFavorite(@Body JsonObject jsonObject);

    //////////////////// GOALWEIGHT /////////////////////
    @FormUrlEncoded
    @POST("v1/goalweight/delete")
    Call<JsonObject> deleteGoalWeight(@Field("id_goal_weight") String date);
    /**
     * Goal-weight deletion sends its argument as id_goal_weight.
     */
    @POST("v1/goalweight/data")
    Call<JsonObject> createGoalWeight(@Body JsonObject jsonObject);

    //////////////////// BADGER /////////////////////
    @POST("v1/badger/data")
    Call<JsonObject> createBadger(@Body JsonObject jsonObject);

    /**
     * Four form fields are sent; Retrofit URL-encodes each value, so special characters in the
     * password are escaped.
     */
    @FormUrlEncoded
    @POST("v1/auth/signup")
    Call<JsonObject> initSignup(@Field("name") String name,
                                @Field("username") String username,
                                @Field("email") String email,
                                @Field("password") String password
    );

    /**
     * Posts to the same v1/auth/login path, with the same field keys, as initLogin.
     */
    @FormUrlEncoded
    @POST("v1/auth/login")
    Call<JsonObject> connectFitmacro(@Field("username") String email, @Field("password") String password);
    /**
     * One of two GET endpoints; neither takes parameters.
     */
    @GET("v1/tips/get")
    Call<JsonObject> getTips();
    /**
     * The only path under v2.
     */
    @GET("v2/posts/98683")
    Call<JsonObject> getRPE();
    /**
     * Declared as POST with no body or fields, so Retrofit sends an empty request body.
     */
    @POST("v1/program/get")
    Call<JsonObject> getProgram();
    /**
     * The getchanges calls for programs and routines send an int count as form text, for example
     * count=3.
     */
    @FormUrlEncoded
    @POST("v1/program/getchanges")
    Call<JsonObject> getProgramChanges(@Field("count") int count);
    /**
     * changes is a single string field, so the caller must encode any list of changes into one
     * value.
     */
    @FormUrlEncoded
    @POST("v1/program/getprogramchanges")
    Call<JsonObject> getProgramChanged(@Field("changes") String changes);

    @POST("v1/rutine/get")
    Call<JsonObject> getRutine();
    @FormUrlEncoded
    @POST("v1/rutine/getchanges")
    Call<JsonObject> getRutineChanges(@Field("count") int count);
    /**
     * Routine counterpart of getProgramChanged, with the same changes field.
     */
    @FormUrlEncoded
    @POST("v1/rutine/getroutinechanges")
    Call<JsonObject> getRoutineChanged(@Field("changes") String changes);

    @POST("v1/user/update")
    Call<JsonObject> updateUser(@Body JsonObject jsonObject);
    @POST("v1/exercise/get")
    Call<JsonObject> getExercises();
    /**
     * Unlike the program and routine variants, this getchanges call sends no count.
     */
    @POST("v1/exercise/getchanges")
    Call<JsonObject> getExerciseChanges();
    @FormUrlEncoded
    @POST("v1/exercise/getexercisechanges")
    Call<JsonObject> getExerciseChanged(@Field("changes") String changes);

    @FormUrlEncoded
    @POST("v1/auth/resetpassword")
    Call<JsonObject> initForgot(@Field("email") String email);
    /**
     * Same endpoint and keys as connectFitmacro; only the parameter names differ.
     */
    @FormUrlEncoded
    @POST("v1/auth/login")
    Call<JsonObject> initLogin(@Field("username") String username,
                                @Field("password") String password
    );

    /**
     * Registers a subscription with orderID, token and productID form fields.
     */
    @FormUrlEncoded
    @POST("v1/subscription/register")
    Call<JsonObject> getInitSubs(@Field("orderID") String orderID,
                            @Field("token") String token,
                            @Field("productID") String productID
    );

    /**
     * Queries a subscription by token and productID alone.
     */
    @FormUrlEncoded
    @POST("v1/subscription/get")
    Call<JsonObject> getGetSubs(@Field("token") String token,
                            @Field("productID") String productID
    );

    /**
     * getData and getDataV2 send the same promo field to different paths.
     */
    @FormUrlEncoded
    @POST("v1/subscription/android")
    Call<JsonObject> getData(@Field("promo") String promo);

    @FormUrlEncoded
    @POST("v1/subscription/android-v2")
    Call<JsonObject> getDataV2(@Field("promo") String promo);

    @POST("v1/boughtprograms/data")
    Call<JsonObject> createBoughtPrograms(@Body JsonObject jsonObject);

    /**
     * RequestBoughtPrograms.get calls this; the int goes into the form as decimal text.
     */
    @FormUrlEncoded
    @POST("v1/boughtprograms/data-buy")
    Call<JsonObject> getBoughtPrograms(@Field("idProgram") int idProgram);

    @Multipart
    @POST("v1/user/photo")
    Call<JsonObject> photoUser(@Part MultipartBody.Part fileBase64,
                               @Part("name") RequestBody name);

    /**
     * Dates travel as plain strings, so the caller decides their format; the user id is sent as
     * decimal text.
     */
    @FormUrlEncoded
    @POST("v1/datafitmacro/get")
    Call<JsonObject> getDataFitmacro(@Field("dateBegin") String dateBegin,
                                     @Field("dateEnd") String dateEnd,
                                     @Field("idUserFitmacro") int idUserFitmacro);

}
