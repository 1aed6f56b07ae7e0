/*
 * Bundles several result sets into one object: a single advertising item, a page total, two
 * strings and thirteen lists of Information, SysSetting, EquipmentInfo, MessageInfo and Good
 * entries. It has no logic; each setter stores the reference it gets and each getter returns it.
 * Lists are therefore shared with the caller, and every field stays null until set.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import java.util.List;

public class MultiEntity {

  /**
   * One Information item, unlike bannerList and informationList, which hold many.
   */
  private Information advertising;
  /**
   * Boxed Integer, so it can be null; unboxing it without a check throws NullPointerException.
   */
  private Integer totalPage;
  /**
   * The field starts with a capital P, but its accessors are getPhoneCode400 and setPhoneCode400.
   */
  private String PhoneCode400;
  private String returnUrl;
  /**
   * Accessors keep the lowercase f: getfAQList and setfAQList.
   */
  private List<SysSetting> fAQList;
  private List<Information> bannerList;
  /**
   * buyEqStepList and sellEqStepList hold SysSetting entries, the same type as fAQList.
   */
  private List<SysSetting> buyEqStepList;
  private List<SysSetting> sellEqStepList;
  private List<Information> informationList;
  /**
   * The double n is part of the name in the field and in both accessors, so references must spell
   * it the same way.
   */
  private List<EquipmentInfo> lastTransactionnList;
  private List<EquipmentInfo> recommendEquipmentInfoList;
  private List<EquipmentInfo> newEquipmentInfoList;
  private List<EquipmentInfo> customerBuyList;//买入
  private List<EquipmentInfo> customerSaleList;//卖出
  private List<EquipmentInfo> equipmentInfoRespBeanList;
  private List<MessageInfo> msgList;
  /**
   * Holds Good entries, the entity GoodCursor writes to the store.
   */
  private List<Good> selfShopList;




  public List<EquipmentInfo> getEquipmentInfoRespBeanList() {
    return equipmentInfoRespBeanList;
  }

  /**
   * Stores this list itself, not a copy, so later changes by the caller show through the getter.
   */
  public void setEquipmentInfoRespBeanList(List<EquipmentInfo> equipmentInfoRespBeanList) {
    this.equipmentInfoRespBeanList = equipmentInfoRespBeanList;
  }


  public String getReturnUrl() {
    return returnUrl;
  }

  public void setReturnUrl(String returnUrl) {
    this.returnUrl = returnUrl;
  }

  public List<SysSetting> getfAQList() {
    return fAQList;
  }

  public void setfAQList(List<SysSetting> fAQList) {
    this.fAQList = fAQList;
  }

  public List<SysSetting> getBuyEqStepList() {
    return buyEqStepList;
  }

  public void setBuyEqStepList(List<SysSetting> buyEqStepList) {
    this.buyEqStepList = buyEqStepList;
  }

  public List<SysSetting> getSellEqStepList() {
    return sellEqStepList;
  }

  public void setSellEqStepList(List<SysSetting> sellEqStepList) {
    this.sellEqStepList = sellEqStepList;
  }

  public List<EquipmentInfo> getLastTransactionnList() {
    return lastTransactionnList;
  }

  public void setLastTransactionnList(List<EquipmentInfo> lastTransactionnList) {
    this.lastTransactionnList = lastTransactionnList;
  }

  public String getPhoneCode400() {
    return PhoneCode400;
  }

  public void setPhoneCode400(String phoneCode400) {
    this.PhoneCode400 = phoneCode400;
  }

  public List<Information> getBannerList() {
    return bannerList;
  }

  public void setBannerList(List<Information> bannerList) {
    this.bannerList = bannerList;
  }

  public Information getAdvertising() {
    return advertising;
  }

  public void setAdvertising(Information advertising) {
    this.advertising = advertising;
  }

  public Integer getTotalPage() {
    return totalPage;
  }

  public void setTotalPage(Integer totalPage) {
    this.totalPage = totalPage;
  }

  public List<Information> getInformationList() {
    return informationList;
  }

  public void setInformationList(List<Information> informationList) {
    this.informationList = informationList;
  }

  public List<EquipmentInfo> getRecommendEquipmentInfoList() {
    return recommendEquipmentInfoList;
  }

  public void setRecommendEquipmentInfoList(List<EquipmentInfo> recommendEquipmentInfoList) {
    this.recommendEquipmentInfoList = recommendEquipmentInfoList;
  }

  public List<EquipmentInfo> getNewEquipmentInfoList() {
    return newEquipmentInfoList;
  }

  public void setNewEquipmentInfoList(List<EquipmentInfo> newEquipmentInfoList) {
    this.newEquipmentInfoList = newEquipmentInfoList;
  }

  public List<EquipmentInfo> getCustomerBuyList() {
    return customerBuyList;
  }

  public void setCustomerBuyList(List<EquipmentInfo> customerBuyList) {
    this.customerBuyList = customerBuyList;
  }

  public List<EquipmentInfo> getCustomerSaleList() {
    return customerSaleList;
  }

  public void setCustomerSaleList(List<EquipmentInfo> customerSaleList) {
    this.customerSaleList = customerSaleList;
  }

  public List<Good> getSelfShopList() {
    return selfShopList;
  }

  public void setSelfShopList(List<Good> selfShopList) {
    this.selfShopList = selfShopList;
  }


  public List<MessageInfo> getMsgList() {
    return msgList;
  }

  public void setMsgList(List<MessageInfo> msgList) {
    this.msgList = msgList;
  }
}
