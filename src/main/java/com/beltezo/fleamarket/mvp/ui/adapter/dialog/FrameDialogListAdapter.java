/*
 * Shows CommonEntity titles in a single-choice dialog list. The position field holds the chosen
 * row. select updates it and requests a redraw of the old and the new row. convert sets each text
 * view's selected state by comparing the holder's adapter position with that field.
 */
package com.beltezo.fleamarket.mvp.ui.adapter.dialog;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.mvp.model.entity.common.CommonEntity;

import java.util.List;

public class FrameDialogListAdapter extends BaseQuickAdapter<CommonEntity, BaseViewHolder> {


    /**
     * The selected row index. Values of -1 or below are treated as no selection and are never sent
     * to notifyItemChanged.
     */
    private int position = AppParamConst.DEFAULT_ADAPTER_POSIOTN;

    /**
     * Unlike select, this only changes the field. Rows already bound are not redrawn until the
     * adapter refreshes them.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public FrameDialogListAdapter(@Nullable List<CommonEntity> data) {
        super(R.layout.row_dialog_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommonEntity item) {
        if (holder == null || item == null) return;
        if (StringUtils.isTrimEmpty(item.getTitle())) return;
        TextView textView = holder.itemView.findViewById(R.id.id_common_dialog_item);
        textView.setText(item.getTitle());
        // The selected flag is read from the stored index at bind time, so it follows the index
        // set through select or setPosition.
        textView.setSelected(holder.getAdapterPosition() == position);
    }


    public void select(int pos) {
        // Example: with row 0 selected, select(3) refreshes row 0 so it is redrawn without the
        // highlight, stores 3, then refreshes row 3. select(-1) clears the choice and redraws only
        // row 0. select(0) returns without doing anything.
        if (position == pos) return;
        if (position > -1) {
            notifyItemChanged(position);
        }
        this.position = pos;
        if (position > -1) {
            notifyItemChanged(position);
        }
    }
}
