/*
 * Shows Information titles in the row_information layout, one title per row, as the left text of a
 * SuperTextView. Binding works as in the home-screen adapter; only the layout differs.
 */
package com.beltezo.fleamarket.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.mvp.model.entity.Information;

import java.util.List;

/***************************************
 * 说明: 资讯列表适配器类
 *
 * ****************************************/
@SuppressWarnings({"deprecation", "ConstantConditions"})
public class InformationListAdapter extends BaseQuickAdapter<Information, BaseViewHolder> {

    public InformationListAdapter(@Nullable List<Information> data) {
        super(R.layout.row_information, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Information item) {
        // A row without a view or an item is not bound.
        if (helper.itemView == null)
            return;

        if (item == null)
            return;

        // 获取组件
        SuperTextView id_common_text = helper.itemView.findViewById(R.id.id_common_text);

        // 显示数据
        id_common_text.getLeftTextView().setSingleLine();
        // The single-line setting is applied before the title, so the new text is laid out on one
        // line.
        id_common_text.setLeftString(item.getTitle());

    }
}
