/*
 * Base fragment that subclasses extend by supplying their layout through initView and a reShow
 * hook. onCreateView inflates that layout, binds ButterKnife fields to it and builds a
 * non-cancelable loading dialog, which showLoading and dismissLoading then toggle. The Context is
 * cached in onCreate, so the toast helper uses the context from creation time, and onDestroy
 * dismisses the dialog and releases the ButterKnife binding.
 */
package com.lorsato.apps.UI.Basic;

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
import com.lorsato.apps.UI.View.CustomDialog;
import com.fenvolin.apps.R;

/**
 * <p>Title: BasicFragment.java</p>
 * <p>Description:基础类fragment</p>
 */
public abstract class BasicFragment extends Fragment implements View.OnClickListener {

    /**
     * Set once in onCreate from getContext(), so it is null before that and keeps the context seen
     * at creation.
     */
    public Context context;
    /**
     * Created in onCreateView and released in onDestroy; the null check there covers a fragment
     * whose view was never created.
     */
    private Unbinder bind;
    CustomDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);

        // Binding must follow initView, because ButterKnife resolves the annotated fields against
        // the view that initView returns.
        bind = ButterKnife.bind(this, view);
        initLoadingDialog();
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Posting to the main looper lets callers use this from background threads; the getContext
     * check skips detached fragments, while the toast itself is built with the cached context.
     */
    public void showToast(String msg, int len) {
        if (getContext() != null) {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, len).show());
        }
    }

    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public void setImageUrl(ImageView image, String url) {
        Glide.with(getContext())
                .load(url)
                .into(image);
    }


    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks the platform dimension up by name; an id of 0 means it was not found, so the
        // method returns 0 instead of failing.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public abstract void reShow();

    protected void initLoadingDialog() {
        // A dialog left showing by an earlier view would be out of dismissLoading's reach.
        dismissLoading();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        loadingDialog = new CustomDialog(getContext(), view );
        loadingDialog.setCancelable(false);
    }

    /**
     * Does nothing until onCreateView has run initLoadingDialog, because loadingDialog is still
     * null before then.
     */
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

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy means the loading dialog is not left on screen after
        // the fragment is destroyed.
        dismissLoading();
        if (bind != null)
            bind.unbind();
        super.onDestroy();
    }
}
