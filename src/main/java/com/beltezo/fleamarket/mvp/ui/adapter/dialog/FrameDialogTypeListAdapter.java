/*
 * Lists EquipmentType entries by type name in the dialog list row layout and tracks one chosen
 * row. select moves the stored index and redraws the previously and newly chosen rows. convert
 * highlights the text view whose adapter position matches the stored index.
 */
package com.beltezo.fleamarket.mvp.ui.adapter.dialog;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentType;

import java.util.List;

public class FrameDialogTypeListAdapter extends BaseQuickAdapter<EquipmentType, BaseViewHolder> {


    /**
     * The index of the chosen type, starting from the shared AppParamConst default. Negative
     * values mean no row is chosen.
     */
    private int position = AppParamConst.DEFAULT_ADAPTER_POSIOTN;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public FrameDialogTypeListAdapter(@Nullable List<EquipmentType> data) {
        super(R.layout.row_dialog_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EquipmentType item) {
        if (holder == null || item == null) return;
        // A null holder or item, or a type name that is empty or only whitespace, skips both the
        // text and the selected state for that row.
        if (StringUtils.isTrimEmpty(item.getTypeName())) return;
        TextView textView = holder.itemView.findViewById(R.id.id_common_dialog_item);
        textView.setText(item.getTypeName());
        textView.setSelected(holder.getAdapterPosition() == position);
    }


    public void select(int pos) {
        // Example: moving from 1 to 4 redraws row 1 unselected, stores 4, then redraws row 4
        // selected. A negative pos clears the choice and redraws only row 1. Repeating the current
        // index is a no-op.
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
