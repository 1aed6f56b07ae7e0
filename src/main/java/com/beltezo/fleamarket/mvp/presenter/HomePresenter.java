/*
 * Loads the home-screen payload from HomeRepository on the io scheduler and delivers it on the
 * main thread, with a loading state shown around the call. A successful response with a detail
 * first caches the contact phone number in Hawk. The whole MultiEntity is then passed to the view
 * as msg.obj with ACTION_SUCCUESS.
 */
package com.beltezo.fleamarket.mvp.presenter;

import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.app.utils.PresenterUtil;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.mvp.model.HomeRepository;
import com.beltezo.fleamarket.mvp.model.entity.MultiEntity;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;
import com.beltezo.fleamarket.mvp.presenter.base.BaseListPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class HomePresenter extends BaseListPresenter<HomeRepository> {

    public HomePresenter(AppComponent appComponent, RxPermissions rxPermissions) {
        super(appComponent.repositoryManager().createRepository(HomeRepository.class), rxPermissions);
        mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped after super.onDestroy(). requestIndex should not run afterwards, because its
        // subscriber would be built with a null handler.
        mErrorHandler = null;
    }

    /** 首页数据 */
    public void requestIndex(Message msg) {
        requestExternalStorage(msg);
        mModel.index()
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
                        // Only the flag is checked. A failure or a null detail ends here, so the
                        // view gets no message and doFinally only clears the loading state.
                        if (!PresenterUtil.getInstance().isSuccess(response.getFlag()))
                            return;
                        final MultiEntity multiEntity = response.getDetail();
                        if (null == multiEntity) return;

                        // 联系方式
                        if (!StringUtils.isTrimEmpty(multiEntity.getPhoneCode400())) {
                            Hawk.put(PropertyPersistanceUtil.COMPANY_PHONE, multiEntity.getPhoneCode400());
                        }

                        msg.what = MsgParamConst.ACTION_SUCCUESS;
                        msg.obj = multiEntity;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }
}
