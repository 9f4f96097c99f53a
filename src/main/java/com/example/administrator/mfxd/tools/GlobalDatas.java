/*
 * Static holder for the shared WeChat API object and for the logged-in user stored in Realm, where
 * a state of 0 marks that user. The main thread caches the Realm-managed record. Other threads
 * cache a detached copy taken from a short-lived Realm instance. The id, mobile, token and isLogin
 * helpers all go through getLoginedUser and return 0 or "" when no one is logged in. Logging out
 * marks the record with state 1 and clears both caches.
 */
package com.example.administrator.mfxd.tools;

import android.os.Looper;

import com.example.administrator.mfxd.App;
import com.example.administrator.mfxd.model.User;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.realm.Realm;

public class GlobalDatas {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_SECRET = "YOUR_WX_SECRET";

    private static IWXAPI wx_api;

    public static IWXAPI getWx_api() {
        // The API object is created and registered with WX_APP_ID on the first call. Every later
        // call returns that same instance.
        if (wx_api == null) {
            wx_api = WXAPIFactory.createWXAPI(App.c, WX_APP_ID, true);
            wx_api.registerApp(WX_APP_ID);
        }
        return wx_api;
    }

    private static User user;
    private static User userInfo;//不能直接return user只能复制出来一个

    public static User getLoginedUser() {
        // Realm-managed objects belong to the thread that loaded them. Only the main thread gets
        // the live record from App.getRealm().
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (user == null) {
                user = App.getRealm().where(User.class).equalTo("state", 0).findFirst();
            }
            return user;
        } else {
            //需要获取一次对象
            if (userInfo == null) {
                // Off the main thread, a separate default Realm is opened. copyFromRealm detaches
                // the record so it is still readable after realm.close().
                Realm realm = Realm.getDefaultInstance();
                User user = realm.where(User.class).equalTo("state", 0).findFirst();
                // When no state-0 record exists, userInfo stays null and the next call queries
                // again. The main-thread branch behaves the same way for user.
                if (user != null) {
                    userInfo = realm.copyFromRealm(user);
                }
                realm.close();
            }
            return userInfo;
        }
    }

    public static int getLoginedUserId() {
        User user = getLoginedUser();
        if (user != null) {
            return user.getUser_id();
        }
        return 0;
    }

    public static String getLoginedUserMobile() {
        User user = getLoginedUser();
        if (user != null) {
            return user.getMobile();
        }
        return "";
    }

    public static String getLoginedUserToken() {
        User user = getLoginedUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    public static boolean isLogin() {
        User user = getLoginedUser();
        return user != null;
    }

    public static void clearLoginedUser() {
        User user = getLoginedUser();
        if (user != null) {
            // The record is marked state 1 inside a transaction, not deleted. Both caches are
            // then cleared so the next lookup queries again.
            App.getRealm().beginTransaction();
            // The record is changed, not deleted, so a query for state 0 no longer finds it. Both
            // caches are then cleared so the next lookup queries again.
            user.setState(1);
            App.getRealm().commitTransaction();

            GlobalDatas.user = null;
            GlobalDatas.userInfo = null;
        }
    }

    /**
     * 获取认证信息的id
     */
    public static int getIdentityId() {
        // Returns 2 every time, whatever user is logged in.
        return 2;
    }
}
