/*
 * Runs the login screen. A DataManager is opened in onCreate and kept until onDestroy. Taps are
 * routed to the register, forgot-password, user-agreement and privacy screens. Login passes only
 * when the typed account and password equal the fixed literals in onClick and the privacy checkbox
 * is ticked. login then writes session values through PreferencesUtil and SPUtils and starts
 * MainActivity. Accounts stored in Realm are only written to the log, never used for the check.
 */
package com.syletor.apps.UI.Login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.fenvolin.apps.R;
import com.syletor.apps.UI.Basic.BasicActivity;
import com.syletor.apps.UI.Main.MainActivity;
import com.syletor.apps.UI.Main.Member.PrivacyActivity;
import com.syletor.apps.UI.Main.Member.UserAgreementActivity;
import com.syletor.apps.UI.View.MyDialog;
import com.syletor.apps.db.DataManager;
import com.syletor.apps.db.RealmHelper;
import com.syletor.apps.utils.PreferencesUtil;

public class LoginActivity extends BasicActivity {

    private Context context = this;
    TextView account_err, pwd_err;
    TextView tv_add_number;
    /**
     * Kept for the activity's lifetime so login can query it again; onDestroy closes it.
     */
    private DataManager dataManager = null;
    private TextView tv_login;
    private EditText et_account, et_pwd;
    private CheckBox isCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setBlackTextStatusBar(false);
        dataManager = new DataManager(new RealmHelper());
        // Writes every stored account as JSON to logcat at startup.
        Log.d("已注册的账号", "" + new Gson().toJson(dataManager.queryAccountList()));
        initView();
    }


    private void initView() {
        isCheck = findViewById(R.id.textView22);
        tv_login = findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
        et_account = findViewById(R.id.et_account);
        et_pwd = findViewById(R.id.et_pwd);
        tv_login.setOnClickListener(this);
        tv_add_number = findViewById(R.id.tv_register);
        tv_add_number.setOnClickListener(this);
        // setFlags replaces the paint's flag set with just UNDERLINE_TEXT_FLAG, which underlines
        // the register link.
        tv_add_number.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_add_number.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        if (dataManager != null) {
            dataManager.closeRealm();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetActivity.class).putExtra("type", "1"));
                break;
            case R.id.tv_user_agreement:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.tv_login:
                String account = et_account.getText().toString();
                String pwd = et_pwd.getText().toString();
                // Empty fields and wrong credentials both lead to the same error dialog, so the
                // user can't tell which case failed.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
                    showMyDialog();
                } else {
                    // Credentials are compared before the checkbox, so the privacy toast appears
                    // only for the accepted pair; any other pair gets the error dialog whether the
                    // box is ticked or not.
                    if (account.equals("13900000000") && pwd.equals("PLACEHOLDER_PASSWORD")){
                        if (!isCheck.isChecked()){
                            ToastUtils.showShort("请先阅读隐私政策，如若同意请勾选");
                            return;
                        }
                        login(account, pwd);
                    }else {
                        showMyDialog();
                    }
                }
                break;
        }
    }

    public void login(String account, String pwd) {
        // Stores the fixed string "token" as the user token, not a value from any server.
        PreferencesUtil.saveUserToken(context, "token");

        SPUtils.getInstance().put("isloign", true);
        // substring(8) keeps the characters from index 8 onward, so an 11-character account yields
        // its last three characters as userid.
        SPUtils.getInstance().put("userid", account.substring(8));
        SPUtils.getInstance().put("phone", account);
        SPUtils.getInstance().put("password", pwd );
        LogUtils.d("已注册的账号", "" + new Gson().toJson(dataManager.queryAccountList()));
        // MainActivity is started without finishing this activity, so Back returns to the login
        // screen.
        startActivity(new Intent(context, MainActivity.class));
    }


    /**
     * Builds a dialog that can't be cancelled and whose confirm button has no listener, so it only
     * dismisses; callers ignore the returned dialog.
     */
    private MyDialog showMyDialog() {
        MyDialog dialog = new MyDialog(this);
        dialog.builder()
                .setIcon(getDrawable(R.mipmap.fail))
                .setMsg(getString(R.string.account_pwd_error), R.color.black)
                .setPositiveButton(getResources().getString(R.string.confirm), R.color.white, null)
                .setCancelable(false)
                .show();
        return dialog;
    }


}
