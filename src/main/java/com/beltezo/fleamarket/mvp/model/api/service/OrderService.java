/*
 * Declares the signed-in endpoints for a user's equipment listings: an upload token, the user's
 * sale and purchase lists, and the two calls that publish a listing. Every method posts a form
 * body and includes the session token as a field. Retrofit builds each request only when the
 * returned Observable is subscribed. It drops any field whose argument is null, so a null page,
 * pageSize or status leaves that field out rather than sending an empty value.
 */
package com.beltezo.fleamarket.mvp.model.api.service;

import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.model.entity.MultiConfigEntity;
import com.beltezo.fleamarket.mvp.model.entity.MultiEntity;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Publishing is split across two requests. publishequipment sends only the contact mobile and the
 * picture. publishequipmentDetail then identifies the listing by an Integer id and sends every
 * descriptive field again, equipmentPic included, in one form body. Prices and dates travel as
 * strings, while equipmentType is an Integer. Results of both steps are parsed into EquipmentInfo
 * inside BaseResponse.
 */
public interface OrderService {
    /**
     * 获取七牛上传token
     */
    @FormUrlEncoded
    @POST("roleClientEquipmentInfoController/getQiniuUpToken")
    Observable<BaseResponse<MultiConfigEntity>> getQiniuUpToken(@Field("token") String token);

    /**
     * 获取设备出售信息
     */
    @FormUrlEncoded
    @POST("roleClientCustomerPageController/getCustomerSaleList")
    Observable<BaseResponse<MultiEntity>> getCustomerSaleList(@Field("page") Integer page, @Field("pageSize") Integer pageSize, @Field("status") String status, @Field("token") String token);

    /**
     * 获取设备购买信息
     */
    @FormUrlEncoded
    @POST("roleClientCustomerPageController/getCustomerBuyList")
    Observable<BaseResponse<MultiEntity>> getCustomerBuyList(@Field("page") Integer page, @Field("pageSize") Integer pageSize, @Field("token") String token);

    /**
     * 发布设备第一步
     */
    @FormUrlEncoded
    @POST("roleClientEquipmentInfoController/publishequipment")
    Observable<BaseResponse<EquipmentInfo>> publishequipment(@Field("mobile") String mobile, @Field("equipmentPic") String equipmentPic, @Field("token") String token);

    /**
     * 发布设备第二步
     */
    @FormUrlEncoded
    @POST("roleClientEquipmentInfoController/publishequipmentDetail")
    Observable<BaseResponse<EquipmentInfo>> publishequipmentDetail(@Field("id") Integer id, @Field("equipmentName") String equipmentName,
                                                                   @Field("equipmentType") Integer equipmentType, @Field("productiveTime") String productiveTime,
                                                                   @Field("usedTime") String usedTime, @Field("address") String address,
                                                                   @Field("provinceAndCity") String provinceAndCity, @Field("equipmentPic") String equipmentPic,
                                                                   @Field("price") String price, @Field("linkman") String linkman,
                                                                   @Field("mobile") String mobile, @Field("detail") String detail,
                                                                   @Field("token") String token);
}
