/*
 * Declares the signed-in endpoints for a user's repair shop and partner records, with fetch,
 * delete and set calls for each. Every call posts a form body carrying the session token, and
 * Retrofit issues it only when the returned Observable is subscribed. The set calls carry an id
 * plus each editable field, while the delete calls name the record by repairShopId or partnerId.
 * Responses are parsed into RepairShop or PartnerInfo inside BaseResponse.
 */
package com.beltezo.fleamarket.mvp.model.api.service;

import com.beltezo.fleamarket.mvp.model.entity.PartnerInfo;
import com.beltezo.fleamarket.mvp.model.entity.RepairShop;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit omits any form field whose argument is null. Passing a null id to setPartnerInfo or
 * setRepairShop therefore leaves the id out of the request body entirely rather than sending an
 * empty value. The same applies to any other null text field in these calls.
 */
public interface ShopService {

    /*
        获取设备维修
     */
    @FormUrlEncoded
    @POST("roleClientRepairShopController/getRepairShop")
    Observable<BaseResponse<RepairShop>> getRepairShop(@Field("token") String token);

    /*
        获取合伙人信息
     */
    @FormUrlEncoded
    @POST("roleClientRepairShopController/getPartnerInfo")
    Observable<BaseResponse<PartnerInfo>> getPartnerInfo(@Field("token") String token);

    /*
        删除设备维修
     */
    @FormUrlEncoded
    @POST("roleClientRepairShopController/delRepairShop")
    Observable<BaseResponse<RepairShop>> delRepairShop(@Field("token") String token, @Field("repairShopId") Integer repairShopId);

    /*
        删除合伙人申请
     */
    @FormUrlEncoded
    @POST("roleClientRepairShopController/delPartnerInfo")
    Observable<BaseResponse<PartnerInfo>> delPartnerInfo(@Field("token") String token, @Field("partnerId") Integer partnerId);

    /*
        设置合伙人信息
     */
    @FormUrlEncoded
    @POST("roleClientRepairShopController/setPartnerInfo")
    Observable<BaseResponse<PartnerInfo>> setPartnerInfo(@Field("token") String token, @Field("id") Integer id,
                                                         @Field("partnerName") String partnerName, @Field("linkman") String linkman,
                                                         @Field("mobile") String mobile, @Field("provinceAndCity") String provinceAndCity, @Field("address") String address);
    /*
        设置设备维修信息
     */
    @FormUrlEncoded
    @POST("roleClientRepairShopController/setRepairShop")
    Observable<BaseResponse<RepairShop>> setRepairShop(@Field("token") String token, @Field("id") Integer id,
                                                         @Field("repairType") String repairType, @Field("linkman") String linkman,
                                                         @Field("mobile") String mobile, @Field("provinceAndCity") String provinceAndCity,
                                                         @Field("address") String address, @Field("remark") String remark);
}
