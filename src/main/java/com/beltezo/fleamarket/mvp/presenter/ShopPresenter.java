/*
 * Loads and saves two records from the server, a repair-shop record and a partner record, and
 * reports each outcome through the caller's Message. Every request method follows one pattern. It
 * calls requestExternalStorage, then subscribes to a ShopRepository observable on the io
 * scheduler. It shows loading on subscribe and hides it in doFinally. On a successful response it
 * sets msg.what, and for reads msg.obj, then hands msg back to its target. The get methods reply
 * with ACTION_SUCCUESS and the detail. The set methods reply with ACTION_SUBMIT_SUCCUESS and no
 * payload.
 */
package com.beltezo.fleamarket.mvp.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.app.utils.PresenterUtil;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.mvp.model.ShopRepository;
import com.beltezo.fleamarket.mvp.model.entity.PartnerInfo;
import com.beltezo.fleamarket.mvp.model.entity.RepairShop;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;
import com.beltezo.fleamarket.mvp.presenter.base.BaseListPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ShopPresenter extends BaseListPresenter<ShopRepository> {

    /**
     * With an adapter, this refers to the adapter's own data list, the same object the adapter
     * holds. Without one it keeps this empty list. The reference is dropped in onDestroy.
     */
    private List<PartnerInfo> mDataList = new ArrayList();

    public ShopPresenter(AppComponent appComponent, BaseQuickAdapter adapter, RxPermissions rxPermissions) {
        super(appComponent.repositoryManager().createRepository(ShopRepository.class), adapter, rxPermissions);
        this.mDataList = adapter.getData();
        // Must be set before any request runs, because every ErrorHandleSubscriber below is built
        // with mErrorHandler and reports failures through it instead of onNext.
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Adapter-free variant: mDataList keeps its initial empty list.
     */
    public ShopPresenter(AppComponent appComponent, RxPermissions rxPermissions) {
        super(appComponent.repositoryManager().createRepository(ShopRepository.class), rxPermissions);
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void requestGetRepairShop(Message msg) {
        requestExternalStorage(msg);
        // The first subscribeOn puts the repository call on the io scheduler. The later
        // subscribeOn(mainThread) only decides where the doOnSubscribe block runs, so loading
        // starts on the main thread. observeOn returns onNext to the main thread as well.
        mModel.getRepairShop().subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<RepairShop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<RepairShop> response) {
                        // When isSuccess returns false, nothing is sent to the target; only the
                        // loading is hidden.
                        if (PresenterUtil.getInstance().isSuccess(response, msg)) {
                            msg.what = MsgParamConst.ACTION_SUCCUESS;
                            // msg.obj carries the RepairShop detail for the target.
                            msg.obj = response.getDetail();
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * All fields are passed to the repository unchanged and in this order.
     */
    public void requestSetRepairShop(Message msg, Integer id, String repairType, String linkman, String mobile, String provinceAndCity, String address, String remark) {
        requestExternalStorage(msg);
        mModel.setRepairShop(id, repairType, linkman, mobile, provinceAndCity, address, remark)
                .subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<RepairShop>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<RepairShop> response) {
                        if (PresenterUtil.getInstance().isSuccess(response, msg)) {
                            // This is a different code from the read, so the target can tell a
                            // finished save from a loaded record. No payload is attached.
                            msg.what = MsgParamConst.ACTION_SUBMIT_SUCCUESS;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    public void requestGetPartnerInfo(Message msg) {
        requestExternalStorage(msg);
        mModel.getPartnerInfo().subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<PartnerInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PartnerInfo> response) {
                        if (PresenterUtil.getInstance().isSuccess(response, msg)) {
                            msg.what = MsgParamConst.ACTION_SUCCUESS;
                            msg.obj = response.getDetail();
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Same flow as requestSetRepairShop, applied to the partner record.
     */
    public void requestSetPartnerInfo(Message msg, Integer id, String partnerName, String linkman, String mobile, String provinceAndCity, String address) {
        requestExternalStorage(msg);
        mModel.setPartnerInfo(id, partnerName, linkman, mobile, provinceAndCity, address)
                .subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<PartnerInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PartnerInfo> response) {
                        if (PresenterUtil.getInstance().isSuccess(response, msg)) {
                            msg.what = MsgParamConst.ACTION_SUBMIT_SUCCUESS;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the list reference is dropped so the presenter no longer
        // holds the adapter's data.
        super.onDestroy();
        this.mDataList = null;
    }

}
