/*
 * Binds Good items to row_product_favorite rows: the name and price go into two text views, and
 * GlideUtil loads the picture into the main image. The second image view is registered as a child
 * click target and is then hidden on every bind.
 */
package com.beltezo.fleamarket.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.image.GlideUtil;
import com.beltezo.fleamarket.mvp.model.entity.Good;

import java.util.List;

/***************************************
 * 说明: 商品适配器类
 *
 * ****************************************/
@SuppressWarnings({"deprecation", "ConstantConditions"})
public class GoodGridAdapter extends BaseQuickAdapter<Good, BaseViewHolder> {

    private int icon_res = 0;   // 按钮的图标

    /**
     * 说明: 构造函数
     *
     * @param data     - 数据
     * @param icon_res - 按钮的图标
     */
    public GoodGridAdapter(@Nullable List<Good> data, int icon_res) {
        super(R.layout.row_product_favorite, data);
        this.icon_res = icon_res;
    }

    @Override
    protected void convert(BaseViewHolder helper, Good item) {
        // Rows without a view or an item skip binding and keep whatever they showed before.
        if (helper.itemView == null)
            return;

        if (item == null)
            return;

        // 添加事件
        helper.addOnClickListener(R.id.id_common_imageview2);

        // 获取组件
        ImageView id_common_imageview = helper.itemView.findViewById(R.id.id_common_imageview);
        ImageView id_common_imageview2 = helper.itemView.findViewById(R.id.id_common_imageview2);
        TextView id_common_text1 = helper.itemView.findViewById(R.id.id_common_text1);
        TextView id_common_text2 = helper.itemView.findViewById(R.id.id_common_text2);

        // 显示数据
        id_common_text1.setText(item.getGoodsName());
        id_common_text2.setText(item.getGoodsPrice());
        // GlideUtil receives the adapter's context, the target view and the item's picture value.
        GlideUtil.loadImageRow(mContext, id_common_imageview, item.getGoodsPic());

        // This is set on each bind, so a recycled row never shows the second image, whatever state
        // its view had before.
        id_common_imageview2.setVisibility(View.GONE);
    }
}
