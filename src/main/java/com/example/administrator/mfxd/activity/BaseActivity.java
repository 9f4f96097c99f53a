/*
 * Serves as the base frame for the app's plain activities. setContentView always inflates one
 * shared title-bar layout and places the subclass layout inside its content area, so the title,
 * back and right-text views exist only after that call. Each instance registers with
 * ActivityManager in onCreate and removes itself in onDestroy. It also provides a lazily built
 * progress dialog, start helpers that default to request code 10000, and a login gate that either
 * runs a task or shows a toast.
 */
package com.example.administrator.mfxd.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.mfxd.BuildConfig;
import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.tools.GlobalDatas;
import com.example.administrator.mfxd.tools.MToast;

public class BaseActivity extends Activity implements View.OnClickListener, IBaseActivity {

    private ImageView back;
    private TextView title;
    protected TextView rightTv;
    private LinearLayout content;
    public final boolean IS_DY=BuildConfig.IS_DY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.add(this);
    }

    @Override
    public void in_dy(){};

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The requested layout is not set directly. initView must run before the inflate because
        // it looks up content, and the subclass layout then becomes a child of that LinearLayout.
        super.setContentView(R.layout.activity_base);
        initView();
        initData();
        View.inflate(this,layoutResID,content);
    }

    protected View v(int id){
        return findViewById(id);
    }

    private ProgressDialog progressDialog;

    private void initProgressDialog(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("处理中...");
    }

    @Override
    public void showProgress() {
        showProgress(true);
    }

    /**
     * Creates the dialog on first use. If the dialog is already showing, the call does nothing, so
     * a different cancelable value takes effect only at the next show.
     */
    public void showProgress(boolean cancelable){
        if (progressDialog == null){
            initProgressDialog();
        }
        if (!progressDialog.isShowing()){
            progressDialog.setCancelable(cancelable);
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // Does nothing if no dialog was ever created. Otherwise it dismisses without checking
        // whether the dialog is showing.
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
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

    /**
     * Hides the whole title bar, including the back arrow and right text, not just the title text.
     */
    protected void setTitleGone(){
        findViewById(R.id.title_layout).setVisibility(View.GONE);
    }

    /**
     * Both setTitle forms write to the custom title view rather than the window title. They
     * therefore need setContentView to have run, or title is still null.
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
        // Handles only the back arrow. Subclasses that reuse this listener call super first, so
        // back still finishes the screen.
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

    @Override
    public void toActivity(Class c, Intent intent) {
        intent.setClass(this,c);
        startActivity(intent);
    }

    /**
     * Uses the fixed request code 10000. A subclass reading results in onActivityResult must check
     * for that value.
     */
    @Override
    public void toActivityForResult(Class c) {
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
        // Runs the task only for a logged-in user. A null task does nothing, and a logged-out user
        // gets only a toast.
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
