// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout, served by no registry): the members the app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** The view below the list that shows while more is loading. */
public interface RefreshFooter {

    View getView();

    SpinnerStyle getSpinnerStyle();
}
