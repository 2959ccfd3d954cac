/*
 * Base for the app's activities. onCreate sets the subclass layout, binds views with ButterKnife
 * (each setContentView overload rebinds), registers the activity with BaseApplication, optionally
 * applies an immersive status bar, and then calls initData and initListener in that order. Two
 * loading indicators coexist: a CustomProgressDialog that is shown and hidden only through
 * messages to mHandler, and a lazily built ProgressDialog driven by showProgress and hideProgress.
 * onStop hides and drops the ProgressDialog and marks the activity inactive when the app is not in
 * the foreground. onDestroy dismisses the custom dialog, clears the handler and unregisters the
 * activity.
 */
package com.fenvolin.apps.UI.Basic;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.apps.R;
import com.fenvolin.apps.UI.View.CustomProgressDialog;
import com.fenvolin.apps.UI.permission.PermissionActivity;

import java.util.List;

import jh.app.android.basiclibrary.utils.SyatemUtils;

public abstract class BaseActivity extends PermissionActivity {

    protected String TAG = BaseActivity.class.getSimpleName();
    protected Context context;
    /**
     * Starts true; onStop clears it only when no foreground process for this package is found, and
     * onResume sets it back.
     */
    protected boolean isActive = true;

    /**
     * Handler message codes.
     */
    private static final int DISMISS = 1001;
    private static final int SHOW = 1002;
    /**
     * Created in onCreate and nulled in onDestroy; the handler and isShowingLoadingView check for
     * null, so messages arriving late do nothing.
     */
    private CustomProgressDialog progressDialog = null;
    /**
     * Fetched in onCreate for subclasses; hideSoftKeyBoard uses its own lazily fetched imm
     * instead.
     */
    protected InputMethodManager inputMethodManager;
    protected ProgressDialog mProgressDialog;
    /**
     * Looked up on the first hideSoftKeyBoard call and reset to null in onDestroy.
     */
    private InputMethodManager imm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first: the overridden setContentView binds the ButterKnife views
        // that initData and initListener may use.
        setContentView(getLayoutId());
        context = this;

        BaseApplication.addActivity(this);

        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }

        // Built before initData, so subclasses can ask for the loading view during initialisation.
        progressDialog = new CustomProgressDialog(BaseActivity.this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initData(savedInstanceState);
        initListener();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Every overload rebinds, so the bound fields always refer to the content that was set
        // last.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    /**
     * 获取布局id
     */
    public abstract @LayoutRes
    int getLayoutId();

    /**
     * 初始化数据
     */
    public abstract void initData(Bundle saveInstanceState);

    /**
     * 初始化监听器
     */
    public abstract void initListener();

    /**
     * 是否需要使用沉浸式状态栏
     */
    protected boolean isImmersionBarEnabled() {
        // KITKAT is API 19, so devices on 19 and later get the immersive bar unless a subclass
        // overrides this.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    protected void setSystemBarColor(Drawable background){
        // Precondition: the layout must contain a view with id system_bar, or findViewById returns
        // null and this call throws a NullPointerException.
        findViewById(R.id.system_bar).setBackground(background);
    }

    /**
     * 适用LinearLayout的状态栏高度设置
     */
    protected void setBarHeight(){
        View statusBar = findViewById(R.id.system_bar);
        if(statusBar != null){
            // The cast requires system_bar's parent to be a LinearLayout; under any other parent
            // it throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            params.height = SyatemUtils.getStatusBarHeight(this);
            statusBar.setLayoutParams(params);
        }
    }

    /**
     * 适用ConstraintLayout的状态栏高度设置
     */
    protected void setSystemBarHeight(){
        View statusBar = findViewById(R.id.system_bar);
        if(statusBar != null){
            // The same as setBarHeight, except that here the parent must be a ConstraintLayout for
            // the cast to succeed.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) statusBar.getLayoutParams();
            params.height = SyatemUtils.getStatusBarHeight(this);
            statusBar.setLayoutParams(params);
        }
    }

    protected void initImmersionBar() {
        //在BaseActivity里初始化
        ImmersionBar.with(this)
                .init();
    }

    public void hideSoftKeyBoard() {
        View view = getCurrentFocus();
        if(imm == null) {
            imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        }
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imm = null;
        //将dialog取消掉
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        progressDialog = null;
        if (mHandler != null) {
            mHandler.removeMessages(DISMISS);
            mHandler.removeMessages(SHOW);
            // removeCallbacksAndMessages(null) drops every queued message, including a pending
            // SHOW, so no dialog appears after destroy; nulling mHandler then turns
            // showLoadingView and dismissLoadingView into no-ops.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        BaseApplication.removeActivity(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * SHOW and DISMISS are handled on that thread even when they are sent from elsewhere.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW:
                    if (progressDialog != null) {
                        // msg.obj holds the boxed boolean from showLoadingView; the cast unboxes
                        // it and needs a non-null Boolean.
                        progressDialog.setTouchAble((boolean) msg.obj);
                        progressDialog.show();
                    }
                    break;
                case DISMISS:

                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Nulling the dismissed dialog makes the next showProgress build a fresh one, which
        // applies its theme argument again.
        hideProgress();
        mProgressDialog = null;
        if (!isAppOnForeground()) {
            isActive = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isActive) {
            isActive = true;
        }
    }

    @Override
    public void onPause() {
        // Hides the keyboard while the window is still focused, before the superclass pauses.
        hideSoftKeyBoard();
        super.onPause();
    }

    protected void showLoadingView(boolean isTouchAble) {
        if (mHandler != null) {
            // The showing check runs when the message is sent, not when it is handled, so each
            // call made before a queued SHOW is processed adds another SHOW.
            if (!isShowingLoadingView()) {
                Message message = mHandler.obtainMessage(SHOW, isTouchAble);
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * Defaults to a touchable dialog, passing isTouchAble as true.
     */
    protected void showLoadingView() {
        if (!isShowingLoadingView()) {
            showLoadingView(true);
        }
    }

    protected void dismissLoadingView() {
        if (mHandler != null) {
            // DISMISS is sent even when nothing is showing, because the handler checks isShowing
            // itself.
            mHandler.sendEmptyMessage(DISMISS);
        }
    }

    protected boolean isShowingLoadingView() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * 显示加载进度条对话框
     */
    public ProgressDialog showProgress(String title, String msg) {
        // -1 is not positive, so the three-argument overload falls back to the default
        // ProgressDialog constructor.
        return this.showProgress(title, msg, -1);
    }

    /**
     * 显示加载进度条对话框
     */
    public ProgressDialog showProgress(String title, String msg, int theme) {
        // The dialog is configured only when it is first built; later calls reuse it and ignore
        // the theme until onStop nulls it.
        if (mProgressDialog == null) {
            // Only a positive theme id is used; 0 or a negative value, such as the -1 from the
            // two-argument overload, gives new ProgressDialog(this).
            if (theme > 0) {
                mProgressDialog = new ProgressDialog(this, theme);
            } else {
                mProgressDialog = new ProgressDialog(this);
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setIndeterminate(true);
        }

        // An empty or null title keeps a reused dialog's previous title, while the message is
        // always replaced, even by null.
        if (!TextUtils.isEmpty(title)) {
            mProgressDialog.setTitle(title);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();

        return mProgressDialog;
    }

    /**
     * 隐藏进度条对话框
     */
    public void hideProgress() {
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

    /***
     * 功能描述:返回操作
     */
    public void back(View view) {
        hideSoftKeyBoard();
        // The activity is unregistered before finish; onDestroy calls removeActivity again later.
        BaseApplication.removeActivity(this);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard after the superclass has started finishing, which also covers back().
        hideSoftKeyBoard();
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * 判断程序是否在前台运行
     *
     * @return
     */
    public boolean isAppOnForeground() {
        // Scans running processes for one whose name equals this package name and whose importance
        // is IMPORTANCE_FOREGROUND; a null list counts as background.
        ActivityManager activityManager =
                (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The match is exact, so a process named with a ":suffix" after the package name is
            // not counted.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
