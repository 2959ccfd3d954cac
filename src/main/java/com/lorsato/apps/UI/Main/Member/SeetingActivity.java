/*
 * Settings screen that dispatches taps on seven views in onClick by view id. onCreate inflates
 * activity_seeting, styles the system bar, shows the current cache size and registers the activity
 * as listener. Tapping ivStar2 closes the screen, and two rows open PrivacyActivity or
 * UserAgreementActivity. Two more rows show a toast with fixed text. The last two open a
 * MyCancelDialog whose confirm action either logs out and moves to LoginActivity, or clears caches
 * through DataCleanManager and then refreshes the size label through TotalCacheSize.
 */
package com.lorsato.apps.UI.Main.Member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorsato.apps.UI.Basic.BasicActivity;
import com.lorsato.apps.UI.Login.LoginActivity;
import com.lorsato.apps.UI.View.MyCancelDialog;
import com.lorsato.apps.utils.DataCleanManager;
import com.lorsato.apps.utils.PreferencesUtil;
import com.fenvolin.apps.R;

public class SeetingActivity extends BasicActivity {

    private TextView tv_title;
    private TextView tv_cache_size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeting);

        setSystemBarHeight();
        setSystemBarColor(getDrawable(R.drawable.bg_star_end));
        tv_title = findViewById(R.id.tv_tijiao);
        tv_title.setText(getResourcesString(R.string.about_us));
        // Assigned before TotalCacheSize runs on the next line, so the label shows the size as of
        // opening the screen.
        tv_cache_size = findViewById(R.id.tv_btn2);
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
        switch (view.getId()){
            case R.id.ivStar2:
                finish();
                break;
            // Logout goes through a confirmation dialog; the negative button gets a null listener,
            // so only the positive button carries an action.
            case R.id.ll_huanying:
                new MyCancelDialog(this)
                        .builder()
                        .setTitle(getString(R.string.logout))
                        .setMsg(getString(R.string.logout_msg))
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Login state is cleared before LoginActivity starts, and finish
                                // then removes this screen, so pressing back from the login screen
                                // does not land here.
                                PreferencesUtil.logout(SeetingActivity.this);
                                startActivity(new Intent(SeetingActivity.this, LoginActivity.class));
                                finish();
                            }
                        })
                        .show();
                break;
            case R.id.ll_number:
                startActivity(new Intent(this,PrivacyActivity.class));
                break;
            case R.id.ll_two_btn:
                // Fixed message only; no version check is made.
                showToast("已经是最新版本了");
                break;
            case R.id.ll_baoxiu:
                // Cache clearing is also confirmed first; nothing is deleted unless the positive
                // button is tapped.
                new MyCancelDialog(this)
                        .builder()
                        .setTitle("提示")
                        .setMsg("是否清楚缓存")
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clearing runs on the UI thread inside the click handler, and
                                // TotalCacheSize then reads the size again so the label shows the
                                // result.
                                DataCleanManager.clearAllCache(SeetingActivity.this);
                                TotalCacheSize();
                            }
                        })
                        .show();
                break;
            case R.id.ll_fabu:
                // The version text is the literal "V1.0.1" joined to the app_name string, not read
                // from the installed package.
                showToast(getResourcesString(R.string.app_name)+"版本: V1.0.1");
                break;
            case R.id.ll_2:
                startActivity(new Intent(this,UserAgreementActivity.class));
                break;
        }
    }

    /**
     * Reads the total cache size as text from DataCleanManager and shows it in tv_cache_size. Any
     * exception is caught and printed, and the label keeps whatever it showed before.
     */
    private void TotalCacheSize() {
        try {
            tv_cache_size.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
