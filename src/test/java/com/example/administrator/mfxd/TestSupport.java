package com.example.administrator.mfxd;

import android.os.Looper;
import android.view.View;

import com.example.administrator.mfxd.net.HttpRequests;
import com.example.administrator.mfxd.tools.GlobalDatas;
import com.example.yyzlib.net.callback.HttpCommonCallback;
import com.example.yyzlib.net.model.HttpResponse;

import java.util.function.BooleanSupplier;

import apistub.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The API stand-in for a test class, reached as the JVM's HTTP proxy, and the main looper run
 * until x.http() replies are in.
 */
public final class TestSupport {

    private static ApiServer server;

    public static void startServer() {
        server = ApiServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    public static void stopServer() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** xUtils drops an @Event click that comes within 300 ms of the one before. */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(300);
        view.performClick();
    }

    public static void login(String mobile) {
        final boolean[] finished = {false};
        HttpRequests.login(mobile, "123456", new HttpCommonCallback() {
            @Override
            public void onSuccess(HttpResponse result) {
            }

            @Override
            public void onFinished() {
                finished[0] = true;
            }
        });
        waitFor(() -> finished[0]);
        assertTrue(GlobalDatas.isLogin());
    }

    public static void logout() {
        GlobalDatas.clearLoginedUser();
    }
}
