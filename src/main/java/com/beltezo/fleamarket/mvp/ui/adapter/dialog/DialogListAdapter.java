/*
 * Shows a list of CommonEntity items in the dialog list-selector row layout, one title per row.
 * The base adapter inflates the layout given to its constructor and calls convert once for each
 * row it binds.
 */
package com.beltezo.fleamarket.mvp.ui.adapter.dialog;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.mvp.model.entity.common.CommonEntity;

import java.util.List;

public class DialogListAdapter extends BaseQuickAdapter<CommonEntity, BaseViewHolder> {


    public DialogListAdapter(@Nullable List<CommonEntity> data) {
        super(R.layout.view_dialog_listselector_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommonEntity item) {
        if (holder == null || item == null) return;
        // A null holder or item, or a title that is null or only whitespace, returns before the
        // text view is touched, so that row's view keeps whatever it already held.
        if (StringUtils.isTrimEmpty(item.getTitle())) return;
        TextView textView = holder.itemView.findViewById(R.id.id_common_dialog_item);
        textView.setText(item.getTitle());
    }
}
