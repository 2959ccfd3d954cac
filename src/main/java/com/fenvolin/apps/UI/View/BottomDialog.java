/*
 * Builds a bottom sheet in steps. builder inflates dialog_bottom and makes a titleless, full-width
 * dialog pinned to the bottom, the set*Button calls fill in buttons, and show displays it. builder
 * must come first; otherwise view and dialog are null and later calls throw.
 */
package com.fenvolin.apps.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.fenvolin.apps.R;

/**
 * A sheet of up to three buttons at the bottom of the screen; only the buttons set show. A button closes the sheet,
 * then runs its listener if there is one.
 */
public class BottomDialog {

    private final Context context;
    private Dialog dialog;
    private View view;

    public BottomDialog(Context context) {
        this.context = context;
    }

    public BottomDialog builder() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom, null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Gravity and size are set on the window after setContentView, so the sheet spans the
        // screen width, wraps its content's height and sits on the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public BottomDialog setOneButton(String text, View.OnClickListener listener) {
        return setButton(R.id.tv_bottom_one, text, listener);
    }

    public BottomDialog setTwoButton(String text, View.OnClickListener listener) {
        return setButton(R.id.tv_bottom_two, text, listener);
    }

    public BottomDialog setThreeButton(String text, View.OnClickListener listener) {
        return setButton(R.id.tv_bottom_three, text, listener);
    }

    private BottomDialog setButton(int id, String text, final View.OnClickListener listener) {
        TextView button = view.findViewById(id);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Setting the same button again replaces its text and listener. A null listener just
        // closes the sheet.
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
