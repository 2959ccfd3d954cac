/*
 * Registration form that checks its inputs one at a time and stores a new Account locally. On
 * submit, each check that fails shows its message in the hint row and returns, so only the first
 * failing rule is reported. When every rule passes, the account is inserted through a short-lived
 * DataManager and a thank-you dialog closes the screen on confirm.
 */
package com.lorsato.apps.UI.Login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsato.apps.UI.Basic.BasicActivity;
import com.lorsato.apps.UI.View.MyDialog;
import com.lorsato.apps.db.DataManager;
import com.lorsato.apps.db.RealmHelper;
import com.lorsato.apps.utils.Regexp;
import com.fenvolin.apps.R;
import com.fenvolin.apps.db.Account;

/**
 * <p>Title: RegisterActivity.java</p>
 * <p>Description:注册</p>
 */
public class RegisterActivity extends BasicActivity {

    private TextView tv_title;
    private LinearLayout ll_hint;
    private TextView tv_show_hint;

    private EditText et_name, et_account,et_pwd, et_two_pwd, et_phone, et_email, et_position, et_compilation, et_reg_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        setBarHeight();
        setBlackTextStatusBar(false);
        this.findViewById(R.id.ivStar2).setOnClickListener(this);
        this.findViewById(R.id.tv_prompt).setOnClickListener(this);
        tv_title=findViewById(R.id.tv_tijiao);
        ll_hint=findViewById(R.id.ll_fankui);
        tv_show_hint=findViewById(R.id.tv_settlement);
        // The title is set in code, so the layout's title view shows the register text here.
        tv_title.setText(getResourcesString(R.string.member_register));

        et_name=findViewById(R.id.et_map_search);
        et_account=findViewById(R.id.enterAlways);
        et_email=findViewById(R.id.et_dis_factory);
        et_pwd=findViewById(R.id.et_post_name);
        et_two_pwd=findViewById(R.id.et_text_3);
        et_phone=findViewById(R.id.et_nick_name);


    }

    @Override
    public void onClick(View v) {
        // tv_prompt submits the form; ivStar2 finishes the activity without saving anything.
        switch (v.getId()){
            case R.id.tv_prompt://提交
                String name = et_name.getText().toString();
                String account = et_account.getText().toString();
                String pwd = et_pwd.getText().toString();
                String two_pwd = et_two_pwd.getText().toString();
                String phone = et_phone.getText().toString();
                String email = et_email.getText().toString();


                // The order of the checks decides which message appears: name, phone, email,
                // account, password, confirmation, format, then match. For example, with both name
                // and phone empty, only the name prompt is shown.
                if(TextUtils.isEmpty(name)){
                    ll_hint.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_member_name));
                    return;
                }
                if(TextUtils.isEmpty(phone)){
                    ll_hint.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_phone));
                    return;
                }
                if(TextUtils.isEmpty(email)){
                    ll_hint.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_reg_email));
                    return;
                }
                if(TextUtils.isEmpty(account)){
                    ll_hint.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_account));
                    return;
                }
                if(TextUtils.isEmpty(account)){
                    ll_hint.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_account));
                    return;
                }

                if(TextUtils.isEmpty(pwd)){
                    ll_hint.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_password));
                    return;
                }
                if(TextUtils.isEmpty(two_pwd)){
                    ll_hint.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_reg_confirm_pwd));
                    return;
                }
                // Both entries must pass Regexp.isPwd; a failure reuses the general password
                // prompt instead of a separate format message.
                if(!Regexp.isPwd(pwd) || !Regexp.isPwd(two_pwd)){
                    ll_hint.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_password));
                    return;
                }
                // This check is reached only when both values pass the format rule, so a failure
                // here means two valid but different passwords.
                if(!pwd.equals(two_pwd)){
                    ll_hint.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_reg_confirm_pwd));
                    return;
                }

                // Account takes its values in the order name, phone, email, account, pwd; every
                // argument is a String, so a call with the values in the wrong order still
                // compiles.
                DataManager dataManager = new DataManager(new RealmHelper());
                dataManager.insertAccount(new Account(name, phone, email, account, pwd));
                dataManager.closeRealm();
                // The dialog opens after the Realm is closed, and its confirm button finishes the
                // activity, returning to the previous screen.
                showDialog();

                break;
            case R.id.ivStar2:
                finish();
                break;
        }
    }


    private void showDialog() {
        new MyDialog(this)
                .builder()
                .setIcon(getDrawable(R.mipmap.programme))
                .setTitle(getResourcesString(R.string.thanks_register))
                .setMsg(getResourcesString(R.string.thanks_register_msg))
                .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .show();
    }
}
