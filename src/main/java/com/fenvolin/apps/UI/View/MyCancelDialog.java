/*
 * Keeps MyDialog's builder chain but narrows each overridden setter's return type to
 * MyCancelDialog, so setNegativeButton can follow them in a chain. It reuses the protected view,
 * dialog and activity from MyDialog, so builder must run first.
 */
package com.fenvolin.apps.UI.View;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.apps.R;

/**
 * MyDialog with a second button that closes the dialog and then runs its listener.
 */
public class MyCancelDialog extends MyDialog {

    public MyCancelDialog(Activity activity) {
        super(activity);
    }

    @Override
    public MyCancelDialog builder() {
        super.builder();
        return this;
    }

    @Override
    public MyCancelDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public MyCancelDialog setMsg(String msg) {
        super.setMsg(msg);
        return this;
    }

    @Override
    public MyCancelDialog setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public MyCancelDialog setPositiveButton(String text, int colorRes, View.OnClickListener listener) {
        super.setPositiveButton(text, colorRes, listener);
        return this;
    }

    /**
     * setIcon and the two-argument setMsg are not overridden and return MyDialog, so place them
     * after setNegativeButton in a chain.
     */
    public MyCancelDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setNegativeButton(text, R.color.gray, listener);
    }

    public MyCancelDialog setNegativeButton(String text, int colorRes, final View.OnClickListener listener) {
        // Reads the negative button from the layout that builder inflated. If this is called
        // before builder, view is null and this throws.
        TextView tv_negative = view.findViewById(R.id.tv_dialog_negative);
        tv_negative.setVisibility(View.VISIBLE);
        tv_negative.setText(text);
        tv_negative.setTextColor(activity.getResources().getColor(colorRes));
        tv_negative.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }
}
