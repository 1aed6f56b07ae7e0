// Stand-in for the Banner library (com.youth.banner 1.x; not served).
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position indexes the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
