/*
 * Exercises the member-area screens of the app trees under Robolectric: settings, logout, message
 * centre, feedback, both identity steps and picture picking, then a full run from each tree's
 * login through its member page. Each started intent is taken from the shadow's queue and, where
 * the flow goes on, used to build the next screen by class name. Picture picking is answered by
 * hand: the test feeds the camera or album result, writes the cropped file itself and then feeds
 * the crop result. Toasts and dialogs are read through TestUtil.
 */
package com.fenvolin.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dralerio.sports.UI.Login.LoginActivity;
import com.dralerio.sports.UI.Main.Home.ShenFenActivity;
import com.dralerio.sports.UI.Main.Home.UpdateActivity;
import com.dralerio.sports.UI.Main.Member.FanKuiActivity;
import com.dralerio.sports.UI.Main.Member.NotificationActivity;
import com.dralerio.sports.UI.Main.Member.PrivacyActivity;
import com.dralerio.sports.UI.Main.Member.SeetingActivity;
import com.dralerio.sports.UI.Main.Member.UserAgreementActivity;
import com.dralerio.sports.UI.Main.Member.UserInfoActivity;
import com.dralerio.sports.UI.Main.Member.XiaoXiActivity;
import com.fenvolin.apps.UI.View.TransActionBar;
import com.fenvolin.apps.utils.ChoosePictureUtils;
import com.fenvolin.apps.utils.Global;
import com.fenvolin.apps.utils.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jh.app.android.basiclibrary.Constants;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume and makes the activity visible, so views and
        // dialogs made on opening can be read at once.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The hints of the shown fields, in layout order. */
    private static List<String> hints(Activity activity) {
        List<String> hints = new ArrayList<>();
        // The predicate returns add's result, true, for each EditText, so every shown field's hint
        // is kept in the order TestUtil.shown visits them; a field without a hint is recorded as
        // "null".
        TestUtil.shown(activity.getWindow().getDecorView(), v -> v instanceof EditText && hints.add(String.valueOf(((EditText) v).getHint())));
        return hints;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view, then the button of the dialog it opens. */
    private static void confirm(Activity activity, int id, int button) {
        // TestUtil.dialog must give the dialog this click opened; if the button id is not in it,
        // findViewById returns null and the click throws.
        activity.findViewById(id).performClick();
        TestUtil.dialog().findViewById(button).performClick();
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started screen and null once none are left; the tests use that null to prove nothing was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsShowAndClearTheCacheAndTellTheVersion() throws Exception {
        // Writing 3000 bytes into the cache dir makes the shown cache size equal formatFileSize of
        // 3000, so clearing is seen dropping it to the size of 0.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3000]);
        }
        SeetingActivity activity = open(SeetingActivity.class);
        assertEquals(activity.getString(R.string.about_us), text(activity, R.id.tv_tijiao));
        assertEquals(Formatter.formatFileSize(activity, 3000), text(activity, R.id.tv_btn2));
        // The clear row asks first; only the positive button deletes the file and updates the
        // size.
        activity.findViewById(R.id.ll_baoxiu).performClick();
        assertEquals("是否清楚缓存", TestUtil.text(TestUtil.dialog(), R.id.tv_dialog_msg));
        TestUtil.dialog().findViewById(R.id.tv_dialog_positive).performClick();
        assertTrue(!cached.exists());
        assertEquals(Formatter.formatFileSize(activity, 0), text(activity, R.id.tv_btn2));
        // The update row answers that the app is current; the next row toasts the app name with
        // version V1.0.1.
        activity.findViewById(R.id.ll_two_btn).performClick();
        assertEquals("已经是最新版本了", TestUtil.toast());
        activity.findViewById(R.id.ll_fabu).performClick();
        assertEquals(activity.getString(R.string.app_name) + "版本: V1.0.1", TestUtil.toast());
        // Each row is checked through the intent it queues, consumed in order by next.
        activity.findViewById(R.id.ll_number).performClick();
        assertEquals(PrivacyActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.ll_2).performClick();
        assertEquals(UserAgreementActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void loggingOutFromSettingsAsksThenForgetsTheUserAndOpensLogin() {
        // The saved token must survive the negative button and be emptied by the positive one.
        PreferencesUtil.saveUserToken(RuntimeEnvironment.getApplication(), "token");
        SeetingActivity activity = open(SeetingActivity.class);
        activity.findViewById(R.id.ll_huanying).performClick();
        assertEquals(activity.getString(R.string.logout_msg), TestUtil.text(TestUtil.dialog(), R.id.tv_dialog_msg));
        TestUtil.dialog().findViewById(R.id.tv_dialog_negative).performClick();
        assertEquals("token", PreferencesUtil.getUserToken(activity));
        confirm(activity, R.id.ll_huanying, R.id.tv_dialog_positive);
        // Logging out leaves an empty string, not null, and finishes settings after starting
        // LoginActivity.
        assertEquals("", PreferencesUtil.getUserToken(activity));
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMessageCentreOpensEachEmptyList() {
        XiaoXiActivity activity = open(XiaoXiActivity.class);
        assertEquals("消息中心", text(activity, R.id.tv_tijiao));
        // The first row passes its list's type as an extra; the second is followed into
        // NotificationActivity to see its empty-state text.
        activity.findViewById(R.id.ll_video).performClick();
        assertEquals("用户交流", next(activity).getStringExtra("type"));
        activity.findViewById(R.id.ll_agent_company).performClick();
        NotificationActivity list = open(NotificationActivity.class, next(activity));
        assertEquals("系统通知", text(list, R.id.tv_tijiao));
        assertEquals("暂无系统通知", text(list, R.id.tv_tab));
        // tv_score finishes the list screen.
        list.findViewById(R.id.tv_score).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void feedbackIsAcceptedOnlyWithText() {
        FanKuiActivity activity = open(FanKuiActivity.class);
        // With no text, submit only toasts; the confirmation dialog appears only once the feedback
        // field holds text.
        activity.findViewById(R.id.tv_tab_title).performClick();
        assertEquals("请填写资料", TestUtil.toast());
        assertNull(TestUtil.dialog());
        type(activity, R.id.ed_number, "页面打不开");
        activity.findViewById(R.id.tv_tab_title).performClick();
        assertEquals("已提交", TestUtil.text(TestUtil.dialog(), R.id.tv_dialog_msg));
    }

    @Test
    public void identityStepOneNeedsNamePhoneAndAPickedType() {
        ShenFenActivity activity = open(ShenFenActivity.class);
        assertEquals(Arrays.asList("姓名", "手机号码"), hints(activity));
        // Each form lacks one piece: the name, the phone, or a picked type. All three get the same
        // toast and start no screen, so the third shows that a type is required.
        String[][] forms = {{"", "13800000000"}, {"张三", ""}, {"张三", "13800000000"}};
        for (String[] form : forms) {
            type(activity, R.id.duration_image_tip, form[0]);
            type(activity, R.id.ed_name, form[1]);
            activity.findViewById(R.id.tv_details).performClick();
            assertEquals("请将资料填写完整", TestUtil.toast());
            assertNull(next(activity));
        }
        // ll_mask opens the type picker. Scrolling by one row's height and idling two seconds for
        // the smooth scroll settles it on the second type, which tv_classify confirms as 企业认证.
        activity.findViewById(R.id.ll_mask).performClick();
        RecyclerView list = TestUtil.dialog().findViewById(R.id.rv_product);
        list.smoothScrollBy(0, list.getChildAt(1).getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        TestUtil.dialog().findViewById(R.id.tv_classify).performClick();
        assertEquals("企业认证", text(activity, R.id.tv_month_day));
        // With name, phone and type filled in, the next step opens UpdateActivity and this screen
        // finishes.
        activity.findViewById(R.id.tv_details).performClick();
        assertEquals(UpdateActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void yybIdentityStepOneTakesTheFirstTypeUnscrolled() {
        // This screen uses other ids: ed_name takes the name, ed_phone the phone, ll_name opens
        // the picker and tv_down goes on.
        com.syletor.yybapps.UI.Main.Home.ShenFenActivity activity = open(com.syletor.yybapps.UI.Main.Home.ShenFenActivity.class);
        assertEquals(Arrays.asList("姓名", "手机号码"), hints(activity));
        type(activity, R.id.ed_name, "张三");
        type(activity, R.id.ed_phone, "13800000000");
        TestUtil.onlyShown(activity.getWindow().getDecorView(), new int[]{R.id.ed_phone, R.id.ll_name, R.id.tv_down},
                new int[]{R.id.duration_image_tip, R.id.ll_mask, R.id.tv_details}, 0, 1, 2);
        // Confirming with tv_confirm without scrolling takes the first type, 个人认证.
        activity.findViewById(R.id.ll_name).performClick();
        TestUtil.onlyShown(TestUtil.dialog().getWindow().getDecorView(), new int[]{R.id.tv_confirm}, new int[]{R.id.tv_classify}, 0);
        TestUtil.dialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("个人认证", text(activity, R.id.tv_name));
        activity.findViewById(R.id.tv_down).performClick();
        assertEquals(UpdateActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    /** Answers the camera (or the album, with a picked image) and then the crop; returns the cropped file. */
    private static File choosePicture(Activity activity, int view, boolean camera) throws Exception {
        // The bottom dialog's first button is the camera and its second the album.
        confirm(activity, view, camera ? R.id.tv_bottom_one : R.id.tv_bottom_two);
        Intent pick = next(activity);
        Intent result = new Intent();
        // picked starts as the camera's output Uri. For the album it becomes a row inserted into
        // MediaStore, so the resolver holds it like a real pick.
        Uri picked = ChoosePictureUtils.imageUri;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.getAction());
            assertEquals(ChoosePictureUtils.imageUri, pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        } else {
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.DISPLAY_NAME, "7.jpg");
            picked = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            result.setData(picked);
        }
        // The RESULT_OK answer makes the screen queue a crop intent, whose data must be the picked
        // image.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        Intent crop = next(activity);
        assertEquals(picked, crop.getData());
        // The crop output is a file directly under Constants.MAIN_PATH. No crop app runs, so the
        // test makes the folder and writes an 8 by 8 PNG there before answering.
        File cut = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals(new File(Constants.MAIN_PATH), cut.getParentFile());
        cut.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cut)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The crop answer carries no data; the callers then expect the file written above to be
        // used.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        return cut;
    }

    private static void waitForNew(ImageView view, Drawable old) {
        // Drawables are compared by reference, so the wait ends only when a different drawable
        // object is set.
        TestUtil.waitFor(() -> view.getDrawable() != null && view.getDrawable() != old);
    }

    @Test
    public void identityStepTwoShowsBothPhotosAndSubmitsOnlyWithAPhone() throws Exception {
        UpdateActivity activity = open(UpdateActivity.class);
        // iv_phone is filled through the camera and iv_pic through the album, so both paths must
        // end in a new image.
        for (int view : new int[]{R.id.iv_phone, R.id.iv_pic}) {
            ImageView image = activity.findViewById(view);
            Drawable before = image.getDrawable();
            choosePicture(activity, view, view == R.id.iv_phone);
            waitForNew(image, before);
        }
        // Both photos alone are not enough; submit toasts until ed_name, which takes the phone
        // here, is filled.
        activity.findViewById(R.id.tv_left_text).performClick();
        assertEquals("请将资料填写完整", TestUtil.toast());
        type(activity, R.id.ed_name, "13800000000");
        confirm(activity, R.id.tv_left_text, R.id.tv_dialog_positive);
        // The confirmed submit stores "ok" as the index preference and finishes the screen.
        assertEquals("ok", PreferencesUtil.getIndex(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickedPictureTheStoreDoesNotHoldIsPassedOver() {
        Activity[] screens = {open(UpdateActivity.class), open(UserInfoActivity.class)};
        int[] views = {R.id.iv_pic, R.id.iv_head};
        for (int i = 0; i < screens.length; i++) {
            confirm(screens[i], views[i], R.id.tv_bottom_two);
            // Id 4242 names no row inserted in the store, so neither screen may queue a crop for
            // it.
            Intent result = new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 4242));
            shadowOf(screens[i]).receiveResult(next(screens[i]), Activity.RESULT_OK, result);
            assertNull(next(screens[i]));
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> start(Intent intent) throws Exception {
        // The screen is built from whatever class the intent names, so the test follows the app's
        // own navigation; the cast is unchecked, so a non-Activity class fails only at build time.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    @Test
    public void fromEachTreesLoginTheMemberPageOpensItsScreensShowsReviewAndAvatarAndLogsOut() throws Exception {
        // Each row pairs a member-page view with the screen it must open, relative to the tree's
        // UI.Main package, and the type extra expected, or none for two-element rows.
        Object[][] rows = {{R.id.iv_delete, "Member.UserInfoActivity"}, {R.id.ll_2, "Member.UserAgreementActivity"},
                {R.id.ll_setting, "Home.ShenFenActivity"}, {R.id.ll_week, "Member.XiaoXiActivity"},
                {R.id.ll_content, "Member.NotificationActivity", "订阅推送"}, {R.id.ll_email, "Member.FanKuiActivity"},
                {R.id.ll_number, "Member.PrivacyActivity"}, {R.id.ll_saoma, "Member.SeetingActivity"},
                {R.id.ll_share, "Member.NotificationActivity", "收藏关注"}, {R.id.ll_dingyue, "Shopping.FabuActivity"}};
        // Trees 3 and 4 of LoginTest.TREES: t[0] is the package prefix, and t[1] and t[2] are the
        // login values typed, t[1] later shown as the account.
        for (int tree = 3; tree < 5; tree++) {
            String[] t = LoginTest.TREES[tree];
            Activity login = LoginTest.loginScreen(tree);
            int[] ids = LoginTest.ids(tree, LoginTest.IDS);
            type(login, ids[0], t[1]);
            type(login, ids[1], t[2]);
            ((CheckBox) login.findViewById(ids[2])).setChecked(true);
            // The check box at ids[2] is ticked before this press, and the intent it queues is the
            // tree's main screen.
            login.findViewById(ids[3]).performClick();
            ActivityController<Activity> controller = start(next(login));
            Activity main = controller.get();
            ViewPager pages = main.findViewById(R.id.vp_main);
            // The member page is the pager's last page.
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            assertEquals(main.getString(R.string.member), pages.getAdapter().getPageTitle(pages.getCurrentItem()));
            View page = ((AppCompatActivity) main).getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getClass().getSimpleName().equals("MemberFragment")).findFirst().get().getView();
            TransActionBar bar = page.findViewById(R.id.actionbar);
            assertEquals(main.getString(R.string.member), bar.tvTitle.getText().toString());
            // The bar title stays hidden until the scroll view moves well down, here 2000 pixels.
            assertEquals(View.GONE, bar.tvTitle.getVisibility());
            page.findViewById(R.id.transition_scene_layoutid_cache).scrollTo(0, 2000);
            assertEquals(View.VISIBLE, bar.tvTitle.getVisibility());
            // tv_btn2 shows a size whose unit ends in B.
            assertTrue(((TextView) page.findViewById(R.id.tv_btn2)).getText().toString().endsWith("B"));
            for (Object[] row : rows) {
                page.findViewById((int) row[0]).performClick();
                Intent screen = next(main);
                assertEquals(t[0] + ".UI.Main." + row[1], screen.getComponent().getClassName());
                assertEquals(row.length > 2 ? row[2] : null, screen.getStringExtra("type"));
            }
            // Running both identity steps with a picked type and a phone puts the account under
            // review for the status check below.
            page.findViewById(R.id.ll_setting).performClick();
            Activity step = start(next(main)).get();
            type(step, R.id.duration_image_tip, "张三");
            type(step, R.id.ed_name, "13800000000");
            confirm(step, R.id.ll_mask, R.id.tv_classify);
            step.findViewById(R.id.tv_details).performClick();
            step = start(next(step)).get();
            type(step, R.id.ed_name, "13800000000");
            confirm(step, R.id.tv_left_text, R.id.tv_dialog_positive);
            // iv_delete opens UserInfoActivity with the logged-in account; picking an album
            // picture there stores the crop path in Global.userInfo.
            page.findViewById(R.id.iv_delete).performClick();
            Activity info = start(next(main)).get();
            assertEquals(t[1], text(info, R.id.tv_account));
            File cut = choosePicture(info, R.id.iv_head, false);
            assertEquals(cut.getPath(), Global.userInfo.getImgPath());
            ImageView head = page.findViewById(R.id.iv_delete);
            Drawable before = head.getDrawable();
            // Pausing and resuming main makes the member page show the review status and swap in a
            // new head image.
            controller.pause().resume();
            assertEquals("状态: 审核中", ((TextView) page.findViewById(R.id.tv_sport_time)).getText().toString());
            waitForNew(head, before);
            // Logging out from the page starts the tree's own LoginActivity, finishes main and
            // empties the token.
            page.findViewById(R.id.ll_huanying).performClick();
            TestUtil.dialog().findViewById(R.id.tv_dialog_positive).performClick();
            assertEquals(t[0] + ".UI.Login.LoginActivity", next(main).getComponent().getClassName());
            assertTrue(main.isFinishing());
            assertEquals("", PreferencesUtil.getUserToken(main));
        }
    }
}
