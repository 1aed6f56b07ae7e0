/*
 * Shows a list of Provinces in the same location row layout the city list uses. Each bound row
 * writes the province name into the row's second SuperTextView, so the two adapters produce
 * identical-looking rows.
 */
package com.beltezo.fleamarket.mvp.ui.adapter.location;

import android.support.annotation.Nullable;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.ui.ViewFindUtils;
import com.beltezo.fleamarket.mvp.model.entity.Provinces;

import java.util.List;

public class ProvinceSelectListAdapter extends BaseQuickAdapter<Provinces, BaseViewHolder> {

    public ProvinceSelectListAdapter(@Nullable List<Provinces> data) {
        super(R.layout.row_location_city, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Provinces item) {
        SuperTextView textView1 =  ViewFindUtils.find(holder.itemView,R.id.id_common_text1);
        SuperTextView textView2 =  ViewFindUtils.find(holder.itemView,R.id.id_common_text2);

        // The province name is set as the left text of id_common_text2. The first text view is
        // looked up but not given a value.
        textView2.setLeftString(item.getProvince());
    }
}
