/*
 * Lists equipment in row_product rows with the name, the year and place, the price in 万 and the
 * picture. A flag fixed at construction decides, for all rows alike, whether a consult button is
 * shown. When it is shown, a click opens a customer-service screen through ActivityUtil with the
 * row's item and a prefilled message. The optional views have their visibility set on every bind,
 * in both branches, so a recycled row never keeps an earlier setting.
 */
package com.beltezo.fleamarket.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.ActivityUtil;
import com.beltezo.fleamarket.app.utils.image.GlideUtil;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;

import java.util.List;

/***************************************
 * 说明: 设备适配器类
 *
 * ****************************************/
@SuppressWarnings({"deprecation", "ConstantConditions"})
public class ProductListAdapter extends BaseQuickAdapter<EquipmentInfo, BaseViewHolder> {

    // Set once by the constructor and read on every bind.
    private boolean isButtonVisiable = false;   // 是否显示底部的按钮

    /**
     * 说明: 构造函数
     *
     * @param data               - 数据
     * @param isButtonVisiable   - 是否显示咨询客户的按钮
     */
    public ProductListAdapter(@Nullable List<EquipmentInfo> data, boolean isButtonVisiable) {
        super(R.layout.row_product, data);
        this.isButtonVisiable = isButtonVisiable;
    }

    @Override
    protected void convert(BaseViewHolder helper, final EquipmentInfo item) {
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
        TextView id_common_text5 = helper.itemView.findViewById(R.id.id_common_text5);
        TextView id_common_text6 = helper.itemView.findViewById(R.id.id_common_text6);

        // These are forced visible on each bind, so no earlier state can leave them hidden.
        id_common_text4.setVisibility(View.VISIBLE);
        id_common_text5.setVisibility(View.VISIBLE);

        // 显示数据
        if (isButtonVisiable) {
            id_common_text6.setVisibility(View.VISIBLE);
            // A new listener is set on each bind and captures this row's final item, so a recycled
            // view sends the item it now shows.
            id_common_text6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Taps that FastClickUtils reports as too quick for this view id are ignored.
                    if (FastClickUtils.isFastClick(v.getId()))
                        return;

                    // The message adds 100000 to the item id, so an id of 25 appears as 100025 in
                    // the text.
                    ActivityUtil.startActivityCS(mContext,
                                                 item, "你好，我想了解这款设备：\n" + item.getEquipmentName() + "\n（编号：" + (100000 + item.getId()) + "）");

                }
            });
        }
        else {
            id_common_text6.setVisibility(View.GONE);
        }
        id_common_text1.setText(item.getEquipmentName());
        id_common_text2.setText(item.getProductiveTime() + "年 | " + item.getProvinceAndCity());
        id_common_text3.setText(item.getPrice() + "万");

        // 图片显示
        GlideUtil.loadImageRow(mContext, id_common_imageview, item.getEquipmentPic());
    }
}
