/*
 * Model for account and personal data: login, registration, password changes, profile, feedback,
 * logout, and browse and favorite records. Each call goes to a UserService proxy made through the
 * injected IRepositoryManager, and calls that need a session read APP_TOKEN from
 * PropertyPersistanceUtil at that moment. The token's position varies: it comes first for
 * modifyPassword and the browse and favorite add, delete and get calls, and last for
 * addSuggestion, setAvatar, the paged lists, getDetail and logout. login sends no token but adds
 * the platform and two stored push client ids.
 */
package com.beltezo.fleamarket.mvp.model;

import com.blankj.utilcode.util.Utils;
import com.beltezo.fleamarket.app.ApplicationContextHolder;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.mvp.model.api.service.UserService;
import com.beltezo.fleamarket.mvp.model.entity.CustomerFavorite;
import com.beltezo.fleamarket.mvp.model.entity.MultiMeEntity;
import com.beltezo.fleamarket.mvp.model.entity.User;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class UserRepository implements IModel {

    private IRepositoryManager mManager;

    public UserRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }


    public Observable<BaseResponse<User>> login(String phone, String password) {
        // The utility library is initialized with the application before the request is built, as
        // the version checks do before reading app data.
        Utils.init(ApplicationContextHolder.getmApplication());
        // Sends the platform "android" plus the stored XG_TOKEN and MQ_CLIENTID with the
        // credentials, so values saved after this call reach the server only on the next login.
        return mManager.createRetrofitService(UserService.class).login(phone, password,
                "android",
                PropertyPersistanceUtil.getString(PropertyPersistanceUtil.XG_TOKEN),
                PropertyPersistanceUtil.getString(PropertyPersistanceUtil.MQ_CLIENTID));
    }

    /**
     * No session token is sent, so this works before any login.
     */
    public Observable<BaseResponse<User>> register(String phone, String password) {
        return mManager.createRetrofitService(UserService.class).register(phone, password);
    }

    public Observable<BaseResponse<User>> resetPassword(String phone, String password) {
        // Like register, sends phone and new password without a session token.
        return mManager.createRetrofitService(UserService.class).resetPassword(phone, password);
    }

    public Observable<BaseResponse<User>> modifyPassword(String mobile, String password, String newPassword) {
        // password and newPassword are both sent; they are not compared here.
        return mManager.createRetrofitService(UserService.class).modifyPassword(PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN), mobile, password, newPassword);
    }

    public Observable<BaseResponse<User>> getDetail() {
        // Sends only the token; whose details come back depends on the stored session.
        return mManager.createRetrofitService(UserService.class).getDetail(PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN));
    }

    public Observable<BaseResponse<User>> addSuggestion(String content, String mobile) {
        // The content and mobile are forwarded unchanged, with the token last.
        return mManager.createRetrofitService(UserService.class).addSuggestion(content, mobile, PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN));
    }

    public Observable<BaseResponse<User>> setAvatar(String avatarUrl) {
        return mManager.createRetrofitService(UserService.class).setAvatar(avatarUrl, PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN));
    }

    public Observable<BaseResponse<User>> logout() {
        // Sends the current token; this method does not clear the stored token.
        return mManager.createRetrofitService(UserService.class).logout(PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN));
    }


    public Observable<BaseResponse<MultiMeEntity>> getCustomerPage() {
        return mManager.createRetrofitService(UserService.class).getCustomerPage(PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN));
    }

    public Observable<BaseResponse<MultiMeEntity>> addCustomerBrowse(Integer equipmentId) {
        // The token goes first, then the equipment id; delCustomerBrowse and the favorite calls
        // below use the same order.
        return mManager.createRetrofitService(UserService.class).addCustomerBrowse(PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN), equipmentId);
    }

    public Observable<BaseResponse<MultiMeEntity>> delCustomerBrowse(Integer equipmentId) {
        return mManager.createRetrofitService(UserService.class).delCustomerBrowse(PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN), equipmentId);
    }

    public Observable<BaseResponse<MultiMeEntity>> getCustomerBrowseList(Integer page) {
        // Paged with the fixed AppParamConst.LIST_PAGE_SIZE; the token is last, unlike the add and
        // delete calls above.
        return mManager.createRetrofitService(UserService.class).getCustomerBrowseList(page, AppParamConst.LIST_PAGE_SIZE, PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN));
    }


    public Observable<BaseResponse<MultiMeEntity>> addCustomerFavorite(Integer equipmentId) {
        return mManager.createRetrofitService(UserService.class).addCustomerFavorite(PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN), equipmentId);
    }

    public Observable<BaseResponse<MultiMeEntity>> delCustomerFavorite(Integer equipmentId) {
        return mManager.createRetrofitService(UserService.class).delCustomerFavorite(PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN), equipmentId);
    }

    public Observable<BaseResponse<CustomerFavorite>> getCustomerFavorite(Integer equipmentId) {
        // Returns a single CustomerFavorite for the given equipment id rather than the
        // MultiMeEntity used by the other favorite calls.
        return mManager.createRetrofitService(UserService.class).getCustomerFavorite(PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN), equipmentId);
    }

    public Observable<BaseResponse<MultiMeEntity>> getCustomerFavoriteList(Integer page) {
        // The same paging shape as getCustomerBrowseList: page, fixed size, then token.
        return mManager.createRetrofitService(UserService.class).getCustomerFavoriteList(page, AppParamConst.LIST_PAGE_SIZE, PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN));
    }


    @Override
    public void onDestroy() {

    }
}
