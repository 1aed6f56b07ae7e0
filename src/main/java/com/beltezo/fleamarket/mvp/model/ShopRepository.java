/*
 * Model for a user's partner info and repair shop records: read, set and delete through
 * ShopService. Every method reads the session token with
 * PropertyPersistanceUtil.getString(APP_TOKEN) at call time and passes it as the first argument,
 * whereas OrderRepository puts it last. Results are the service Observables, returned unchanged.
 */
package com.beltezo.fleamarket.mvp.model;

import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.mvp.model.api.service.ShopService;
import com.beltezo.fleamarket.mvp.model.entity.PartnerInfo;
import com.beltezo.fleamarket.mvp.model.entity.RepairShop;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ShopRepository implements IModel {

    private IRepositoryManager mManager;

    public ShopRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }


    public Observable<BaseResponse<PartnerInfo>> delPartnerInfo(Integer id) {
        // The token goes first, then the record id.
        return mManager.createRetrofitService(ShopService.class).delPartnerInfo(PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN), id);
    }

    public Observable<BaseResponse<RepairShop>> delRepairShop(Integer id) {
        return mManager.createRetrofitService(ShopService.class).delRepairShop(PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN), id);
    }

    public Observable<BaseResponse<PartnerInfo>> getPartnerInfo() {
        return mManager.createRetrofitService(ShopService.class).getPartnerInfo(PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN));
    }


    /**
     * Carries only the token, so which repair shop is returned depends on the stored session.
     */
    public Observable<BaseResponse<RepairShop>> getRepairShop() {
        return mManager.createRetrofitService(ShopService.class).getRepairShop(PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN));
    }

    public Observable<BaseResponse<PartnerInfo>> setPartnerInfo(Integer id, String partnerName,
                                                                String linkman, String mobile, String provinceAndCity, String address) {
        // Forwards the token followed by the fields in declared order; the order must match
        // ShopService.setPartnerInfo.
        return mManager.createRetrofitService(ShopService.class).setPartnerInfo(PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN), id, partnerName, linkman, mobile, provinceAndCity, address);
    }

    public Observable<BaseResponse<RepairShop>> setRepairShop(Integer id, String repairType,
                                                              String linkman, String mobile, String provinceAndCity, String address, String remark) {
        // Same shape as setPartnerInfo, with remark added last.
        return mManager.createRetrofitService(ShopService.class).setRepairShop(PropertyPersistanceUtil.getString(PropertyPersistanceUtil.APP_TOKEN), id, repairType, linkman, mobile, provinceAndCity, address, remark);
    }


    @Override
    public void onDestroy() {

    }
}
