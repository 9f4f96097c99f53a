/*
 * Base fragment that gives subclasses the IBaseActivity helpers: a login gate, ways to start
 * activities and a progress dialog. The host activity is cached in onAttach. The
 * toActivityForResult variants and the progress dialog use that cached field, while toActivity
 * calls getActivity() each time. The dialog is created on the first showProgress call and reused
 * for every later show or hide.
 */
package com.example.administrator.mfxd.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.example.administrator.mfxd.activity.IBaseActivity;
import com.example.administrator.mfxd.tools.GlobalDatas;
import com.example.administrator.mfxd.tools.MToast;

public class BaseFragment extends Fragment implements IBaseActivity {
    protected Activity activity;
    public final boolean IN_DY = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is stored here, before onActivityCreated, so subclass setup code in
        // onActivityCreated can already use it.
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void in_dy() {
    }

    @Override
    public void cLogin(Runnable runnable) {
        // When no user is logged in, a toast is shown and the runnable never runs. A null runnable
        // is accepted and simply does nothing.
        if (!GlobalDatas.isLogin()) {
            MToast.show("请先登录");
            return;
        }
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void toActivity(Class cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    @Override
    public void toActivity(Class cls, Intent intent) {
        // The caller's intent is reused, so any extras it carries are delivered. setClass only
        // points it at cls.
        intent.setClass(getActivity(), cls);
        startActivity(intent);
    }

    @Override
    public void toActivityForResult(Class cls) {
        Intent intent = new Intent(activity, cls);
        // Both overloads without a requestCode use 10000, so a subclass's onActivityResult must
        // check for that value.
        startActivityForResult(intent, 10000);
    }

    @Override
    public void toActivityForResult(Class cls, Intent intent) {
        intent.setClass(activity, cls);
        startActivityForResult(intent, 10000);
    }

    @Override
    public void toActivityForResult(Class cls, int requestCode) {
        Intent intent = new Intent(activity, cls);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void toActivityForResult(Class cls, Intent intent, int requestCode) {
        intent.setClass(activity, cls);
        startActivityForResult(intent, requestCode);
    }

    private ProgressDialog progressDialog;

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("处理中...");
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            initProgressDialog();
        }
        // The isShowing check means repeated showProgress calls leave one dialog on screen instead
        // of showing it again.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // Calling this before any showProgress does nothing because the dialog is still null.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }
}
