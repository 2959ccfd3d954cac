/*
 * Fills the parent main screen with six tabs, and when a tab is shown again, passes that on to the
 * tab's fragment.
 */
package com.syletor.apps.UI.Main;

import androidx.fragment.app.Fragment;

import com.syletor.apps.UI.Basic.BasicFragment;
import com.syletor.apps.UI.Main.Publication.Home2Fragment;
import com.syletor.apps.UI.Main.Shopping.ShoppingFragment;
import com.syletor.apps.UI.Main.Shopping.ShoppingItemFragment;

public class MainActivity extends com.fenvolin.apps.UI.Main.MainActivity {

    @Override
    protected void addPages() {
        addPage("首页", new Home2Fragment());
        addPage("日历", new ShoppingFragment());
        // Adds four news tabs titled 资讯1 to 资讯4, each fragment given its number as a String, for
        // example "3" for the third.
        for (int i = 1; i <= 4; i++) addPage("资讯" + i, ShoppingItemFragment.newInstance(i + ""));
    }

    /**
     * The cast requires every page added above to be a BasicFragment; any other fragment throws
     * ClassCastException here.
     */
    @Override
    protected void reShow(Fragment page) {
        ((BasicFragment) page).reShow();
    }
}
