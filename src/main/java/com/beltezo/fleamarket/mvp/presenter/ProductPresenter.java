/*
 * Loads catalogue data for the market screens through ProductRepository. This covers equipment
 * types, buy and sell guides, home-page recommendations, and two paged lists of equipment and
 * self-run goods. Each request uses one Rx chain: the call runs on an io thread, loading is shown
 * from the main thread at subscribe time and cleared in doFinally, and the response is handled on
 * the main thread. Some results go back to the caller in msg. Equipment types and home
 * recommendations are also written into ObjectBox boxes taken from MyApplication's store,
 * replacing the earlier cached copy. The paged calls share mCursor, isFirst and mDataList.
 */
package com.beltezo.fleamarket.mvp.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.app.MyApplication;
import com.beltezo.fleamarket.app.utils.DataUtil;
import com.beltezo.fleamarket.app.utils.PresenterUtil;
import com.beltezo.fleamarket.app.utils.params.AppParamConst;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.mvp.model.ProductRepository;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo_;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentType;
import com.beltezo.fleamarket.mvp.model.entity.Good;
import com.beltezo.fleamarket.mvp.model.entity.MultiEntity;
import com.beltezo.fleamarket.mvp.model.entity.Product;
import com.beltezo.fleamarket.mvp.model.response.BaseListResponse;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;
import com.beltezo.fleamarket.mvp.presenter.base.BaseListPresenter;

import io.objectbox.Box;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ProductPresenter extends BaseListPresenter<ProductRepository> {

    /**
     * Backing list for notifyList. It is set from an adapter by the first constructor or by the
     * adapter overload of requestProductList; otherwise it is an empty private list.
     */
    private List<Product> mDataList = new ArrayList<>();
    /**
     * Local cache of equipment types. Each successful requestEquipmentType replaces its contents
     * in full.
     */
    private Box<EquipmentType> mEquipmentTypeBox;
    /**
     * Equipment rows told apart by auto_type. This class reads and writes only the rows tagged
     * with the INDEX_RECOMMEND ordinal.
     */
    private Box<EquipmentInfo> mEquipmentBox;

    public ProductPresenter(AppComponent appComponent, BaseQuickAdapter adapter, RxPermissions rxPermissions) {
        super(appComponent.repositoryManager().createRepository(ProductRepository.class), adapter,rxPermissions);
        this.mDataList = adapter.getData();
        this.mErrorHandler = appComponent.rxErrorHandler();
        // Both boxes are opened in each constructor, so MyApplication's BoxStore must be ready
        // before either constructor runs.
        mEquipmentTypeBox = MyApplication.getBoxStore().boxFor(EquipmentType.class);
        mEquipmentBox = MyApplication.getBoxStore().boxFor(EquipmentInfo.class);

    }

    public ProductPresenter(AppComponent appComponent, RxPermissions rxPermissions) {
        super(appComponent.repositoryManager().createRepository(ProductRepository.class),rxPermissions);
        this.mErrorHandler = appComponent.rxErrorHandler();
        mEquipmentTypeBox = MyApplication.getBoxStore().boxFor(EquipmentType.class);
        mEquipmentBox = MyApplication.getBoxStore().boxFor(EquipmentInfo.class);
    }

    /**
     * 获取所有设备的类型
     * @param msg
     */
    public void requestEquipmentType(Message msg) {
        // objs[0] must be a Boolean. A refresh also moves the shared mCursor back to
        // LIST_PAGE_INDEX, which changes the page that the next list load-more asks for.
        boolean pullToRefresh = (boolean) msg.objs[0];

        requestExternalStorage(msg);

        if (pullToRefresh) {
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        }

        if (pullToRefresh && isFirst) {
            isFirst = false;
        }

        mModel.listEquipmentType()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                }).subscribe(new ErrorHandleSubscriber<BaseListResponse<EquipmentType>>(mErrorHandler) {
            @Override
            public void onNext(BaseListResponse<EquipmentType> response) {
                if (PresenterUtil.getInstance().isSuccess(response, msg)){

                    // removeAll runs before put, so the box ends up holding exactly the returned
                    // types, and types no longer returned do not linger. No message is sent, so
                    // the result is visible only through the box.
                    mEquipmentTypeBox.removeAll();
                    mEquipmentTypeBox.put(response.getData());
                }
            }
        });
    }


    /**
     * 买二手设备 - 购买步骤
     * @param msg
     */
    public void requestGetBuyEqStep(Message msg) {
        requestExternalStorage(msg);

        mModel.getBuyEqStep()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                }).subscribe(new ErrorHandleSubscriber<BaseResponse<MultiEntity>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<MultiEntity> response) {
                // Uses the isSuccess overload that takes only the flag and is not given msg. The
                // result is delivered only when detail is non-null; otherwise nothing is sent.
                if (PresenterUtil.getInstance().isSuccess(response.getFlag())){
                    MultiEntity detail = response.getDetail();
                    if (detail != null){
                        msg.what = MsgParamConst.ACTION_SUCCUESS1;
                        msg.obj = detail;
                        msg.handleMessageToTargetUnrecycle();
                    }
                }
            }
        });
    }

    /**
     * 卖二手设备 - 出售步骤与支持 - 常见问题
     * @param msg
     */
    public void requestGetSellEqStepAndFAQ(Message msg) {
        requestExternalStorage(msg);

        mModel.getSellEqStepAndFAQ()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                }).subscribe(new ErrorHandleSubscriber<BaseResponse<MultiEntity>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<MultiEntity> response) {
                if (PresenterUtil.getInstance().isSuccess(response.getFlag())){
                    MultiEntity detail = response.getDetail();
                    if (detail != null){
                        // Same checks as the buy steps, but the result is delivered under
                        // ACTION_SUCCUESS.
                        msg.what = MsgParamConst.ACTION_SUCCUESS;
                        msg.obj = detail;
                        msg.handleMessageToTargetUnrecycle();
                    }
                }
            }
        });
    }

    /**
     * app首页推荐设备
     * @param msg
     */
    public void requestIndexEquipmentInfo(Message msg) {
        requestExternalStorage(msg);

        mModel.indexEquipmentInfo()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                }).subscribe(new ErrorHandleSubscriber<BaseResponse<MultiEntity>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<MultiEntity> response) {
                if (PresenterUtil.getInstance().isSuccess(response.getFlag())){
                    MultiEntity detail = response.getDetail();
                    if (detail != null){

                        // Cached recommendations are replaced only when the new list has entries.
                        // An empty list leaves the old rows in the box.
                        if (DataUtil.isListNotEmpty(detail.getRecommendEquipmentInfoList())){
                            // Old recommendation rows are found by auto_type equal to
                            // INDEX_RECOMMEND's ordinal, so other equipment rows in the same box
                            // stay untouched.
                            List<EquipmentInfo> box_list = mEquipmentBox.query().equal(EquipmentInfo_.auto_type, AppParamConst.BOX_EQUIPMENT_TYPE.INDEX_RECOMMEND.ordinal()).build().find();
                            if (DataUtil.isListNotEmpty(box_list)){
                                mEquipmentBox.remove(box_list);
                            }
                            // Each new row is tagged before put, so the next refresh finds and
                            // removes it with the query above.
                            for (EquipmentInfo info : detail.getRecommendEquipmentInfoList()){
                                info.setAuto_type(AppParamConst.BOX_EQUIPMENT_TYPE.INDEX_RECOMMEND.ordinal());
                            }

                            mEquipmentBox.put(detail.getRecommendEquipmentInfoList());
                        }

                        // Sent whenever detail is non-null, whether or not the recommendation list
                        // had entries.
                        msg.what = MsgParamConst.ACTION_SUCCUESS2;
                        msg.obj = detail;
                        msg.handleMessageToTargetUnrecycle();
                    }
                }
            }
        });
    }


    /**
     * 获取设备列表 (商店)
     * @param msg
     * @param adapter
     * @param order 热度：rebate	新旧：created		品牌：brand	型号：model	发布时间：	created
     * @param equipmentType
     * @param priceSection
     * @param productiveTimeSection
     * @param provinceAndCity
     * @param equipmentName 搜索条件
     * @param isYunmenShop
     */
    public void requestProductList(Message msg, BaseQuickAdapter adapter, String order, String equipmentType, String priceSection,
                                   String productiveTimeSection, String provinceAndCity, String equipmentName, boolean isYunmenShop) {
        // Rebinds mDataList and mAdapter to this adapter. Later pages from every list request go
        // there until they are rebound again.
        this.mDataList = adapter.getData();
        this.mAdapter = adapter;

        requestProductList(msg, order, equipmentType, priceSection, productiveTimeSection, provinceAndCity, equipmentName, isYunmenShop);
    }

    /**
     * 获取设备列表 (商店)
     * @param msg
     * @param order 热度：rebate	新旧：created		品牌：brand	型号：model	发布时间：	created
     * @param equipmentType
     * @param priceSection
     * @param productiveTimeSection
     * @param provinceAndCity
     * @param equipmentName 搜索条件
     * @param isYunmenShop
     */
    public void requestProductList(Message msg, String order, String equipmentType, String priceSection,
                                   String productiveTimeSection, String provinceAndCity, String equipmentName, boolean isYunmenShop) {
        // objs[0] must be a Boolean. true restarts at LIST_PAGE_INDEX, and false asks for the page
        // held in mCursor.
        boolean pullToRefresh = (boolean) msg.objs[0];

        requestExternalStorage(msg);

        if (pullToRefresh) {
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        }

        if (pullToRefresh && isFirst) {
            isFirst = false;
        }

        // Every filter string goes to the repository unchanged, with the cursor last.
        mModel.listEquipmentInfo(order,equipmentType,priceSection,productiveTimeSection,provinceAndCity,equipmentName,isYunmenShop,mCursor)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                }).subscribe(new ErrorHandleSubscriber<BaseResponse<MultiEntity>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<MultiEntity> response) {
                if (PresenterUtil.getInstance().isSuccess(response, msg)){
                    List<EquipmentInfo> dataList = response.getDetail().getEquipmentInfoRespBeanList();

                    // The last argument is true only for a full page. A page with LIST_PAGE_SIZE
                    // items or more passes true; one with fewer passes false.
                    notifyList(msg, pullToRefresh, mDataList, dataList, dataList.size() >= AppParamConst.LIST_PAGE_SIZE);

                    // Unlike the order lists, the cursor advances after every successful page,
                    // empty or not. From page P, the next load-more asks for P+1 even if P
                    // returned nothing.
                    ++mCursor;
                }
            }
        });
    }

    /**
     * 自营商店
     * @param msg
     */
    public void requestGoodList(Message msg) {
        boolean pullToRefresh = (boolean) msg.objs[0];

        requestExternalStorage(msg);

        if (pullToRefresh) {
            mCursor = AppParamConst.LIST_PAGE_INDEX;
        }

        if (pullToRefresh && isFirst) {
            isFirst = false;
        }

        mModel.listGoods(mCursor)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    handleLoading(true, msg);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    handleLoading(false, msg);
                }).subscribe(new ErrorHandleSubscriber<BaseResponse<MultiEntity>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<MultiEntity> response) {
                if (PresenterUtil.getInstance().isSuccess(response, msg)){
                    // Goods from getSelfShopList are merged into the same mDataList that
                    // requestProductList fills.
                    List<Good> dataList = response.getDetail().getSelfShopList();

                    // Same full-page rule and cursor step as requestProductList.
                    notifyList(msg, pullToRefresh, mDataList, dataList, dataList.size() >= AppParamConst.LIST_PAGE_SIZE);

                    ++mCursor;
                }
            }
        });
    }






    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped after super.onDestroy, so the adapter's list is no longer reachable through this
        // presenter.
        this.mDataList = null;
    }


}
