// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout; not served).
// A footer view the layout shows below its content while pulling up and loading.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    int STATE_PULL = 0;
    int STATE_RELEASE = 1;
    int STATE_LOADING = 2;
    int STATE_NO_MORE = 3;

    View getView();

    /** One of the STATE_ values above. */
    void onStateChanged(int state);
}
