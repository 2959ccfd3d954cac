/*
 * Message-centre screen titled 消息中心 that closes on ivStar2 or opens NotificationActivity from
 * either of two rows. Both rows launch the same activity and differ only in the "type" extra:
 * "系统通知" (system notices) for ll_agent_company and "用户交流" (user exchange) for ll_video.
 */
package com.dralerio.sports.UI.Main.Member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dralerio.sports.UI.Basic.BasicActivity;
import com.fenvolin.apps.R;

public class XiaoXiActivity extends BasicActivity{

    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.ivStar2).setOnClickListener(this);
        findViewById(R.id.ll_agent_company).setOnClickListener(this);
        findViewById(R.id.ll_video).setOnClickListener(this);

        tv_title = findViewById(R.id.tv_tijiao);
        tv_title.setText("消息中心");


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivStar2:
                finish();
                break;
            // These literals are the only value that tells the two launches apart, so changing one
            // changes what the receiving screen is given.
            case R.id.ll_agent_company:
                startActivity(new Intent(this, NotificationActivity.class)
                .putExtra("type","系统通知"));
                break;
            case R.id.ll_video:
                startActivity(new Intent(this, NotificationActivity.class)
                        .putExtra("type","用户交流"));
                break;
        }
    }
}
