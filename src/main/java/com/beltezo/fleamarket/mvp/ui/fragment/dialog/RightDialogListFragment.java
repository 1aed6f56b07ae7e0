/*
 * Right-side dialog showing a titled single-column list. The factory stores the host ImmersionBar,
 * icon, title and a caller-owned adapter; onStart sizes and docks the window, initView fills the
 * title and configures the list with dividers, and onDestroy releases the list's holders before
 * re-applying the host's bar. The layout comes from setLayoutId, and views are bound before
 * initView uses them.
 */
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
import com.beltezo.fleamarket.app.utils.ui.UIUtil;
import com.beltezo.fleamarket.mvp.ui.fragment.base.dialog.BaseDialogFragment;
import com.beltezo.fleamarket.mvp.ui.view.recycleview.DividerItemDecoration;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.utils.ArtUtils;

/**
 * description:右侧出现的弹窗列表模板
 */

public class RightDialogListFragment extends BaseDialogFragment  {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    protected ToolBarTitleView mToolBarView;

    @BindView(R.id.id_common_recycleview)
    RecyclerView mRecyclerView;
    protected BaseQuickAdapter mAdapter;

    @BindView(R.id.id_common_text)
    TextView mTitleTextView;
    @BindView(R.id.id_common_imageview)
    ImageView mTitleImageView;
    /**
     * Package-visible and possibly null; onDestroy checks it before use.
     */
    ImmersionBar mParentImmersionBar;


    int mTitleImageRes = 0;
    String mTitleString = "";

    /**
     * Values live only in fields, not in the arguments bundle.
     */
    public static RightDialogListFragment newInstance(ImmersionBar parentImmersionBar,
                                                      int titleImageRes, String titleString, BaseQuickAdapter adapter) {
        RightDialogListFragment fragment = new RightDialogListFragment();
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
        // Two thirds of the base width, e.g. 1440 becomes 960, at full height.
        mWindow.setLayout(mWidth*2/3, mHeight);
    }


    @Override
    protected void initView() {
        super.initView();

        // A zero resource id is passed through unchanged when the factory was given none.
        mTitleImageView.setImageResource(mTitleImageRes);
        mTitleTextView.setText(mTitleString);
        initRecycleViews();
    }

    /**
     * Returns early if the list is null, which is the case once onDestroy has run.
     */
    protected void initRecycleViews(){
        if(mRecyclerView ==null){
            return;
        }

        // Vertical, non-reversed linear layout, one item per row.
        ArtUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //条目划分
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        mRecyclerView.setAdapter(mAdapter);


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
        // Holders are released while the list is still referenced; the fields are then cleared
        // before super.onDestroy.
        UIUtil.getInstance().releaseAllHolder(mRecyclerView);
        mRecyclerView = null;
        mAdapter = null;
        super.onDestroy();
        if(mParentImmersionBar!=null){
            mParentImmersionBar.keyboardEnable(true).init();
        }
    }
}
