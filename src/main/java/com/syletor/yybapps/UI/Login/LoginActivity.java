/*
 * Sign-in screen: it takes an account and password, shows a failure dialog for empty input or for
 * any pair other than the one fixed pair compared in code, requires the agreement checkbox, then
 * stores session values in preferences and opens MainActivity. Other taps open password recovery
 * (with type "1"), the privacy and agreement pages, and registration. The DataManager lives as
 * long as the activity, opened in onCreate and closed in onDestroy.
 */
package com.syletor.yybapps.UI.Login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvolin.apps.R;
import com.syletor.yybapps.UI.Basic.BasicActivity;
import com.syletor.yybapps.UI.Main.MainActivity;
import com.syletor.yybapps.UI.Main.Member.PrivacyActivity;
import com.syletor.yybapps.UI.Main.Member.UserAgreementActivity;
import com.syletor.yybapps.UI.View.MyDialog;
import com.syletor.yybapps.db.DataManager;
import com.syletor.yybapps.db.RealmHelper;
import com.syletor.yybapps.utils.PreferencesUtil;

public class LoginActivity extends BasicActivity {
    private Context context = this;
    private EditText et_account, et_pwd;
    private TextView tv_login;
    TextView account_err, pwd_err,tv_add_number;
    private CheckBox isCheck;

    /**
     * Null until onCreate assigns it; onDestroy checks for null before closing.
     */
    private DataManager dataManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setBlackTextStatusBar(false);
        //*****************打开即连接数据库****************//
        dataManager = new DataManager(new RealmHelper());
        //*****************打开即连接数据库****************//
        initView();
    }
    private void initView() {
        // This checkbox (id textView22) gates login after the credentials pass.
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
        tv_add_number.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_add_number.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Closing here pairs with the open in onCreate, so the Realm connection is released when
        // the screen is destroyed.
        if (dataManager != null) {
            dataManager.closeRealm();
        }
        super.onDestroy();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_pwd:
                // The "type" value "1" makes ForgetActivity show the forget-password title instead
                // of forget-account.
                startActivity(new Intent(LoginActivity.this, ForgetActivity.class).putExtra("type", "1"));
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(LoginActivity.this, PrivacyActivity.class));
                break;
            case R.id.tv_user_agreement:
                startActivity(new Intent(LoginActivity.this, UserAgreementActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this,RegisterActivity.class));
                break;
            case R.id.tv_login:
                String account = et_account.getText().toString();
                String pwd = et_pwd.getText().toString();
                // Empty fields and wrong credentials lead to the same dialog, so the user can't
                // tell which check failed.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
                    showMyDialog();
                    return;
                }
                // If either field differs from its fixed value, the whole attempt fails; only the
                // exact pair gets through.
                if (!account.equals("10000000000") || !pwd.equals("PASSWORD_PLACEHOLDER")) {
                    showMyDialog();
                    return;
                }
                // The checkbox is tested only after the credentials pass, so wrong credentials
                // with an unchecked box show the error dialog, not the toast.
                if (isCheck.isChecked()) {
                    login(account, pwd);
                }else{
                    ToastUtils.showShort("请先阅读隐私政策，如若同意请勾选");
                }
                break;
        }
    }

    /**
     * Writes a token and login flags and then opens MainActivity without finishing, so this screen
     * stays on the back stack. account.substring(8) needs at least 8 characters or it throws
     * StringIndexOutOfBoundsException; the 11-character account accepted by onClick gives the last
     * three characters as userid.
     */
    public void login(String account,String pwd) {
        PreferencesUtil.saveUserToken(context, "token");
        SPUtils.getInstance().put("isloign",true);
        SPUtils.getInstance().put("userid",account.substring(8));
        SPUtils.getInstance().put("phone",account);
        SPUtils.getInstance().put("password",pwd);
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
    }

    /**
     * setCancelable(false) with a null listener means only the confirm button dismisses the
     * dialog, and nothing else happens on dismiss.
     */
    private MyDialog showMyDialog() {
        MyDialog myDialog = new MyDialog(this);
        myDialog.builder().setIcon(getDrawable(R.mipmap.fail))
                .setMsg(getString(R.string.account_pwd_error), R.color.black)
                .setPositiveButton(getResources().getString(R.string.confirm), R.color.white, null).setCancelable(false).show();
        return myDialog;
    }
}
