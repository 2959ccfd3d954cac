/*
 * Shows a titled screen with four swipeable pages, each an ItemFragment built from one key
 * constant and labelled by the title at the same index. initData fills the fragment and title
 * lists, hands them to a ViewPager through ArticleAdapter, and links the TabLayout to the pager,
 * which makes one tab per page title. The selected tab gets a custom view with accent-coloured
 * text, and a listener moves that view to each newly selected tab. The back icon closes the
 * screen.
 */
package com.fenvolin.apps.UI.Main.Shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvolin.apps.R;
import com.fenvolin.apps.UI.Basic.BasicActivity;

import java.util.ArrayList;

public class FabuActivity extends BasicActivity {
    private TextView tv_title;
    //视图内容
    private ViewPager mVpContent;
    //tab显示内容部分
    private TabLayout mTabLayout;
    //文章分类内容
    private ArrayList<String> mTitles = new ArrayList<>();
    //文章分类对应的fragment
    private static ArrayList<ItemFragment> mFragments = new ArrayList<>();
    /**
     * These keys go to ItemFragment, which compares them against these constants. A
     * tab with any other value keeps the layout's default text.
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
        tv_title=findViewById(R.id.tv_title);
        tv_title.setText("我的发布");
        initData();
    }

    private void initData() {
        // mFragments is static, so every instance of this activity shares it. Clearing both lists
        // first stops a second onCreate from adding another four pages and titles.
        mFragments.clear();
        mTitles.clear();
        //TabLayout既可以和ViewPager相结合来联动使用，也可以单独使用
        //初始化支持tab标签显示的文章分类
        mFragments.add(ItemFragment.newInstance(ALL));
        mFragments.add(ItemFragment.newInstance(ALL_2));
        mFragments.add(ItemFragment.newInstance(ALL_3));
        mFragments.add(ItemFragment.newInstance(ALL_4));

        // Titles are matched to fragments by index, so this order must follow the order of the
        // adds above: the first title labels the page made from ALL.
        mTitles.add("帖子");
        mTitles.add("资讯");
        mTitles.add("评论");
        mTitles.add("方案");

        //生成tab，一次性加入
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //viewpager 添加 adapter
        mVpContent.setOffscreenPageLimit(4);
        // An off-screen limit of four covers the three pages beside any selected one, so once they
        // are built all four pages stay alive while the user swipes.
        mVpContent.setAdapter(new ArticleAdapter(getSupportFragmentManager()));
        //tablayout 添加 viewpager
        mTabLayout.setupWithViewPager(mVpContent);
        // The tab selected during setupWithViewPager is never reported to the listener added
        // below, so its custom view is applied here by hand. At this point that tab is the pager's
        // current page, the first one.
        final TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        tab.setCustomView(R.layout.item_tab);
        TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
        textView.setText(tab.getText());
        textView.setTextColor(getResources().getColor(R.color.colorAccent));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(R.layout.item_tab);
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
                textView.setText(tab.getText().toString());
                textView.setTextColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view returns the tab to TabLayout's default text, so only
                // the selected tab shows the accent colour.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 显示文章分类对应的内容
     */
    public class ArticleAdapter extends FragmentPagerAdapter {


        public ArticleAdapter(FragmentManager fm) {

            super(fm);

        }

        @Override
        public Fragment getItem(int position) {

            // Each call returns the shared instance already stored for that position rather than
            // building a new fragment.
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

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
