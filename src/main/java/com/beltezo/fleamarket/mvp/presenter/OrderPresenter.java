/*
 * Sends the order screens' network calls through OrderRepository and reports each result on the
 * Message that started the call. Every request follows one path: it subscribes to the repository
 * stream on an io thread, registers the subscription with addDispose, and shows loading from the
 * main thread. The response is then handled on the main thread and checked with PresenterUtil
 * before msg is filled and sent to its target. The two paged list calls share mCursor and isFirst
 * from BaseListPresenter, and they merge each page into mDataList through notifyList.
 */
package com.beltezo.fleamarket.mvp.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.app.utils.DataUtil;
import com.beltezo.fleamarket.app.utils.PresenterUtil;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.mvp.model.OrderRepository;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.model.entity.MultiConfigEntity;
import com.beltezo.fleamarket.mvp.model.entity.MultiEntity;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;
import com.beltezo.fleamarket.mvp.presenter.base.BaseListPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class OrderPresenter extends BaseListPresenter<OrderRepository> {

    /**
     * The list that notifyList fills. With the adapter constructor this is the adapter's own data
     * list, so rows merged here are the adapter's rows. The other constructor leaves this private
     * empty list in place.
     */
    private List<EquipmentInfo> mDataList = new ArrayList<>();

    /**
     * For list screens. Besides the repository and error handler, this takes the adapter's backing
     * list as mDataList.
     */
    public OrderPresenter(AppComponent appComponent, BaseQuickAdapter adapter, RxPermissions rxPermissions) {
        super(appComponent.repositoryManager().createRepository(OrderRepository.class), adapter,rxPermissions);
        this.mDataList = adapter.getData();
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * For screens without an adapter. mDataList stays the empty list made by its initializer.
     */
    public OrderPresenter(AppComponent appComponent, RxPermissions rxPermissions) {
        super(appComponent.repositoryManager().createRepository(OrderRepository.class),rxPermissions);
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 获取七牛上传凭证
     * @param msg
     */
    public void requestGetQiniuUpToken(Message msg) {
        // The network call below is issued straight after this, in the same method.
        requestExternalStorage(msg);

        // The first subscribeOn runs the network call on an io thread. The later
        // subscribeOn(mainThread) makes the doOnSubscribe hook, which shows loading, run on the
        // main thread. observeOn brings onNext and onError back to the main thread. Every request
        // in this class uses the same chain.
        mModel.getQiniuUpToken()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                }).subscribe(new ErrorHandleSubscriber<BaseResponse<MultiConfigEntity>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<MultiConfigEntity> response) {
                // On success, the token from getDetail() is sent as msg.obj under
                // ACTION_QINIU_SUCCUESS and loading is left on. Because doFinally is empty here,
                // only a failed check or onError clears loading in this method.
                if (PresenterUtil.getInstance().isSuccess(response, msg)){
                    msg.what = MsgParamConst.ACTION_QINIU_SUCCUESS;
                    msg.obj = response.getDetail().getUpToken();
                    msg.handleMessageToTargetUnrecycle();
                }else {
                    handleLoading(false, msg);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // super.onError runs first, so the shared error handler sees the failure before
                // loading is cleared.
                handleLoading(false, msg);
            }
        });
    }
    /**
     * 发布设备
     * @param msg
     * @param mobile
     * @param equipmentPic
     */
    public void requestPublishEquipment(Message msg, String mobile, String equipmentPic) {
        requestExternalStorage(msg);

        mModel.publishequipment(mobile,equipmentPic)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Loading is cleared in doFinally, so it goes off after success, a failed
                    // check, an error or disposal alike.
                    handleLoading(false, msg);
                }).subscribe(new ErrorHandleSubscriber<BaseResponse<EquipmentInfo>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<EquipmentInfo> response) {
                // Only a passing check sends ACTION_SUBMIT_SUCCUESS, and the response body is not
                // read. A failed check sends nothing from here.
                if (PresenterUtil.getInstance().isSuccess(response, msg)){
                    msg.what = MsgParamConst.ACTION_SUBMIT_SUCCUESS;
                    msg.handleMessageToTargetUnrecycle();
                }
            }
        });
    }
    /**
     * 发布设备(详细)
     * @param msg
     * @param id
     * @param equipmentName 标题
     * @param equipmentType 出售设备的类型
     * @param productiveTime
     * @param usedTime
     * @param address
     * @param provinceAndCity 位置
     * @param equipmentPic 图片地址
     * @param price 现价(元：精确到分)
     * @param linkman 联系人
     * @param mobile 联系电话
     * @param detail 简介
     */
    public void requestPublishEquipmentDetail(Message msg, Integer id, String equipmentName, Integer equipmentType, String productiveTime, String usedTime, String address, String provinceAndCity, String equipmentPic, String price, String linkman, String mobile, String detail) {
        // Same flow as requestPublishEquipment, with every form field passed to the repository as
        // given. price is a String and is sent unchanged.
        requestExternalStorage(msg);

        mModel.publishequipmentDetail(id,equipmentName,equipmentType,productiveTime,usedTime,address,provinceAndCity,equipmentPic,price,linkman,mobile,detail)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                }).subscribe(new ErrorHandleSubscriber<BaseResponse<EquipmentInfo>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<EquipmentInfo> response) {
                if (PresenterUtil.getInstance().isSuccess(response, msg)){
                    msg.what = MsgParamConst.ACTION_SUBMIT_SUCCUESS;
                    msg.handleMessageToTargetUnrecycle();
                }
            }
        });
    }

    /**
     * 获取订单列表
     * @param msg
     */
    public void requestCustomerBuyList(Message msg) {
        // objs[0] must hold a Boolean: true for pull-to-refresh, false to load the next page. A
        // missing, null or non-Boolean value throws here, before any request is made.
        boolean pullToRefresh = (boolean) msg.objs[0];

        requestExternalStorage(msg);

        // A refresh restarts paging at LIST_PAGE_INDEX. A load-more keeps the cursor where the
        // last non-empty page left it.
        if (pullToRefresh) {
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        }

        // isFirst is turned off by the first refresh and is not set back anywhere in this class.
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }

        mModel.getCustomerBuyList(mCursor)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                }).subscribe(new ErrorHandleSubscriber<BaseResponse<MultiEntity>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<MultiEntity> response) {
                if (PresenterUtil.getInstance().isSuccess(response, msg)){
                    List<EquipmentInfo> dataList = response.getData().getCustomerBuyList();

                    // pullToRefresh is the value captured before the request, so this page is
                    // merged as a refresh or an append according to how it was asked for. The last
                    // argument is always false for this list.
                    notifyList(msg, pullToRefresh, mDataList, dataList, false);

                    // The cursor moves only past pages that returned rows. Starting at page P, a
                    // non-empty page leaves P+1 for the next load-more. An empty list keeps P, so
                    // the next load-more asks for P again.
                    mCursor = DataUtil.isListNotEmpty(dataList) ? ++mCursor : mCursor;
                }
            }
        });
    }
    /**
     * 获取订单列表
     * @param msg
     * @param status 状态
     */
    public void requestCustomerSaleList(Message msg, String status) {
        // mCursor is shared with requestCustomerBuyList. A load-more right after switching lists
        // continues from the other list's page number, and only a refresh resets it.
        boolean pullToRefresh = (boolean) msg.objs[0];

        requestExternalStorage(msg);

        if (pullToRefresh) {
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        }

        if (pullToRefresh && isFirst) {
            isFirst = false;
        }

        // Same paging rules as requestCustomerBuyList, with status sent along with the cursor.
        mModel.getCustomerSaleList(mCursor,status)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                }).subscribe(new ErrorHandleSubscriber<BaseResponse<MultiEntity>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<MultiEntity> response) {
                if (PresenterUtil.getInstance().isSuccess(response, msg)){
                    List<EquipmentInfo> dataList = response.getData().getCustomerSaleList();

                    notifyList(msg, pullToRefresh, mDataList, dataList, false);

                    mCursor = DataUtil.isListNotEmpty(dataList) ? ++mCursor : mCursor;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped after super.onDestroy, so the adapter's list is no longer reachable through this
        // presenter.
        this.mDataList = null;
    }



}
