/*
 * Recovers an account by email. The user types an address and asks for a six-digit code, which is
 * generated here and mailed through MailService; entering the matching code shows, in a dialog,
 * the account that the Realm database holds for that email, and confirming the dialog closes the
 * screen. The "type" extra only picks the title, with "1" giving the password wording. The watched
 * email, the last generated code and the shared hint row connect the text watcher and the click
 * handler, so a code has to be requested before confirming can succeed.
 */
package com.dralerio.sports.UI.Login;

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

import com.dralerio.sports.UI.Basic.BasicActivity;
import com.dralerio.sports.UI.View.MyDialog;
import com.dralerio.sports.db.DataManager;
import com.dralerio.sports.db.RealmHelper;
import com.dralerio.sports.utils.Regexp;
import com.fenvolin.apps.R;

import java.util.Random;

import mail.MailService;

/**
 * 忘记密码
 */

public class ForgetActivity extends BasicActivity {
    private Context context = this;
    private String type;
    private TextView tv_name;
    private EditText et_email, et_email_code;
    private LinearLayout ll_email;
    private ImageView iv_error;
    private TextView tv_show_hint, tv_send_code;
    /**
     * email follows the field on every edit through the watcher; email_code is read only when the
     * confirm button is pressed.
     */
    private String email, email_code;
    /**
     * Holds the last code sent; it is null until one is requested, so confirming before then
     * always fails the equals check.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        findViewById(R.id.tv_send).setOnClickListener(this);
        findViewById(R.id.ivStar2).setOnClickListener(this);
        setSystemBarHeight();

        type = getIntent().getStringExtra("type");
        tv_name = findViewById(R.id.tv_month_day);
        if ("1".equals(type))
            tv_name.setText(getResourcesString(R.string.forget_password));
        else
            tv_name.setText(getResourcesString(R.string.forget_account));

        ll_email = findViewById(R.id.ll_details);
        tv_show_hint = findViewById(R.id.tv_settlement);
        et_email = findViewById(R.id.et_dis_factory);
        et_email_code = findViewById(R.id.et_distributor_name);
        iv_error = findViewById(R.id.iv_collect);
        tv_send_code = findViewById(R.id.tv_select_date);
        tv_send_code.setOnClickListener(this);
        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                email = editable.toString();
                // The hint row is shown while the text is not a valid address and hidden again
                // once it is.
                ll_email.setVisibility(Regexp.isEmail(email) ? View.GONE : View.VISIBLE);
                tv_show_hint.setText(Regexp.isEmail(email) ? "" : getResourcesString(R.string.error_email));
            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivStar2:
                finish();
                break;

            case R.id.tv_select_date: //获取邮箱验证码
                // Only an empty address is rejected here; the format check lives in the watcher
                // above.
                if (TextUtils.isEmpty(email)) {
                    showToast("邮箱错误");
                    return;
                }

                // Counts down 60 s in 1 s ticks; each tick rewrites the hint with the whole
                // seconds left, e.g. 59500 ms remaining gives 59500 / 1000 = 59.
                CountDownTimer timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long l) {
                        tv_send_code.setText(getResourcesString(R.string.again_send));
                        ll_email.setVisibility(View.VISIBLE);
                        iv_error.setVisibility(View.GONE);
                        tv_show_hint.setText("Cần phải chờ đợi" + l / 1000 + "Giây để gửi lại captcha");
                    }

                    @Override
                    public void onFinish() {
                        tv_send_code.setEnabled(true);
                        // When the countdown ends the hint row is hidden again.
                        ll_email.setVisibility(View.GONE);
                    }
                };
                timer.start();
                // nextInt(900000) yields 0 to 899999, so adding 100000 always gives six digits,
                // 100000 to 999999; each new request replaces the previous code.
                code = String.valueOf(new Random().nextInt(900000) + 100000);
                MailService.send(email, code);

                break;

            case R.id.tv_send:
                email_code = et_email_code.getText().toString();
                // An empty entry is reported in the hint row instead of through a toast.
                if (TextUtils.isEmpty(email_code)) {
                    ll_email.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_code));
                    return;
                }

                if (!email_code.equals(code)) {
                    showToast("Hãy nhập captcha chính xác");
                    return;
                }
                // The DataManager is opened only for this lookup and closed right after; the
                // lookup result becomes the dialog message.
                DataManager dataManager = new DataManager(new RealmHelper());
                showDialog(dataManager.queryAccountByEmail(email));
                dataManager.closeRealm();

                break;

        }
    }

    /**
     * Confirming the dialog finishes the activity and returns to the screen that opened it.
     */
    private void showDialog(String msg) {
        new MyDialog(this).builder()
                .setIcon(getDrawable(R.mipmap.app_icon))
                .setTitle(getResourcesString(R.string.account_your))
                .setMsg(msg)
                .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .show();
    }
}
