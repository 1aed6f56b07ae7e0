/*
 * Shows Information titles on the home screen, one per row_information_home row, as the left text
 * of a SuperTextView. The left TextView is forced to a single line before the title is set, so a
 * long title takes no more than one line.
 */
package com.beltezo.fleamarket.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.mvp.model.entity.Information;

import java.util.List;

/***************************************
 * 说明: 资讯适配器类
 *
 * ****************************************/
@SuppressWarnings({"deprecation", "ConstantConditions"})
public class InformationHomeListAdapter extends BaseQuickAdapter<Information, BaseViewHolder> {

    public InformationHomeListAdapter(@Nullable List<Information> data) {
        super(R.layout.row_information_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Information item) {
        if (helper.itemView == null)
            return;

        if (item == null)
            return;

        // 获取组件
        SuperTextView id_common_text = helper.itemView.findViewById(R.id.id_common_text);

        // The inner left TextView is fetched so that the single-line setting can be applied to it
        // directly.
        TextView tvLeft = id_common_text.getLeftTextView();

        // 显示数据
        tvLeft.setSingleLine();
        id_common_text.setLeftString(item.getTitle());

    }
}
