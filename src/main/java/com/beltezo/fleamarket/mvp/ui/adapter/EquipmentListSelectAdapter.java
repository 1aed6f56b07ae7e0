/*
 * Lists EquipmentType names in dialog rows and marks one row as selected. The chosen position is
 * kept in a single field. convert compares each row's adapter position with that field to set its
 * selected state. select moves the mark and asks the list to rebind only the old and new rows.
 * setPosition changes the field without any refresh, so rows already on screen keep their old
 * state until they are rebound.
 */
package com.beltezo.fleamarket.mvp.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentType;

import java.util.List;

/***************************************
 * 说明: 列表选择适配器类
 *
 *******************************************/
@SuppressWarnings({"deprecation", "ConstantConditions"})
public class EquipmentListSelectAdapter extends BaseQuickAdapter<EquipmentType, BaseViewHolder> {

    // Adapter position of the selected row; select sends no refresh for a value of -1 or below.
    private int position = AppParamConst.DEFAULT_ADAPTER_POSIOTN;  // 当前选择位置

    public EquipmentListSelectAdapter(@Nullable List<EquipmentType> data) {
        super(R.layout.row_dialog_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentType item) {
        if (helper == null)
            return;

        if (item == null)
            return;

        TextView id_common_dialog_item = helper.itemView.findViewById(R.id.id_common_dialog_item);
        // An item whose type name is null, empty or only whitespace shows an empty, unselected row,
        // so a recycled row keeps nothing of its previous item.
        if (StringUtils.isTrimEmpty(item.getTypeName())) {
            id_common_dialog_item.setText("");
            id_common_dialog_item.setSelected(false);
            return;
        }

        id_common_dialog_item.setText(item.getTypeName());
        // 判断是否是选中的位置
        id_common_dialog_item.setSelected(helper.getAdapterPosition() == position);

    }

    /**
     * 说明: 设置当前位置
     *
     * @param pos
     */
    public void select(int pos) {

        // Choosing the row that is already selected does nothing. Moving from row 1 to row 3
        // rebinds row 1 first, now unselected, then row 3, now selected. select(-1) rebinds only
        // the old row, which clears the mark.
        if (this.position == pos)
            return;

        // 让之前选择项被刷新
        if (this.position > -1)
            notifyItemChanged(this.position);

        this.position = pos;

        // 让之后选择项被再次刷新
        if (this.position > -1)
            notifyItemChanged(this.position);

    }

    public void setPosition(int pos) {
        this.position = pos;
    }

    public int getPosition() {
        return this.position;
    }
}
