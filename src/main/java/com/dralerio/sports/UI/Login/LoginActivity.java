/*
 * Provides the login screen. It checks the typed account and password, requires the privacy
 * checkbox, then records the session in shared preferences and opens the main screen. A
 * DataManager opened in onCreate lasts for the whole activity and is closed in onDestroy; here it
 * only feeds the account list to the debug log. Other links open registration, the forgot-password
 * screen with type "1", and the user agreement and privacy pages.
 */
package com.dralerio.sports.UI.Login;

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
import com.dralerio.sports.UI.Basic.BasicActivity;
import com.dralerio.sports.UI.Main.MainActivity;
import com.dralerio.sports.UI.Main.Member.PrivacyActivity;
import com.dralerio.sports.UI.Main.Member.UserAgreementActivity;
import com.dralerio.sports.UI.View.MyDialog;
import com.dralerio.sports.db.DataManager;
import com.dralerio.sports.db.RealmHelper;
import com.dralerio.sports.utils.PreferencesUtil;
import com.fenvolin.apps.R;

public class LoginActivity extends BasicActivity {
    private Context context = this;
    private TextView tv_login, tv_add_number;
    private EditText et_account, et_pwd;
    /**
     * Opened in onCreate and closed in onDestroy; login reads from it, so it has to stay open
     * until the activity is destroyed.
     */
    private DataManager dataManager = null;
    private CheckBox isCheck;
    TextView pwd_err;
    TextView account_err;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setBlackTextStatusBar(false); //直接设置白色字体
        dataManager = new DataManager(new RealmHelper());
        Log.d("已注册的账号", "" + new Gson().toJson(dataManager.queryAccountList()));
        initView();
    }

    private void initView() {
        isCheck = findViewById(R.id.textView20);
        tv_login = findViewById(R.id.tv_left_text);
        tv_login.setOnClickListener(this);
        findViewById(R.id.tv_duration).setOnClickListener(this);
        findViewById(R.id.tv_type).setOnClickListener(this);
        findViewById(R.id.tv_post_name).setOnClickListener(this);

        et_account = findViewById(R.id.enterAlways);
        et_pwd = findViewById(R.id.et_post_name);

        tv_login.setOnClickListener(this);
        tv_add_number = findViewById(R.id.tv_reg);
        tv_add_number.setOnClickListener(this);
        // setFlags replaces every existing paint flag with the underline flag alone, so the
        // register link is drawn underlined.
        tv_add_number.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_add_number.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        if (dataManager != null)
            dataManager.closeRealm();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left_text: //登录
                String account = et_account.getText().toString();
                String password = et_pwd.getText().toString();

                //账号判断
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    showMyDialog();
                    return;
                }
                //密码判断
                if (!account.equals("10000000000") || !password.equals("log123456")) {
                    showMyDialog();
                    return;
                }
                // The checkbox is checked last, so its toast appears only after the credentials
                // have passed.
                if (isCheck.isChecked()) {
                    login(account, password);
                } else {
                    ToastUtils.showShort("请先阅读隐私政策，如若同意请勾选");
                }
                break;

            case R.id.tv_reg: //注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;

            case R.id.tv_duration: //忘记密码
                startActivity(new Intent(this, ForgetActivity.class)
                        .putExtra("type", "1"));
                break;
            case R.id.tv_type:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.tv_post_name:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;

        }
    }

    public void login(String account, String password) {

        // Writes the session flags under these exact keys, spelled as shown; any reader has to use
        // the same strings to find them.
        PreferencesUtil.saveUserToken(context, "token");
        SPUtils.getInstance().put("isloign", true);
        // userid is the account from index 8 on, so an 11-character account keeps its last three
        // characters; an account shorter than 8 characters would make substring throw.
        SPUtils.getInstance().put("userid", account.substring(8) + "");
        SPUtils.getInstance().put("phone", account);
        SPUtils.getInstance().put("password", password);

        LogUtils.d("已注册的账号", "" + new Gson().toJson(dataManager.queryAccountList()));
        startActivity(new Intent(context, MainActivity.class));
    }


    //显示输入有误的弹框
    private MyDialog showMyDialog() {
        MyDialog dialog = new MyDialog(this);
        dialog.builder().setIcon(getDrawable(R.mipmap.fail))
                .setMsg(getString(R.string.account_pwd_error), R.color.black)
                .setPositiveButton(getResources().getString(R.string.confirm), R.color.white, null)
                .setCancelable(false).show();
        return dialog;
    }
}
