/*
 * Placeholder list screen: the type extra becomes the title and also, with a prefix meaning "none
 * yet", the body text. Either the back icon or tv_score closes it.
 */
package com.lorsato.apps.UI.Main.Member;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorsato.apps.UI.Basic.BasicActivity;
import com.fenvolin.apps.R;

public class NotificationActivity extends BasicActivity {

    private TextView tv_title;
    private TextView tv_text;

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
        String title = getIntent().getStringExtra("type");
        tv_title.setText(title);
        // An extra of, for example, 订阅推送 gives the body text 暂无订阅推送.
        tv_text.setText( "暂无"+title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivStar2:
            // Both cases share one finish call.
            case R.id.tv_score:
                finish();
                break;
        }
    }
}
