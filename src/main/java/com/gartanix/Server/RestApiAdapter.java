package com.gartanix.Server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gartanix.Models.User;
import com.gartanix.Utils.IJson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the API. Each base URL can be replaced through a Java system
 * property (gartanix.api.url, gartanix.posts.url, gartanix.fitmacro.url), so that a run points
 * the app at a local server; without it the base in Constants is used. Once a user is signed in,
 * each request to the app's own API carries "Authorization: Bearer <token>", the access token the
 * login returned in the user's password field.
 */
public class RestApiAdapter {

    public static final String PROPERTY_API_URL = "gartanix.api.url";
    public static final String PROPERTY_POSTS_URL = "gartanix.posts.url";
    public static final String PROPERTY_FITMACRO_URL = "gartanix.fitmacro.url";

    private static String getBaseUrl(String property, String defaultUrl) {
        return System.getProperty(property, defaultUrl);
    }

    private static Service create(String baseUrl, boolean withToken) {
        User user = withToken ? User.getCurrent() : null;
        final String token = user == null ? null : user.getPassword();
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (token != null && !token.isEmpty()) {
            client.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request().newBuilder()
                            .header("Authorization", "Bearer " + token)
                            .build();
                    return chain.proceed(request);
                }
            });
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                // Callbacks run on the main thread, where Retrofit's Android platform delivers them.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(IJson.initGson()))
                .build();
        return retrofit.create(Service.class);
    }

    // The app's API, on Constants.ROOT_URL.
    public static Service getClientService(Context context) {
        return create(getBaseUrl(PROPERTY_API_URL, Constants.ROOT_URL), true);
    }

    // The posts API (RPE page), on Constants.ROOT_URL_I.
    public static Service getClientServiceConnectGartanix(Context context) {
        return create(getBaseUrl(PROPERTY_POSTS_URL, Constants.ROOT_URL_I), false);
    }

    // The Fitmacro account login, on Constants.ROOT_URL_F.
    public static Service getClientServiceConnectFitmacro(Context context) {
        return create(getBaseUrl(PROPERTY_FITMACRO_URL, Constants.ROOT_URL_F), false);
    }
}
