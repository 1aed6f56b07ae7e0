/*
 * Declares the public catalogue endpoints: home page equipment previews, buying and selling
 * process text, the equipment type list, a filtered equipment search, and a paged goods list. None
 * of them takes a session token. The GET methods send their arguments in the URL query string, and
 * Retrofit leaves out any query parameter whose argument is null. The POST methods here carry no
 * parameters, and the type list is the only result wrapped in BaseListResponse.
 */
package com.beltezo.fleamarket.mvp.model.api.service;

import com.beltezo.fleamarket.mvp.model.entity.EquipmentType;
import com.beltezo.fleamarket.mvp.model.entity.MultiEntity;
import com.beltezo.fleamarket.mvp.model.response.BaseListResponse;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * In listEquipmentInfo, isYunmenShop is a primitive boolean, so it is always sent as true or
 * false. The String filters, the sort order and the Integer paging values can each be omitted by
 * passing null.
 */
public interface ProductService {

    /**
     * 获取首页设备预览信息
     */
    @GET("clientIndexController/indexEquipmentInfo")
    Observable<BaseResponse<MultiEntity>> indexEquipmentInfo();

    /**
     * 获取出售设备的流程和常见问题
     */
    @POST("clientCacheController/getSellEqStepAndFAQ")
    Observable<BaseResponse<MultiEntity>> getSellEqStepAndFAQ();

    /**
     * 获取设备类型列表
     */
    @GET("clientEquipmentTypeController/listEquipmentType")
    Observable<BaseListResponse<EquipmentType>> listEquipmentType();

    /**
     * 获取设备信息列表
     */
    @GET("clientEquipmentInfoController/listEquipmentInfo")
    Observable<BaseResponse<MultiEntity>> listEquipmentInfo(@Query("order") String order, @Query("equipmentType") String equipmentType, @Query("priceSection") String priceSection, @Query("productiveTimeSection") String productiveTimeSection,
                                                            @Query("provinceAndCity") String provinceAndCity, @Query("equipmentName") String equipmentName, @Query("isYunmenShop") boolean isYunmenShop, @Query("page") Integer page, @Query("pageSize") Integer pageSize);


    /**
     * 获取购买设备的流程信息
     */
    @POST("clientCacheController/getBuyEqStep")
    Observable<BaseResponse<MultiEntity>> getBuyEqStep();

    /**
     * 获取自营商品列表
     */
    @GET("clientSelfShopController/listGoods")
    Observable<BaseResponse<MultiEntity>> listGoods(@Query("page") Integer page, @Query("pageSize") Integer pageSize);
}
