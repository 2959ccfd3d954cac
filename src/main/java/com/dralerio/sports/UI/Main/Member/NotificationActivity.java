/*
 * Empty-state screen whose title comes from the "type" extra, with a body of "暂无" followed by that
 * type; for example, "收藏关注" gives "暂无收藏关注". If the extra is missing, the body reads "暂无null". The
 * back icon and tv_score both close it.
 */
package com.dralerio.sports.UI.Main.Member;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dralerio.sports.UI.Basic.BasicActivity;
import com.fenvolin.apps.R;

public class NotificationActivity extends BasicActivity {
    private TextView tv_title,tv_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        findViewById(R.id.ivStar2).setOnClickListener(this);
        findViewById(R.id.tv_score).setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);
        tv_title = findViewById(R.id.tv_tijiao);
        tv_text = findViewById(R.id.tv_tab);
        String type = getIntent().getStringExtra("type");
        tv_title.setText(type);
        tv_text.setText("暂无"+type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivStar2:
            // Falls through, so both views finish the activity.
            case R.id.tv_score:
                finish();
                break;
        }
    }
}
