/*
 * Shows favourite equipment in row_product_favorite rows with the name, the price in 万 and the
 * picture. A second image acts as an action button whose icon the caller chooses. Clicks on that
 * image go to the adapter's child click listener rather than to the row click, so the screen that
 * owns the adapter decides what they do.
 */
package com.beltezo.fleamarket.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.image.GlideUtil;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;

import java.util.List;

/***************************************
 * 说明: 收藏适配器类
 *
 * ****************************************/
@SuppressWarnings({"deprecation", "ConstantConditions"})
public class ProductFavoriteListAdapter extends BaseQuickAdapter<EquipmentInfo, BaseViewHolder> {

    // This default holds only until the constructor runs, and the constructor always replaces it
    // with its argument.
    private int icon_res = R.mipmap.buy_icon_like_fill;

    /**
     * 说明: 构造函数
     *
     * @param data     - 数据
     * @param icon_res - 按钮图标
     */
    public ProductFavoriteListAdapter(@Nullable List<EquipmentInfo> data, int icon_res) {
        super(R.layout.row_product_favorite, data);
        this.icon_res = icon_res;
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentInfo item) {
        if (helper.itemView == null)
            return;

        if (item == null)
            return;

        // 添加单击事件
        helper.addOnClickListener(R.id.id_common_imageview2);

        // 获取组件
        ImageView id_common_imageview = helper.itemView.findViewById(R.id.id_common_imageview);
        // This view was registered above as a child click target; BaseQuickAdapter reports its
        // clicks together with the row position.
        ImageView id_common_imageview2 = helper.itemView.findViewById(R.id.id_common_imageview2);
        TextView id_common_text1 = helper.itemView.findViewById(R.id.id_common_text1);
        TextView id_common_text2 = helper.itemView.findViewById(R.id.id_common_text2);

        // 显示数据
        id_common_text1.setText(item.getEquipmentName());
        id_common_text2.setText(item.getPrice() + "万");

        // 图片显示
        GlideUtil.loadImageRow(mContext, id_common_imageview, item.getEquipmentPic());

        // 按钮图标设置
        id_common_imageview2.setImageResource(icon_res);

    }
}
