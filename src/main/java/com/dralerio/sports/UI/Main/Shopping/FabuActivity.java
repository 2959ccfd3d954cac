/*
 * Hosts a four-tab pager of ItemFragment pages, one per key from ALL to ALL_4. onCreate wires the
 * back button and the title, then initData fills the fragment list and the title list in the same
 * order. ArticleAdapter serves those lists to the ViewPager by position. The selected tab gets a
 * custom view in the accent colour, and a deselected tab drops it and shows its plain title again.
 */
package com.dralerio.sports.UI.Main.Shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dralerio.sports.UI.Basic.BasicActivity;
import com.fenvolin.apps.R;

import java.util.ArrayList;

public class FabuActivity extends BasicActivity {
    /**
     * Keys handed to each page through newInstance; ItemFragment and ShoppingItemFragment compare
     * against them to choose their text or request.
     */
    public static final String ALL = "1", ALL_2 = "2", ALL_3 = "3", ALL_4 = "4";
    private ViewPager mVpContent;
    private ArrayList<String> mTitles = new ArrayList<>();
    private TabLayout mTabLayout;
    /**
     * Static, so every instance of this activity shares one list; initData clears it first so it
     * always holds exactly the four pages in tab order.
     */
    private static ArrayList<ItemFragment> mFragments = new ArrayList<>();
    private TextView tv_title;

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
        // Titles go in the same order as the fragments, because getItem(i) and getPageTitle(i)
        // rely on both lists lining up index for index.
        mTitles.add("帖子");
        mTitles.add("资讯");
        mTitles.add("评论");
        mTitles.add("方案");
        //给TabLayout设置模式,不设置默认也是fixed
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //给ViewPager设置缓存页面
        mVpContent.setOffscreenPageLimit(4);
        mVpContent.setAdapter(new ArticleAdapter(getSupportFragmentManager()));
//将TabLayout和ViewPager绑定在一起
        mTabLayout.setupWithViewPager(mVpContent);

        // The listener is added after setupWithViewPager, so it never hears about the tab selected
        // at start; this block styles that first tab the same way onTabSelected does.
        TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        tab.setCustomView(R.layout.item_tab);
        TextView tv_stop_time = tab.getCustomView().findViewById(R.id.tv_stop_time);
        tv_stop_time.setText(tab.getText());
        tv_stop_time.setTextColor(getResources().getColor(R.color.colorAccent));


        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(R.layout.item_tab);
                TextView tv_stop_time = tab.getCustomView().findViewById(R.id.tv_stop_time);
                tv_stop_time.setText(tab.getText().toString());
                tv_stop_time.setTextColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // ivStar2 is the only view registered with this activity for clicks; tapping it closes the
        // screen.
        if (v.getId() == R.id.ivStar2) {
            finish();
        }
    }

    //构建Adapter
    public class ArticleAdapter extends FragmentPagerAdapter {

        public ArticleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than creating one, so the list must be filled
            // before the adapter is set, as initData does.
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
