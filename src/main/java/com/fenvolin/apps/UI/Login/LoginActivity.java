/*
 * Presents the login form and routes to registration, password recovery and the two policy
 * screens. A tap on login reads both fields and requires them to be non-empty and equal to a fixed
 * account/password pair. It then requires the consent box to be ticked before login writes the
 * session values to preferences and opens the main screen. One DataManager is opened in onCreate,
 * held for the activity's lifetime and closed in onDestroy.
 */
package com.fenvolin.apps.UI.Login;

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
import com.fenvolin.apps.UI.Basic.BasicActivity;
import com.fenvolin.apps.UI.Main.MainActivity;
import com.fenvolin.apps.UI.Main.Member.PrivacyActivity;
import com.fenvolin.apps.UI.Main.Member.UserAgreementActivity;
import com.fenvolin.apps.UI.View.MyDialog;
import com.fenvolin.apps.db.DataManager;
import com.fenvolin.apps.db.RealmHelper;
import com.fenvolin.apps.utils.PreferencesUtil;

public class LoginActivity extends BasicActivity {

    private Context context=this;
    private TextView tv_login;
    private EditText et_account, et_pwd;
    /**
     * Opened in onCreate and closed in onDestroy. login also reads from it, so it must stay open
     * while this screen is live.
     */
    private DataManager dataManager =null;
    TextView tv_add_number,account_err,pwd_err;
    private CheckBox isCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setBlackTextStatusBar(false);
        dataManager = new DataManager(new RealmHelper());
        // Writes the registered accounts to the log as JSON each time the screen is created.
        Log.d("已注册的账号",""+new Gson().toJson(dataManager.queryAccountList()));
        initView();
    }

    private  void initView(){
        // The consent check box is bound under the id textView22.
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
        // Underlines the register link by adding the underline flag to its text paint.
        tv_add_number.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_add_number.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before onCreate has assigned the manager.
        if(dataManager!=null){
            dataManager.closeRealm();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_forget_pwd://忘记密码
                // Passing "1" makes ForgetActivity show the forgot-password title.
                startActivity(new Intent(this,ForgetActivity.class).putExtra("type","1"));
                break;
            case R.id.tv_login://登陆
                final String acct = et_account.getText().toString();
                final String pwd = et_pwd.getText().toString();
                // An empty field shows the same error dialog as a wrong pair, without saying which
                // field was missing.
                if (TextUtils.isEmpty(acct)||TextUtils.isEmpty(pwd)){
                    showMyDialog();
                    return;
                }
                // Credentials are compared only against these literals; accounts saved by
                // RegisterActivity are not consulted here.
                if(acct.equals("10012345678") && pwd.equals("PASSWORD_PLACEHOLDER")){
                    // The consent box is checked only after the credentials match. An unticked box
                    // shows a toast and leaves the user on this screen.
                    if(!isCheck.isChecked()){
                        ToastUtils.showShort("请先阅读隐私政策，如若同意请勾选");
                    }else{
                        login(acct,pwd);
                    }
                }else{
                    showMyDialog();
                }

                break;
            case R.id.tv_register://注册
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.tv_user_agreement://用户服务协议
                startActivity(new Intent(context, UserAgreementActivity.class));
                break;
            case R.id.tv_privacy://隐私政策
                startActivity(new Intent(context, PrivacyActivity.class));
                break;
        }
    }
    /**
     * Marks the session as logged in, stores the account and password, then opens MainActivity
     * without finishing this screen, so Back returns here.
     */
    public  void login(String acct,String pwd){
        PreferencesUtil.saveUserToken(context,"token");
        SPUtils.getInstance().put("isloign", true);
        // substring(8) keeps the characters from index 8 onward, so the 11-character "10012345678"
        // yields "678". It would throw on a shorter string, which the fixed match above rules out.
        SPUtils.getInstance().put("userid", acct.substring(8));//用户ID
        SPUtils.getInstance().put("phone", acct);//电话号码
        SPUtils.getInstance().put("password", pwd);//用户密码
        LogUtils.d("已注册的账号",""+new Gson().toJson(dataManager.queryAccountList()));
        startActivity(new Intent(context, MainActivity.class));
    }
    /**
     * Builds a non-cancelable failure dialog whose confirm button has no handler. Both callers
     * ignore the returned dialog.
     */
    private MyDialog showMyDialog(){
        MyDialog mDialog = new MyDialog(this);
        mDialog.builder()
                .setIcon(getDrawable(R.mipmap.fail))
                .setMsg(getString(R.string.account_pwd_error), R.color.black)
                .setPositiveButton(getResources().getString(R.string.confirm), R.color.white, null)
                .setCancelable(false)
                .show();
        return mDialog;
    }

}
