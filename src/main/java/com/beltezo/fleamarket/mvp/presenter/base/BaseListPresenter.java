/*
 * Base presenter for paged list screens that holds a required model, an optional BaseQuickAdapter
 * and an RxPermissions instance. It merges each fetched page into a list the caller owns. The
 * notifyList variants clear or append the items, tell the adapter which rows changed, then set
 * what to LOADMORE_END or LOADMORE_MORE and send the same Message back to its target, which
 * decides whether the view offers another page. preEndIndex records where the latest page starts
 * in the list. The permission and loading helpers behave as in the detail presenter.
 */
package com.beltezo.fleamarket.mvp.presenter.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.app.utils.DataUtil;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;

import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.utils.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import timber.log.Timber;

/**
 * @Description: 基础列表的MVP模式
 */
public class BaseListPresenter<M extends IModel> extends BasePresenter implements IPresenter {

  protected M mModel;
  protected RxErrorHandler mErrorHandler;
  /**
   * This is the starting page cursor from LIST_PAGE_INDEX, and nothing in this class advances it.
   */
  protected Integer mCursor = AppParamConst.LIST_PAGE_INDEX;
  protected boolean isFirst = true;
  protected Integer mUid = null;
  /**
   * This holds the size of nowList just before the latest append, which is also the adapter
   * position of the first new row.
   */
  protected int preEndIndex;
  /**
   * The two notifyList methods use this field, so a presenter that calls them must be built with
   * the three-argument constructor.
   */
  protected BaseQuickAdapter mAdapter;

  protected RxPermissions mRxPermissions;// 获取权限对象

  public BaseListPresenter(M model, BaseQuickAdapter adapter, RxPermissions rxPermissions) {
    Preconditions.checkNotNull(model,
        "%s cannot be null", IModel.class.getName());
    this.mModel = model;
    this.mAdapter = adapter;
    this.mRxPermissions = rxPermissions;
    this.onStart();
  }

  /**
   * This constructor leaves mAdapter null, so such presenters pass their adapter to
   * notifyListWithAdapter.
   */
  public BaseListPresenter(M model, RxPermissions rxPermissions) {
    Preconditions.checkNotNull(model,
        "%s cannot be null", IModel.class.getName());
    this.mModel = model;
    this.mRxPermissions = rxPermissions;
    this.onStart();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  void onCreate() {
    Timber.d("onCreate");
  }

  /**
   * *****************************************
   * 获取系统权限(sdcard, local等)
   * *****************************************
   */
  public void requestExternalStorage(Message message) {
    IView view = message.getTarget();
    PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
      @Override
      public void onRequestPermissionSuccess() {
      }

      @Override
      public void onRequestPermissionFailure(List<String> permissions) {
        view.showMessage("获取权限失败");
      }

      @Override
      public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        view.showMessage("请前往\"设置\"授予权限");
      }
    }, mRxPermissions, mErrorHandler);

  }

  /**
   * *****************************************
   * 数据加载
   * *****************************************
   */

  /**
   * handle loading show or hide event
   */
  public void handleLoading(boolean isLoadMore, Message message) {
    IView target = message.getTarget();
    // Passing false also recycles the message, so the message is finished once loading has been
    // hidden.
    if (isLoadMore) {
      //show dialog
      target.showLoading();
    } else {
      //hind dialog
      target.hideLoading();
      message.recycle();
    }
  }

  /**
   * *****************************************
   * 列表接口请求
   * *****************************************
   */
  public void requestList(Message message) {

  }

  /**
   * *****************************************
   * 添加数据到列表(为了清楚list中数据)
   * *****************************************
   */
  public void notifyList(Message msg, List nowList, List newList) {
    // The contents are replaced wholesale and every row is redrawn; when DataUtil.isListNotEmpty
    // rejects newList, nowList stays empty.
    nowList.clear();
    if (DataUtil.isListNotEmpty(newList))
      nowList.addAll(newList);
    this.mAdapter.notifyDataSetChanged();

  }

  /**
   * *****************************************
   * 添加数据到列表
   * *****************************************
   */
  public void notifyList(Message msg, boolean isRefresh, List nowList, List newList, boolean isLoading) {

    if (isRefresh) {
      //if it's pull refresh, remove all elements from the list
      nowList.clear();
    }
    // The size is read after any clear, so it is 0 on refresh and the old size on load-more; for
    // example, 20 rows plus a page of 10 inserts positions 20 to 29.
    preEndIndex = nowList.size();
    if (DataUtil.isListNotEmpty(newList))
      nowList.addAll(newList);

    // A refresh redraws everything, while load-more reports only the inserted range, so the
    // existing rows are not rebound.
    if (isRefresh) {
      mAdapter.notifyDataSetChanged();
    } else {

      if (DataUtil.isListNotEmpty(newList)) {
        mAdapter.notifyItemRangeInserted(preEndIndex, newList.size());
      }
    }

    boolean isLastPage = false;
    // An empty page, or one with fewer than LIST_PAGE_SIZE items, is treated as the last page.
    if (!DataUtil.isListNotEmpty(newList)
        || newList.size() < AppParamConst.LIST_PAGE_SIZE) {

      isLastPage = true;
    }
    // The outcome goes back to the message's target with what set to LOADMORE_END or
    // LOADMORE_MORE, and the message is not recycled.
    if (!DataUtil.isListNotEmpty(newList) || isLastPage) {
      // 显示 没有更多了
      msg.what = MsgParamConst.LOADMORE_END;
      msg.handleMessageToTargetUnrecycle();
    } else {
      // 显示 获取下一页
      msg.what = MsgParamConst.LOADMORE_MORE;
      msg.handleMessageToTargetUnrecycle();
    }
  }


  /**
   * *****************************************
   * 添加数据到列表（带adapter传入，显示下一页数据等）
   * *****************************************
   */
  public void notifyListWithAdapter(Message msg, boolean isRefresh, BaseQuickAdapter adapter, List nowList, List newList, boolean isLoadMore) {

    if (isRefresh) {
      //if it's pull refresh, remove all elements from the list
      nowList.clear();
    }
    preEndIndex = nowList.size();
    if (DataUtil.isListNotEmpty(newList))
      nowList.addAll(newList);

    if (isRefresh) {
      // This uses the adapter passed in, not mAdapter, so it also works for presenters built
      // without an adapter.
      adapter.notifyDataSetChanged();
    } else {

      if (DataUtil.isListNotEmpty(newList)) {
        adapter.notifyItemRangeInserted(preEndIndex, newList.size());
      }
    }

    // Unlike notifyList, the end of the list here depends on the caller's isLoadMore flag, not on
    // the page size, so a short non-empty page still reports LOADMORE_MORE when isLoadMore is
    // true.
    if (!DataUtil.isListNotEmpty(newList) || !isLoadMore) {
      // 显示 没有更多了
      msg.what = MsgParamConst.LOADMORE_END;
      msg.handleMessageToTargetUnrecycle();
    } else {
      // 显示 获取下一页
      msg.what = MsgParamConst.LOADMORE_MORE;
      msg.handleMessageToTargetUnrecycle();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // mModel is null after a first onDestroy, so this check keeps a repeat call from throwing.
    if (mModel != null)
      mModel.onDestroy();
    this.mModel = null;
    this.mCompositeDisposable = null;
    this.mErrorHandler = null;
    // The adapter reference and mUid are dropped here along with the fields the detail presenter
    // clears.
    this.mAdapter = null;
    this.mUid = null;
  }
}
