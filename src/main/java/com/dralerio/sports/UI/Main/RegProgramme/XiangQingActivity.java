/*
 * Shows an event's detail page built from intent extras: the title, name, date, time and picture
 * fill the header views, and the id selects the event page loaded into a WebView. A tap on the
 * tv_score view opens a sign-up dialog built in initLoadingDialog. With both input fields filled,
 * the dialog closes and shows a success message whose confirm button finishes the activity.
 */
package com.dralerio.sports.UI.Main.RegProgramme;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralerio.sports.UI.Basic.BasicActivity;
import com.dralerio.sports.UI.View.BaoMinngDialog;
import com.dralerio.sports.UI.View.MyDialog;
import com.fenvolin.apps.R;

public class XiangQingActivity extends BasicActivity {
    private TextView tvSend;
    private TextView tvTitle;
    private ImageView ivPic;
    private TextView tvDate;
    private TextView tvTime;
    private TextView tvName;
    private WebView webview;
    /**
     * Extras kept in fields after onCreate; in the code here, only onCreate reads them.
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
        this.setContentView(R.layout.activity_xiang_qing);
        this.setBarHeight();
        this.setBlackTextStatusBar(false);
        title = getIntent().getStringExtra("title");
        name= getIntent().getStringExtra("name");
        // The id is used once, as the query parameter of the WebView URL, so it is not kept in a
        // field.
        String id= getIntent().getStringExtra("id");
        time= getIntent().getStringExtra("time");
        pic= getIntent().getStringExtra("pic");
        date= getIntent().getStringExtra("date");
        this.findViewById(R.id.ivStar2).setOnClickListener(this);
        this.findViewById(R.id.tv_score).setOnClickListener(this);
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
        // Glide loads the picture URL from the extras into ivPic asynchronously.
        Glide.with(this).load(pic).into(ivPic);
        // The id is appended as is after an empty device_type parameter; a missing id yields the
        // text null in the query.
        webview.loadUrl("http://en.api.wildto.com/app_dev.php/event/eventIntro?device_type=&id="+id);
    }

    @Override
    protected void initLoadingDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_name, null);
        EditText ed_number = v.findViewById(R.id.duration_progressbar);
        EditText ed_phone = v.findViewById(R.id.ed_name);
        TextView btn = v.findViewById(R.id.tv_classify);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty checks only length, so a field holding just spaces counts as
                // filled.
                if(TextUtils.isEmpty(ed_number.getText().toString()) || TextUtils.isEmpty(ed_phone.getText().toString())){
                    showToast("请将资料填写完整");
                    return;
                }
                // The input dialog is closed first so only the success dialog stays on screen; its
                // confirm button ends the activity.
                dialog.dismiss();
                new MyDialog(XiangQingActivity.this).builder().setTitle("提交成功")
                        .setMsg("已提交，请等待工作人员审核")
                        .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).show();
            }
        });
        dialog = new BaoMinngDialog(this, v);
        // Cancelable, so the back key can dismiss it without submitting.
        dialog.setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivStar2:
                finish();
                break;
            case R.id.tv_score:
                // Relies on initLoadingDialog having assigned dialog before this tap; otherwise
                // show would throw a NullPointerException.
                dialog.show();

                break;
        }
    }
}
