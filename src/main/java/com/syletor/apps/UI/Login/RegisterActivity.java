/*
 * Gathers registration details and saves them as a new Account in Realm. onClick reads every field
 * at tap time and runs an ordered chain of checks that stops at the first failure and shows its
 * message in the shared hint row. Only when every check passes does it open a DataManager, insert
 * the account, close it and show a thank-you dialog. Confirming that dialog finishes the activity,
 * so the user returns to the previous screen.
 */
package com.syletor.apps.UI.Login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.apps.R;
import com.fenvolin.apps.db.Account;
import com.syletor.apps.UI.Basic.BasicActivity;
import com.syletor.apps.UI.View.MyDialog;
import com.syletor.apps.db.DataManager;
import com.syletor.apps.db.RealmHelper;
import com.syletor.apps.utils.Regexp;

public class RegisterActivity extends BasicActivity {

    private TextView tv_title;
    private EditText et_reg_name, et_account, et_pwd, et_two_pwd, et_position, et_compilation, et_email;
    private EditText et_phone, et_name;
    private LinearLayout ll_hint;
    private TextView tv_show_hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Applies the base class's bar-height and dark-status-text setup before any views are
        // bound.
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_reg).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        ll_hint = findViewById(R.id.ll_hint);
        tv_show_hint = findViewById(R.id.tv_show_hint);

        tv_title.setText(getResourcesString(R.string.member_register));
        et_name = findViewById(R.id.et_name);
        et_account = findViewById(R.id.et_account);

        et_email = findViewById(R.id.et_email);
        et_pwd = findViewById(R.id.et_pwd);
        et_two_pwd = findViewById(R.id.et_two_pwd);
        // Every field that onClick reads is bound here, so those lookups rely on these ids
        // existing in activity_register.
        et_phone = findViewById(R.id.et_phone);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reg:
                // Values are read fresh on each tap; earlier failed attempts leave no state behind
                // apart from the visible hint.
                String account = et_account.getText().toString();
                String pwd = et_pwd.getText().toString();
                String two_pwd = et_two_pwd.getText().toString();
                String phone = et_phone.getText().toString();
                String reg_name = et_name.getText().toString();
                String email = et_email.getText().toString();

                // Checks run in this order: name, phone, email, account, password, confirmation,
                // format, match; only the first failure's message shows, and a success never hides
                // the hint row again.
                if (TextUtils.isEmpty(reg_name)) {
                    ll_hint.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_member_name));
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ll_hint.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_phone));
                    return;
                }
                if (TextUtils.isEmpty(email)) {
                    ll_hint.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_reg_email));
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    ll_hint.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_account));
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    ll_hint.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_account));
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ll_hint.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_password));
                    return;
                }
                if (TextUtils.isEmpty(two_pwd)) {
                    ll_hint.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_reg_confirm_pwd));
                    return;
                }
                // Both entries must pass Regexp.isPwd; a bad format reuses the input_password
                // message, so it looks the same as an empty password.
                if (!Regexp.isPwd(pwd) || !Regexp.isPwd(two_pwd)) {
                    ll_hint.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_password));
                    return;
                }
                // Equality is checked only after both passwords are well formed, so two valid but
                // different passwords reach here and get the confirm-password message.
                if (!pwd.equals(two_pwd)) {
                    ll_hint.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_reg_confirm_pwd));
                    return;
                }
                // Realm is opened only for this insert and closed straight after, before the
                // dialog is shown.
                DataManager dataManager = new DataManager(new RealmHelper());
                // Arguments go in the order name, phone, email, account, password; reordering them
                // would store values under the wrong fields.
                dataManager.insertAccount(new Account(reg_name, phone, email, account, pwd));
                dataManager.closeRealm();
                showDialog();
                break;
        }
    }


    /**
     * Shows the thank-you dialog; its confirm button finishes this activity, so the user goes back
     * to the screen that opened it.
     */
    private void showDialog() {

        new MyDialog(this).builder()
                .setIcon(getDrawable(R.mipmap.programme))
                .setTitle(getResourcesString(R.string.thanks_register))
                .setMsg(getResourcesString(R.string.thanks_register_msg))
                .setPositiveButton(getResourcesString(R.string.confirm),R.color.white , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();

    }

}
