/*
 * Logs in on the LoginActivity of each of five trees. Each screen is built by class name from
 * TREES, and its fields are found through one of the two id families in IDS. login fills the
 * account and password, sets the privacy box and taps log in. The tests then read the next started
 * intent, the stored preferences, the error dialog or the toast. The static helpers are package
 * visible and move from one screen to the next through the intent it started.
 */
package com.fenvolin.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fenvolin.apps.utils.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Each tree's package and fixed pair; the last two (lorsato, dralerio) look up id family B. */
    static final String[][] TREES = {{"com.fenvolin.apps", "10012345678", "PASSWORD_PLACEHOLDER"},
            {"com.syletor.apps", "13900000000", "PLACEHOLDER_PASSWORD"}, {"com.syletor.yybapps", "10000000000", "PASSWORD_PLACEHOLDER"},
            {"com.lorsato.apps", "12345678901", "YOUR_PASSWORD"}, {"com.dralerio.sports", "10000000000", "log123456"}};
    /** activity_login: account, password, box, log in, register, forget, agreement, privacy; family A, then B. */
    static final int[][] IDS = {{R.id.et_account, R.id.et_pwd, R.id.textView22, R.id.tv_login, R.id.tv_register,
            R.id.tv_forget_pwd, R.id.tv_user_agreement, R.id.tv_privacy}, {R.id.enterAlways, R.id.et_post_name,
            R.id.textView20, R.id.tv_left_text, R.id.tv_reg, R.id.tv_duration, R.id.tv_type, R.id.tv_post_name}};

    /**
     * Any two-row table shaped like IDS can be passed in; tree 3, for example, gets families[1].
     */
    static int[] ids(int tree, int[][] families) {
        return families[tree < 3 ? 0 : 1];
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        // The class is read from the intent's component, so an intent with no component throws
        // NullPointerException here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Activity loginScreen(int tree) throws Exception {
        // Only the class name varies by tree; the package part is always com.fenvolin.apps.
        return start(new Intent().setClassName("com.fenvolin.apps", TREES[tree][0] + ".UI.Login.LoginActivity"));
    }

    /** Clicks the view and starts the screen it asks for. */
    static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        // If the click started nothing, getNextStartedActivity gives null and start fails on it.
        return start(shadowOf(from).getNextStartedActivity());
    }

    private Activity login(int tree, String account, String pwd, boolean ticked) throws Exception {
        Activity activity = loginScreen(tree);
        int[] ids = ids(tree, IDS);
        ((EditText) activity.findViewById(ids[0])).setText(account);
        ((EditText) activity.findViewById(ids[1])).setText(pwd);
        ((CheckBox) activity.findViewById(ids[2])).setChecked(ticked);
        activity.findViewById(ids[3]).performClick();
        return activity;
    }

    @Test
    public void eachTreesOwnPairWithTheBoxTickedOpensItsMainAndStoresTheUser() throws Exception {
        for (int tree = 0; tree < TREES.length; tree++) {
            String[] t = TREES[tree];
            Activity activity = login(tree, t[1], t[2], true);
            View screen = activity.getWindow().getDecorView();
            // All eight roles of this tree's family, indexes 0 to 7, are checked against the other
            // family.
            TestUtil.onlyShown(screen, ids(tree, IDS), IDS[tree < 3 ? 1 : 0], 0, 1, 2, 3, 4, 5, 6, 7);
            // Exactly two text fields and exactly one view reading 登录 may be showing.
            assertEquals(2, TestUtil.shown(screen, v -> v instanceof EditText));
            assertEquals(1, TestUtil.shown(screen, v -> v instanceof TextView && "登录".contentEquals(((TextView) v).getText())));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(t[0] + ".UI.Main.MainActivity", next.getComponent().getClassName());
            assertEquals("token", PreferencesUtil.getUserToken(activity));
            assertTrue(SPUtils.getInstance().getBoolean("isloign"));
            // userid must equal the phone from its ninth character on; 10012345678, for example,
            // gives 678.
            assertEquals(t[1].substring(8), SPUtils.getInstance().getString("userid"));
            assertEquals(t[1], SPUtils.getInstance().getString("phone"));
            assertEquals(t[2], SPUtils.getInstance().getString("password"));
            assertTrue(start(next).findViewById(R.id.vp_main) != null);
            // Clearing both stores lets the next tree start logged out, so its stored values come
            // from its own login.
            SPUtils.getInstance().clear();
            PreferencesUtil.logout(activity);
        }
    }

    @Test
    public void anEmptyFieldOrAWrongPairShowsTheErrorDialog() throws Exception {
        for (int tree = 0; tree < TREES.length; tree++) {
            String[] t = TREES[tree];
            // Four failing pairs: empty account, empty password, wrong password and an unknown
            // account. Each must open the same error dialog and start nothing.
            for (String[] pair : new String[][]{{"", t[2]}, {t[1], ""}, {t[1], "wrong"}, {"10000000001", t[2]}}) {
                Activity activity = login(tree, pair[0], pair[1], true);
                Dialog dialog = TestUtil.dialog();
                assertEquals(activity.getString(R.string.account_pwd_error), TestUtil.text(dialog, R.id.tv_dialog_msg));
                assertNull(shadowOf(activity).getNextStartedActivity());
                // The dialog's positive button must dismiss it, so no dialog is left for the next
                // pair.
                dialog.findViewById(R.id.tv_dialog_positive).performClick();
                assertNull(TestUtil.dialog());
            }
        }
    }

    @Test
    public void theBoxUntickedAsksToReadThePrivacyPolicy() throws Exception {
        for (int tree = 0; tree < TREES.length; tree++) {
            // Resetting per tree makes the toast checked below this tree's own toast.
            ShadowToast.reset();
            Activity activity = login(tree, TREES[tree][1], TREES[tree][2], false);
            assertEquals("请先阅读隐私政策，如若同意请勾选", TestUtil.toast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
