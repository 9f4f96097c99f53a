/*
 * Robolectric tests of RongHelper.connect, with a server started once for the class and a logout
 * after every test. The connect helper stores either the user id or the marker "error" from the
 * callback, then waits until one is set. A logged-in user must connect with its id, and no login
 * must reach onError.
 */
package com.example.administrator.mfxd.helper;

import com.example.administrator.mfxd.TestSupport;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RongHelperTest {

    @BeforeClass
    public static void start() {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        TestSupport.stopServer();
    }

    @After
    public void logout() {
        TestSupport.logout();
    }

    private String connect() {
        // A one-element array lets the anonymous callback set the value that connect returns.
        String[] result = {null};
        RongHelper helper = new RongHelper();
        helper.setCallback(new RongHelper.ICallback() {
            @Override
            public void onSuccess(String userid) {
                result[0] = userid;
            }

            @Override
            public void onError() {
                result[0] = "error";
            }
        });
        helper.connect();
        TestSupport.waitFor(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void loggedInUserConnectsWithItsId() {
        TestSupport.login("13800000002");
        assertEquals("2", connect());
    }

    @Test
    public void noUserGoesToError() {
        assertEquals("error", connect());
    }
}
