/*
 * Builds the main screen's seven pages in order: 首页, 商城, four 资讯 pages and the member page. It
 * also forwards each re-shown page to its reShow.
 */
package com.dralerio.sports.UI.Main;

import androidx.fragment.app.Fragment;

import com.dralerio.sports.UI.Basic.BasicFragment;
import com.dralerio.sports.UI.Main.Member.MemberFragment;
import com.dralerio.sports.UI.Main.Publication.Home2Fragment;
import com.dralerio.sports.UI.Main.RegProgramme.RegProgrammeFragment;
import com.dralerio.sports.UI.Main.Shopping.ShoppingItemFragment;
import com.fenvolin.apps.R;

public class MainActivity extends com.fenvolin.apps.UI.Main.MainActivity {

    @Override
    protected void addPages() {
        addPage("首页", new Home2Fragment());
        addPage("商城", new RegProgrammeFragment());
        // Creates four ShoppingItemFragment pages, passing "1" to "4" as strings and naming them
        // 资讯1 to 资讯4.
        for (int i = 1; i <= 4; i++) addPage("资讯" + i, ShoppingItemFragment.newInstance(i + ""));
        addPage(getString(R.string.member), new MemberFragment());
    }

    /**
     * Casts without checking, so every page added above must be a dralerio BasicFragment, or a
     * ClassCastException is thrown.
     */
    @Override
    protected void reShow(Fragment page) {
        ((BasicFragment) page).reShow();
    }
}
