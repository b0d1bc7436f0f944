package com.gartanix.data;

import android.content.Context;
import android.os.Looper;

import com.gartanix.Server.Request.RequestUser;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signs up and in through the app's own requests against the API stand-in, and waits for replies. */
final class Accounts {

    private Accounts() {
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        boolean done = condition.getAsBoolean();
        for (int i = 0; i < 250 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            done = condition.getAsBoolean();
        }
        assertTrue("timed out", done);
    }

    static void signUp(Context context, String name, String username, String password) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        new RequestUser().initSignup(context, new RequestUser.CallbackRequestSignup() {
            @Override
            public void onSucess(String user) {
                result.set("ok");
            }

            @Override
            public void onError(JsonObject reply) {
                result.set("error " + reply);
            }
        }, name, username, username + "@mail.test", password);
        await(() -> result.get() != null);
        assertEquals("ok", result.get());
    }

    static void logIn(Context context, String username, String password) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        new RequestUser().initLogin(context, new RequestUser.CallbackRequest() {
            @Override
            public void onSucess() {
                result.set("ok");
            }

            @Override
            public void onError(JsonObject reply) {
                result.set("error " + reply);
            }
        }, username, password);
        await(() -> result.get() != null);
        assertEquals("ok", result.get());
    }
}
