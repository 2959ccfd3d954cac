/*
 * Base for fragments that build their own layout through initView and get ButterKnife binding, a
 * non-cancelable loading dialog, toasts shown on the main thread, and Glide image loading.
 * onCreateView inflates through the subclass, binds the views, then rebuilds the dialog. onDestroy
 * dismisses the dialog and releases the binding. Subclasses wrap their work in showLoading and
 * dismissLoading, and they implement reShow.
 */
package com.syletor.apps.UI.Basic;

import android.content.Context;
import android.content.res.Resources;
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
import com.syletor.apps.UI.View.CustomDialog;

public abstract class BasicFragment extends Fragment implements View.OnClickListener {

    public Context context;

    private Unbinder bind;

    CustomDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is captured once in onCreate, and the lambda posted by showToast uses this copy
        // instead of calling getContext again.
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = initView(inflater, container, savedInstanceState);
        // Binding happens after initView so the annotated fields point at views in the newly
        // inflated layout; the Unbinder is kept so onDestroy can release it.
        this.bind = ButterKnife.bind(this , v);
        initLoadingDialog();
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void showToast(String msg , int time){
        if(getContext()!= null){
            // Posting to the main looper lets worker threads show toasts; the getContext check
            // skips the toast once the fragment is detached.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, time).show());
        }
    }
    public void showToast(String msg){
        showToast(msg , Toast.LENGTH_SHORT);
    }
    public void setImageUrl(ImageView view , String url){
        Glide.with(getContext())
                .load(url)
                .into(view);
    }

    public int getStatusBarHeight(){
        Resources resources = getResources();
        // The platform's status_bar_height dimension is looked up by name; an id of 0 means it was
        // not found, and the method then returns 0.
        int resourceId = resources.getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    protected void initLoadingDialog(){
        // A dialog left showing by an earlier view would be out of dismissLoading's reach.
        dismissLoading();
        // Inflated without a parent, so the root's layout params are not applied; the dialog takes
        // the view as its content.
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        loadingDialog = new CustomDialog(getContext(), loadingView);
        // Back presses cannot close the dialog, so each showLoading needs a matching
        // dismissLoading.
        loadingDialog.setCancelable(false);
    }

    protected void showLoading(){
        if(loadingDialog != null){
            loadingDialog.show(); }

    }

    protected void dismissLoading(){
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed first so a dialog still on screen is not left showing after the fragment goes
        // away.
        dismissLoading();
        if(bind != null) bind.unbind();
        super.onDestroy();
    }

    public abstract View initView(LayoutInflater inflater , ViewGroup container ,Bundle savedInstanceState);
    public abstract void reShow();
}
