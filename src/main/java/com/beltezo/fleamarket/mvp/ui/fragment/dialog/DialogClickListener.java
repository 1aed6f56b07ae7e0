package com.beltezo.fleamarket.mvp.ui.fragment.dialog;

import java.util.Map;

/**
 * description:弹窗按钮点击结果回调
 */

public interface DialogClickListener {

    /**
     * 回调
     * @param tag 弹窗的标签
     * @param flag 点击结果
     */
    void onDialoClick(String tag, Map flag);
}
