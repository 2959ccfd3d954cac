/*
 * Gives fragments a common base. A subclass supplies its layout through initView, and onCreateView
 * then binds ButterKnife fields against that root and builds a non-cancelable loading dialog,
 * which showLoading and dismissLoading act on. onCreate caches the context before any view exists,
 * and onDestroy dismisses the dialog and releases the view bindings. Helpers cover toasts, Glide
 * image loading and reading the system status bar height.
 */
package com.dralerio.sports.UI.Basic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dralerio.sports.UI.View.CustomDialog;
import com.fenvolin.apps.R;

public abstract class BasicFragment extends Fragment implements View.OnClickListener {
    private Unbinder bind;
    /**
     * Set in onCreate and used by the posted toast, so it is null if a toast runs before onCreate.
     */
    public Context context;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = initView(inflater, container, savedInstanceState);
        // Binding has to follow initView because ButterKnife resolves the fields against the
        // returned root; the Unbinder is kept so onDestroy can release it.
        bind = ButterKnife.bind(this, rootView);
        initLoadingDialog();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 显示短暂提示（Toast）
     */
    public void showToast(String msg, int duration) {
        // Does nothing while the fragment has no context; posting to the main looper lets callers
        // on a background thread show a toast too.
        if (getContext() != null)
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, duration).show());
    }

    /**
     * 显示短暂提示（Toast）
     */
    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 设置图片地址
     *
     * @param view 图片控件
     * @param url  图片地址
     */
    public void setImageUrl(ImageView view, String url) {
        Glide.with(getContext())
                .load(url)
                .into(view);
    }

    /**
     * 获取statusBar的高度
     *
     * @return 状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimen by name; if it is absent the id is 0 and
        // the method returns 0 instead of throwing.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0)
            result = getResources().getDimensionPixelSize(resId);
        return result;
    }


    /**
     * Stays null until the first onCreateView, so showLoading and dismissLoading do nothing before
     * then.
     */
    CustomDialog loadingDialog; // 请稍候动画

    protected void initLoadingDialog() {
        // A dialog left showing by an earlier view would be out of dismissLoading's reach.
        dismissLoading();
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        loadingDialog = new CustomDialog(getContext(), loadingView);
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

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void reShow();

    @Override
    public void onDestroy() {
        dismissLoading();
        // bind is still null when the fragment is destroyed without onCreateView having run.
        if (bind != null)
            bind.unbind();
        super.onDestroy();
    }

}
