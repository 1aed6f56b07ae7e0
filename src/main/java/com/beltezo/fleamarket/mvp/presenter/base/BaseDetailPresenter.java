/*
 * Base presenter for a detail screen that holds a required model and an RxPermissions instance,
 * asks for external-storage permission, shows or hides the view's loading indicator, and releases
 * the model on destroy. Each helper takes a Message and sends its UI feedback to that message's
 * target view, and the constructor calls onStart before the instance is returned.
 */
package com.beltezo.fleamarket.mvp.presenter.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.tbruyelle.rxpermissions2.RxPermissions;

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
 * @Description: 基础数据展示MVP模式
 */
public class BaseDetailPresenter<M extends IModel> extends BasePresenter implements IPresenter {

  protected M mModel;
  protected RxErrorHandler mErrorHandler;

  protected RxPermissions mRxPermissions;

  public BaseDetailPresenter(M model, RxPermissions rxPermissions) {

    // The model is checked here, so later methods can use mModel until onDestroy clears it;
    // rxPermissions is not checked.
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
    // The anonymous callback captures this view, so permission feedback goes to the screen that
    // sent the message.
    IView view = message.getTarget();
    PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
      @Override
      public void onRequestPermissionSuccess() {
      }

      @Override
      public void onRequestPermissionFailure(List<String> permissions) {
        // A refused request shows a short message, while a granted request does nothing here.
        view.showMessage("获取权限失败");
      }

      @Override
      public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        // This runs when the user chose not to be asked again, so the message points to the system
        // settings screen instead.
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
    // Passing true only shows the indicator; passing false hides it and recycles the message, so
    // the caller must not reuse it afterwards.
    if (isLoadMore) {
      //show dialog
      target.showLoading();
    } else {
      //hind dialog
      target.hideLoading();
      message.recycle();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // mModel is null after a first onDestroy, so this check keeps a second call from throwing.
    if (mModel != null)
      mModel.onDestroy();
    this.mModel = null;
    // These fields are cleared only after super.onDestroy has run with them still set.
    this.mCompositeDisposable = null;
    this.mErrorHandler = null;
  }
}
