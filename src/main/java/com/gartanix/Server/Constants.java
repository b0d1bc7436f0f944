/*
 * Holds the server base addresses and the relative endpoint paths for the app's REST calls. Each
 * path starts with a version segment and has no leading slash, so it resolves under a root URL
 * that ends in a slash. For example, ROOT_URL followed by URL_LOGIN gives the host, then api/web/,
 * then v1/auth/login. VERSION and VERSION_F hold the same segment, so paths built on either one
 * resolve alike.
 */
package com.gartanix.Server;

public class Constants {
    public static final String VERSION = "v1/";
    public static final String IP_P_O = "https://app.trainer.example/";
    public static final String ROOT_URL = IP_P_O+"api/web/";

    /**
     * Prefix for most data paths; its value is the same as VERSION.
     */
    public static final String VERSION_F = "v1/";

    /**
     * Video root: the same host as IP_P_O, without the api/web/ suffix.
     */
    public static final String IP_P = "https://app.trainer.example/";
    public static final String ROOT_VIDEO = IP_P;

    public static final String IP_P_F = "test.partner.example/";
    public static final String ROOT_URL_F = "http://"+IP_P_F+"api/web/";

    public static final String IP_P_I = "www.trainer.example/wp-json/wp/";
    public static final String VERSION_I = "v2/";
    public static final String ROOT_URL_I = "https://"+IP_P_I;

    /**
     * Built on VERSION_I, so it resolves under ROOT_URL_I rather than ROOT_URL.
     */
    public static final String URL_RPE = VERSION_I+"posts/98683";

    public static final String URL_VERIFY_CODE_TEAM = VERSION+"auth/verifycode";

    public static final String URL_GET_PROGRAM = VERSION +"program/get";
    /**
     * The change paths sit beside each resource's plain get path and share the VERSION_F prefix.
     */
    public static final String URL_GET_PROGRAM_CHANGES = VERSION_F +"program/getchanges";
    public static final String URL_GET_PROGRAM_CHANGED = VERSION_F +"program/getprogramchanges";
    public static final String URL_GET_RUTINE = VERSION_F +"rutine/get";


    public static final String URL_GET_EXERCISE = VERSION_F +"exercise/get";
    public static final String URL_GET_EXERCISE_CHANGES = VERSION_F +"exercise/getchanges";
    public static final String URL_GET_EXERCISE_CHANGED = VERSION_F +"exercise/getexercisechanges";
    public static final String URL_GET_RUTINE_CHANGES = VERSION_F +"rutine/getchanges";
    public static final String URL_GET_ROUTINE_CHANGED = VERSION_F +"rutine/getroutinechanges";



    public static final String URL_GET_BOUGHT= VERSION_F +"boughtprograms/data-buy";

    public static final String URL_LOGIN = VERSION +"auth/login";
    public static final String URL_SIGNUP = VERSION +"auth/signup";
    public static final String URL_FORGOT = VERSION +"auth/resetpassword";
    public static final String URL_TIPS = VERSION_F +"tips/get";

    public static final String URL_CREATE_BOUGHT = VERSION +"boughtprograms/data";
    public static final String URL_CREATE_RM = VERSION +"rmexercise/data";
    public static final String URL_CREATE_REPLACE = VERSION_F +"replaceexercise/data";
    public static final String URL_DELETE_REPLACE = VERSION_F +"replaceexercise/delete";
    public static final String URL_CREATE_REPLACE_DAYS_RUTINE_PROGRAM = VERSION_F +"replacedaysrutineprogram/data";
    public static final String URL_CREATE_FAVORITE = VERSION_F +"favorite/data";
    public static final String URL_DELETE_FAVORITE = VERSION_F +"favorite/delete";

    public static final String URL_CREATE_CARDIO = VERSION_F +"cardio/data";
    public static final String URL_DELETE_CARDIO = VERSION_F +"cardio/delete";

    public static final String URL_CREATE_RPE= VERSION_F +"rpeexercise/data";


    public static final String URL_BADGER= VERSION_F +"badger/data";


    public static final String URL_CREATE_WEIGHT = VERSION_F +"weight/data";
    public static final String URL_DATA_GOALWEIGHT = VERSION_F +"goalweight/data";
    public static final String URL_DELETE_GOALWEIGHT = VERSION_F +"goalweight/delete";

    public static final String URL_DELETE_WEIGHT = VERSION_F +"weight/delete";

    public static final String URL_USER_UPDATE = VERSION +"user/update";
    public static final String URL_USER_PHOTO = VERSION +"user/photo";

    public static final String URL_CREATE_SCHEDULE = VERSION_F +"schedule/data";
    public static final String URL_DELETE_SCHEDULE = VERSION_F +"schedule/delete";


    public static final String URL_CREATE_WORKOUT = VERSION_F +"workout/data";

    public static final String URL_CREATE_PROGRAM_HISTORY = VERSION_F +"programhistory/data";


    public static final String URL_DATA_FITMACRO = VERSION_F +"datafitmacro/get";
    /**
     * Same path as URL_LOGIN, so both resolve to the same endpoint under one root.
     */
    public static final String URL_LOGIN_FITMACRO = VERSION +"auth/login";


    public static final String URL_SUBSCRIPTION = VERSION_F +"subscription/android";
    public static final String URL_SUBSCRIPTION_V2 = VERSION_F +"subscription/android-v2";
    public static final String URL_SUBSCRIPTION_INIT = VERSION_F +"subscription/register";
    public static final String URL_SUBSCRIPTION_GET = VERSION_F +"subscription/get";

    public static final String URL_CREATE_DAILY = VERSION_F +"daily/data";
    public static final String URL_DELETE_DAILY = VERSION_F +"daily/delete";


}
