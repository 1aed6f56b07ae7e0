/*
 * Shows buyer steps: each SysSetting item is bound to one row of the row_buy_step layout, with its
 * name as the centre text of the first SuperTextView and its value as the centre text of the
 * second. BaseQuickAdapter calls convert once for each row it binds.
 */
package com.beltezo.fleamarket.mvp.ui.adapter;

import android.support.annotation.Nullable;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.mvp.model.entity.SysSetting;

import java.util.List;

/***************************************
 * 说明: 买家购买步骤列表适配器类
 *
 *****************************************/
@SuppressWarnings({"deprecation", "ConstantConditions"})
public class BuyStepListAdapter extends BaseQuickAdapter<SysSetting, BaseViewHolder> {

    public BuyStepListAdapter(@Nullable List<SysSetting> data) {
        super(R.layout.row_buy_step, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysSetting item) {
        // A row with no view, or with a missing item, is left as it was and nothing is bound.
        if (helper.itemView == null)
            return;

        if (item == null)
            return;

        // 获取显示组件
        SuperTextView id_common_text1 = helper.itemView.findViewById(R.id.id_common_text1);
        SuperTextView id_common_text2 = helper.itemView.findViewById(R.id.id_common_text2);

        // 显示数据
        id_common_text1.setCenterString(item.getName());
        id_common_text2.setCenterString(item.getValue());
    }
}
