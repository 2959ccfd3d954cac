/*
 * Shows an entry's detail built only from intent extras: title, name, date, time and a picture
 * loaded with Glide, with a web page for the entry's id below them. The send button opens the same
 * sign-up form as SaiShiActivity, built in initLoadingDialog. Confirming the form checks that both
 * fields are filled, then shows a success dialog whose button closes the activity.
 */
package com.syletor.yybapps.UI.Main.RegProgramme;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvolin.apps.R;
import com.syletor.yybapps.UI.Basic.BasicActivity;
import com.syletor.yybapps.UI.View.BaoMinngDialog;
import com.syletor.yybapps.UI.View.MyDialog;

public class XiangQingActivity extends BasicActivity {
    private TextView tvTitle, tvTime,tvDate,tvName,tvSend;
    private ImageView ivPic;
    private WebView webview;
    private BaoMinngDialog dialog;
    /**
     * These extras are read only in onCreate, where they fill the views.
     */
    private String title,name,time,pic,date;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiang_qing);
        setBarHeight();
        setBlackTextStatusBar(false);
        title = getIntent().getStringExtra("title");
        name = getIntent().getStringExtra("name");
        // The id is used only to build the web page address and is not stored.
        String id = getIntent().getStringExtra("id");
        time = getIntent().getStringExtra("time");
        pic = getIntent().getStringExtra("pic");
        date= getIntent().getStringExtra("date");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        ivPic = findViewById(R.id.iv_pic);
        tvDate = findViewById(R.id.tv_date);
        tvTime = findViewById(R.id.tv_time);
        tvName = findViewById(R.id.tv_name);
        webview = findViewById(R.id.webview);
        tvTitle.setText(title);
        tvName.setText(name);
        tvDate.setText(date);
        tvTime.setText(time);

        // pic is passed to Glide exactly as the intent delivered it.
        Glide.with(this).load(pic).into(ivPic);

        // The page is requested with an empty device_type parameter, and the id is appended as the
        // last query parameter.
        webview.loadUrl("http://api.example/app_dev.php/event/eventIntro?device_type=&id="+id);
    }

    /**
     * 报名信息填写的自定义dialog
     */
    @Override
    protected void initLoadingDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_name, null);
        final EditText ed_number = dialogView.findViewById(R.id.ed_number);
        final EditText ed_phone = dialogView.findViewById(R.id.ed_phone);
        TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either field is empty, a toast is shown and the form stays open.
                if(TextUtils.isEmpty(ed_number.getText().toString())||TextUtils.isEmpty(ed_phone.getText().toString())){
                    showToast("请将资料填写完整");
                    return;
                }
                // The form closes first, and the success dialog's button then finishes this
                // activity.
                dialog.dismiss();
                new MyDialog(XiangQingActivity.this).builder().setTitle("提交成功").setMsg("已提交，请等待工作人员审核")
                        .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).show();
            }
        });
        // dialog is assigned only here, so tapping tv_send depends on initLoadingDialog having run
        // first.
        dialog = new BaoMinngDialog(this, dialogView);
        dialog.setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        // iv_back and tv_send are the only views that onCreate registers with this listener.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                dialog.show();
                break;
        }
    }
}
