/*
 * Builds a titleless dialog from dialog_my in steps. builder inflates the layout, caches its icon,
 * title, message and button views, and creates the Dialog; setters then fill parts and show
 * displays it. builder must come first, because every setter uses the cached views or the dialog.
 * view, dialog and activity are protected for subclasses that add buttons.
 */
package com.fenvolin.apps.UI.View;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.apps.R;

/**
 * A message dialog with an icon, a title, a message and one button, set up as a builder.
 */
public class MyDialog {

    protected final Activity activity;
    protected Dialog dialog;
    protected View view;
    private ImageView iv_icon;
    private TextView tv_title, tv_msg, tv_positive;

    public MyDialog(Activity activity) {
        this.activity = activity;
    }

    public MyDialog builder() {
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_my, null);
        iv_icon = view.findViewById(R.id.iv_dialog_icon);
        tv_title = view.findViewById(R.id.tv_dialog_title);
        tv_msg = view.findViewById(R.id.tv_dialog_msg);
        tv_positive = view.findViewById(R.id.tv_dialog_positive);
        // The default click only closes the dialog, so the button works even if setPositiveButton
        // is never called. dialog is read at click time, after it has been created below.
        tv_positive.setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    public MyDialog setIcon(Drawable icon) {
        iv_icon.setImageDrawable(icon);
        // Each part becomes visible only when its setter runs.
        iv_icon.setVisibility(View.VISIBLE);
        return this;
    }

    public MyDialog setTitle(String title) {
        tv_title.setText(title);
        tv_title.setVisibility(View.VISIBLE);
        return this;
    }

    public MyDialog setMsg(String msg) {
        tv_msg.setText(msg);
        tv_msg.setVisibility(View.VISIBLE);
        return this;
    }

    public MyDialog setMsg(String msg, int colorRes) {
        setMsg(msg);
        // Sets the text first through the one-argument form, so visibility is handled there, and
        // then applies the color.
        tv_msg.setTextColor(activity.getResources().getColor(colorRes));
        return this;
    }

    /** The button closes the dialog, then runs the listener if there is one. */
    public MyDialog setPositiveButton(String text, int colorRes, final View.OnClickListener listener) {
        tv_positive.setText(text);
        tv_positive.setTextColor(activity.getResources().getColor(colorRes));
        tv_positive.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public MyDialog setCancelable(boolean cancelable) {
        // Needs builder first, since dialog is null until then.
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
