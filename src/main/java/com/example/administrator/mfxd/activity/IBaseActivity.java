/*
 * Declares the navigation, login-gated action and progress-indicator calls that an activity base
 * offers. The shown activities call showProgress before each request and hideProgress in its
 * onEnd.
 */
package com.example.administrator.mfxd.activity;

import android.content.Intent;

public interface IBaseActivity {

    void in_dy();

    void cLogin(Runnable runnable);

    void toActivity(Class c);

    void toActivity(Class c, Intent intent);

    void toActivityForResult(Class c);

    void toActivityForResult(Class c, Intent intent);

    void toActivityForResult(Class c, int requestCode);

    void toActivityForResult(Class c, Intent intent, int requestCode);

    void showProgress();

    void hideProgress();
}
