/*
 * Gives tests a local HTTP server and helpers that drive the app against it. startServer sends the
 * JVM's plain-HTTP traffic to ApiServer through proxy properties, answerWith can redirect that
 * traffic to a server with one fixed reply, and stopServer undoes both. waitFor, login and tap run
 * the Robolectric main looper so that queued callbacks and clicks take effect; startServer has to
 * come first and stopServer last.
 */
package com.example.administrator.mfxd;

import android.os.Looper;
import android.view.View;

import com.example.administrator.mfxd.net.HttpRequests;
import com.example.administrator.mfxd.tools.GlobalDatas;
import com.example.yyzlib.net.callback.HttpCommonCallback;
import com.example.yyzlib.net.model.HttpResponse;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
    private static HttpServer fake;

    public static void startServer() {
        server = ApiServer.start();
        // Only plain http follows these properties; https requests use https.proxyHost, which is
        // never set here.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    public static void stopServer() {
        server.stop();
        if (fake != null) {
            fake.stop(0);
            fake = null;
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Points the proxy at a server that answers every request with reply; returns the request lines it gets. */
    public static List<String> answerWith(String reply) throws IOException {
        List<String> requests = new CopyOnWriteArrayList<>();
        fake = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The handler runs on the server's own thread, hence the CopyOnWriteArrayList, which the
        // test thread can read while it grows.
        fake.createContext("/", ex -> {
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the char count: a two-character Chinese
            // reply is 6 bytes.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        fake.start();
        // Only the port changes, so startServer must have set the host already; ApiServer keeps
        // running but gets no more requests until stopServer.
        System.setProperty("http.proxyPort", String.valueOf(fake.getAddress().getPort()));
        return requests;
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // idle() runs the tasks queued on the main looper, where xUtils delivers its
            // callbacks; the sleep gives the network thread time to work.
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
        // Waits on onFinished, which also comes after a failed login, so the assertion below is
        // what reports a failure.
        waitFor(() -> finished[0]);
        assertTrue(GlobalDatas.isLogin());
    }

    public static void logout() {
        GlobalDatas.clearLoginedUser();
    }
}
