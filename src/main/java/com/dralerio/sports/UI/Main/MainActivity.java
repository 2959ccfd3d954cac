package com.dralerio.sports.UI.Main;

import androidx.fragment.app.Fragment;

import com.dralerio.sports.UI.Basic.BasicFragment;

public class MainActivity extends com.fenvolin.apps.UI.Main.MainActivity {

    @Override
    protected void addPages() {
    }

    @Override
    protected void reShow(Fragment page) {
        ((BasicFragment) page).reShow();
    }
}
