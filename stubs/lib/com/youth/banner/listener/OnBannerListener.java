// Stand-in for Banner 1.x (com.youth.banner, served by no registry): the members the app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: index of the tapped page in the list given to setImages. */
    void OnBannerClick(int position);
}
