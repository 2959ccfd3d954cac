/*
 * Shows one match: the header is filled from the starting Intent's extras (team logos and names,
 * date, state and score), and below it a ViewPager holds three InfoItemFragment pages, keyed "1",
 * "2" and "3", linked to a fixed-mode TabLayout. onCreate runs initViews before initData, and then
 * opens a dialog that can send the user to ShenFenActivity. Only the selected tab carries the
 * custom item_tab view, which the listener swaps in and out as the selection moves. ArticleAdapter
 * reads mFragments and mTitles from the activity by position, so the two lists are filled together
 * and stay index-aligned.
 */
package com.dralerio.sports.UI.Main.RegProgramme;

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
import com.dralerio.sports.Adapter.InfoDatsAdapter;
import com.dralerio.sports.UI.Basic.BasicActivity;
import com.dralerio.sports.UI.Basic.BasicFragment;
import com.dralerio.sports.UI.Main.Home.ShenFenActivity;
import com.fenvolin.apps.UI.View.MyCancelDialog;
import com.fenvolin.apps.UI.View.SinaSportLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenvolin.apps.R;

import java.util.ArrayList;

public class InfosZiXUnActivity extends BasicActivity {
    /**
     * This screen's own three fragments, in page order. initData clears it before filling it.
     */
    private ArrayList<InfoItemFragment> mFragments = new ArrayList<>();
    private TabLayout mTabLayout;
    private ViewPager mVpContent;
    /**
     * Tab titles, index-aligned with mFragments; getPageTitle reads this list with the same
     * position as getItem, so both lists must keep the same length.
     */
    private ArrayList<String> mTitles = new ArrayList<>();

    private TextView tv_date;
    private SinaSportLayout ss_layout;
    private ImageView iv_left_pic;
    private TextView tv_left_name;
    private ImageView iv_right_pic;
    private TextView tv_right_name;
    private TextView tv_bifen;
    private TextView tv_state;

    /**
     * Keys handed to each InfoItemFragment; of the three, only ALL_3 changes the page, switching
     * it to its second list container.
     */
    public static final String ALL = "1";
    public static final String ALL_2 = "2";
    public static final String ALL_3 = "3";
    private int id;
    private String left_name;
    private String right_name;
    private MyCancelDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infos_zi_x_un);
        // Clicks on ivStar2 reach this activity's onClick, which finishes the screen.
        findViewById(R.id.ivStar2).setOnClickListener(this);
        setSystemBarHeight();
        setBlackTextStatusBar(false);
        // -1 when the caller sent no "id" extra.
        id = getIntent().getIntExtra("id",-1);
        // initViews must run first: initData passes the team names read there into the fragments
        // and uses mTabLayout and mVpContent found there, so the reverse order would hand null
        // names on and hit null views.
        initViews();
        initData();
        // Runs on every creation, after the screen is built, so the dialog lies over the finished
        // page.
        showDialogs();
    }

    /**
     * setCancelable(false) keeps the dialog up on back or outside touches, so only its buttons
     * close it. Confirm starts ShenFenActivity without finishing this screen, so it stays on the
     * back stack.
     */
    private void showDialogs() {
        dialog = new MyCancelDialog(this).builder()
                .setTitle(getString(R.string.hint))
                .setMsg("请先添加身份验证")
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.confirm), R.color.white, v -> {
                    startActivity(new Intent(InfosZiXUnActivity.this,ShenFenActivity.class));
                });
        dialog.show();
    }

    private void initData() {
        // Cleared first, so the adapter sees only the three fragments added below.
        mFragments.clear();
        mTitles.clear();
        mFragments.add(InfoItemFragment.newInstance(ALL,left_name,right_name));
        mFragments.add(InfoItemFragment.newInstance(ALL_2,left_name,right_name));
        mFragments.add(InfoItemFragment.newInstance(ALL_3,left_name,right_name));

        mTitles.add("阵容");
        mTitles.add("方案");
        mTitles.add("情报");

        // 标签固定排布
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // 设置离屏缓存的数量
        mVpContent.setOffscreenPageLimit(2);

        // 给ViewPager设置适配器
        mVpContent.setAdapter(new ArticleAdapter(getSupportFragmentManager()));

        // 最后把TabLayout和ViewPager进行关联，这样就能实现TabLayout的标题和ViewPager对应的滑动了.
        mTabLayout.setupWithViewPager(mVpContent);

        // The selected-tab listener is added only after setup, so it never fires for the tab that
        // starts out selected; that tab gets the same custom view by hand here.
        TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        tab.setCustomView(R.layout.item_tab);

        TextView stopTime = tab.getCustomView().findViewById(R.id.tv_stop_time);
        // The custom view replaces the default label, so the tab's title must be copied into
        // tv_stop_time or the tab would show no text.
        stopTime.setText(tab.getText());
        stopTime.setTextColor(getResources().getColor(R.color.black));
        stopTime.setBackground(getDrawable(R.drawable.coloa_1dp_16dp));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A fresh item_tab view is inflated on each selection, because onTabUnselected
                // drops the previous one.
                tab.setCustomView(R.layout.item_tab);
                TextView stopTime = tab.getCustomView().findViewById(R.id.tv_stop_time);
                stopTime.setText(tab.getText().toString());
                stopTime.setTextColor(getResources().getColor(R.color.black));
                stopTime.setBackground(getDrawable(R.drawable.coloa_1dp_16dp));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view brings back the default tab look, so only the selected
                // tab shows the styled label.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    // 初始化页面控件
    private void initViews() {
        mTabLayout = findViewById(R.id.title_template);
        mVpContent = findViewById(R.id.vp);

        // Any extra the caller left out comes back null; the two names are kept in fields because
        // initData hands them to the fragments.
        String left_pic = getIntent().getStringExtra("left_logo");
        left_name = getIntent().getStringExtra("left_name");
        String right_pic = getIntent().getStringExtra("right_logo");
        right_name = getIntent().getStringExtra("right_name");
        String current_date = getIntent().getStringExtra("date");
        String states = getIntent().getStringExtra("state");
        String bifens = getIntent().getStringExtra("bifen");

        tv_date = findViewById(R.id.tv_current);
        ss_layout = findViewById(R.id.src_over);
        iv_left_pic = findViewById(R.id.iv_img_1);
        tv_left_name = findViewById(R.id.tv_jianjie);
        iv_right_pic = findViewById(R.id.iv_reg_programme);
        tv_right_name = findViewById(R.id.tv_result);
        tv_bifen = findViewById(R.id.tv_banji_qiule);
        tv_state = findViewById(R.id.tv_sport_time);
        Glide.with(this).load(left_pic).into(iv_left_pic);
        Glide.with(this).load(right_pic).into(iv_right_pic);
        tv_left_name.setText(left_name);
        tv_right_name.setText(right_name);
        tv_state.setText(states);
        tv_date.setText(current_date);
        tv_bifen.setText(bifens);
        // Each tap on a side adds 1 to that side's count, which ss_layout keeps, and shows the new
        // total in the tapped TextView. For example, three taps on the left show 1, 2 and then 3.
        ss_layout.setOnSinaSportListener(new SinaSportLayout.OnSinaSportListener() {
            @Override
            public void onLeftClick(TextView tvLeft) {
                ss_layout.incrementLeftProgressValue(1);
                // Concatenating with "" turns the value into a String for setText.
                tvLeft.setText(ss_layout.getLeftProgressValue() + "");
            }

            @Override
            public void onRightClick(TextView tvRight) {
                ss_layout.incrementRightProgressValue(1);
                tvRight.setText(ss_layout.getRightProgressValue() + "");
            }
        });
    }

    /**
     * 描述: ViewPager适配器
     */
    public class ArticleAdapter extends FragmentPagerAdapter {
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

    /**
     * Static nested class, so the system can recreate it with its no-argument constructor; all its
     * input travels in the arguments Bundle set by newInstance.
     */
    public static class InfoItemFragment extends BasicFragment {
        private SmartRefreshLayout srf_content;
        private RecyclerView rv_content;
        private InfoDatsAdapter adapter1;
        private TextView tv_left_btn;
        private TextView tv_right_btn;

        private String key;
        private String left_name;
        private String right_name;

        /**
         * Putting the key and names in the arguments lets them survive recreation, where fields
         * set directly would be lost.
         */
        public static InfoItemFragment newInstance(String key,String left_name,String right_name) {
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            bundle.putString("left_name", left_name);
            bundle.putString("right_name", right_name);
            InfoItemFragment fragment= new InfoItemFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void reShow() {

        }

        @Override
        public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_list, container, false);
            // Requires creation through newInstance; otherwise getArguments() returns null.
            key = getArguments().getString("key");
            left_name = getArguments().getString("left_name");
            right_name = getArguments().getString("right_name");

            LinearLayout llt_content = view.findViewById(R.id.listMode);
            LinearLayout llt_content2 = view.findViewById(R.id.list_item);
            tv_left_btn = view.findViewById(R.id.tv_jiage);
            tv_right_btn = view.findViewById(R.id.tv_reservation);
            tv_left_btn.setText(left_name);
            tv_right_btn.setText(right_name);
            // Both buttons report to onClick below, which makes them a two-way toggle.
            tv_left_btn.setOnClickListener(this);
            tv_right_btn.setOnClickListener(this);
            // Keys "1" and "2" keep the layout's default visibility of the two containers.
            if(key.equals(ALL_3)){
                llt_content.setVisibility(View.GONE);
                llt_content2.setVisibility(View.VISIBLE);
            }
            return view;
        }

        /**
         * Resets both buttons to the unselected look, so that after onClick highlights one,
         * exactly one of them looks selected.
         */
        private void initTextViews() {
            tv_left_btn.setTextColor(getResources().getColor(R.color.colorAccent));
            tv_left_btn.setBackground(getResources().getDrawable(R.drawable.coloa_left_radius_white));
            tv_right_btn.setTextColor(getResources().getColor(R.color.colorAccent));
            tv_right_btn.setBackground(getResources().getDrawable(R.drawable.coloa_right_radius_white));
        }

        @Override
        public void onClick(View v) {
            // For example, tapping tv_jiage first resets both buttons, then gives the left one
            // white text and a filled left-rounded background; the right one stays outlined.
            switch (v.getId()) {
                case R.id.tv_jiage:
                    initTextViews();
                    tv_left_btn.setTextColor(getResources().getColor(R.color.white));
                    tv_left_btn.setBackground(getResources().getDrawable(R.drawable.coloa_left_radius));
                    break;
                case R.id.tv_reservation:
                    initTextViews();
                    tv_right_btn.setTextColor(getResources().getColor(R.color.white));
                    tv_right_btn.setBackground(getResources().getDrawable(R.drawable.coloa_right_radius));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.ivStar2){
            finish();
        }
    }
}
