// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout, served by no registry): the members the app calls.
package com.scwang.smartrefresh.layout.api;

/** The view above the list that a pull down uncovers. */
public interface RefreshHeader {
}
