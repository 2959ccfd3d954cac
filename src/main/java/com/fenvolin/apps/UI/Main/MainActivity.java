/*
 * Builds the main tabbed screen. addPages fills two parallel lists of titles and fragments, and a
 * FragmentPagerAdapter serves them to a ViewPager linked to a scrollable TabLayout. Subclasses
 * change the tabs by overriding addPages. Selecting a tab or swiping hands the newly selected
 * fragment to reShow, which casts it to BasicFragment.
 */
package com.fenvolin.apps.UI.Main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvolin.apps.R;
import com.fenvolin.apps.UI.Basic.BasicFragment;
import com.fenvolin.apps.UI.Main.Publication.Home2Fragment;
import com.fenvolin.apps.UI.Main.Publication.PublicationFragment;
import com.fenvolin.apps.UI.permission.PermissionActivity;
import com.fenvolin.apps.UI.Main.Shopping.ShoppingItemFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen after log in: the tree's pages in tabs. A page shown again gets reShow().
 */
public class MainActivity extends PermissionActivity {

    protected final List<Fragment> pages = new ArrayList<>();
    protected final List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before the limit and the adapter below, because both read pages.size(). With
        // the six default pages the limit becomes 6.
        addPages();
        ViewPager vp_main = findViewById(R.id.vp_main);
        TabLayout tl_main = findViewById(R.id.tl_main);
        // A limit as large as the page count keeps every page's fragment in place, so no page's
        // view is torn down when the user moves away.
        vp_main.setOffscreenPageLimit(pages.size());
        vp_main.setAdapter(new PageAdapter(getSupportFragmentManager()));
        tl_main.setTabMode(TabLayout.MODE_SCROLLABLE);
        tl_main.setupWithViewPager(vp_main);
        vp_main.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // ViewPager reports only changes, so the first page gets no reShow when the screen
                // opens. Every page must be a BasicFragment, or the cast in reShow throws.
                reShow(pages.get(position));
            }
        });
    }

    /** Adds this tree's pages with their tab titles. */
    protected void addPages() {
        addPage("首页", new Home2Fragment());
        addPage("运动", new PublicationFragment());
        // Adds the tabs 资讯1 to 资讯4. Each ShoppingItemFragment is given its number as a string,
        // e.g. "3" for the third.
        for (int i = 1; i <= 4; i++) addPage("资讯" + i, ShoppingItemFragment.newInstance(i + ""));
    }

    protected void addPage(String title, Fragment page) {
        titles.add(title);
        // Both lists grow at the same index, so getPageTitle(i) names the page that getItem(i)
        // returns.
        pages.add(page);
    }

    /** Tells a page that it is shown again. */
    protected void reShow(Fragment page) {
        ((BasicFragment) page).reShow();
    }

    private class PageAdapter extends FragmentPagerAdapter {

        PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
