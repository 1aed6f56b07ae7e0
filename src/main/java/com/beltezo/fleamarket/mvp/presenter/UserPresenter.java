/*
 * Runs the account and customer actions: login, registration, avatar, password reset, profile
 * refresh, feedback, the customer page, and adding, deleting, checking and paging through browse
 * history and favorites. Each request subscribes to a UserRepository observable on the io
 * scheduler. It starts loading on subscribe and stops it in doFinally. On success it writes a
 * result code into msg.what, sometimes with a payload in msg.obj, and hands msg back to its
 * target. Login and profile refresh also persist the returned user; login also stores the token
 * and passes the username to MQManager. The browse and favorite requests share the inherited
 * mCursor and isFirst and read a pull-to-refresh flag from msg.objs[0].
 */
package com.beltezo.fleamarket.mvp.presenter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnClientInfoCallback;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.app.ApplicationContextHolder;
import com.beltezo.fleamarket.app.utils.DataUtil;
import com.beltezo.fleamarket.app.utils.PresenterUtil;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.mvp.model.UserRepository;
import com.beltezo.fleamarket.mvp.model.entity.CustomerFavorite;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.model.entity.MultiMeEntity;
import com.beltezo.fleamarket.mvp.model.entity.User;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;
import com.beltezo.fleamarket.mvp.presenter.base.BaseListPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class UserPresenter extends BaseListPresenter<UserRepository> {

    /**
     * Both lists start empty. The constructor replaces one of them with the adapter's own data
     * list, chosen by type, so notifyList writes into the list the adapter holds.
     */
    private List<EquipmentInfo> mFavoriteList = new ArrayList();
    private List<EquipmentInfo> mVisitList = new ArrayList();

    public UserPresenter(AppComponent appComponent, BaseQuickAdapter adapter, RxPermissions rxPermissions, AppParamConst.USER_ENTITY_TYPE type) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class), adapter, rxPermissions);
        // Only the list matching type is bound. With FAVORITE, mVisitList stays a separate empty
        // list; with VISIT, mFavoriteList does. Any other type binds neither.
        switch (type) {
            case FAVORITE:
                this.mFavoriteList = adapter.getData();
                break;
            case VISIT:
                this.mVisitList = adapter.getData();
                break;
            default:
                break;
        }
        // Must be assigned before any request, since every ErrorHandleSubscriber below is
        // constructed with mErrorHandler and routes failures to it.
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Adapter-free variant: both lists keep their initial empty values.
     */
    public UserPresenter(AppComponent appComponent, RxPermissions rxPermissions) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class), rxPermissions);
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 登录
     */
    public void requestLogin(Message msg, String username, String password) {
        requestExternalStorage(msg);
        // As in every request here, the repository call runs on io, while doOnSubscribe and onNext
        // run on the main thread. doFinally hides loading on success, error or disposal.
        mModel.login(username, password).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<User>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<User> response) {
                        if (PresenterUtil.getInstance().isSuccess(response, msg)) {
                            User user = response.getData();
                            // A successful response can still carry no user or a blank id;
                            // isTrimEmpty treats whitespace-only as empty. That case shows a
                            // request-failed text to the target instead of reporting success.
                            if (user == null || StringUtils.isTrimEmpty(user.getId())) {
                                msg.getTarget().showMessage("请求失败：Null");
                            } else {
                                // The token and user are stored before msg is sent, so they are
                                // already saved when the target receives ACTION_SUCCUESS.
                                Hawk.put(PropertyPersistanceUtil.APP_TOKEN, response.getToken());
                                PropertyPersistanceUtil.saveUser(user);
                                // The username is used for both fields; for example, a login as
                                // user01 sends name=user01 and tel=user01.
                                Map<String,String> clientInfo = new HashMap<>();
                                clientInfo.put("name",username);
                                clientInfo.put("tel",username);
                                // setClientInfo and updateClientInfo both get the same map. Both
                                // callbacks are empty, so their outcome is ignored, and the
                                // success message below is sent without waiting for them.
                                MQManager.getInstance(ApplicationContextHolder.getmApplication()).setClientInfo(clientInfo, new OnClientInfoCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFailure(int code, String reason) {

                                    }
                                });
                                MQManager.getInstance(ApplicationContextHolder.getmApplication()).updateClientInfo(clientInfo, new OnClientInfoCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFailure(int code, String reason) {

                                    }
                                });
                                // Only the result code is set here; msg.obj is left as the caller
                                // set it.
                                msg.what = MsgParamConst.ACTION_SUCCUESS;
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }

    /**
     * 注册
     */
    public void requestRegister(Message msg, String phone, String password) {
        requestExternalStorage(msg);
        mModel.register(phone, password).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<User>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<User> response) {
                        if (PresenterUtil.getInstance().isSuccess(response, msg)) {
                            // Register reports ACTION_SUCCUESS only. Unlike login, it neither
                            // stores the returned user nor stores a token.
                            msg.what = MsgParamConst.ACTION_SUCCUESS;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * 设置头像
     *
     * @param avatar 头像地址
     */
    public void requestSetAvatar(Message msg, String avatar) {
        requestExternalStorage(msg);
        mModel.setAvatar(avatar).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<User>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<User> response) {
                        if (PresenterUtil.getInstance().isSuccess(response, msg)) {
                            // The avatar result uses its own code and carries no payload.
                            msg.what = MsgParamConst.ACTION_AVATAR_FINISH;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * 重置密码
     */
    public void requestResetPassword(Message msg, String username, String password) {
        requestExternalStorage(msg);
        mModel.resetPassword(username, password).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<User>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<User> response) {
                        if (PresenterUtil.getInstance().isSuccess(response, msg)) {
                            msg.what = MsgParamConst.ACTION_SUCCUESS;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * 刷新用户信息
     */
    public void requestDetail(Message msg) {
        requestExternalStorage(msg);
        mModel.getDetail().subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<User>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<User> response) {
                        if (PresenterUtil.getInstance().isSuccess(response, msg)) {
                            User user = response.getData();
                            // Same empty-user guard as login. On success the refreshed user
                            // replaces the stored one and is also passed as msg.obj.
                            if (user == null || StringUtils.isTrimEmpty(user.getId())) {
                                msg.getTarget().showMessage("请求失败：Null");
                            } else {
                                PropertyPersistanceUtil.saveUser(user);
                                msg.what = MsgParamConst.ACTION_SUCCUESS;
                                msg.obj = user;
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }

    /**
     * 添加意见反馈
     *
     * @param contact 联系方式
     * @param msg_content 反馈内容
     */
    public void requestAddSuggestion(Message msg, String contact, String msg_content) {
        requestExternalStorage(msg);
        // The repository takes the content first and the contact second, the reverse of this
        // method's parameter order.
        mModel.addSuggestion(msg_content, contact).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<User>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<User> response) {
                        if (PresenterUtil.getInstance().isSuccess(response, msg)) {
                            msg.what = MsgParamConst.ACTION_SUBMIT_SUCCUESS;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    public void requestGetCustomerPage(Message msg) {
        requestExternalStorage(msg);
        mModel.getCustomerPage().subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<MultiMeEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<MultiMeEntity> response) {
                        if (PresenterUtil.getInstance().isSuccess(response, msg)) {
                            MultiMeEntity customerPage = response.getDetail();
                            // A successful response without a detail sends nothing to the target;
                            // only the loading is hidden.
                            if (customerPage != null) {
                                msg.what = MsgParamConst.ACTION_SUCCUESS;
                                msg.obj = customerPage;
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }

    public void requestAddCustomerBrowse(Message msg, Integer equipment_id) {
        // msg.objs[0] must hold a Boolean. It is unboxed here, so a null, missing or non-Boolean
        // first element throws before any request is made.
        boolean pullToRefresh = (boolean) msg.objs[0];
        requestExternalStorage(msg);
        // A refresh resets the shared page cursor to LIST_PAGE_INDEX. This changes the page that
        // the next browse or favorite list request asks for, even though this call sends no page
        // number.
        if (pullToRefresh) {
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        }
        // isFirst is cleared on the first refresh and is never set back to true in this class.
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        mModel.addCustomerBrowse(equipment_id).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<MultiMeEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<MultiMeEntity> response) {
                        // The result of the success check is not used. No code is set, and msg is
                        // never handed to the target from this request.
                        PresenterUtil.getInstance().isSuccess(response, msg);
                    }
                });
    }

    public void requestDeleteCustomerBrowse(Message msg, Integer equipment_id) {
        boolean pullToRefresh = (boolean) msg.objs[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        mModel.delCustomerBrowse(equipment_id).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<MultiMeEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<MultiMeEntity> response) {
                        if (PresenterUtil.getInstance().isSuccess(response, msg)) {
                            // Deleting a browse entry reports the plain submit code, with no
                            // payload.
                            msg.what = MsgParamConst.ACTION_SUBMIT_SUCCUESS;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * mCursor and isFirst come from BaseListPresenter and are shared by every request in this
     * presenter. A true refresh flag on an add or delete call therefore also resets the page used
     * by this list.
     */
    public void requestCustomerBrowseList(Message msg) {
        boolean pullToRefresh = (boolean) msg.objs[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        // The page number is read from mCursor when the call is made; onNext advances it
        // afterwards.
        mModel.getCustomerBrowseList(mCursor).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<MultiMeEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<MultiMeEntity> response) {
                        if (PresenterUtil.getInstance().isSuccess(response, msg)) {
                            List<EquipmentInfo> myVisitList = response.getData().getCustomerBrowseList();
                            // notifyList receives the refresh flag as captured when the request
                            // started, the bound visit list and the new page. The last argument is
                            // false.
                            notifyList(msg, pullToRefresh, mVisitList, myVisitList, false);
                            // The cursor moves on only when the page had items. At page P, a
                            // filled page makes the next load ask for P+1. An empty page leaves it
                            // at P, so the next load repeats P.
                            mCursor = DataUtil.isListNotEmpty(myVisitList) ? mCursor + 1 : mCursor;
                        }
                    }
                });
    }

    public void requestAddCustomerFavorite(Message msg, Integer equipment_id) {
        boolean pullToRefresh = (boolean) msg.objs[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        mModel.addCustomerFavorite(equipment_id).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<MultiMeEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<MultiMeEntity> response) {
                        if (PresenterUtil.getInstance().isSuccess(response, msg)) {
                            // Adding and deleting a favorite reply with different codes,
                            // SUBMIT_SUCCUESS2 and SUBMIT_SUCCUESS3, so one target can tell them
                            // apart. Neither attaches data.
                            msg.what = MsgParamConst.ACTION_SUBMIT_SUCCUESS2;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    public void requestDeleteCustomerFavorite(Message msg, Integer equipment_id) {
        boolean pullToRefresh = (boolean) msg.objs[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        mModel.delCustomerFavorite(equipment_id).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<MultiMeEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<MultiMeEntity> response) {
                        if (PresenterUtil.getInstance().isSuccess(response, msg)) {
                            msg.what = MsgParamConst.ACTION_SUBMIT_SUCCUESS3;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    public void requestCustomerFavorite(Message msg, Integer equipment_id) {
        boolean pullToRefresh = (boolean) msg.objs[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        mModel.getCustomerFavorite(equipment_id).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))

                .subscribe(new ErrorHandleSubscriber<BaseResponse<CustomerFavorite>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<CustomerFavorite> response) {
                        if (PresenterUtil.getInstance().isSuccess(response, msg)) {
                            msg.what = MsgParamConst.ACTION_SUCCUESS3;
                            // msg.obj is a Boolean: true only when a detail is present and its
                            // equipment id is above 0. A null detail, or an id of 0, gives false.
                            msg.obj = response.getDetail() != null && response.getDetail().getEquipmentId() > 0;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    public void requestCustomerFavoriteList(Message msg) {
        boolean pullToRefresh = (boolean) msg.objs[0];
        requestExternalStorage(msg);
        if (pullToRefresh) {
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        }
        if (pullToRefresh && isFirst) {
            isFirst = false;
        }
        // Same paging as the browse list: the request uses the current mCursor and advances it in
        // onNext.
        mModel.getCustomerFavoriteList(mCursor).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            addDispose(disposable);
            handleLoading(true, msg);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> handleLoading(false, msg))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<MultiMeEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<MultiMeEntity> response) {
                        if (PresenterUtil.getInstance().isSuccess(response, msg)) {
                            List<EquipmentInfo> myFavoriteList = response.getData().getCustomerFavoriteList();
                            // The page goes into mFavoriteList, which is the adapter's list only
                            // when the presenter was built with FAVORITE.
                            notifyList(msg, pullToRefresh, mFavoriteList, myFavoriteList, false);
                            // Same cursor rule as the browse list: a non-empty page moves P to
                            // P+1, and an empty page keeps P.
                            mCursor = DataUtil.isListNotEmpty(myFavoriteList) ? mCursor + 1 : mCursor;
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then both list references are dropped so the presenter no
        // longer holds the adapter's data.
        super.onDestroy();
        this.mFavoriteList = null;
        this.mVisitList = null;
    }
}
