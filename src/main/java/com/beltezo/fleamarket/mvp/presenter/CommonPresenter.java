/*
 * Fetches shared reference data and small lists from CommonRepository, and either stores the
 * results locally or hands them to the view through Message objects. Each request calls
 * requestExternalStorage, runs the repository call on the io scheduler, and receives results on
 * the Android main thread. Equipment types, provinces and cities go into ObjectBox boxes. Version
 * and image-prefix values go through PropertyPersistanceUtil or Hawk. Partner ads and the paged
 * information list reach the view directly. The paged list shares mCursor and isFirst with
 * BaseListPresenter, which also supplies addDispose, handleLoading and notifyList.
 */
package com.beltezo.fleamarket.mvp.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.app.MyApplication;
import com.beltezo.fleamarket.app.utils.DataUtil;
import com.beltezo.fleamarket.app.utils.PresenterUtil;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.mvp.model.CommonRepository;
import com.beltezo.fleamarket.mvp.model.entity.Cities;
import com.beltezo.fleamarket.mvp.model.entity.Cities_;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentType;
import com.beltezo.fleamarket.mvp.model.entity.Information;
import com.beltezo.fleamarket.mvp.model.entity.MultiEntity;
import com.beltezo.fleamarket.mvp.model.entity.Provinces;
import com.beltezo.fleamarket.mvp.model.entity.common.ConfigInfo;
import com.beltezo.fleamarket.mvp.model.response.BaseListResponse;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;
import com.beltezo.fleamarket.mvp.presenter.base.BaseListPresenter;

import io.objectbox.Box;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class CommonPresenter extends BaseListPresenter<CommonRepository> {

    /**
     * Rows of the paged information list, passed to notifyList by requestListInformation. With an
     * INFORMATION adapter it is replaced by the list adapter.getData() returns. Otherwise it stays
     * this empty list.
     */
    private List<Information> mInformationList = new ArrayList<>();
    /**
     * ObjectBox boxes written by the fetch methods below. Both constructors open them from the
     * application's BoxStore.
     */
    private Box<EquipmentType> mEquipmentTypeBox;
    private Box<Provinces> mProvinceBox;
    private Box<Cities> mCityBox;

    /**
     * Constructor for list screens. Besides the common setup, the INFORMATION entity type binds
     * mInformationList to the adapter's data, and every other type keeps the empty initial list.
     */
    public CommonPresenter(AppComponent appComponent, BaseQuickAdapter adapter, RxPermissions rxPermissions,
                           AppParamConst.COMMON_ENTITY_TYPE entityType) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class), adapter, rxPermissions);
        mEquipmentTypeBox = MyApplication.getBoxStore().boxFor(EquipmentType.class);
        mProvinceBox = MyApplication.getBoxStore().boxFor(Provinces.class);
        mCityBox = MyApplication.getBoxStore().boxFor(Cities.class);
        switch (entityType) {
            case INFORMATION:
                mInformationList = adapter.getData();
                break;
            default:
                break;
        }
        // Each ErrorHandleSubscriber built below receives this handler, so it has to be set before
        // any request method runs.
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Constructor for screens without an adapter. mInformationList keeps its empty initial list,
     * so requestListInformation would pass that private list to notifyList.
     */
    public CommonPresenter(AppComponent appComponent, RxPermissions rxPermissions) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class), rxPermissions);
        mErrorHandler = appComponent.rxErrorHandler();
        mEquipmentTypeBox = MyApplication.getBoxStore().boxFor(EquipmentType.class);
        mProvinceBox = MyApplication.getBoxStore().boxFor(Provinces.class);
        mCityBox = MyApplication.getBoxStore().boxFor(Cities.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy(). Request methods should not be called after this,
        // because new subscribers would be built with a null handler.
        mErrorHandler = null;
    }

    /** 不含进度 */
    public void requestVersion(Message msg) {
        // Silent variant of the version check: handleLoading is never called, and the view learns
        // of the outcome only through ACTION_VERSION_FINISH.
        requestExternalStorage(msg);
        // The first subscribeOn runs the network call on the io scheduler. The later
        // subscribeOn(mainThread) makes the subscription happen on the main thread, so
        // doOnSubscribe runs there before the io work starts. observeOn then delivers onNext and
        // doFinally on the main thread as well.
        mModel.getVersion()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so the finish message
                    // reaches the view in all three cases.
                    msg.what = MsgParamConst.ACTION_VERSION_FINISH;
                    msg.handleMessageToTargetUnrecycle();
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ConfigInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ConfigInfo> response) {
                        // A failing flag leaves the stored version and URL untouched, though
                        // doFinally still sends the finish message.
                        if (!PresenterUtil.getInstance().isSuccess(response.getFlag())) return;
                        final ConfigInfo configInfo = response.getDetail();
                        // The config's name is saved as the app version and its value as the app
                        // URL. A null detail keeps the previously saved pair.
                        if (null != configInfo) {
                            PropertyPersistanceUtil.saveAppVersion(configInfo.getName());
                            PropertyPersistanceUtil.saveAppUrl(configInfo.getValue());
                        }
                    }
                });
    }

    /** 含进度 */
    public void requestVersionAndShowMessage(Message msg) {
        // Same request as requestVersion, but wrapped in handleLoading calls and reported as
        // ACTION_VERSION_SHOW_FINISH, so the view can tell the two callers apart.
        requestExternalStorage(msg);
        mModel.getVersion()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // Loading is switched on inside doOnSubscribe, on the main thread, before the
                    // io call begins.
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.what = MsgParamConst.ACTION_VERSION_SHOW_FINISH;
                    msg.handleMessageToTargetUnrecycle();
                    // Loading is cleared only after the finish message has been sent, whatever the
                    // outcome.
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ConfigInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ConfigInfo> response) {
                        if (!PresenterUtil.getInstance().isSuccess(response.getFlag())) return;
                        final ConfigInfo configInfo = response.getDetail();
                        if (null != configInfo) {
                            PropertyPersistanceUtil.saveAppVersion(configInfo.getName());
                            PropertyPersistanceUtil.saveAppUrl(configInfo.getValue());
                        }
                    }
                });
    }

    /** 获取图片预览前缀 */
    public void requestImagePre(Message msg) {
        // objs[0] must hold a Boolean, as in every method below that reads it. A missing array
        // element, a null or a non-Boolean value throws before any request is made.
        final boolean isPullToRefresh = (boolean) msg.objs[0];
        requestExternalStorage(msg);
        if (isPullToRefresh)
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        if (isPullToRefresh && isFirst)
            isFirst = false;
        mModel.getQiniuUrl()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // ACTION_SUCCUESS5 goes out from doFinally, so the view receives it whether or
                    // not a new prefix was stored.
                    msg.what = MsgParamConst.ACTION_SUCCUESS5;
                    msg.handleMessageToTargetUnrecycle();
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<MultiEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<MultiEntity> response) {
                        // Uses the isSuccess overload that also takes msg, unlike the version
                        // methods, which check only the flag.
                        if (!PresenterUtil.getInstance().isSuccess(response, msg))
                            return;
                        final MultiEntity multiEntity = response.getDetail();
                        // The returned URL is kept in Hawk under APP_IMAGEPRE and overwrites any
                        // earlier value.
                        Hawk.put(PropertyPersistanceUtil.APP_IMAGEPRE, multiEntity.getReturnUrl());
                    }
                });
    }

    /** 获取设备类型，启动页使用 */
    public void requestEquipmentTypeBySplash(Message msg) {
        // Splash-screen variant of requestEquipmentType. It shows no loading state and reports
        // completion as ACTION_SUCCUESS2 from doFinally, even after a failure.
        final boolean isPullToRefresh = (boolean) msg.objs[0];
        requestExternalStorage(msg);
        if (isPullToRefresh)
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        if (isPullToRefresh && isFirst)
            isFirst = false;
        mModel.listEquipmentType()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.what = MsgParamConst.ACTION_SUCCUESS2;
                    msg.handleMessageToTargetUnrecycle();
                })
                .subscribe(new ErrorHandleSubscriber<BaseListResponse<EquipmentType>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListResponse<EquipmentType> response) {
                        if (!PresenterUtil.getInstance().isSuccess(response, msg)) return;
                        // removeAll before put makes the box an exact copy of the server list, so
                        // types no longer returned disappear locally. An empty list leaves the box
                        // empty.
                        mEquipmentTypeBox.removeAll();
                        mEquipmentTypeBox.put(response.getData());
                    }
                });
    }

    /** 获取省份列表，启动页使用 */
    public void requestProvincesListBySplash(Message msg) {
        // Splash variant of requestProvincesList. It shows no loading state and sends
        // ACTION_SUCCUESS3 from doFinally whatever the outcome.
        final boolean isPullToRefresh = (boolean) msg.objs[0];
        requestExternalStorage(msg);
        if (isPullToRefresh)
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        if (isPullToRefresh && isFirst)
            isFirst = false;
        mModel.getProvinces()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.what = MsgParamConst.ACTION_SUCCUESS3;
                    msg.handleMessageToTargetUnrecycle();
                })
                .subscribe(new ErrorHandleSubscriber<BaseListResponse<Provinces>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListResponse<Provinces> response) {
                        if (!PresenterUtil.getInstance().isSuccess(response, msg))
                            return;
                        // The whole province table is replaced on every successful response.
                        mProvinceBox.removeAll();
                        mProvinceBox.put(response.getData());
                    }
                });
    }

    /** 获取城市列表，启动页使用 */
    public void requestCitiesListBySplash(Message msg, String provinceId) {
        // Splash variant of requestCitiesList. It reports ACTION_SUCCUESS4 from doFinally and
        // shows no loading state.
        final boolean isPullToRefresh = (boolean) msg.objs[0];
        requestExternalStorage(msg);
        if (isPullToRefresh)
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        if (isPullToRefresh && isFirst)
            isFirst = false;
        mModel.getCities(provinceId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.what = MsgParamConst.ACTION_SUCCUESS4;
                    msg.handleMessageToTargetUnrecycle();
                })
                .subscribe(new ErrorHandleSubscriber<BaseListResponse<Cities>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListResponse<Cities> response) {
                        if (!PresenterUtil.getInstance().isSuccess(response, msg)) return;
                        // Unlike requestCitiesList, this clears every cached city, not only those
                        // of provinceId. Afterwards the box holds just the fetched province's
                        // cities. For example, with cities of provinces 1 and 2 cached, a call for
                        // 1 leaves only province 1's rows.
                        mCityBox.removeAll();
                        mCityBox.put(response.getData());
                    }
                });
    }

    /** 设备类型列表 */
    public void requestEquipmentType(Message msg) {
        // Foreground variant. Loading is shown on subscribe, and ACTION_SUCCUESS is sent from
        // doFinally together with hiding the loading state, so it also arrives after an error.
        final boolean isPullToRefresh = (boolean) msg.objs[0];
        requestExternalStorage(msg);
        if (isPullToRefresh)
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        if (isPullToRefresh && isFirst)
            isFirst = false;
        mModel.listEquipmentType()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.what = MsgParamConst.ACTION_SUCCUESS;
                    msg.handleMessageToTargetUnrecycle();
                    handleLoading(false, msg);
                })
                .subscribe(new ErrorHandleSubscriber<BaseListResponse<EquipmentType>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListResponse<EquipmentType> response) {
                        if (!PresenterUtil.getInstance().isSuccess(response, msg)) return;
                        mEquipmentTypeBox.removeAll();
                        mEquipmentTypeBox.put(response.getData());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /** 获取省份列表 */
    public void requestProvincesList(Message msg) {
        // The view gets no message here. doFinally is empty, and handleLoading(false) runs only
        // from onNext after a successful save.
        final boolean isPullToRefresh = (boolean) msg.objs[0];
        requestExternalStorage(msg);
        if (isPullToRefresh)
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        if (isPullToRefresh && isFirst)
            isFirst = false;
        mModel.getProvinces()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListResponse<Provinces>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListResponse<Provinces> response) {
                        if (!PresenterUtil.getInstance().isSuccess(response, msg)) return;
                        mProvinceBox.removeAll();
                        mProvinceBox.put(response.getData());
                        handleLoading(false, msg);
                    }
                });
    }

    /** 获取城市列表 */
    public void requestCitiesList(Message msg, String provinceId) {
        // Like requestProvincesList, this sends no message. handleLoading(false) is reached only
        // after a successful save.
        final boolean isPullToRefresh = (boolean) msg.objs[0];
        requestExternalStorage(msg);
        if (isPullToRefresh)
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        if (isPullToRefresh && isFirst)
            isFirst = false;
        mModel.getCities(provinceId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseListResponse<Cities>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseListResponse<Cities> response) {
                        if (!PresenterUtil.getInstance().isSuccess(response, msg)) return;
                        // Only cached cities whose provinceid equals provinceId are replaced, and
                        // other provinces' cities stay. For example, with cities of provinces 1
                        // and 2 cached, a call for 1 swaps province 1's rows and leaves province
                        // 2's untouched.
                        final List<Cities> removeList = mCityBox.query().equal(Cities_.provinceid, provinceId).build().find();
                        if (DataUtil.isListNotEmpty(removeList))
                            mCityBox.remove(removeList);
                        mCityBox.put(response.getData());
                        handleLoading(false, msg);
                    }
                });
    }

    /** 最新消息 */
    public void requestListInformation(Message msg) {
        // mCursor is the page number sent to the server. It is reset to LIST_PAGE_INDEX on
        // pull-to-refresh and kept as is for load-more.
        final boolean isPullToRefresh = (boolean) msg.objs[0];
        requestExternalStorage(msg);
        if (isPullToRefresh)
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        if (isPullToRefresh && isFirst)
            isFirst = false;
        // The request uses the cursor value at call time, and mCursor is advanced only later, in
        // onNext.
        mModel.ListInformation(mCursor)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<MultiEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<MultiEntity> response) {
                        if (!PresenterUtil.getInstance().isSuccess(response, msg))
                            return;
                        final MultiEntity multiEntity = response.getDetail();
                        final List<Information> returnList = multiEntity.getInformationList();
                        // The refresh flag and the shared mInformationList are passed to
                        // BaseListPresenter's notifyList together with the new rows.
                        notifyList(msg, isPullToRefresh, mInformationList, returnList, false);
                        // The page advances only when rows came back. A non-empty first page moves
                        // the cursor from LIST_PAGE_INDEX to LIST_PAGE_INDEX + 1. An empty page
                        // leaves it, so the next load-more asks for the same page again.
                        mCursor = DataUtil.isListNotEmpty(returnList) ? mCursor + 1 : mCursor;
                    }
                });
    }

    /**
     * Fetches a single Information item and hands it to the view as msg.obj with ACTION_SUCCUESS.
     * The message is sent from onNext, so a failed request sends nothing, and only the loading
     * state is cleared by doFinally.
     */
    public void requestGetPartnerAd(Message msg) {
        final boolean isPullToRefresh = (boolean) msg.objs[0];
        requestExternalStorage(msg);
        if (isPullToRefresh)
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        if (isPullToRefresh && isFirst)
            isFirst = false;
        mModel.getPartnerAd()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Information>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Information> response) {
                        if (!PresenterUtil.getInstance().isSuccess(response, msg))
                            return;
                        msg.what = MsgParamConst.ACTION_SUCCUESS;
                        msg.obj = response.getDetail();
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }
}
