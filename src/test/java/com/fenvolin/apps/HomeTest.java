/*
 * Checks the home page of five trees and the first tree's DetailsActivity. For each tree, TREES
 * gives the MainActivity class and the details and search classes that the home page opens. IDS
 * gives the view ids: the first three trees use the first family and the last two use the second.
 * The home test follows every tile and the search entry through the intent the page started, then
 * sets a date through the picker dialog. The details tests build one DetailsActivity with an
 * organizer url and drive its WebView, comment list, icons and sign-up form.
 */
package com.fenvolin.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvolin.apps.UI.Main.Home.DetailsActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Organizer page prefix. The home tiles append ids 258, 1751 and 1452, and details() appends
     * 258.
     */
    private static final String URL = "http://m.wildto.com/#/app/sponsor/sponsor?organizers_id=";

    /** Per tree: MainActivity, the DetailsActivity its tiles open, the SearchActivity it opens. */
    private static final Class<?>[][] TREES = {
            {com.fenvolin.apps.UI.Main.MainActivity.class, DetailsActivity.class, com.syletor.yybapps.UI.Main.Home.SearchActivity.class},
            {com.syletor.apps.UI.Main.MainActivity.class, com.syletor.apps.UI.Main.Home.DetailsActivity.class, com.syletor.yybapps.UI.Main.Home.SearchActivity.class},
            {com.syletor.yybapps.UI.Main.MainActivity.class, com.syletor.yybapps.UI.Main.Home.DetailsActivity.class, com.syletor.yybapps.UI.Main.Home.SearchActivity.class},
            {com.lorsato.apps.UI.Main.MainActivity.class, com.lorsato.apps.UI.Main.Home.DetailsActivity.class, com.dralerio.sports.UI.Main.Home.SearchActivity.class},
            {com.dralerio.sports.UI.Main.MainActivity.class, com.dralerio.sports.UI.Main.Home.DetailsActivity.class, com.dralerio.sports.UI.Main.Home.SearchActivity.class}};
    /** Per id family: date entry, search entry, tiles 1..3, then the search screen's field and cancel. */
    private static final int[][] IDS = {
            {R.id.tv_select_date, R.id.ll_search, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ed_name, R.id.tv_cancel},
            {R.id.tv_right_text, R.id.ll_qr_code, R.id.listMode, R.id.list_item, R.id.ll_1, R.id.duration_image_tip, R.id.tv_btn3}};

    @Test
    @SuppressWarnings("unchecked")
    public void eachTreesHomePageOpensItsTilesSearchAndDatePicker() {
        for (int t = 0; t < TREES.length; t++) {
            AppCompatActivity main = Robolectric.buildActivity((Class<AppCompatActivity>) TREES[t][0]).setup().get();
            TestUtil.waitFor(() -> true);
            assertEquals("首页", ((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(0).getText());
            View home = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp_main)).getAdapter()).getItem(0).getView();
            // Trees 0 to 2 take the first id family and trees 3 and 4 the second. onlyShown also
            // gets the other family, for indexes 0 and 1.
            int[] ids = IDS[t < 3 ? 0 : 1];
            TestUtil.onlyShown(home, ids, IDS[t < 3 ? 1 : 0], 0, 1);
            String[] organizers = {"258", "1751", "1452"};
            // Tile i must open the tree's DetailsActivity with the prefix plus organizers[i]; for
            // example, i = 1 ends the url in 1751.
            for (int i = 0; i < 3; i++) {
                home.findViewById(ids[2 + i]).performClick();
                Intent next = shadowOf(main).getNextStartedActivity();
                assertEquals(TREES[t][1].getName(), next.getComponent().getClassName());
                assertEquals(URL + organizers[i], next.getStringExtra("url"));
            }

            // The intent started by the search entry is reused to build the search screen, where
            // typing and then cancel must finish it.
            home.findViewById(ids[1]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(TREES[t][2].getName(), next.getComponent().getClassName());
            Activity search = Robolectric.buildActivity((Class<Activity>) TREES[t][2], next).setup().get();
            TestUtil.onlyShown(search.getWindow().getDecorView(), ids, IDS[t < 3 ? 1 : 0], 5, 6);
            ((EditText) search.findViewById(ids[5])).setText("足球");
            search.findViewById(ids[6]).performClick();
            assertTrue(search.isFinishing());

            TextView date = home.findViewById(ids[0]);
            date.performClick();
            Dialog picker = TestUtil.dialog();
            NumberPicker year = picker.findViewById(R.id.year);
            // Picks next year, and calls the value-change listener by hand because
            // NumberPicker.setValue does not fire it. With month 3 and day 5, the expected text is
            // the year followed by -03-05, zero padded.
            int later = Calendar.getInstance().get(Calendar.YEAR) + 1;
            year.setValue(later);
            shadowOf(year).getOnValueChangeListener().onValueChange(year, later - 1, later);
            ((NumberPicker) picker.findViewById(R.id.month)).setValue(3);
            ((NumberPicker) picker.findViewById(R.id.day)).setValue(5);
            picker.findViewById(R.id.btnSubmit).performClick();
            assertEquals(later + "-03-05", date.getText().toString());
        }
    }

    private static DetailsActivity details() {
        // Organizer 258 is the same page as the first home tile.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("url", URL + 258);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    /**
     * Returns the colour of the middle pixel of a bitmap drawable, and 0 for any other drawable,
     * so a lit icon can be told from an unlit one by value. If both drawables are not bitmaps,
     * both give 0 and the inequality check below fails.
     */
    private static int centre(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Native graphics gives bitmaps real pixels, which centre needs in order to tell the icons
     * apart.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDetailPageLoadsItsUrlListsASentCommentAndLightsItsIcons() {
        DetailsActivity activity = details();
        WebView web = activity.findViewById(R.id.vp_month);
        assertEquals(URL + 258, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        EditText comment = activity.findViewById(R.id.duration_image_tip);
        // Sending with an empty field only shows a toast. After text is entered, the comment
        // becomes the list's single row, tv_tab outside the list is hidden and the field is
        // cleared.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("你想说点什么", TestUtil.toast());
        comment.setText("好比赛");
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView list = activity.findViewById(R.id.rtv_msg_tip);
        TestUtil.waitFor(() -> list.getChildCount() == 1);
        assertEquals("好比赛", ((TextView) list.getChildAt(0).findViewById(R.id.tv_tab)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_tab).getVisibility());
        assertEquals("", comment.getText().toString());

        // Each pair is an icon view and its lit drawable. The icon must start unlit, and after a
        // tap its centre pixel must come to equal the lit one.
        for (int[] icon : new int[][]{{R.id.iv_tab_icon, R.drawable.ic_zan_colora}, {R.id.iv_shouchang, R.drawable.ic_wujiaoxing_colora}}) {
            ImageView view = activity.findViewById(icon[0]);
            int lit = centre(activity.getDrawable(icon[1]));
            assertNotEquals(lit, centre(view.getDrawable()));
            view.performClick();
            TestUtil.waitFor(() -> centre(view.getDrawable()) == lit);
        }
    }

    @Test
    public void theSignUpFormRefusesAnEmptyFieldAndConfirmsAFullOne() {
        DetailsActivity activity = details();
        WebView web = activity.findViewById(R.id.vp_month);
        // A finished page whose URL is the login route must open a dialog. The dialog is dismissed
        // so that it does not hide the form that the next steps fetch.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://m.wildto.com/#/login");
        assertNotNull(TestUtil.dialog());
        TestUtil.dialog().dismiss();

        // With one field filled, submit shows a toast. Filling the second field leads to the
        // success dialog, whose positive button finishes the screen.
        activity.findViewById(R.id.tv_reservation).performClick();
        Dialog form = TestUtil.dialog();
        ((EditText) form.findViewById(R.id.duration_progressbar)).setText("张三");
        form.findViewById(R.id.tv_classify).performClick();
        assertEquals("请将资料填写完整", TestUtil.toast());
        ((EditText) form.findViewById(R.id.ed_name)).setText("10012345678");
        form.findViewById(R.id.tv_classify).performClick();
        Dialog done = TestUtil.dialog();
        assertEquals("提交成功", TestUtil.text(done, R.id.tv_dialog_title));
        done.findViewById(R.id.tv_dialog_positive).performClick();
        assertTrue(activity.isFinishing());
    }
}
