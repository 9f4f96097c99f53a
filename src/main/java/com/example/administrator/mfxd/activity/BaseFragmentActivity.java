/*
 * Provides the same shared frame for FragmentActivity screens. setContentView puts the subclass
 * layout inside a common title-bar layout, and instances register with ActivityManager for their
 * lifetime. Unlike the plain base, showProgress never sets cancelable, so the dialog keeps
 * ProgressDialog's default. hideProgress cancels the dialog only while it is showing.
 */
package com.example.administrator.mfxd.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.mfxd.BuildConfig;
import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.tools.GlobalDatas;
import com.example.administrator.mfxd.tools.MToast;

public class BaseFragmentActivity extends FragmentActivity implements IBaseActivity, View.OnClickListener {

    private ImageView back;
    private TextView title;
    protected TextView rightTv;
    private LinearLayout content;
    public final boolean IN_DY=BuildConfig.IS_DY;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.add(this);
    }

    @Override
    public void in_dy(){}

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // initView must run before the inflate because it looks up the content container. The
        // subclass layout is then added as that container's child.
        super.setContentView(R.layout.activity_base);
        initView();
        initData();
        View.inflate(this,layoutResID,content);
    }

    private void initView() {
        back = (ImageView) getView(R.id.back_iv);
        back.setOnClickListener(this);
        title = ((TextView) getView(R.id.title_tv));
        rightTv=((TextView)getView(R.id.right_tv));
        content=(LinearLayout) getView(R.id.content_layout);
    }
    protected void setBackVisibility(boolean flag){
        if(flag){
            back.setVisibility(View.VISIBLE);
        }else{
            back.setVisibility(View.GONE);
        }
    }

    protected void setTitleGone(){
        // Hides the entire title bar, not only the text.
        findViewById(R.id.title_layout).setVisibility(View.GONE);
    }

    /**
     * Writes to the custom title view, so it fails with a null title if called before
     * setContentView.
     */
    protected void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public void setTitle(int textId) {
        title.setText(textId);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow finishes the screen. Subclasses that add their own ids should call
        // super first.
        int id = view.getId();
        switch (id) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    private void initData() {

    }


    protected View getView(int id) {
        return findViewById(id);
    }

    @Override
    public void toActivity(Class c) {
        Intent intent = new Intent(this,c);
        startActivity(intent);
    }

    private ProgressDialog progressDialog;

    private void initProgressDialog(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("处理中...");
    }

    @Override
    public void showProgress() {
        // Builds the dialog lazily on the first call. A second call while it is visible is
        // ignored.
        if (progressDialog == null){
            initProgressDialog();
        }
        if (!progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // Uses cancel rather than dismiss, which also triggers any cancel listener. Calling it
        // with no dialog, or a hidden one, does nothing.
        if (progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.cancel();
        }
    }

    @Override
    public void toActivity(Class c, Intent intent) {
        intent.setClass(this,c);
        startActivity(intent);
    }

    @Override
    public void toActivityForResult(Class c) {
        // Both overloads without an explicit code use 10000, and onActivityResult must match it.
        Intent intent = new Intent(this,c);
        startActivityForResult(intent,10000);
    }

    @Override
    public void toActivityForResult(Class c, Intent intent) {
        intent.setClass(this,c);
        startActivityForResult(intent,10000);
    }


    @Override
    public void toActivityForResult(Class c, int requestCode) {
        Intent intent = new Intent(this,c);
        startActivityForResult(intent,requestCode);
    }

    @Override
    public void toActivityForResult(Class c, Intent intent,int requestCode) {
        intent.setClass(this,c);
        startActivityForResult(intent,requestCode);
    }



    @Override
    public void cLogin(Runnable runnable) {
        // Runs the task only when logged in, and skips a null task. When logged out it only shows
        // the "请先登录" toast.
        if(GlobalDatas.isLogin()){
            if(runnable!=null){
                runnable.run();
            }
        }else{
            MToast.show("请先登录");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.remove(this);
    }
}
