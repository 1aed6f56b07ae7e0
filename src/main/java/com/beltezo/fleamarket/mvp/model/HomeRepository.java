/*
 * Model for the home screen: index asks HomeService through the injected IRepositoryManager and
 * returns the Observable of the combined home data unchanged.
 */
package com.beltezo.fleamarket.mvp.model;

import com.beltezo.fleamarket.mvp.model.api.service.HomeService;
import com.beltezo.fleamarket.mvp.model.entity.MultiEntity;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class HomeRepository implements IModel {

    private IRepositoryManager mManager;

    public HomeRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }


    public Observable<BaseResponse<MultiEntity>> index() {
        return mManager.createRetrofitService(HomeService.class).index();
    }

    @Override
    public void onDestroy() {

    }
}
