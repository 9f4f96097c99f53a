package com.example.administrator.mfxd;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.xutils.x;

import io.realm.Realm;

public class App extends Application {

    public static Context c;

    private static Realm realm;

    @Override
    public void onCreate() {
        super.onCreate();
        c = this;
        x.Ext.init(this);
        Realm.init(this);
    }

    /**
     * The main thread's Realm, opened on the first call. Other threads open their own with
     * Realm.getDefaultInstance().
     */
    public static Realm getRealm() {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }
}
