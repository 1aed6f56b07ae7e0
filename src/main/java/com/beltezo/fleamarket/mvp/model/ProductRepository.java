/*
 * Model for equipment listings and goods: featured equipment, equipment types, a filtered
 * equipment list, a goods list and the buy and sell guides. Each method creates a ProductService
 * proxy through the injected IRepositoryManager and returns its Observable unchanged. No session
 * token is sent by any method here, so these calls do not depend on a stored login.
 */
package com.beltezo.fleamarket.mvp.model;

import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.mvp.model.api.service.ProductService;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentType;
import com.beltezo.fleamarket.mvp.model.entity.MultiEntity;
import com.beltezo.fleamarket.mvp.model.response.BaseListResponse;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ProductRepository implements IModel {

    private IRepositoryManager mManager;

    public ProductRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }


    public Observable<BaseResponse<MultiEntity>> indexEquipmentInfo() {
        // Takes no parameters; the service alone decides which equipment is returned for the index
        // view.
        return mManager.createRetrofitService(ProductService.class).indexEquipmentInfo();
    }

    /**
     * 获取设备类型
     */
    public Observable<BaseListResponse<EquipmentType>> listEquipmentType() {
        // Same request as CommonRepository.listEquipmentType, so both models get the same type
        // list.
        return mManager.createRetrofitService(ProductService.class).listEquipmentType();
    }

    /**
     * 获取二手设备列表
     */
    public Observable<BaseResponse<MultiEntity>> listEquipmentInfo(String order, String equipmentType, String priceSection,
                                                                   String productiveTimeSection, String provinceAndCity, String equipmentName,
                                                                   boolean isYunmenShop,Integer page) {
        // Filter values are passed as strings unchanged. isYunmenShop is always sent, and page size 20
        // is appended after page.
        return mManager.createRetrofitService(ProductService.class).listEquipmentInfo(order,
                equipmentType, priceSection, productiveTimeSection, provinceAndCity, equipmentName, isYunmenShop,page,AppParamConst.LIST_PAGE_SIZE);
    }

    /**
     * 获取商品列表
     */
    public Observable<BaseResponse<MultiEntity>> listGoods(Integer page) {
        // Only page varies; the page size is fixed to AppParamConst.LIST_PAGE_SIZE.
        return mManager.createRetrofitService(ProductService.class).listGoods(page,AppParamConst.LIST_PAGE_SIZE);
    }

    /**
     * 获取购买设备说明
     */
    public Observable<BaseResponse<MultiEntity>> getBuyEqStep() {
        // Fetches the buy-equipment instructions with no parameters.
        return mManager.createRetrofitService(ProductService.class).getBuyEqStep();
    }

    /**
     * 获取出售设备步骤及常见问题
     */
    public Observable<BaseResponse<MultiEntity>> getSellEqStepAndFAQ() {
        // Fetches the sell steps and common questions in one request.
        return mManager.createRetrofitService(ProductService.class).getSellEqStepAndFAQ();
    }


    @Override
    public void onDestroy() {

    }
}
