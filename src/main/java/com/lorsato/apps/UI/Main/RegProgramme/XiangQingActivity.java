/*
 * Shows an event's detail page. The title, name, date, time and picture come from intent extras,
 * and the intro is loaded into a WebView by event id. A tv_score tap opens a sign-up dialog built
 * in initLoadingDialog. Once both fields are filled, the dialog shows a confirmation whose button
 * finishes the screen.
 */
package com.lorsato.apps.UI.Main.RegProgramme;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorsato.apps.UI.Basic.BasicActivity;
import com.lorsato.apps.UI.View.BaoMinngDialog;
import com.lorsato.apps.UI.View.MyDialog;
import com.fenvolin.apps.R;

public class XiangQingActivity extends BasicActivity {
    private TextView tvTitle;
    private ImageView ivPic;
    private TextView tvName;
    private TextView tvDate;
    private TextView tvTime;
    private TextView tvSend;
    private WebView webview;

    /**
     * These copies of the intent extras are read only inside onCreate.
     */
    private String title;
    private String name;
    private String time;
    private String pic;
    private String date;



    private BaoMinngDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiang_qing);
        setBarHeight();
        setBlackTextStatusBar(false);
        title = getIntent().getStringExtra("title");
        name = getIntent().getStringExtra("name");
        // The id is only used to build the WebView address below.
        String id = getIntent().getStringExtra("id");
        time = getIntent().getStringExtra("time");
        pic = getIntent().getStringExtra("pic");
        date = getIntent().getStringExtra("date");
        findViewById(R.id.ivStar2).setOnClickListener(this);
        findViewById(R.id.tv_score).setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_tijiao);
        ivPic = findViewById(R.id.iv_member);
        tvDate = findViewById(R.id.tv_current);
        tvTime = findViewById(R.id.tv_text);
        tvName = findViewById(R.id.tv_month_day);
        webview = findViewById(R.id.vp_week);

        tvTitle.setText(title);
        tvName.setText(name);
        tvDate.setText(date);
        tvTime.setText(time);

        Glide.with(this).load(pic).into(ivPic);
        // The id is appended to a query whose device_type is left empty; a missing id extra
        // becomes the literal text null.
        webview.loadUrl("http://events.example/app_dev.php/event/eventIntro?device_type=&id="+id);
    }


    @Override
    protected void initLoadingDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_name, null);
        final EditText ed_number = contentView.findViewById(R.id.duration_progressbar);
        final EditText ed_phone = contentView.findViewById(R.id.ed_name);
        TextView tvConfirm = contentView.findViewById(R.id.tv_classify);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty; text made only of spaces still counts as filled.
                if (TextUtils.isEmpty(ed_number.getText().toString()) || TextUtils.isEmpty(ed_phone.getText().toString())) {
                    showToast("请将资料填写完整");
                } else {
                    // The sign-up dialog closes before the confirmation appears, and confirming
                    // finishes this activity.
                    dialog.dismiss();
                    new MyDialog(XiangQingActivity.this).builder().setTitle("提交成功").setMsg("已提交，请等待工作人员审核").setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    })
                            .show();

                }
            }
        });
        // This is the only place the dialog field is assigned, so onClick relies on it having run.
        dialog = new BaoMinngDialog(this, contentView);
        dialog.setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivStar2:
                finish();
                break;
            // tv_score is the sign-up trigger; it opens the dialog built in initLoadingDialog.
            case R.id.tv_score:
                dialog.show();
                break;
        }

    }
}
