/*
 * Base for fragments. onCreateView gets the subclass view from initView, binds ButterKnife to it
 * and builds a non-cancelable loading dialog from R.layout.dialog_loading, which showLoading and
 * dismissLoading toggle. onDestroy dismisses that dialog and unbinds the views. The class also
 * offers toasts posted to the main thread, Glide image loading and a status bar height lookup.
 */
package com.fenvolin.apps.UI.Basic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.fenvolin.apps.R;
import com.fenvolin.apps.UI.View.CustomDialog;

public abstract class BasicFragment extends Fragment implements View.OnClickListener {

    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once in onCreate; showToast uses this value but checks getContext() so that
        // nothing is posted while the fragment is detached.
        context = getContext();
    }

    private Unbinder bind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View initView = initView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroy can release the bound views.
        bind = ButterKnife.bind(this, initView);
        initLoadingDialog();
        return initView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public abstract void reShow();

    public void showToast(String msg, int duration) {
        if (getContext() != null) {
            // Posting to the main looper lets callers on background threads show toasts.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, duration).show());
        }
    }

    public void showToast(String msg) {


        // Defaults to Toast.LENGTH_SHORT.
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void setImageUrl(ImageView view, String path) {
        Glide.with(getContext()).load(path).into(view);
    }

    /**
     * @return 状态栏高度
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // 获得状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources()
                    .getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        dismissLoading();
        if (bind != null) {
            bind.unbind();
        }
        super.onDestroy();
    }


    CustomDialog loadingDialog;

    protected void initLoadingDialog() {
        // A dialog left showing by an earlier view would be out of dismissLoading's reach.
        dismissLoading();
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_loading, null);
        //初始化loading
        loadingDialog = new CustomDialog(getContext(), view);
        // Not cancelable, so the back key does not close it; only dismissLoading or onDestroy
        // does.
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
