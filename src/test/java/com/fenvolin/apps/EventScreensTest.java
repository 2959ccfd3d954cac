package com.fenvolin.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.apps.UI.View.SampleCoverVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventScreensTest {

    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTreesVideoScreenSetsThePlayerUpWithTheVideoAndGoesFullScreen() {
        Object[][] trees = {{com.dralerio.sports.UI.Main.RegProgramme.VideoActivity.class, R.id.v_progress_three, R.id.tv_ji_3},
                {com.lorsato.apps.UI.Main.RegProgramme.VideoActivity.class, R.id.v_progress_three, R.id.tv_ji_3},
                {com.syletor.yybapps.UI.Main.RegProgramme.VideoActivity.class, R.id.video_item_player, R.id.tv_jianjie}};
        for (Object[] tree : trees) {
            Activity activity = start((Class<Activity>) tree[0], "url", "http://127.0.0.1/v.mp4", "title", "Run", "jianjie", " fast");
            SampleCoverVideo player = activity.findViewById((int) tree[1]);
            assertEquals("http://127.0.0.1/v.mp4", player.getUrl());
            assertEquals("Run", player.getTitleTextView().getText().toString());
            assertEquals(View.GONE, player.getBackButton().getVisibility());
            assertEquals("Run fast", text(activity, (int) tree[2]));
            player.getFullscreenButton().performClick();
            ViewGroup content = activity.findViewById(android.R.id.content);
            SampleCoverVideo full = (SampleCoverVideo) content.getChildAt(content.getChildCount() - 1);
            assertEquals("http://127.0.0.1/v.mp4", full.getUrl());
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
            full.getFullscreenButton().performClick();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        }
    }

    @Test
    public void eachTreesEventScreenShowsTheHeaderAndLoadsTheEventPage() {
        Object[][] trees = {{com.dralerio.sports.UI.Main.RegProgramme.XiangQingActivity.class,
                new int[]{R.id.tv_tijiao, R.id.tv_month_day, R.id.tv_text, R.id.tv_current, R.id.vp_week},
                "http://en.api.wildto.com/app_dev.php/event/eventIntro?device_type=&id=7"},
                {com.lorsato.apps.UI.Main.RegProgramme.XiangQingActivity.class,
                        new int[]{R.id.tv_tijiao, R.id.tv_month_day, R.id.tv_text, R.id.tv_current, R.id.vp_week},
                        "http://events.example/app_dev.php/event/eventIntro?device_type=&id=7"},
                {com.syletor.yybapps.UI.Main.RegProgramme.XiangQingActivity.class,
                        new int[]{R.id.tv_title, R.id.tv_name, R.id.tv_time, R.id.tv_date, R.id.webview},
                        "http://api.example/app_dev.php/event/eventIntro?device_type=&id=7"}};
        for (Object[] tree : trees) {
            int[] ids = (int[]) tree[1];
            Activity activity = start((Class<Activity>) tree[0], "title", "Event", "name", "City run", "id", "7",
                    "time", "08:00", "pic", "http://127.0.0.1/p.png", "date", "2020-05-01");
            assertEquals("Event", text(activity, ids[0]));
            assertEquals("City run", text(activity, ids[1]));
            assertEquals("08:00", text(activity, ids[2]));
            assertEquals("2020-05-01", text(activity, ids[3]));
            assertEquals(tree[2], shadowOf((WebView) activity.findViewById(ids[4])).getLastLoadedUrl());
        }
    }

    @Test
    public void theSignUpFormRefusesAnEmptyFieldAndThanksForAFullOne() {
        Activity activity = start(com.dralerio.sports.UI.Main.RegProgramme.XiangQingActivity.class, "id", "7");
        activity.findViewById(R.id.tv_score).performClick();
        Dialog form = TestUtil.dialog();
        ((EditText) form.findViewById(R.id.duration_progressbar)).setText("Li Lei");
        form.findViewById(R.id.tv_classify).performClick();
        assertEquals("请将资料填写完整", TestUtil.toast());
        assertTrue(form.isShowing());
        ((EditText) form.findViewById(R.id.ed_name)).setText("13800000000");
        form.findViewById(R.id.tv_classify).performClick();
        Dialog thanks = TestUtil.dialog();
        assertEquals("提交成功", TestUtil.text(thanks, R.id.tv_dialog_title));
        thanks.findViewById(R.id.tv_dialog_positive).performClick();
        assertTrue(activity.isFinishing());
    }
}
