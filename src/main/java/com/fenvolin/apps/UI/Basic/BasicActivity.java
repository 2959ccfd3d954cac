/*
 * Base screen class that builds a non-cancelable loading dialog in onCreate. It offers helpers
 * that subclasses call after setContentView: status-bar text color and background, sizing the
 * system_bar view to the status bar, string lookup and toasts. onClick is empty, so a subclass
 * that sets itself as a click listener overrides it to handle its own views.
 */
package com.fenvolin.apps.UI.Basic;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvolin.apps.R;
import com.fenvolin.apps.UI.View.CustomDialog;
import com.fenvolin.apps.UI.permission.PermissionActivity;
import com.gyf.immersionbar.ImmersionBar;

import jh.app.android.basiclibrary.utils.SyatemUtils;

/**
 * Base of the screens: status bar, texts, toasts and the loading dialog, as BasicFragment gives its fragments.
 */
public abstract class BasicActivity extends PermissionActivity implements View.OnClickListener {

    private CustomDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, after the superclass's onCreate, so showLoading and dismissLoading work from
        // then on. Called before this point, they do nothing because the field is still null.
        initLoadingDialog();
    }

    @Override
    public void onClick(View v) {
    }

    /** false: white status-bar text, true: black. */
    protected void setBlackTextStatusBar(boolean black) {
        ImmersionBar.with(this).statusBarDarkFont(black).init();
    }

    protected void setSystemBarColor(Drawable background) {
        // Needs a system_bar view in the current layout. Without one, findViewById returns null
        // and this call throws.
        findViewById(R.id.system_bar).setBackground(background);
    }

    /** For a system_bar in a LinearLayout. */
    protected void setBarHeight() {
        View statusBar = findViewById(R.id.system_bar);
        if (statusBar != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            // Gives the view the status bar's height, so the content laid out below it starts
            // under the status bar rather than behind it.
            params.height = SyatemUtils.getStatusBarHeight(this);
            statusBar.setLayoutParams(params);
        }
    }

    /** For a system_bar in a ConstraintLayout. */
    protected void setSystemBarHeight() {
        View statusBar = findViewById(R.id.system_bar);
        if (statusBar != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) statusBar.getLayoutParams();
            // Same sizing as setBarHeight; only the LayoutParams cast differs. The cast must match
            // the parent layout's type, or it throws ClassCastException.
            params.height = SyatemUtils.getStatusBarHeight(this);
            statusBar.setLayoutParams(params);
        }
    }

    public String getResourcesString(int id) {
        return getResources().getString(id);
    }

    /** Safe from any thread: the toast is shown on the main thread. */
    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BasicActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void initLoadingDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        loadingDialog = new CustomDialog(this, view);
        // Not cancelable: the back key cannot close it, so every showLoading needs a matching
        // dismissLoading.
        loadingDialog.setCancelable(false);
    }

    protected void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
