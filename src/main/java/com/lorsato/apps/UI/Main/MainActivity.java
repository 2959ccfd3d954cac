package com.lorsato.apps.UI.Main;

import androidx.fragment.app.Fragment;

import com.lorsato.apps.UI.Basic.BasicFragment;
import com.lorsato.apps.UI.Main.Publication.Home2Fragment;

public class MainActivity extends com.fenvolin.apps.UI.Main.MainActivity {

    @Override
    protected void addPages() {
        addPage("首页", new Home2Fragment());
    }

    @Override
    protected void reShow(Fragment page) {
        ((BasicFragment) page).reShow();
    }
}
