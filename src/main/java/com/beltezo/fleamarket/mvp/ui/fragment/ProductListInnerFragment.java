/*
 * Shows one product list, picked by a status string, in a list fragment that loads its data when
 * first displayed. newInstance stores the status both in a field and in the arguments, and
 * lazyLoad reads it back from the arguments before asking for a refresh. obtainPresenter creates
 * the permission helper and the adapter, keeps them in fields, and hands both to a
 * ProductPresenter. That presenter is the one requestRefresh later calls.
 */
package com.beltezo.fleamarket.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.mvp.model.entity.Product;
import com.beltezo.fleamarket.mvp.presenter.ProductPresenter;
import com.beltezo.fleamarket.mvp.ui.adapter.ProductListAdapter;
import com.beltezo.fleamarket.mvp.ui.fragment.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 商品列表
 */
public class ProductListInnerFragment extends BaseListFragment<ProductPresenter> implements IView, View.OnClickListener {
  //日期范围
  public String mDateFrom = null, mDateTo = null;

  //商品编码、商品名称
  public String mSearchProductCode = null, mGoodName = null;

  //同步状态
  public String mSynFlag = null;

  //商品状态
  public String mStatus = "1";

  //排序项
  public int mProductbyType = 0;

  //顺序？逆序
  public boolean mIsAsc = true;

  //调用返回的信息
  public String mInvokeResult = null;

  /**
   * The type is also kept in the arguments Bundle, so a fragment rebuilt through its no-arg
   * constructor reads it back in lazyLoad.
   */
  public static ProductListInnerFragment newInstance(String type) {
    ProductListInnerFragment fragment = new ProductListInnerFragment();
    fragment.mStatus = type;
    fragment.getArguments().putString("mStatus", type);
    return fragment;
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflates without attaching to the container, so the parent can attach the view itself.
    return inflater.inflate(R.layout.view_list_recyclerview, container, false);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    initViews();
    setListener();
  }

  @Override
  protected void lazyLoad() {
    // The first lazy load reads the type back from the arguments, as a rebuilt instance has it
    // only there, and asks for a refresh with isUpdate true.
    mStatus = getArguments().getString("mStatus", mStatus);
    requestRefresh(true);
  }

  //请求刷新
  public void requestRefresh(boolean isUpdate) {
    // The isUpdate flag is carried in the message's object array, with this fragment as the
    // message's target, so whoever handles the message can read the flag back. The six filter
    // arguments are all passed as null and the last flag as false.
    mPresenter.requestProductList(Message.obtain(this, new Object[]{isUpdate}), null, null,
        null, null, null, null, false);
  }

  @Override
  public void setData(@Nullable Object data) {
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }

  @Override
  public void showMessage(@NonNull String message) {
    // A null message is rejected before it is shown as a snackbar.
    Preconditions.checkNotNull(message);
    ArtUtils.snackbarText(message);
  }

  @Override
  public void handleMessage(@NonNull Message message) {
    Preconditions.checkNotNull(message);
    // The base class handles the message first. The switch has no cases of its own, so every what
    // value falls through to default.
    handleMessageDefault(message);
    switch (message.what) {
      default:
        break;
    }
  }

  /**
   * init view data
   */
  protected void initViews() {
  }

  /**
   * set view listener
   */
  protected void setListener() {
  }

  @Override
  public void onClick(View v) {
    // Drops the click when FastClickUtils reports the same view id as clicked again too soon.
    // Otherwise the switch matches no id and nothing else happens.
    if (FastClickUtils.isFastClick(v.getId())) return;
    switch (v.getId()) {
      default:
        break;
    }
  }

  @Nullable
  @Override
  public ProductPresenter obtainPresenter() {
    // This runs when the presenter is created, so mRxPermissions and mAdapter are set here. The
    // presenter gets the same objects this fragment keeps in those fields.
    mRxPermissions = new RxPermissions(getActivity());
    List<Product> dataList = new ArrayList<>();
    dataList.add(new Product());
    dataList.add(new Product());
    dataList.add(new Product());
    dataList.add(new Product());
    dataList.add(new Product());
    dataList.add(new Product());
    dataList.add(new Product());
    dataList.add(new Product());
    dataList.add(new Product());
    // The adapter is built on a new empty list.
    mAdapter = new ProductListAdapter(new ArrayList<>(), false);
    return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), mAdapter, mRxPermissions);
  }
}
