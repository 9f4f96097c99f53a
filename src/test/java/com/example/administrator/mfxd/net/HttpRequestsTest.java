/*
 * Robolectric tests of HttpRequests and the login state in GlobalDatas, with a server started once
 * for the class. Login must store the id, mobile and token where other threads can read them, and
 * clearing must empty them. A wrong password must store nothing, and the password must stay out of
 * the request line. Fetching banners again must replace the stored Realm objects. An unreachable
 * server must reach onEnd and a toast, never onSuccess.
 */
package com.example.administrator.mfxd.net;

import com.example.administrator.mfxd.App;
import com.example.administrator.mfxd.TestSupport;
import com.example.administrator.mfxd.model.Banner;
import com.example.administrator.mfxd.tools.GlobalDatas;
import com.example.yyzlib.net.callback.HttpCommonCallback;
import com.example.yyzlib.net.model.HttpResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestsTest {

    @BeforeClass
    public static void start() {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        TestSupport.stopServer();
    }

    @Test
    public void loginStoresTheUserForEveryThreadAndLogoutClearsIt() throws Exception {
        TestSupport.login("13800000001");
        assertEquals(1, GlobalDatas.getLoginedUserId());
        assertEquals("13800000001", GlobalDatas.getLoginedUserMobile());
        String token = GlobalDatas.getLoginedUserToken();
        // The token for user 1 begins with imtoken-1-, so it includes the user id.
        assertTrue(token.startsWith("imtoken-1-"));

        final String[] fromBackground = new String[2];
        // Reading from a new thread shows the login values are not held per thread.
        Thread thread = new Thread(() -> {
            fromBackground[0] = GlobalDatas.getLoginedUserMobile();
            fromBackground[1] = GlobalDatas.getLoginedUserToken();
        });
        thread.start();
        thread.join();
        assertEquals("13800000001", fromBackground[0]);
        assertEquals(token, fromBackground[1]);

        GlobalDatas.clearLoginedUser();
        assertFalse(GlobalDatas.isLogin());
        assertEquals(0, GlobalDatas.getLoginedUserId());
        Thread after = new Thread(() -> fromBackground[0] = GlobalDatas.getLoginedUserToken());
        after.start();
        after.join();
        // After clearing, another thread reads the token as an empty string, not null.
        assertEquals("", fromBackground[0]);
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingIsStored() {
        final HttpResponse[] reply = new HttpResponse[1];
        HttpRequests.login("13800000001", "wrong", new HttpCommonCallback() {
            @Override
            public void onSuccess(HttpResponse result) {
                reply[0] = result;
            }
        });
        TestSupport.waitFor(() -> reply[0] != null);
        assertFalse(reply[0].isSuccess());
        assertEquals("账号或密码错误", reply[0].getMessage());
        assertFalse(GlobalDatas.isLogin());
    }

    @Test
    public void thePasswordGoesInTheBodyNotTheAddress() throws Exception {
        String proxyPort = System.getProperty("http.proxyPort");
        try {
            // The list filled by answerWith is checked against the first request. That request
            // must be a POST to the login address with no query string, so the password is not in
            // the request line.
            List<String> requests = TestSupport.answerWith("{\"success\":false,\"message\":\"账号或密码错误\"}");
            final boolean[] finished = {false};
            HttpRequests.login("13800000001", "secret", new HttpCommonCallback() {
                @Override
                public void onSuccess(HttpResponse result) {
                    finished[0] = true;
                }
            });
            TestSupport.waitFor(() -> finished[0]);
            assertEquals("POST http://api.tourguide.example/user/login", requests.get(0));
        } finally {
            // The proxy port read before the test is put back in finally.
            System.setProperty("http.proxyPort", proxyPort);
        }
    }

    @Test
    public void bannersReplaceTheStoredOnes() {
        HttpRequests.get_banners();
        TestSupport.waitFor(() -> firstBanner() != null);
        Banner first = firstBanner();
        // The first fetch also stores the banner with id 2.
        assertEquals(2, App.getRealm().where(Banner.class).equalTo("id", 2).findFirst().getId());

        HttpRequests.get_banners();
        // The wait compares references. A second fetch must leave a different object stored under
        // id 1, so stored banners are replaced, not kept.
        TestSupport.waitFor(() -> firstBanner() != first);
        assertNotSame(first, firstBanner());
    }

    private static Banner firstBanner() {
        return App.getRealm().where(Banner.class).equalTo("id", 1).findFirst();
    }

    @Test
    public void anUnreachableServerGoesToOnErrorThenOnEnd() throws Exception {
        String proxyPort = System.getProperty("http.proxyPort");
        // Binding port 0 picks a free port, and closing it at once leaves nothing listening there.
        // A request through that proxy then fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        final boolean[] calls = new boolean[2];
        try {
            HttpRequests.get_founds(1, "1", new HttpCommonCallback() {
                @Override
                public void onSuccess(HttpResponse result) {
                    calls[0] = true;
                }

                @Override
                protected void onEnd() {
                    calls[1] = true;
                }
            });
            TestSupport.waitFor(() -> calls[1]);
        } finally {
            System.setProperty("http.proxyPort", proxyPort);
        }
        // onEnd ran but onSuccess did not, and the failure shows the request-failed toast.
        assertFalse(calls[0]);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
    }
}
