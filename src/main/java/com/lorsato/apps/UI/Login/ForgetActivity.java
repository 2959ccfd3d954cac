/*
 * Screen for recovering an account by email: the user enters an address, asks for a six-digit code
 * that is generated on the device and mailed through MailService, then types the code back. The
 * text watcher keeps email and the hint row in step with the input. The code request stores code
 * and starts a 60-second countdown. The send button compares the typed code with code before
 * looking the account up by email and showing the result in a dialog.
 */
package com.lorsato.apps.UI.Login;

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

import com.lorsato.apps.UI.Basic.BasicActivity;
import com.lorsato.apps.UI.View.MyDialog;
import com.lorsato.apps.db.DataManager;
import com.lorsato.apps.db.RealmHelper;
import com.lorsato.apps.utils.Regexp;
import com.fenvolin.apps.R;

import java.util.Random;

import mail.MailService;

/**
 * <p>Title: ForgetActivity.java</p>
 * <p>Description:忘记密码</p>
 */
public class ForgetActivity extends BasicActivity {

    private Context context=this;
    /**
     * A missing extra leaves this null, which falls through to the account title because the check
     * is written as "1".equals(type).
     */
    private String type;// 1:密码，其他：账号
    private TextView tv_name;
    private LinearLayout ll_email;
    private TextView tv_show_hint;
    private EditText et_email, et_email_code;
    private ImageView iv_error;
    /**
     * email stays null until the first text change, which TextUtils.isEmpty treats as empty.
     */
    private String email, email_code;
    /**
     * The last code that was mailed; it is null until a code is requested, so verification always
     * fails before any send.
     */
    private String code;
    private TextView tv_send_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);

        this.findViewById(R.id.tv_send).setOnClickListener(this);//发送
        this.findViewById(R.id.ivStar2).setOnClickListener(this);//返回
        setSystemBarHeight();

        type=getIntent().getStringExtra("type");
        tv_name=findViewById(R.id.tv_month_day);
        if ("1".equals(type)){
            tv_name.setText(getResourcesString(R.string.forget_password));
        }else {
            tv_name.setText(getResourcesString(R.string.forget_account));
        }
        ll_email=findViewById(R.id.ll_details);
        tv_show_hint=findViewById(R.id.tv_settlement);
        et_email=findViewById(R.id.et_dis_factory);
        et_email_code=findViewById(R.id.et_distributor_name);
        iv_error=findViewById(R.id.iv_collect);
        tv_send_code=findViewById(R.id.tv_select_date);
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
                // Runs on every edit, so the hint row is shown while the address fails
                // Regexp.isEmail and is hidden, with its text cleared, once the address passes.
                email=s.toString();
                ll_email.setVisibility( !Regexp.isEmail(email)?View.VISIBLE:View.GONE);
                tv_show_hint.setText( !Regexp.isEmail(email)? getResourcesString(R.string.error_email) :"");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivStar2:
                finish();
                break;
            case R.id.tv_send://发送
                email_code=et_email_code.getText().toString();
                if(TextUtils.isEmpty(email_code)){
                    ll_email.setVisibility(View.VISIBLE);
                    tv_show_hint.setText(getResourcesString(R.string.input_code));
                    return;
                }
                // A mismatch, or a code that is still null, stops here; each new request
                // overwrites code, so only the most recent code is accepted.
                if (!email_code.equals(code)){
                    showToast("Hãy nhập captcha chính xác");
                    return;
                }
                // The DataManager is opened and closed around one query, and its result string
                // becomes the dialog message unchanged.
                DataManager dataManager = new DataManager(new RealmHelper());
                showDialog(dataManager.queryAccountByEmail(email));
                dataManager.closeRealm();
                break;
            case R.id.tv_select_date:// 60S
                // Only emptiness is checked before mailing; the watcher's format hint does not
                // block the request.
                if(TextUtils.isEmpty(email)){
                    showToast("邮箱错误");
                    return;
                }
                // 刷新验证码
                new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_send_code.setText(getResourcesString(R.string.again_send));
                        ll_email.setVisibility(View.VISIBLE);
                        iv_error.setVisibility(View.GONE);
                        tv_show_hint.setText("Cần phải chờ đợi" + millisUntilFinished / 1000 + "Giây để gửi lại captcha");
                    }

                    @Override
                    public void onFinish() {
                        tv_send_code.setEnabled(true);
                        ll_email.setVisibility(View.GONE);
                    }
                }.start();
                // nextInt(900000) yields 0 to 899999, so adding 100000 gives 100000 to 999999,
                // always six digits.
                code = String.valueOf(new Random().nextInt(900000) + 100000);
                MailService.send(email, code);
                break;
        }
    }

    /**
     * Confirming the dialog finishes this activity and returns to the previous screen.
     */
    private void showDialog(String msg) {
        new MyDialog(this)
                .builder()
                .setIcon(getDrawable(R.mipmap.app_icon))
                .setTitle(getResourcesString(R.string.account_your))
                .setMsg(msg)
                .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .show();
    }

}
