/*
 * Declares the home page request: a parameterless GET whose body Retrofit parses into a
 * MultiEntity inside BaseResponse.
 */
package com.beltezo.fleamarket.mvp.model.api.service;

import com.beltezo.fleamarket.mvp.model.entity.MultiEntity;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface HomeService {

    /**
     *  获取首页信息
     */
    @GET("clientIndexController/index")
    Observable<BaseResponse<MultiEntity>> index();
}
