/*
 * Shows a screen of four tabs, each a ViewPager page backed by an ItemFragment created with one of
 * the keys "1" to "4". initData fills the fragment list and the title list in the same order, and
 * ArticleAdapter serves both by position, so the two lists must stay the same length and order.
 * The selected tab gets a custom view with an accent-coloured label, which is put in on selection
 * and removed on unselection.
 */
package com.lorsato.apps.UI.Main.Shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorsato.apps.UI.Basic.BasicActivity;
import com.fenvolin.apps.R;

import java.util.ArrayList;

public class FabuActivity extends BasicActivity {
    private TabLayout mTabLayout;
    private ViewPager mVpContent;
    private TextView tv_title;
    /**
     * Keys handed to each page fragment, which compares its key against these to choose its text
     * or data category.
     */
    public static final String ALL = "1";
    public static final String ALL_2 = "2";
    public static final String ALL_3 = "3";
    public static final String ALL_4 = "4";
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Static, so shared by every instance of this activity; initData clears it first so that a
     * second onCreate does not leave eight pages behind.
     */
    private static ArrayList<ItemFragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ding_dan);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.ivStar2).setOnClickListener(this);
        mTabLayout = findViewById(R.id.titleView);
        mVpContent = findViewById(R.id.volume_progressbar);
        tv_title = findViewById(R.id.tv_tijiao);
        tv_title.setText("我的发布");
        initData();
    }

    private void initData() {
        mFragments.clear();
        mTitles.clear();
        mFragments.add(ItemFragment.newInstance(ALL));
        mFragments.add(ItemFragment.newInstance(ALL_2));
        mFragments.add(ItemFragment.newInstance(ALL_3));
        mFragments.add(ItemFragment.newInstance(ALL_4));
        mTitles.add("帖子");
        mTitles.add("资讯");
        mTitles.add("评论");
        mTitles.add("方案");
        // Fixed mode spreads the four tabs evenly, and the offscreen limit of 4 set next covers
        // all three neighbours of any page, so no fragment is destroyed while swiping.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //给ViewPager设置适配器
        mVpContent.setOffscreenPageLimit(4);
        mVpContent.setAdapter(new ArticleAdapter(getSupportFragmentManager()));
        //将TabLayout和ViewPager关联起来
        mTabLayout.setupWithViewPager(mVpContent);
        //获取某一页
        TabLayout.Tab tabAt = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        // The tab listener is added only after setupWithViewPager has already selected the first
        // tab, so that initial selection never reaches it and is styled here by hand.
        tabAt.setCustomView(R.layout.item_tab);
        TextView tv_stopTime = tabAt.getCustomView().findViewById(R.id.tv_stop_time);
        tv_stopTime.setText(tabAt.getText());
        tv_stopTime.setTextColor(getResources().getColor(R.color.colorAccent));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A fresh custom view is inflated on each selection, and its label copies the
                // tab's title text from getPageTitle.
                tab.setCustomView(R.layout.item_tab);
                TextView tv_stopTime = tab.getCustomView().findViewById(R.id.tv_stop_time);
                tv_stopTime.setText(tab.getText().toString());
                tv_stopTime.setTextColor(getResources().getColor(R.color.colorAccent));
                //标签选中
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Dropping the custom view returns the tab to its default look, so only the
                // selected tab shows the accent-coloured label.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the ivStar2 view is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.ivStar2:
                finish();
                break;
        }
    }

    /**
     * Reads pages and titles from the lists filled in initData; for example, position 2 gives the
     * fragment made with key "3" and the third title.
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
}
