/*
 * Shows a match-detail screen with a header and three tabbed pages. The header is filled from
 * Intent extras: both sides' names and logos, date, state and score. Below it, three
 * InfoItemFragment pages sit in a ViewPager driven by TabLayout. onCreate must call initViews
 * before initData, because initViews stores left_name and right_name and initData passes them into
 * every page. On open, a prompt built with setCancelable(false) asks for identity verification.
 * Each page shows two buttons labelled with the side names; tapping one highlights it and resets
 * the other.
 */
package com.lorsato.apps.UI.Main.RegProgramme;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.lorsato.apps.Adapter.InfoDatsAdapter;
import com.lorsato.apps.UI.Basic.BasicActivity;
import com.lorsato.apps.UI.Basic.BasicFragment;
import com.lorsato.apps.UI.Main.Home.ShenFenActivity;
import com.fenvolin.apps.UI.View.MyCancelDialog;
import com.fenvolin.apps.UI.View.SinaSportLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenvolin.apps.R;

import java.util.ArrayList;

public class InfosZiXUnActivity extends BasicActivity {
    /**
     * Page keys handed to InfoItemFragment.newInstance, one per tab in tab order; only ALL_3
     * changes how a page is laid out.
     */
    public static final String ALL = "1";
    public static final String ALL_2 = "2";
    public static final String ALL_3 = "3";

    /**
     * Tab titles, index-aligned with mFragments; getPageTitle reads this list at the same position
     * getItem reads the fragment list.
     */
    private ArrayList<String> mTitles = new ArrayList<>();   //标题
    /**
     * This screen's own pages; initData clears and refills it, and ArticleAdapter reads it on each
     * call.
     */
    private ArrayList<InfoItemFragment> mFragments = new ArrayList<>(); //fragment
    private TabLayout mTabLayout;
    private ViewPager mVpContent;

    /**
     * Holds the "id" extra, or -1 when the caller supplied none.
     */
    private int id;

    private SinaSportLayout ss_layout;
    private ImageView iv_left_pic;
    private TextView tv_left_name;

    private ImageView iv_right_pic;
    private TextView tv_right_name;


    private TextView tv_bifen;
    private TextView tv_state;

    private MyCancelDialog dialog;
    private String left_name;
    private String right_name;
    private TextView tv_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infos_zi_x_un);
        // Tapping ivStar2 reaches onClick below, which finishes the activity.
        findViewById(R.id.ivStar2).setOnClickListener(this);
        setSystemBarHeight();
        setBlackTextStatusBar(false);
        id = getIntent().getIntExtra("id", -1);//获取传递的id
        // Must run before initData: the side names read here are copied into each page's arguments
        // there, and would still be null if the order were swapped.
        initViews();
        initData();
        // The prompt is shown on every creation of this activity, including re-creation after a
        // configuration change.
        showDialogs();
    }

    /**
     * Builds and shows the identity-check prompt. Confirm opens ShenFenActivity; cancel is given no listener
     * of its own.
     */
    private void showDialogs() {
        dialog = new MyCancelDialog(this).builder().setTitle(getString(R.string.hint))
                .setMsg("请先添加身份验证").setCancelable(false)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(InfosZiXUnActivity.this, ShenFenActivity.class));
                    }
                });
        dialog.show();
    }

    /**
     * Clearing first keeps both lists at exactly three aligned entries if this runs again; the
     * adapter takes its page count from mFragments.size().
     */
    private void initData() {
        //清空下数据
        mFragments.clear();
        mTitles.clear();

        mFragments.add(InfoItemFragment.newInstance(ALL, left_name, right_name));
        mFragments.add(InfoItemFragment.newInstance(ALL_2, left_name, right_name));
        mFragments.add(InfoItemFragment.newInstance(ALL_3, left_name, right_name));

        mTitles.add("阵容");
        mTitles.add("方案");
        mTitles.add("情报");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With three pages, a limit of 2 keeps every page created: from page 0, pages 1 and 2 both
        // lie within two positions.
        mVpContent.setOffscreenPageLimit(2);
        mVpContent.setAdapter(new ArticleAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds the tabs from getPageTitle, so tabs exist only after this
        // line; getTabAt below depends on it.
        mTabLayout.setupWithViewPager(mVpContent);

        // The listener added below fires only on later changes, so the tab selected at startup
        // (position 0) is styled here by hand with the same item_tab view that onTabSelected
        // applies.
        TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        tab.setCustomView(R.layout.item_tab);
        TextView tv_item_title = tab.getCustomView().findViewById(R.id.tv_stop_time);
        tv_item_title.setText(tab.getText());
        tv_item_title.setTextColor(getResources().getColor(R.color.black));
        tv_item_title.setBackground(getDrawable(R.drawable.coloa_1dp_16dp));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(R.layout.item_tab);
                TextView tv_item_text = tab.getCustomView().findViewById(R.id.tv_stop_time);
                tv_item_text.setText(tab.getText().toString());
                tv_item_text.setTextColor(getResources().getColor(R.color.black));
                tv_item_text.setBackground(getDrawable(R.drawable.coloa_1dp_16dp));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Dropping the custom view returns the tab to its default title rendering, so only
                // the selected tab carries the item_tab look.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * fragment适配器
     */
    public class ArticleAdapter extends FragmentPagerAdapter {
        /**
         * Serves pages and titles straight from the activity's two lists by position, so the lists
         * must stay the same length or getPageTitle goes out of range.
         */
        public ArticleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    private void initViews() {

        mTabLayout = findViewById(R.id.title_template);
        mVpContent = findViewById(R.id.vp);


        // getStringExtra yields null for any of these extras the caller did not put in the Intent.
        String left_logo = getIntent().getStringExtra("left_logo");
        left_name = getIntent().getStringExtra("left_name");
        String right_logo = getIntent().getStringExtra("right_logo");
        right_name = getIntent().getStringExtra("right_name");
        String date = getIntent().getStringExtra("date");
        String state = getIntent().getStringExtra("state");
        String bifen = getIntent().getStringExtra("bifen");


        tv_date = findViewById(R.id.tv_current);
        ss_layout = findViewById(R.id.src_over);
        iv_left_pic = findViewById(R.id.iv_img_1);
        tv_left_name = findViewById(R.id.tv_jianjie);

        iv_right_pic = findViewById(R.id.iv_reg_programme);
        tv_right_name = findViewById(R.id.tv_result);
        tv_bifen = findViewById(R.id.tv_banji_qiule);

        tv_state = findViewById(R.id.tv_sport_time);

        Glide.with(this)
                .load(left_logo)
                .into(iv_left_pic);
        Glide.with(this)
                .load(right_logo)
                .into(iv_right_pic);

        tv_left_name.setText(left_name);
        tv_right_name.setText(right_name);

        tv_state.setText(state);
        tv_date.setText(date);

        tv_bifen.setText(bifen);

        // Each tap adds 1 to that side's value and writes the new total into the tapped TextView;
        // a left value of 5 becomes 6 and shows "6".
        ss_layout.setOnSinaSportListener(new SinaSportLayout.OnSinaSportListener() {

            @Override
            public void onLeftClick(TextView textView) {
                ss_layout.incrementLeftProgressValue(1);
                textView.setText(ss_layout.getLeftProgressValue() + "");
            }

            @Override
            public void onRightClick(TextView textView) {
                ss_layout.incrementRightProgressValue(1);
                textView.setText(ss_layout.getRightProgressValue() + "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivStar2:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * One tab page. Its key and the two names travel in the arguments Bundle, so they are read
     * back in initView rather than kept in fields set at construction.
     */
    public static class InfoItemFragment extends BasicFragment {
        private TextView tv_left_btn;
        private TextView tv_right_btn;
        private String key;

        private SmartRefreshLayout srf_content;
        private RecyclerView rv_content;
        private InfoDatsAdapter adapter;
        private String left_name;
        private String right_name;

        public static InfoItemFragment newInstance(String key, String leftName, String rightName) {
            Bundle args = new Bundle();
            args.putString("key", key);
            args.putString("left_name", leftName);
            args.putString("right_name", rightName);
            InfoItemFragment fragment = new InfoItemFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_list, container, false);
            // getArguments is set only when the fragment was made through newInstance; a fragment
            // constructed any other way has no Bundle here.
            key = getArguments().getString("key");
            left_name = getArguments().getString("left_name");
            right_name = getArguments().getString("right_name");
            LinearLayout listMode = view.findViewById(R.id.listMode);
            LinearLayout list_item = view.findViewById(R.id.list_item);
            tv_left_btn = view.findViewById(R.id.tv_jiage);
            tv_right_btn = view.findViewById(R.id.tv_reservation);

            tv_left_btn.setText(left_name);
            tv_right_btn.setText(right_name);

            tv_left_btn.setOnClickListener(this);
            tv_right_btn.setOnClickListener(this);

            // Only the third page (key "3") hides listMode and shows list_item; pages with keys
            // "1" and "2" keep the layout as inflated.
            if (key.equals(ALL_3)) {
                listMode.setVisibility(View.GONE);
                list_item.setVisibility(View.VISIBLE);
            }
            return view;
        }

        /**
         * Restores both buttons to the unselected look: accent text on white rounded backgrounds.
         * onClick calls this before highlighting the tapped button, so after any tap exactly one
         * button shows white text.
         */
        private void initTextViews() {
            tv_left_btn.setTextColor(getResources().getColor(R.color.colorAccent));
            tv_left_btn.setBackground(getResources().getDrawable(R.drawable.coloa_left_radius_white));

            tv_right_btn.setTextColor(getResources().getColor(R.color.colorAccent));
            tv_right_btn.setBackground(getResources().getDrawable(R.drawable.coloa_right_radius_white));
        }

        @Override
        public void reShow() {

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Left button: reset both, then give this one white text on the filled
                // left-rounded background.
                case R.id.tv_jiage:
                    initTextViews();

                    tv_left_btn.setTextColor(getResources().getColor(R.color.white));
                    tv_left_btn.setBackground(getResources().getDrawable(R.drawable.coloa_left_radius));
                    break;
                // Right button: same reset, then the filled right-rounded background.
                case R.id.tv_reservation:
                    initTextViews();
                    tv_right_btn.setTextColor(getResources().getColor(R.color.white));
                    tv_right_btn.setBackground(getResources().getDrawable(R.drawable.coloa_right_radius));
                    break;
            }
        }
    }
}
