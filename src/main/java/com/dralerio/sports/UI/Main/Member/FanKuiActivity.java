/*
 * Feedback screen with a fixed title. Its submit control checks only that the text box is not
 * empty. Empty input gives a toast. Otherwise a non-cancelable confirmation dialog appears, and
 * the entered text is never read beyond that check.
 */
package com.dralerio.sports.UI.Main.Member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralerio.sports.UI.Basic.BasicActivity;
import com.dralerio.sports.UI.View.MyDialog;
import com.fenvolin.apps.R;

public class FanKuiActivity extends BasicActivity {
    private TextView tv_title;
    private EditText editText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_kui);
        setBarHeight();
        setBlackTextStatusBar(false);
        // ivStar2 finishes the screen, and tv_tab_title acts as the submit control.
        findViewById(R.id.ivStar2).setOnClickListener(this);
        findViewById(R.id.tv_tab_title).setOnClickListener(this);
        editText = findViewById(R.id.ed_number);
        tv_title = findViewById(R.id.tv_tijiao);
        tv_title.setText("问题反馈");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivStar2:
                finish();
                break;
            case R.id.tv_tab_title:
                if(TextUtils.isEmpty(editText.getText().toString())){
                    showToast("请填写资料");
                }else {
                    // Because setCancelable(false) is set, back cannot close the dialog; only its
                    // button can. The activity stays open after that.
                    new MyDialog(this).builder().setTitle("提示").setMsg("已提交",R.color.black).setPositiveButton(getResources().getString(R.string.confirm),R.color.white,null).setCancelable(false).show();
                }
                break;
        }
    }
}
