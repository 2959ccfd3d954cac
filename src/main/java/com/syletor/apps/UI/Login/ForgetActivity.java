/*
 * Lets a user recover an account by email. Each edit of the email field is checked live; tapping
 * send-code makes a six-digit numeric code, mails it with MailService.send and starts a 60-second
 * countdown hint. Tapping submit compares the typed code with the stored one, then looks the
 * account up by email and shows the result in a dialog. The fields code and email are shared
 * between the text watcher and onClick, so submit can only pass after a send in the same activity
 * instance. The "type" extra chooses only the title.
 */
package com.syletor.apps.UI.Login;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.apps.R;
import com.syletor.apps.UI.Basic.BasicActivity;
import com.syletor.apps.UI.View.MyDialog;
import com.syletor.apps.db.DataManager;
import com.syletor.apps.db.RealmHelper;
import com.syletor.apps.utils.Regexp;

import java.util.Random;

import mail.MailService;

/**
 * 忘记密码页面
 */
public class ForgetActivity extends BasicActivity {

    /**
     * Holds the last code made by the send-code branch and stays null until then, so before any
     * send the equals check in submit always fails.
     */
    private String code;
    private ImageView iv_error;
    private LinearLayout ll_email;
    private TextView tv_show_hint;
    private EditText et_email, et_email_code;
    /**
     * email is kept current by the text watcher rather than read from the field at click time, and
     * both click branches depend on it.
     */
    private String email, email_code;
    private TextView tv_send_code;
    private Context context = this;
    private String type;
    private TextView tv_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        findViewById(R.id.tv_send_out).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        setSystemBarHeight();
        // "1" selects the forgot-password title; any other value, including a missing extra
        // (null), falls to the forgot-account title. LoginActivity passes "1".
        type = getIntent().getStringExtra("type");
        tv_name  = findViewById(R.id.tv_name);
        if ("1".equals(type)){
            tv_name.setText(getResourcesString(R.string.forget_password));
        }else {
            tv_name.setText(getResourcesString(R.string.forget_account));
        }
        ll_email= findViewById(R.id.ll_email);
        tv_show_hint = findViewById(R.id.tv_show_hint);
        et_email = findViewById(R.id.et_email);
        et_email_code = findViewById(R.id.et_email_code);
        iv_error = findViewById(R.id.iv_error);
        tv_send_code = findViewById(R.id.tv_send_code);
        tv_send_code.setOnClickListener(this);
        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after every edit, so email always mirrors the field; the
                // hint row is hidden while the text matches Regexp.isEmail and shown with an error
                // otherwise.
                email = s.toString();
                ll_email.setVisibility(Regexp.isEmail(email) ? View.GONE : View.VISIBLE);
                tv_show_hint.setText(Regexp.isEmail(email) ? "" : getResourcesString(R.string.error_email));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_send_out:
                email_code = et_email_code.getText().toString();
                // An empty code reuses the shared hint row instead of a toast, and it stops before
                // any comparison or database work.
                if (TextUtils.isEmpty(email_code)){
                    ll_email.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_code));
                    return;
                }
                // The comparison is exact string equality, and a second send overwrites code, so
                // only the most recently mailed code is accepted.
                if (!email_code.equals(code)){
                    showToast("Hãy nhập captcha chính xác");
                    return;
                }
                // A DataManager is opened just for this one query and closed right after; the
                // query result string becomes the dialog message unchanged.
                DataManager dataManager = new DataManager(new RealmHelper());
                showDialog(dataManager.queryAccountByEmail(email));
                dataManager.closeRealm();
                break;
            case R.id.tv_send_code:
                // Only emptiness is checked here, not the isEmail pattern, so an address the
                // watcher marked invalid still gets a code sent.
                if (TextUtils.isEmpty(email)) {
                    showToast("邮箱错误");
                }else {
                    // 60000 ms total with 1000 ms ticks gives about 60 ticks; the hint shows whole
                    // seconds through millisUntilFinished/1000, e.g. 59400 ms shows 59.
                    CountDownTimer timer = new CountDownTimer(60000,1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tv_send_code.setText(getResourcesString(R.string.again_send));
                            ll_email.setVisibility(View.VISIBLE);
                            iv_error.setVisibility(View.GONE);
                            tv_show_hint.setText("Cần phải chờ đợi"+millisUntilFinished/1000+"Giây để gửi lại captcha");
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown ends, the button is enabled and the hint row
                            // hidden, so the countdown text disappears.
                            tv_send_code.setEnabled(true);
                            ll_email.setVisibility(View.GONE);
                        }
                    };
                    timer.start();
                    // nextInt(900000) returns 0 to 899999, and adding 100000 moves that to 100000
                    // to 999999, so the code always has exactly six digits with no leading zero.
                    code = String.valueOf(new Random().nextInt(900000) + 100000);
                    // code is assigned before the mail call, so submit can match it even while the
                    // send is still running.
                    MailService.send(email, code);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Confirming the dialog finishes the screen and returns to the caller.
     */
    private void showDialog(String msg) {
        new MyDialog(this).builder()
                .setIcon(getDrawable(R.mipmap.app_icon))
                .setTitle(getResourcesString(R.string.account_your))
                .setMsg(msg)
                .setPositiveButton(getResourcesString(R.string.confirm),R.color.white , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();
    }
}
