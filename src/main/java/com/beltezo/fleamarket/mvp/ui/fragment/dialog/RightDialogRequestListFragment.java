package com.beltezo.fleamarket.mvp.ui.fragment.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.MyApplication;
import com.beltezo.fleamarket.app.utils.DataUtil;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.ui.UIUtil;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentType;
import com.beltezo.fleamarket.mvp.ui.fragment.base.dialog.BaseDialogFragment;
import com.beltezo.fleamarket.mvp.ui.view.recycleview.DividerItemDecoration;

import java.util.List;

import io.objectbox.Box;
import me.jessyan.art.utils.ArtUtils;

/**
 * description:右侧出现的设备类型弹窗列表
 * The caller's adapter is filled with an "all" row (id -2) followed by the equipment types cached
 * in ObjectBox (stored by the splash and type requests). The caller reacts to a pick through the
 * adapter's own item listener.
 */
public class RightDialogRequestListFragment extends BaseDialogFragment {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_common_recycleview)
    RecyclerView mRecyclerView;
    protected BaseQuickAdapter mAdapter;

    @BindView(R.id.id_common_text)
    TextView mTitleTextView;
    @BindView(R.id.id_common_imageview)
    ImageView mTitleImageView;
    private ImmersionBar mParentImmersionBar;

    private int mTitleImageRes = 0;
    private String mTitleString = "";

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
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.TOP | Gravity.END);
        mWindow.setWindowAnimations(R.style.RightDialog);
        mWindow.setLayout(mWidth * 2 / 3, mHeight);
    }

    @Override
    protected void initView() {
        super.initView();

        mTitleImageView.setImageResource(mTitleImageRes);
        mTitleTextView.setText(mTitleString);
        initRecycleViews();
        setData();
    }

    protected void initRecycleViews() {
        if (mRecyclerView == null) {
            return;
        }
        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //条目划分
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        mRecyclerView.setAdapter(mAdapter);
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
        Box<EquipmentType> box = MyApplication.getBoxStore().boxFor(EquipmentType.class);
        List<EquipmentType> list = box.query().build().find();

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

    @Override
    protected int setLayoutId() {
        return R.layout.layout_dialog_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
    }

    @Override
    public void onDestroy() {
        UIUtil.getInstance().releaseAllHolder(mRecyclerView);
        mRecyclerView = null;
        mAdapter = null;
        super.onDestroy();
        if (mParentImmersionBar != null) {
            mParentImmersionBar.keyboardEnable(true).init();
        }
    }
}
