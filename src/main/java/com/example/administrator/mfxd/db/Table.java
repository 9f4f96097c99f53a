/*
 * Writes users and banners to Realm through the Realm held by App. Each method wraps its single
 * change in its own transaction.
 */
package com.example.administrator.mfxd.db;

import com.example.administrator.mfxd.App;
import com.example.administrator.mfxd.model.Banner;
import com.example.administrator.mfxd.model.User;

import io.realm.Realm;

import java.util.List;

public class Table {

    /**
     * Inserts the user, or updates the stored one with the same user_id.
     */
    public static void i(User user) {
        // App.getRealm returns the main thread's instance, and a Realm may be used only on the
        // thread that opened it, so these calls belong on the main thread.
        Realm realm = App.getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(user);
        realm.commitTransaction();
    }

    public static void i(List<Banner> banners) {
        Realm realm = App.getRealm();
        realm.beginTransaction();
        // copyToRealm adds the banners as new rows, so callers clear the old ones with
        // deleteAllBanner first to replace rather than pile up.
        realm.copyToRealm(banners);
        realm.commitTransaction();
    }

    public static void deleteAllBanner() {
        Realm realm = App.getRealm();
        realm.beginTransaction();
        realm.delete(Banner.class);
        realm.commitTransaction();
    }
}
