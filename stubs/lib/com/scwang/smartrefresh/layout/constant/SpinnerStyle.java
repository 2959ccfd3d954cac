// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout, served by no registry): the members the app calls.
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer shows: Translate moves the list aside to make room for it. */
public enum SpinnerStyle {
    /**
     * Only Translate exists here; the library also has Scale, FixedBehind, FixedFront and
     * MatchLayout.
     */
    Translate
}
