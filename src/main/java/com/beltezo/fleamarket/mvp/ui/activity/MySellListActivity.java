/*
 * Shows the sold-device listings as five tabs, each backed by a SellListInnerFragment that is
 * given a status argument. initData first runs ARouter injection so that the mCurrentPostion route
 * extra is filled, then builds the toolbar and then the pager. MyPagerAdapter reads mFragments and
 * mTitles by the same index, so the two must stay aligned. The presenter comes from
 * obtainPresenter, and loading state, messages and presenter messages go through the shared
 * LoadingView, snackbar and default handlers.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.mvp.presenter.CommonPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.beltezo.fleamarket.mvp.ui.fragment.SellListInnerFragment;
import com.beltezo.fleamarket.mvp.ui.view.NoScrollViewPager;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.ArrayList;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * @Description: 卖出设备 TAB
 */

@Route(path = "/business/sell_list")
public class MySellListActivity extends BaseImmersionBarActivity<CommonPresenter>
        implements IView, OnTabSelectListener {

    private Context mContext = this;

    private ToolBarTitleView mToolBarView;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_tablayout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.id_viewpager)
    NoScrollViewPager mViewPager;
    private MyPagerAdapter mPagerAdapter;

    /**
     * Index-aligned with mTitles: the adapter pairs the fragment at position i with mTitles[i].
     * getCount uses this list's size, so mTitles needs at least as many entries or getPageTitle
     * goes out of bounds.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    //TAB标题
    private final String[] mTitles = {"全部", "待审核", "已审核", "已售", "未通过"};

    /**
     * Filled from the intent extra of the same name during ARouter.inject in initData. It stays 0,
     * the "全部" tab, when no extra is passed.
     */
    @Autowired
    int mCurrentPostion;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before initViewPager reads mCurrentPostion, or the requested start tab is
        // ignored.
        ARouter.getInstance().inject(this);

        initToolbar();
        initViews();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(mToolbar);
        mToolBarView.setTitle("卖出设备");
    }

    protected void initViews() {
        initViewPager();
    }

    protected void initViewPager() {

        // Arguments follow the title order: null for "全部", then "0", "1", "3" and "2" for the
        // remaining four titles in turn. So "3" sits on the "已售" tab ahead of "2".
        mFragments.add(SellListInnerFragment.newInstance(null));

        mFragments.add(SellListInnerFragment.newInstance("0"));
        mFragments.add(SellListInnerFragment.newInstance("1"));
        mFragments.add(SellListInnerFragment.newInstance("3"));
        mFragments.add(SellListInnerFragment.newInstance("2"));

        for (AppParamConst.ORDER_STATUS status : AppParamConst.ORDER_STATUS.values()) {}

        // A limit equal to the tab count keeps all five pages alive, so switching tabs does not
        // destroy and rebuild the inner fragments.
        mViewPager.setOffscreenPageLimit(mTitles.length);

        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // The adapter is attached to the pager before this line, so the tab layout can take its
        // labels from getPageTitle.
        mTabLayout.setViewPager(mViewPager);

        // ViewPager clamps out-of-range positions. For example, 7 selects index 4, the last tab,
        // and -1 selects index 0.
        mViewPager.setCurrentItem(mCurrentPostion);
    }


    /**
     * Hands out the prebuilt fragments from mFragments instead of creating new ones in getItem.
     * FragmentPagerAdapter calls getItem only when no fragment is already attached for that
     * position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Only shows a short Toast with the selected position; no page switch happens here.
        Toast.makeText(mContext, "onTabSelect&position--->" + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTabReselect(int position) {
        Toast.makeText(mContext, "onTabReselect&position--->" + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public CommonPresenter obtainPresenter() {
        // Stores the RxPermissions in the base-class field mRxPermissions and also passes it to
        // the presenter.
        mRxPermissions = new RxPermissions(this);
        return new CommonPresenter(ArtUtils.obtainAppComponentFromContext(this), mRxPermissions);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_tablayout;
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(String message) {
        // A null message fails fast here, before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message msg) {
        Preconditions.checkNotNull(msg);
        handleMessageDefault(msg);
    }
}
