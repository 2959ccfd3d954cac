/*
 * Login screen: initView wires the fields and links, and onClick sends each view to login,
 * registration, password recovery, or the agreement and privacy pages. A login goes through only
 * when the entered account and password equal fixed literals and the agreement box is checked. The
 * Realm-backed DataManager is used here only to log the stored accounts; it is opened in onCreate
 * and closed in onDestroy. A successful login writes session values to SPUtils and PreferencesUtil
 * and opens MainActivity.
 */
package com.lorsato.apps.UI.Login;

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
import com.lorsato.apps.UI.Basic.BasicActivity;
import com.lorsato.apps.UI.Main.MainActivity;
import com.lorsato.apps.UI.Main.Member.PrivacyActivity;
import com.lorsato.apps.UI.Main.Member.UserAgreementActivity;
import com.lorsato.apps.UI.View.MyDialog;
import com.lorsato.apps.db.DataManager;
import com.lorsato.apps.db.RealmHelper;
import com.lorsato.apps.utils.PreferencesUtil;
import com.fenvolin.apps.R;

/**
 * <p>Title: LoginActivity.java</p>
 * <p>Description:登录页</p>
 */
public class LoginActivity extends BasicActivity {
    private Context context = this;
    TextView tv_add_number;
    private EditText et_account, et_pwd;
    private TextView tv_login;
    private CheckBox isCheck;

    TextView account_err, pwd_err;

    /**
     * Opened in onCreate and used by both logging calls; onDestroy closes it when it is non-null.
     */
    private DataManager dataManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setBlackTextStatusBar(false);

        dataManager = new DataManager(new RealmHelper());
        Log.d("已注册的账号", "" + new Gson().toJson(dataManager.queryAccountList()));
        initView();
    }

    /**
     * 界面初始化
     */
    private void initView() {
        isCheck = this.findViewById(R.id.textView20);
        tv_login = this.findViewById(R.id.tv_left_text);
        tv_login.setOnClickListener(this);

        this.findViewById(R.id.tv_duration).setOnClickListener(this);//忘记密码
        this.findViewById(R.id.tv_type).setOnClickListener(this);//用户协议
        this.findViewById(R.id.tv_post_name).setOnClickListener(this);//隐私政策

        et_account = this.findViewById(R.id.enterAlways);
        et_pwd = findViewById(R.id.et_post_name);

        tv_login.setOnClickListener(this);
        tv_add_number = this.findViewById(R.id.tv_reg);
        tv_add_number.setOnClickListener(this);

        // setFlags replaces the paint's whole flag set with the underline flag alone.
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
        String account;
        String pwd;

        switch (v.getId()) {
            case R.id.tv_left_text://登录
                account = et_account.getText().toString();
                pwd = et_pwd.getText().toString();
                // Empty fields and wrong credentials open the same error dialog, so the user is
                // not told which field failed.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
                    showMyDialog();
                } else if (account.equals("12345678901") && pwd.equals("YOUR_PASSWORD")) {
                    // The agreement check runs after the credential match, so wrong credentials
                    // show the error dialog even when the box is unchecked.
                    if (!isCheck.isChecked()) {
                        ToastUtils.showShort("请先阅读隐私政策，如若同意请勾选");
                        return;
                    }
                    login(account,pwd);
                } else {
                    showMyDialog();
                }
                break;
            case R.id.tv_reg://注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_duration://忘记密码
                // Passing type "1" makes ForgetActivity show its forgot-password title.
                startActivity(new Intent(this, ForgetActivity.class).putExtra("type", "1"));
                break;
            case R.id.tv_type://用户协议
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.tv_post_name://Chính sách bảo mật
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
        }
    }

    /**
     * Stores a fixed token, the logged-in flag under the key "isloign", and the account, password
     * and a derived user id. The activity is not finished, so it stays on the back stack behind
     * MainActivity.
     */
    public void login(String account, String pwd){
        PreferencesUtil.saveUserToken(context, "token");
        SPUtils.getInstance().put("isloign", true);
        // substring(8) keeps everything after index 8, so an 11-character account keeps its last
        // three characters; it needs at least 8 characters, which the literal match in onClick
        // guarantees.
        SPUtils.getInstance().put("userid", account.substring(8));
        SPUtils.getInstance().put("phone", account);
        SPUtils.getInstance().put("password", pwd);

        LogUtils.d("已注册的账号", "" + new Gson().toJson(dataManager.queryAccountList()));

        startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * 账号或密码错误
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
