/*
 * Renders question entries from SysSetting items in row_question rows. A "Q" label is built from
 * the item's order number, so an order of 3 shows "Q3". The question text comes from the item's
 * name and the answer from its value.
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
 * 说明: 常见问题列表适配器类
 * <p>
 * *************************************/
@SuppressWarnings({"deprecation", "ConstantConditions"})
public class QuestionListAdapter extends BaseQuickAdapter<SysSetting, BaseViewHolder> {

    /**
     * 说明: 构造函数
     *
     * @param data - 数据
     */
    public QuestionListAdapter(@Nullable List<SysSetting> data) {
        super(R.layout.row_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysSetting item) {
        // A row with no view or no item is left unbound.
        if (helper.itemView == null)
            return;

        if (item == null)
            return;

        // 获取显示组件
        TextView id_common_text1 = helper.itemView.findViewById(R.id.id_common_text1);
        TextView id_common_text2 = helper.itemView.findViewById(R.id.id_common_text2);
        TextView id_common_text3 = helper.itemView.findViewById(R.id.id_common_text3);

        // 显示数据
        id_common_text1.setText("Q" + item.getSettingOrder());
        // The name and the value fill the question view and the answer view, in that order.
        id_common_text2.setText(item.getName());
        id_common_text3.setText(item.getValue());

    }
}
