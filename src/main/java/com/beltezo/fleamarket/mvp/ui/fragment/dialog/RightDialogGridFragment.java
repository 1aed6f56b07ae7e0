/*
 * Right-side filter dialog with a title, two section headers and two grids of options, closed by a
 * reset button and a confirm button. The factory copies the listener, host ImmersionBar, texts,
 * icon and both adapters into fields; initView pushes them into the bound views and sets up each
 * grid. Clicks report to the DialogClickListener with the dialog's tag and a map under the key
 * "comfirm". onDestroy releases both lists and re-applies the host's bar.
 */
package com.beltezo.fleamarket.mvp.ui.fragment.dialog;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.app.utils.ui.UIUtil;
import com.beltezo.fleamarket.mvp.ui.adapter.dialog.FrameDialogGridAdapter;
import com.beltezo.fleamarket.mvp.ui.fragment.base.dialog.BaseDialogFragment;
import com.beltezo.fleamarket.mvp.ui.view.recycleview.GridItemDecoration;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.utils.ArtUtils;

/**
 * description:右侧出现的弹窗网格模板
 */

public class RightDialogGridFragment extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    protected ToolBarTitleView mToolBarView;
    @BindView(R.id.id_button1)
    Button mButton1;
    @BindView(R.id.id_button2)
    Button mButton2;
    @BindView(R.id.id_common_text)
    TextView mTitleTextView;
    @BindView(R.id.id_common_imageview)
    ImageView mTitleImageView;
    @BindView(R.id.id_common_text1)
    TextView mHeadTextView1;
    @BindView(R.id.id_common_text2)
    TextView mHeadTextView2;

    @BindView(R.id.id_common_recycleview1)
    RecyclerView mRecyclerView1;
    /**
     * Supplied by the caller, who keeps the selection state; the reset button selects the default
     * position on it.
     */
    protected FrameDialogGridAdapter mAdapter;
    @BindView(R.id.id_common_recycleview2)
    RecyclerView mRecyclerView2;
    protected FrameDialogGridAdapter mAdapter2;

    /**
     * May be null; every callback site checks for it.
     */
    private DialogClickListener mDialogListener;
    private ImmersionBar mParentImmersionBar;

    /**
     * Zero until set by the factory; initView passes it to setImageResource as it stands.
     */
    private int mTitleImageRes = 0;
    private String mTitleString = "";
    private String mHeadString1 = "";
    private String mHeadString2 = "";

    /**
     * Every value is stored in fields rather than the arguments bundle, so it only exists on this
     * instance.
     */
    public static RightDialogGridFragment newInstance(
            DialogClickListener dialogListener, ImmersionBar parentImmersionBar,
            int titleImageRes, String titleString, String headString1, String headString2,
            FrameDialogGridAdapter adapter, FrameDialogGridAdapter adapter2) {
        RightDialogGridFragment fragment = new RightDialogGridFragment();
        fragment.mDialogListener = dialogListener;
        fragment.mParentImmersionBar = parentImmersionBar;

        fragment.mTitleImageRes = titleImageRes;
        fragment.mTitleString = titleString;
        fragment.mHeadString1 = headString1;
        fragment.mHeadString2 = headString2;
        fragment.mAdapter = adapter;
        fragment.mAdapter2 = adapter2;
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.TOP | Gravity.END);
        mWindow.setWindowAnimations(R.style.RightDialog);
        // Two thirds of the base width, e.g. 720 out of 1080, at full height.
        mWindow.setLayout(mWidth*2/3, mHeight);
    }


    @Override
    protected void initView() {
        super.initView();

        // Binding has already happened in super.initView, since these fields are used right after
        // it.
        mTitleImageView.setImageResource(mTitleImageRes);
        mTitleTextView.setText(mTitleString);
        mHeadTextView1.setText(mHeadString1);
        mHeadTextView2.setText(mHeadString2);
        initRecycleViews(mRecyclerView1, mAdapter);
        initRecycleViews(mRecyclerView2, mAdapter2);

        mButton1.setOnClickListener(this);
        mButton2.setOnClickListener(this);
    }

    /**
     * Skips a null list; a null adapter is still set, leaving that grid empty.
     */
    protected void initRecycleViews(RecyclerView recyclerView, BaseQuickAdapter adapter){
        if(recyclerView ==null){
            return;
        }

        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //条目划分
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new GridItemDecoration(getActivity()));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        // Repeated taps on the same button within the guard's window are ignored.
        if(FastClickUtils.isFastClick(view.getId())) return;
        switch (view.getId()){
            // Reset keeps the dialog open: both grids return to the default selection and the
            // listener gets "comfirm" false.
            case R.id.id_button1:
                //重置
                if(mAdapter!=null) mAdapter.select(AppParamConst.DEFAULT_ADAPTER_POSIOTN);
                if(mAdapter2!=null) mAdapter2.select(AppParamConst.DEFAULT_ADAPTER_POSIOTN);
                if(mDialogListener!=null) {
                    Map map = new HashMap();
                    // Listeners must read this exact key spelling.
                    map.put("comfirm", false);
                    mDialogListener.onDialoClick(getTag(), map);
                }
                break;
            // Confirm reports "comfirm" true before dismiss, so the listener runs while the dialog
            // is still attached.
            case R.id.id_button2:
                 if(mDialogListener!=null) {
                    Map map = new HashMap();
                     map.put("comfirm", true);
                    mDialogListener.onDialoClick(getTag(), map);
                }
                dismiss();
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_dialog_grid;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy and before the references are cleared, since
        // releaseAllHolder needs the list.
        UIUtil.getInstance().releaseAllHolder(mRecyclerView1);
        mAdapter = null;
        UIUtil.getInstance().releaseAllHolder(mRecyclerView2);
        mAdapter2 = null;
        mRecyclerView1 = null;
        mRecyclerView2 = null;

        super.onDestroy();
        // Re-applies the host screen's bar once this dialog's own bar is torn down.
        if(mParentImmersionBar!=null){
            mParentImmersionBar.keyboardEnable(true).init();
        }
    }
}
