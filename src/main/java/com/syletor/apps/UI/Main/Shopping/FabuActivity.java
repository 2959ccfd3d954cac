/*
 * Builds a screen with a fixed four-tab strip bound to a ViewPager, where each page is an
 * ItemFragment created with one of the keys "1" to "4". The tab titles come from mTitles by
 * position. onCreate binds the views and then calls initData, which fills the fragment list and
 * the title list before the adapter is attached, because the adapter reads both by position. The
 * selected tab gets a custom view with accent-coloured text, and a tab that loses selection drops
 * it again. The back icon finishes the activity.
 */
package com.syletor.apps.UI.Main.Shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvolin.apps.R;
import com.syletor.apps.UI.Basic.BasicActivity;

import java.util.ArrayList;

public class FabuActivity extends BasicActivity {
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Static, so every instance of this activity shares one list; initData clears it before
     * adding, which keeps it at four entries.
     */
    private static ArrayList<ItemFragment> mFragments = new ArrayList<>();
    private TabLayout mTabLayout;
    private TextView tv_title;
    private ViewPager mVpContent;

    /**
     * These keys are passed to ItemFragment.newInstance, and ItemFragment compares its argument
     * against them to pick its empty-state text.
     */
    public static final String ALL = "1";
    public static final String ALL_2 = "2";
    public static final String ALL_3 = "3";
    public static final String ALL_4 = "4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ding_dan);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mTabLayout = findViewById(R.id.tl_my_article_title);
        mVpContent = findViewById(R.id.vp_content);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("我的发布");
        initData();
    }

    private void initData() {
        mFragments.clear();
        mTitles.clear();
        // The add order must match the title order below: position 0 pairs ALL with the first
        // title, position 3 pairs ALL_4 with the last.
        mFragments.add(ItemFragment.newInstance(ALL));
        mFragments.add(ItemFragment.newInstance(ALL_2));
        mFragments.add(ItemFragment.newInstance(ALL_3));
        mFragments.add(ItemFragment.newInstance(ALL_4));

        mTitles.add("帖子");
        mTitles.add("资讯");
        mTitles.add("评论");
        mTitles.add("方案");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED); //设置tab模式，当前为系统默认模式
        // A limit of 4 covers all three pages that can be off screen, so no page is torn down
        // while swiping.
        mVpContent.setOffscreenPageLimit(4);
        mVpContent.setAdapter(new ArticleAdapter(getSupportFragmentManager()));
        // Tabs are created here from the adapter's getPageTitle, so getTabAt below only works
        // after this call.
        mTabLayout.setupWithViewPager(mVpContent);

        // The selection listener is added only further down, so the tab already selected at this
        // point never gets a selection callback and is styled here by hand.
        TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        tab.setCustomView(R.layout.item_tab);
        TextView tv = tab.getCustomView().findViewById(R.id.tv_tab);
        tv.setText(tab.getText());
        tv.setTextColor(getResources().getColor(R.color.colorAccent));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view replaces the tab's default content, so the text has to be copied
                // from tab.getText() into it.
                tab.setCustomView(R.layout.item_tab);
                TextView tv = tab.getCustomView().findViewById(R.id.tv_tab);
                tv.setText(tab.getText().toString());
                tv.setTextColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view brings back the tab's default rendering for the tab
                // that lost selection.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the outer lists directly; getCount comes from mFragments, so mTitles must be at least
     * as long for getPageTitle to find a title.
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
