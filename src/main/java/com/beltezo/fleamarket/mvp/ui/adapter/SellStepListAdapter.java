/*
 * Shows seller steps from SysSetting items in row_sell_step rows: the step number from the item's
 * order, then its name and value in two more text views. The order goes through String.valueOf
 * first, so an order of 2 shows "2"; if the order is an int, passing it straight to
 * TextView.setText would make it be read as a string resource id.
 */
package com.beltezo.fleamarket.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.mvp.model.entity.SysSetting;

import java.util.List;

/***************************************
 * 说明: 卖家出售步骤列表适配器类
 *
 * *************************************/
@SuppressWarnings({"deprecation", "ConstantConditions"})
public class SellStepListAdapter extends BaseQuickAdapter<SysSetting, BaseViewHolder> {

    /**
     * 说明: 构造函数
     *
     * @param data - 数据
     */
    public SellStepListAdapter(@Nullable List<SysSetting> data) {
        super(R.layout.row_sell_step, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysSetting item) {
        // Rows without a view or an item are not bound.
        if (helper.itemView == null)
            return;

        if (item == null)
            return;

        // 获取显示组件
        TextView id_common_text1 = helper.itemView.findViewById(R.id.id_common_text1);
        TextView id_common_text2 = helper.itemView.findViewById(R.id.id_common_text2);
        TextView id_common_text3 = helper.itemView.findViewById(R.id.id_common_text3);

        // 显示数据
        id_common_text1.setText(String.valueOf(item.getSettingOrder()));
        id_common_text2.setText(item.getName());
        id_common_text3.setText(item.getValue());

    }
}
