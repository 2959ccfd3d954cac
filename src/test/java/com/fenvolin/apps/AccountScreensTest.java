/*
 * Drives the register, forgotten-password and agreement screens of every tree under Robolectric,
 * each reached from that tree's login screen through the helpers in LoginTest. Each test loops
 * over all entries of TREES and opens a screen by its link number: 4 for register, 5 for forgotten
 * password, 6 and 7 for the agreements. It then types into fields found through per-tree id
 * tables, clicks, and checks hints, toasts, dialogs and whether the activity finishes. Stored
 * accounts are read back through a DataManager opened and closed around each query, and mailed
 * codes through MailService.lastCode.
 */
package com.fenvolin.apps;

import static com.fenvolin.apps.LoginTest.IDS;
import static com.fenvolin.apps.LoginTest.TREES;
import static com.fenvolin.apps.LoginTest.ids;
import static com.fenvolin.apps.LoginTest.loginScreen;
import static com.fenvolin.apps.LoginTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.apps.db.Account;
import com.fenvolin.apps.db.DataManager;
import com.fenvolin.apps.db.RealmHelper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mail.MailService;

/**
 * REG and FORGET each hold two rows of ids for the same roles in the same order; ids(tree, table)
 * yields the tree's ids, indexed in the order of the role comments above each table.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /** activity_register: name, phone, e-mail, account, password, confirm (the order of the checks), submit, hint box, hint. */
    private static final int[][] REG = {{R.id.et_name, R.id.et_phone, R.id.et_email, R.id.et_account, R.id.et_pwd,
            R.id.et_two_pwd, R.id.tv_reg, R.id.ll_hint, R.id.tv_show_hint}, {R.id.et_map_search, R.id.et_nick_name,
            R.id.et_dis_factory, R.id.enterAlways, R.id.et_post_name, R.id.et_text_3, R.id.tv_prompt, R.id.ll_fankui,
            R.id.tv_settlement}};
    /** activity_forget_pwd: e-mail, code, send code, submit, hint box, hint, title. */
    private static final int[][] FORGET = {{R.id.et_email, R.id.et_email_code, R.id.tv_send_code, R.id.tv_send_out,
            R.id.ll_email, R.id.tv_show_hint, R.id.tv_name}, {R.id.et_dis_factory, R.id.et_distributor_name,
            R.id.tv_select_date, R.id.tv_send, R.id.ll_details, R.id.tv_settlement, R.id.tv_month_day}};

    /**
     * Replaces the field's whole text; the cast requires the id to name an EditText on the current
     * screen.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Works for any TextView subclass, EditText included, and returns its current text as a plain
     * String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the login screen of the given tree and follows the link at position link in that
     * tree's ids(tree, IDS) table to the screen under test.
     */
    private static Activity screen(int tree, int link) throws Exception {
        return open(loginScreen(tree), ids(tree, IDS)[link]);
    }

    /**
     * Opens a fresh DataManager on a new RealmHelper just for this query, and closes its realm
     * before returning the list.
     */
    private static List<Account> accounts() {
        DataManager store = new DataManager(new RealmHelper());
        List<Account> list = store.queryAccountList();
        store.closeRealm();
        return list;
    }

    /**
     * Registers one valid account on each tree's register screen, confirms the thanks dialog, and
     * reads the account back from the store.
     */
    @Test
    public void aRegisteredAccountIsStoredAndTheThanksDialogFinishes() throws Exception {
        // Passes run in TREES order and each stores exactly one account, so after pass n the store
        // holds n+1 accounts and get(tree) below returns this pass's account.
        for (int tree = 0; tree < TREES.length; tree++) {
            Activity activity = screen(tree, 4);
            int[] ids = ids(tree, REG);
            // Trees before index 3 give onlyShown row 1 of REG and later trees row 0; the indices
            // 0 to 6 cover the six fields and submit, while the hint box and hint are left out.
            TestUtil.onlyShown(activity.getWindow().getDecorView(), ids, REG[tree < 3 ? 1 : 0], 0, 1, 2, 3, 4, 5, 6);
            // The e-mail and account carry the tree index, so every pass registers a different
            // account, for example account li2 for tree 2; the password and its confirmation
            // match.
            String[] values = {"Li", "13800000000", "li" + tree + "@mail.example", "li" + tree, "abc123", "abc123"};
            for (int i = 0; i < values.length; i++) {
                type(activity, ids[i], values[i]);
            }
            // ids[6] is submit; with every field valid it opens the thanks dialog instead of
            // showing a hint.
            activity.findViewById(ids[6]).performClick();
            Dialog dialog = TestUtil.dialog();
            assertEquals(activity.getString(R.string.thanks_register), TestUtil.text(dialog, R.id.tv_dialog_title));
            // Confirming the dialog must finish the register screen.
            dialog.findViewById(R.id.tv_dialog_positive).performClick();
            assertTrue(activity.isFinishing());
            Account stored = accounts().get(tree);
            // Only the first five typed values are compared, because the confirmation is not
            // stored. Both sides are joined with commas, so for tree 0 the stored name Li, the
            // phone, the e-mail, the account li0 and the password abc123 must equal what was
            // typed, and a mismatch shows all five at once.
            assertEquals(String.join(",", Arrays.copyOf(values, 5)),
                    String.join(",", stored.name, stored.phone, stored.email, stored.account, stored.password));
        }
    }

    @Test
    public void registerChecksEachFieldInOrderThenBothPasswords() throws Exception {
        // The hint expected after each submit while fields are still empty, in the order the
        // screen checks them.
        int[] hints = {R.string.input_member_name, R.string.input_phone, R.string.input_reg_email, R.string.input_account,
                R.string.input_password, R.string.input_reg_confirm_pwd};
        for (int tree = 0; tree < TREES.length; tree++) {
            Activity activity = screen(tree, 4);
            int[] ids = ids(tree, REG);
            // Every field gets a value, but the password abc still draws the password hint once
            // all six are filled.
            String[] values = {"Li", "13800000000", "li@mail.example", "li", "abc", "abc123"};
            // Runs seven submits. Before submit i, fields 0 to i-1 are filled, so submit i shows
            // hint i. For example, at i=3 the name, phone and e-mail are filled and the account
            // hint appears. The seventh submit, with all six fields filled, shows input_password
            // because of abc.
            for (int i = 0; i <= hints.length; i++) {
                activity.findViewById(ids[6]).performClick();
                // Every refused submit must make the hint box ids[7] visible.
                assertEquals(View.VISIBLE, activity.findViewById(ids[7]).getVisibility());
                assertEquals(activity.getString(i < hints.length ? hints[i] : R.string.input_password), text(activity, ids[8]));
                // The guard skips typing on the seventh pass, where i equals 6 and no field is
                // left.
                if (i < values.length) {
                    type(activity, ids[i], values[i]);
                }
            }
            // With a valid password, the confirmation abc_12 still draws the password hint rather
            // than the confirmation hint.
            type(activity, ids[4], "abc123");
            type(activity, ids[5], "abc_12");
            activity.findViewById(ids[6]).performClick();
            assertEquals(activity.getString(R.string.input_password), text(activity, ids[8]));
            // A well-formed confirmation that differs from the password, abc124 against abc123,
            // draws the confirmation hint.
            type(activity, ids[5], "abc124");
            activity.findViewById(ids[6]).performClick();
            assertEquals(activity.getString(R.string.input_reg_confirm_pwd), text(activity, ids[8]));
            // No refused submit may open the thanks dialog or store an account; the empty-list
            // check expects the store to hold no accounts when this test starts.
            assertNull(TestUtil.dialog());
            assertTrue(accounts().isEmpty());
        }
    }

    /**
     * Recovers an account by e-mail on every tree: the code sent to the address is typed back, and
     * the dialog names the account.
     */
    @Test
    public void theCodeSentByMailTypedBackShowsTheAccountOfThatEmail() throws Exception {
        // One account is stored before any screen opens, so every tree's lookup by that e-mail
        // finds li_account; the realm is closed first.
        DataManager store = new DataManager(new RealmHelper());
        store.insertAccount(new Account("Li", "13800000000", "li@mail.example", "li_account", "abc123"));
        store.closeRealm();
        for (int tree = 0; tree < TREES.length; tree++) {
            Activity activity = screen(tree, 5);
            int[] ids = ids(tree, FORGET);
            // Indices 0, 1, 2, 3 and 6 must be shown: the e-mail, code, send, submit and title.
            // The hint box and hint are left out, and the row is picked per tree as in the
            // register test.
            TestUtil.onlyShown(activity.getWindow().getDecorView(), ids, FORGET[tree < 3 ? 1 : 0], 0, 1, 2, 3, 6);
            assertEquals(activity.getString(R.string.forget_password), text(activity, ids[6]));
            type(activity, ids[0], "li@mail.example");
            activity.findViewById(ids[2]).performClick();
            // Idling the main looper runs what the send click posted, so the send label has
            // already changed to again_send when it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(R.string.again_send), text(activity, ids[2]));
            // MailService.lastCode returns the last code sent to that e-mail; typed back
            // unchanged, submit shows the stored account in the dialog message.
            type(activity, ids[1], MailService.lastCode("li@mail.example"));
            activity.findViewById(ids[3]).performClick();
            Dialog dialog = TestUtil.dialog();
            assertEquals(activity.getString(R.string.account_your), TestUtil.text(dialog, R.id.tv_dialog_title));
            assertEquals("li_account", TestUtil.text(dialog, R.id.tv_dialog_msg));
            dialog.findViewById(R.id.tv_dialog_positive).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * Checks each refusal on the forgotten-password screen, and that a wrong code opens no account
     * dialog.
     */
    @Test
    public void forgetShowsEachErrorAndAWrongCodeShowsNoAccount() throws Exception {
        for (int tree = 0; tree < TREES.length; tree++) {
            // Toasts are cleared at the start of each pass, so the checks below see only this
            // pass's toasts.
            ShadowToast.reset();
            Activity activity = screen(tree, 5);
            int[] ids = ids(tree, FORGET);
            // Sending with an empty e-mail is refused with a toast, not through the hint box.
            activity.findViewById(ids[2]).performClick();
            assertEquals("邮箱错误", TestUtil.toast());
            // Submitting with nothing typed shows the code hint.
            activity.findViewById(ids[3]).performClick();
            assertEquals(activity.getString(R.string.input_code), text(activity, ids[5]));
            // Typing alone, without any click, updates the hint box: the shorter address shows
            // error_email with the box visible, and the full address hides the box (GONE).
            type(activity, ids[0], "li@mail");
            assertEquals(View.VISIBLE, activity.findViewById(ids[4]).getVisibility());
            assertEquals(activity.getString(R.string.error_email), text(activity, ids[5]));
            type(activity, ids[0], "li@mail.example");
            assertEquals(View.GONE, activity.findViewById(ids[4]).getVisibility());
            activity.findViewById(ids[2]).performClick();
            String code = MailService.lastCode("li@mail.example");
            // Chooses a six-digit code that cannot equal the one just sent: 654321 if the sent
            // code is 123456, and 123456 otherwise.
            type(activity, ids[1], code.equals("123456") ? "654321" : "123456");
            activity.findViewById(ids[3]).performClick();
            // A wrong code is refused with a toast, and no account dialog opens.
            assertEquals("Hãy nhập captcha chính xác", TestUtil.toast());
            assertNull(TestUtil.dialog());
        }
    }

    /**
     * Opens both agreement screens from every login screen and checks their class, heading,
     * opening wording and back button.
     */
    @Test
    public void bothAgreementScreensOpenFromEveryLoginScreen() throws Exception {
        for (int tree = 0; tree < TREES.length; tree++) {
            // Link 6 must open UserAgreementActivity and link 7 PrivacyActivity, each in the
            // tree's own package prefix TREES[tree][0].
            for (int link = 6; link <= 7; link++) {
                Activity activity = screen(tree, link);
                assertEquals(TREES[tree][0] + ".UI.Main.Member." + (link == 6 ? "UserAgreementActivity" : "PrivacyActivity"),
                        activity.getClass().getName());
                // Both screens show the same heading in tv_tijiao, and their body starts with the
                // same wording on trees 0 to 2; only tree 3 names a different app.
                assertEquals("用户协议", text(activity, R.id.tv_tijiao));
                assertTrue(text(activity, R.id.tv_type).startsWith(tree == 3 ? "本协议为您与「示例 APP」" : "本协议为您与「宏马 APP」"));
                // Tapping ivStar2 must close the screen.
                activity.findViewById(R.id.ivStar2).performClick();
                assertTrue(activity.isFinishing());
            }
        }
    }
}
