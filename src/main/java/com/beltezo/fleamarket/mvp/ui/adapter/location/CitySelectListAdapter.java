/*
 * Shows a list of Cities in the location row layout, writing each city's name into that layout's
 * second text view. The base adapter supplies the holder, and convert fetches both text views
 * through ViewFindUtils.
 */
package com.beltezo.fleamarket.mvp.ui.adapter.location;

import android.support.annotation.Nullable;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.ui.ViewFindUtils;
import com.beltezo.fleamarket.mvp.model.entity.Cities;

import java.util.List;

public class CitySelectListAdapter extends BaseQuickAdapter<Cities, BaseViewHolder> {

    public CitySelectListAdapter(@Nullable List<Cities> data) {
        super(R.layout.row_location_city, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Cities item) {
        SuperTextView textView1 =  ViewFindUtils.find(holder.itemView,R.id.id_common_text1);
        SuperTextView textView2 =  ViewFindUtils.find(holder.itemView,R.id.id_common_text2);

        // Only id_common_text2 receives content here: the city name goes into its left text slot.
        textView2.setLeftString(item.getCity());
    }
}
