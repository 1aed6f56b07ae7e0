/*
 * Contract for views that request a refresh, end it through finishRefresh, and handle a refresh or
 * load-more Message.
 */
package com.beltezo.fleamarket.mvp.ui.view.refresh;

import me.jessyan.art.mvp.Message;

public interface IRefreshView {

    void finishRefresh();
    void handleRefreshLoadMoreMessage(Message msg);
    void requestRefresh(boolean isRefresh);

}
