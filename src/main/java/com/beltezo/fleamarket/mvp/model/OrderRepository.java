/*
 * Model for a customer's buy and sell lists and for publishing equipment. Each method reads the
 * session token with PropertyPersistanceUtil.getString(APP_TOKEN) at call time and passes it as
 * the last argument of the OrderService call, so a token stored after login applies to the next
 * request. The lists are paged with the fixed AppParamConst.LIST_PAGE_SIZE, and results come back
 * as the Observable from the service.
 */
package com.beltezo.fleamarket.mvp.model;

import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.mvp.model.api.service.OrderService;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.model.entity.MultiConfigEntity;
import com.beltezo.fleamarket.mvp.model.entity.MultiEntity;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class OrderRepository implements IModel {

    private IRepositoryManager mManager;

    public OrderRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }


    public Observable<BaseResponse<MultiEntity>> getCustomerBuyList(Integer page) {
        // Sends page, the fixed page size and the token, in that order.
        return mManager.createRetrofitService(OrderService.class).getCustomerBuyList(page, AppParamConst.LIST_PAGE_SIZE, PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN));
    }

    public Observable<BaseResponse<MultiEntity>> getCustomerSaleList(Integer page, String status) {
        // status is forwarded unchanged as a list filter between the page size and the token.
        return mManager.createRetrofitService(OrderService.class).getCustomerSaleList(page, AppParamConst.LIST_PAGE_SIZE, status, PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN));
    }


    public Observable<BaseResponse<MultiConfigEntity>> getQiniuUpToken() {
        // Requests an upload token, authenticated only by the stored session token.
        return mManager.createRetrofitService(OrderService.class).getQiniuUpToken(PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN));
    }

    public Observable<BaseResponse<EquipmentInfo>> publishequipment(String mobile, String equipmentPic) {
        // Sends only mobile and picture, unlike publishequipmentDetail, which carries the full set
        // of fields.
        return mManager.createRetrofitService(OrderService.class).publishequipment(mobile, equipmentPic, PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN));
    }

    /*发布设备*/
    public Observable<BaseResponse<EquipmentInfo>> publishequipmentDetail(Integer id, String equipmentName, Integer equipmentType,
                                                                          String productiveTime, String usedTime, String address,
                                                                          String provinceAndCity, String equipmentPic, String price,
                                                                          String linkman, String mobile, String detail) {

        // Arguments are forwarded in the declared order followed by the token, so any change here
        // must match OrderService's parameter order; the boxed id and equipmentType are forwarded
        // even when null.
        return mManager.createRetrofitService(OrderService.class).publishequipmentDetail(id, equipmentName, equipmentType,
                productiveTime, usedTime,
                address,
                provinceAndCity,
                equipmentPic,
                price,
                linkman,
                mobile,
                detail,
                PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN));
    }


    @Override
    public void onDestroy() {

    }
}
