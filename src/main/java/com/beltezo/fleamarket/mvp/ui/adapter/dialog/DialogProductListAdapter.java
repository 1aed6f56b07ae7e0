/*
 * Shows Product entries in the same dialog list-selector row layout as the common-entity list,
 * writing each product's name into the row's text view. The base adapter calls convert for every
 * row it binds.
 */
package com.beltezo.fleamarket.mvp.ui.adapter.dialog;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.mvp.model.entity.Product;

import java.util.List;

public class DialogProductListAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {


    public DialogProductListAdapter(@Nullable List<Product> data) {
        super(R.layout.view_dialog_listselector_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Product item) {
        if (holder == null || item == null) return;
        // A null holder, a null item or a blank name leaves the row unchanged. Whitespace-only
        // names count as blank here.
        if (StringUtils.isTrimEmpty(item.getName())) return;
        TextView textView = holder.itemView.findViewById(R.id.id_common_dialog_item);
        textView.setText(item.getName());
    }
}
