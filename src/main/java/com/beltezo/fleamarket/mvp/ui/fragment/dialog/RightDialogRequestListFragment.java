package com.beltezo.fleamarket.mvp.ui.fragment.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.beltezo.fleamarket.app.MyApplication;
import com.beltezo.fleamarket.app.utils.DataUtil;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentType;

import java.util.List;

/**
 * description:右侧出现的设备类型弹窗列表
 * The list dialog whose adapter is filled with an "all" row (id -2) followed by the equipment
 * types cached in ObjectBox (stored by the splash and type requests). The caller reacts to a pick
 * through the adapter's own item listener.
 */
public class RightDialogRequestListFragment extends RightDialogListFragment {

    /**
     * adapter holds EquipmentType rows (for example a FrameDialogTypeListAdapter); its current
     * contents are replaced when the dialog opens. parentImmersionBar may be null.
     */
    public static RightDialogRequestListFragment newInstance(ImmersionBar parentImmersionBar,
                                                             int titleImageRes, String titleString, BaseQuickAdapter adapter) {
        RightDialogRequestListFragment fragment = new RightDialogRequestListFragment();
        fragment.mParentImmersionBar = parentImmersionBar;

        fragment.mTitleImageRes = titleImageRes;
        fragment.mTitleString = titleString;
        fragment.mAdapter = adapter;
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        setData();
    }

    /**
     * Fills the adapter: "全部" (id -2) first, then every cached type in store order, so a
     * position kept by the caller points at the same row next time.
     */
    @SuppressWarnings("unchecked")
    protected void setData() {
        if (mAdapter == null) {
            return;
        }
        List<EquipmentType> list = MyApplication.getBoxStore().boxFor(EquipmentType.class).query().build().find();

        EquipmentType all = new EquipmentType();
        all.setId(AppParamConst.STATUS_NULL_VALUE);
        all.setTypeName("全部");

        mAdapter.getData().clear();
        mAdapter.getData().add(all);
        if (DataUtil.isListNotEmpty(list)) {
            mAdapter.getData().addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }
}
