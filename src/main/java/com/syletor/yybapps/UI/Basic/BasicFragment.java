/*
 * Abstract fragment base that subclasses extend by supplying initView and reShow. onCreateView
 * builds the view through initView, binds ButterKnife to it, then creates a fresh non-cancelable
 * loading dialog that showLoading and dismissLoading act on. onDestroy dismisses that dialog and
 * releases the ButterKnife binding. It also offers toast, Glide image-loading and status-bar
 * height helpers.
 */
package com.syletor.yybapps.UI.Basic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.fenvolin.apps.R;
import com.syletor.yybapps.UI.View.CustomDialog;

public abstract class BasicFragment extends Fragment implements View.OnClickListener {

    public Context context;//的context变量
    CustomDialog loadingDialog;
    /**
     * 创建butterKnife解绑的变量
     */
    private Unbinder bind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned once here; it is whatever getContext returns while the fragment is being
        // created.
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding happens only after initView returns, so fields injected by ButterKnife are still
        // unset inside initView.
        View view = initView(inflater, container, savedInstanceState);
        //注册ButterKnife
        bind = ButterKnife.bind(this, view);
        initLoadingDialog();
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState);


    public void showToast(String msg, int type) {
        // getContext is null once the fragment is detached, and then no toast is shown.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, type).show();
        }
    }

    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void setImageUrl(ImageView img, String url) {
        Glide.with(getContext()).load(url).into(img);
    }
    public abstract void reShow();

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name; an id of 0 means it was not found, so the
        // method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    //++++++++ loading +++++++++
    protected void initLoadingDialog() {
        // A dialog left showing by an earlier view would be out of dismissLoading's reach.
        dismissLoading();
        final View v_loading = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        loadingDialog = new CustomDialog(getContext(), v_loading);
        // Back press cannot close it, so every showLoading needs a matching dismissLoading.
        loadingDialog.setCancelable(false);
    }

    protected void showLoading() {
        if(loadingDialog!= null) {
            loadingDialog.show();
        }
    }

    protected void dismissLoading() {
        if(loadingDialog!= null) {
            loadingDialog.dismiss();
        }
    }
    @Override
    public void onDestroy() {
        // Dismissing before unbinding keeps the dialog from staying on screen after the fragment
        // is gone.
        dismissLoading();
        if (bind != null) {
            bind.unbind();
        }
        super.onDestroy();
    }
}
