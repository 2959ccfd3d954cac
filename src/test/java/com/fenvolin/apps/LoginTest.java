package com.fenvolin.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.fenvolin.apps.UI.Login.LoginActivity;
import com.fenvolin.apps.UI.Main.MainActivity;
import com.fenvolin.apps.utils.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity login(String account, String pwd, boolean ticked) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(pwd);
        ((CheckBox) activity.findViewById(R.id.textView22)).setChecked(ticked);
        activity.findViewById(R.id.tv_login).performClick();
        return activity;
    }

    @Test
    public void theFixedPairWithTheBoxTickedOpensMainAndStoresTheUser() {
        LoginActivity activity = login("10012345678", "PASSWORD_PLACEHOLDER", true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("token", PreferencesUtil.getUserToken(activity));
        assertTrue(SPUtils.getInstance().getBoolean("isloign"));
        assertEquals("678", SPUtils.getInstance().getString("userid"));
        assertEquals("10012345678", SPUtils.getInstance().getString("phone"));
        assertEquals("PASSWORD_PLACEHOLDER", SPUtils.getInstance().getString("password"));
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void anEmptyFieldOrAWrongPairShowsTheErrorDialog() {
        for (String[] pair : new String[][]{{"", "PASSWORD_PLACEHOLDER"}, {"10012345678", ""}, {"10012345678", "wrong"}}) {
            LoginActivity activity = login(pair[0], pair[1], true);
            Dialog dialog = TestUtil.dialog();
            assertEquals(activity.getString(R.string.account_pwd_error), TestUtil.text(dialog, R.id.tv_dialog_msg));
            assertNull(shadowOf(activity).getNextStartedActivity());
            dialog.findViewById(R.id.tv_dialog_positive).performClick();
            assertNull(TestUtil.dialog());
        }
    }

    @Test
    public void theBoxUntickedAsksToReadThePrivacyPolicy() {
        LoginActivity activity = login("10012345678", "PASSWORD_PLACEHOLDER", false);
        assertEquals("请先阅读隐私政策，如若同意请勾选", TestUtil.toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
