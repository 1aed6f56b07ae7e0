/*
 * Shows one status-filtered list of sale entries in a pull-to-refresh list. obtainPresenter builds
 * the adapter and passes it to the OrderPresenter. Each refresh sends mStatus to
 * requestCustomerSaleList, and the first load waits for lazyLoad. Tapping a row opens the detail
 * route with that row's EquipmentInfo.
 */
package com.beltezo.fleamarket.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.presenter.OrderPresenter;
import com.beltezo.fleamarket.mvp.ui.adapter.MySellListAdapter;
import com.beltezo.fleamarket.mvp.ui.fragment.base.BaseRefreshListFragment;

import java.util.ArrayList;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class SellListInnerFragment extends BaseRefreshListFragment<OrderPresenter> implements IView, View.OnClickListener {
	/**
	 * Also kept in the arguments Bundle, so an instance that the system rebuilds through the empty
	 * constructor reads it back in lazyLoad.
	 */
	public String mStatus = null;
	public SellListInnerFragment() {
		// Required empty public constructor
	}

	public static SellListInnerFragment newInstance(String status) {
		SellListInnerFragment fragment = new SellListInnerFragment();
		fragment.mStatus = status;
		// This relies on getArguments() already returning a Bundle on a newly made instance.
		fragment.getArguments().putString("mStatus", status);
		return fragment;
	}

	protected void initViews() {

	}

	@Override public void setData(@Nullable Object data) {

	}

	protected void setListener() {

	}

	@Override public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                               @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_list, container, false);
	}

	@Override public void initData(@Nullable Bundle savedInstanceState) {
		// Only base setup and the two empty hooks run here; loading is left to lazyLoad.
		super.initData(savedInstanceState);
		initViews();
		setListener();
	}

	/**
	 * The first load waits until the fragment is lazily shown. The status is read back from the
	 * arguments first, as a rebuilt instance has it only there.
	 */
	@Override protected void lazyLoad() {
		// The field value is the default, so when the key is missing mStatus keeps its current
		// value.
		mStatus = getArguments().getString("mStatus", mStatus);
		requestRefresh(true);
	}

	@Override public void requestRefresh(boolean pullToRefresh) {
		// The base class runs first, then the list request with the current status; the presenter
		// got mAdapter in obtainPresenter.
		super.requestRefresh(pullToRefresh);
		mPresenter.requestCustomerSaleList(Message.obtain(this, new Object[]{pullToRefresh}), mStatus);
	}


	@Override public void onClick(View v) {
		if (FastClickUtils.isFastClick(v.getId())) {
			return;
		}
		switch (v.getId()) {
		}
	}

	@Nullable
	@Override public OrderPresenter obtainPresenter() {
		mRxPermissions = new RxPermissions(getActivity());
		// The adapter is made before the presenter, which takes it as a constructor argument.
		mAdapter = new MySellListAdapter(new ArrayList<EquipmentInfo>());
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The tapped EquipmentInfo is passed to the detail route under "mInfo".
				ARouter.getInstance().build("/business/detail").withObject("mInfo", (EquipmentInfo) adapter.getItem(position)).navigation();
			}
		});
		return new OrderPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()),mAdapter, mRxPermissions);
	}

	@Override public void showLoading() {

	}

	@Override public void hideLoading() {
		// Ends the pull-to-refresh animation of mRefreshLayout.
		mRefreshLayout.finishRefresh();
	}

	@Override public void showMessage(@NonNull String s) {
		Preconditions.checkNotNull(s);
		ArtUtils.snackbarText(s);
	}

	@Override public void handleMessage(@NonNull Message message) {
		Preconditions.checkNotNull(message);
		// Replies go only through the base default handling; the switch adds no cases.
		handleMessageDefault(message);
		switch (message.what) {
		}
	}
}
