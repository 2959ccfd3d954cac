/*
 * Settings screen that shows the current cache size and dispatches taps on its rows. The rows
 * close the screen, clear the cache after confirmation, show fixed update and version toasts, open
 * PrivacyActivity or UserAgreementActivity, and log out after confirmation. onCreate fills the
 * cache-size label through TotalCacheSize, and the clear-cache confirmation calls it again. Every
 * clickable row uses this activity as its listener, so onClick's switch on the view id is the
 * single dispatch point. A new row needs both a setOnClickListener call and a case.
 */
package com.dralerio.sports.UI.Main.Member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dralerio.sports.UI.Basic.BasicActivity;
import com.dralerio.sports.UI.Login.LoginActivity;
import com.dralerio.sports.UI.View.MyCancelDialog;
import com.dralerio.sports.utils.DataCleanManager;
import com.dralerio.sports.utils.PreferencesUtil;
import com.fenvolin.apps.R;

public class SeetingActivity extends BasicActivity {

    private TextView tv_title,tv_cache_size;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeting);
        setSystemBarHeight();
        setSystemBarColor(getDrawable(R.drawable.bg_star_end));

        tv_title = findViewById(R.id.tv_tijiao);
        // The title text is whatever R.string.about_us holds, not a label specific to this
        // settings screen.
        tv_title.setText(getResourcesString(R.string.about_us));
        tv_cache_size = findViewById(R.id.tv_btn2);
        // This runs after tv_cache_size is assigned; running it earlier would hit a null field
        // inside the try block and leave only a printed stack trace.
        TotalCacheSize();
        setBlackTextStatusBar(false);
        findViewById(R.id.ivStar2).setOnClickListener(this);
        findViewById(R.id.ll_baoxiu).setOnClickListener(this);
        findViewById(R.id.ll_two_btn).setOnClickListener(this);
        findViewById(R.id.ll_fabu).setOnClickListener(this);
        findViewById(R.id.ll_number).setOnClickListener(this);
        findViewById(R.id.ll_2).setOnClickListener(this);
        findViewById(R.id.ll_huanying).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids without a matching case fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.ivStar2:
                finish();
                break;
            case R.id.ll_baoxiu:
                // Nothing is cleared until the positive button is pressed; the negative button is
                // given no listener.
                new MyCancelDialog(this).builder().setTitle("提示")
                        .setMsg("是否清楚缓存")
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The cache is cleared first and then measured again, so the label
                                // shows what remains rather than the old figure.
                                DataCleanManager.clearAllCache(SeetingActivity.this);
                                TotalCacheSize();
                            }
                        }).show();
                break;
            case R.id.ll_two_btn:
                showToast("已经是最新版本了");
                break;
            case R.id.ll_fabu:
                // The version text is a literal, so it does not follow the installed package
                // version.
                showToast(getResourcesString(R.string.app_name)+"版本: V1.0.1");
                break;
            // The ll_number row opens PrivacyActivity, which displays the user-agreement text,
            // while ll_2 opens UserAgreementActivity.
            case R.id.ll_number:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.ll_2:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.ll_huanying:
                new MyCancelDialog(this).builder().setTitle(getString(R.string.logout))
                        .setMsg(getString(R.string.logout_msg))
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // PreferencesUtil.logout runs first, then LoginActivity starts,
                                // then this screen finishes so going back from login does not
                                // return here. Activities lower in the task are not finished by
                                // this code.
                                PreferencesUtil.logout(SeetingActivity.this);
                                startActivity(new Intent(SeetingActivity.this,LoginActivity.class));
                                finish();
                            }
                        }).show();
                break;
        }
    }


    /**
     * Writes the formatted total from DataCleanManager.getTotalCacheSize into tv_cache_size. Any
     * exception is only printed, so the label keeps its previous text, which on the first call is
     * the layout's own text.
     */
    private void TotalCacheSize(){
        try {
            tv_cache_size.setText(DataCleanManager.getTotalCacheSize(SeetingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
