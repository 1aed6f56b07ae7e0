/*
 * Declares lookup endpoints used across the app, such as the latest app version for a given app
 * type, province and city lists and searches, and announcement data. Retrofit turns each method
 * into an HTTP request against the base address the client was built with, and nothing is sent
 * until the returned RxJava Observable is subscribed. Form-encoded methods put their arguments in
 * the POST body, parameterless POSTs send an empty body, and the GET method sends its paging
 * arguments as query parameters. None of these calls takes a session token.
 */
package com.beltezo.fleamarket.mvp.model.api.service;

import com.beltezo.fleamarket.mvp.model.entity.Cities;
import com.beltezo.fleamarket.mvp.model.entity.Information;
import com.beltezo.fleamarket.mvp.model.entity.MultiEntity;
import com.beltezo.fleamarket.mvp.model.entity.Order;
import com.beltezo.fleamarket.mvp.model.entity.Provinces;
import com.beltezo.fleamarket.mvp.model.entity.common.ConfigInfo;
import com.beltezo.fleamarket.mvp.model.response.BaseListResponse;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Whole province and city lists come back as BaseListResponse, while every other result here is
 * wrapped in BaseResponse.
 */
public interface CommonService {
    //获取七牛地址
    @POST("clientCacheController/getQiniuUrl")
    Observable<BaseResponse<MultiEntity>> getQiniuUrl();

    //获取版本
    @FormUrlEncoded
    @POST("clientCacheController/getLastAppVersion")
    Observable<BaseResponse<ConfigInfo>> getVersion(@Field("appType") String appType);

    //获取省列表
    @POST("clientCityController/getProvinces")
    Observable<BaseListResponse<Provinces>> getProvinces();

    //获取市列表
    @FormUrlEncoded
    @POST("clientCityController/getCities")
    Observable<BaseListResponse<Cities>> getCities(@Field("provinceId") String provinceId);

    //搜索省列表
    @FormUrlEncoded
    @POST("clientCityController/searchProvinces")
    Observable<BaseResponse<Order>> searchProvinces(@Field("province") String province);

    //搜索市列表
    @FormUrlEncoded
    @POST("clientCityController/searchCities")
    Observable<BaseResponse<Order>> searchCities(@Field("city") String city);

    /**
     * 获取公告信息
     */
    @POST("clientCacheController/getPartnerAd")
    Observable<BaseResponse<Information>> getPartnerAd();

    /**
     * 获取公告列表信息
     */
    @GET("clientIndexController/ListInformation")
    Observable<BaseResponse<MultiEntity>> listInformation(@Query("page") Integer page, @Query("pageSize") Integer pageSize);
}
