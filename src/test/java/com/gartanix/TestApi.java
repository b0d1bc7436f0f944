package com.gartanix;

import com.gartanix.Server.RestApiAdapter;

import server.ApiServer;

/** Starts the API stand-in once on a free port of 127.0.0.1 and points the app at it. */
public final class TestApi {
    private static ApiServer server;

    private TestApi() {
    }

    public static synchronized ApiServer start() throws Exception {
        if (server == null) {
            server = new ApiServer(0);
            server.start();
            System.setProperty(RestApiAdapter.PROPERTY_API_URL, server.baseUrl() + "api/web/");
            System.setProperty(RestApiAdapter.PROPERTY_FITMACRO_URL, server.baseUrl() + "api/web/");
            System.setProperty(RestApiAdapter.PROPERTY_POSTS_URL, server.baseUrl() + "wp-json/wp/");
        }
        return server;
    }
}
