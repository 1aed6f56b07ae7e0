/*
 * Fills row_product_buy rows with the equipment a buyer has bought: the name, the production year
 * with province and city, the purchase date, the price in 万, and the equipment picture loaded by
 * GlideUtil. Each call to convert reads only the item it is given, so rows share no state.
 */
package com.beltezo.fleamarket.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.image.GlideUtil;
import com.beltezo.fleamarket.app.utils.ui.UIUtil;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;

import java.util.List;

/***************************************
 * 说明: 买家买入订单列表适配器类
 *
 * *************************************/
@SuppressWarnings({"deprecation", "ConstantConditions"})
public class MyBuyListAdapter extends BaseQuickAdapter<EquipmentInfo, BaseViewHolder> {

    /**
     * 说明: 构造函数
     *
     * @param data - 数据
     */
    public MyBuyListAdapter(@Nullable List<EquipmentInfo> data) {
        super(R.layout.row_product_buy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentInfo item) {
        if (helper.itemView == null)
            return;

        if (item == null)
            return;

        // 获取组件
        ImageView id_common_imageview = helper.itemView.findViewById(R.id.id_common_imageview);
        TextView id_common_text1 = helper.itemView.findViewById(R.id.id_common_text1);
        TextView id_common_text2 = helper.itemView.findViewById(R.id.id_common_text2);
        TextView id_common_text3 = helper.itemView.findViewById(R.id.id_common_text3);
        TextView id_common_text4 = helper.itemView.findViewById(R.id.id_common_text4);

        // 显示数据
        id_common_text1.setText(item.getEquipmentName());
        // Year and place are joined with a separator, so a year of 2015 and a place of X read
        // "2015年 | X".
        id_common_text2.setText(item.getProductiveTime() + "年 | " + item.getProvinceAndCity());
        // UIUtil formats the insert time into the date text that follows the fixed label.
        id_common_text3.setText("买入日期 " + UIUtil.getInstance().getDate(item.getInsertTime()));
        // The price gets the 万 suffix, so 12.5 reads "12.5万".
        id_common_text4.setText(item.getPrice() + "万");

        // 图片显示
        GlideUtil.loadImageRow(mContext, id_common_imageview, item.getEquipmentPic());

    }
}
