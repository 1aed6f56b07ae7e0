/*
 * Declares the account endpoints: registration, login and password reset, plus signed-in calls for
 * logout, password change, avatar, profile page, browse history, favourites and feedback. Every
 * path under a roleClient controller takes the session token. Register, login and resetPassword
 * send the mobile number and password without a token, and login also adds the app type and two
 * client identifiers. Form-encoded methods post their fields in the body, but logout is a GET, so
 * its token travels in the URL query string. Retrofit sends nothing until the returned Observable
 * is subscribed.
 */
package com.beltezo.fleamarket.mvp.model.api.service;

import com.beltezo.fleamarket.mvp.model.entity.CustomerFavorite;
import com.beltezo.fleamarket.mvp.model.entity.MultiMeEntity;
import com.beltezo.fleamarket.mvp.model.entity.User;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The paged lists, browse history and favourites, take page and pageSize as Integer. Retrofit
 * drops any null field, so passing null sends no paging value at all. Adding or deleting a
 * favourite or a browse record identifies the item by equipmentId. getCustomerFavorite instead
 * looks up a single entry by id and returns CustomerFavorite rather than MultiMeEntity.
 */
public interface UserService {
    /**
     * getDetail is the only call here whose path is not under a controller and the only one keyed
     * by uid. It sends uid as a query parameter and takes no token.
     */
    @GET("user/detail")
    Observable<BaseResponse<User>> getDetail(@Query("uid") String uid);


    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("clientUserController/vipRegedit")
    Observable<BaseResponse<User>> register(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("clientUserController/vipLogins")
    Observable<BaseResponse<User>> login(@Field("mobile") String mobile, @Field("password") String password, @Field("appType") String appType
            , @Field("xgToken") String xgToken, @Field("mqClientId") String mqClientId);

    /**
     * 退出
     */
    @GET("roleClientUserController/vipLogout")
    Observable<BaseResponse<User>> logout(@Query("token") String token);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("roleClientUserController/vipEditUserPassword")
    Observable<BaseResponse<User>> modifyPassword(@Field("token") String token, @Field("mobile") String mobile, @Field("password") String password, @Field("newPassword") String newPassword);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("clientUserController/vipResetPassword")
    Observable<BaseResponse<User>> resetPassword(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * 修改头像
     */
    @FormUrlEncoded
    @POST("roleClientUserController/vipEditUserChatHead")
    Observable<BaseResponse<User>> setAvatar(@Field("chatHead") String chatHead, @Field("token") String token);

    /**
     * 获取设备浏览历史信息
     */
    @FormUrlEncoded
    @POST("roleClientCustomerBrowseController/getCustomerBrowseList")
    Observable<BaseResponse<MultiMeEntity>> getCustomerBrowseList(@Field("page") Integer page, @Field("pageSize") Integer pageSize, @Field("token") String token);

    /**
     * 获取我的个人页面信息
     */
    @FormUrlEncoded
    @POST("roleClientCustomerPageController/getCustomerPage")
    Observable<BaseResponse<MultiMeEntity>> getCustomerPage(@Field("token") String token);

    /**
     * 获取设备收藏列表
     */
    @FormUrlEncoded
    @POST("roleClientCustomerFavoriteController/getCustomerFavoriteList")
    Observable<BaseResponse<MultiMeEntity>> getCustomerFavoriteList(@Field("page") Integer page, @Field("pageSize") Integer pageSize, @Field("token") String token);

    /**
     * 添加设备收藏信息
     */
    @FormUrlEncoded
    @POST("roleClientCustomerFavoriteController/addCustomerFavorite")
    Observable<BaseResponse<MultiMeEntity>> addCustomerFavorite(@Field("token") String token, @Field("equipmentId") Integer equipmentId);

    /**
     * 删除设备收藏信息
     */
    @FormUrlEncoded
    @POST("roleClientCustomerFavoriteController/delCustomerFavorite")
    Observable<BaseResponse<MultiMeEntity>> delCustomerFavorite(@Field("token") String token, @Field("equipmentId") Integer equipmentId);

    /**
     * 获取设备收藏信息
     */
    @FormUrlEncoded
    @POST("roleClientCustomerFavoriteController/getCustomerFavorite")
    Observable<BaseResponse<CustomerFavorite>> getCustomerFavorite(@Field("token") String token, @Field("id") Integer id);

    /**
     * 添加设备浏览信息
     */
    @FormUrlEncoded
    @POST("roleClientCustomerBrowseController/addCustomerBrowse")
    Observable<BaseResponse<MultiMeEntity>> addCustomerBrowse(@Field("token") String token, @Field("equipmentId") Integer equipmentId);

    /**
     * 删除设备浏览信息
     */
    @FormUrlEncoded
    @POST("roleClientCustomerBrowseController/delCustomerBrowse")
    Observable<BaseResponse<MultiMeEntity>> delCustomerBrowse(@Field("token") String token, @Field("equipmentId") Integer equipmentId);

    /*
        意见反馈
     */
    @FormUrlEncoded
    @POST("roleClientUserController/setVipSuggestion")
    Observable<BaseResponse<User>> addSuggestion(@Field("content") String content, @Field("mobile") String mobile, @Field("token") String token);

}
