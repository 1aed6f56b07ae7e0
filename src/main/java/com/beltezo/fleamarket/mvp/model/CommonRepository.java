/*
 * Model layer for lookups shared across screens: the client version config, an upload URL,
 * province and city lists and searches, equipment types, a paged information list and a partner
 * advert. Each method creates a Retrofit service proxy through the injected IRepositoryManager and
 * returns that Observable unchanged, with no caching, mapping or session token. onDestroy has
 * nothing to release because the manager reference is the class's only state.
 */
package com.beltezo.fleamarket.mvp.model;

import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.mvp.model.api.service.CommonService;
import com.beltezo.fleamarket.mvp.model.api.service.ProductService;
import com.beltezo.fleamarket.mvp.model.entity.Cities;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentType;
import com.beltezo.fleamarket.mvp.model.entity.Information;
import com.beltezo.fleamarket.mvp.model.entity.MultiEntity;
import com.beltezo.fleamarket.mvp.model.entity.Order;
import com.beltezo.fleamarket.mvp.model.entity.Provinces;
import com.beltezo.fleamarket.mvp.model.entity.common.ConfigInfo;
import com.beltezo.fleamarket.mvp.model.response.BaseListResponse;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CommonRepository implements IModel {

    /**
     * Supplied by the constructor and used by every method; a null manager makes each call throw.
     */
    private IRepositoryManager mManager;

    public CommonRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    public Observable<BaseResponse<ConfigInfo>> getVersion() {
        // The platform argument is fixed to "android", so the config returned is the one for this
        // client type.
        return mManager.createRetrofitService(CommonService.class).getVersion("android");
    }

    /*获取七牛Url*/
    public Observable<BaseResponse<MultiEntity>> getQiniuUrl() {
        return mManager.createRetrofitService(CommonService.class).getQiniuUrl();
    }


    /*获取省份信息*/
    public Observable<BaseListResponse<Provinces>> getProvinces() {
        return mManager.createRetrofitService(CommonService.class).getProvinces();
    }

    /*获取城市信息*/
    public Observable<BaseListResponse<Cities>> getCities(String provinceId) {
        // provinceId is forwarded unchanged; it is not checked for null or blank here.
        return mManager.createRetrofitService(CommonService.class).getCities(provinceId);
    }

    /*搜索市级地区信息*/
    public Observable<BaseResponse<Order>> searchCities(String q) {
        // The query text goes to the service as given, and an empty query is not filtered out.
        return mManager.createRetrofitService(CommonService.class).searchCities(q);
    }

    /*搜索省级地区信息*/
    public Observable<BaseResponse<Order>> searchProvinces(String q) {
        return mManager.createRetrofitService(CommonService.class).searchProvinces(q);
    }

    /*获取设备类型*/
    public Observable<BaseListResponse<EquipmentType>> listEquipmentType() {
        // Goes through ProductService rather than CommonService and makes the same call as
        // ProductRepository.listEquipmentType.
        return mManager.createRetrofitService(ProductService.class).listEquipmentType();
    }

    /*获取资讯信息*/
    public Observable<BaseResponse<MultiEntity>> ListInformation(Integer page) {
        // The caller supplies the page number and the page size is fixed to
        // AppParamConst.LIST_PAGE_SIZE, so every page requests the same count.
        return mManager.createRetrofitService(CommonService.class).listInformation(page,AppParamConst.LIST_PAGE_SIZE);
    }

    /*获取合作伙伴广告*/
    public Observable<BaseResponse<Information>> getPartnerAd() {
        return mManager.createRetrofitService(CommonService.class).getPartnerAd();
    }


    @Override
    public void onDestroy() {

    }
}
