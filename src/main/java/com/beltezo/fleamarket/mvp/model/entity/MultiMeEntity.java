/*
 * Groups one user's figures: seven boxed counters, the latest buy and sale as single EquipmentInfo
 * entries, and lists of favorites and browsing history. Each accessor just reads or replaces a
 * field, so values stay null until set and references are shared with the caller.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import java.util.List;

public class MultiMeEntity {

  /**
   * All counts are Integer, not int, so a missing count is null and must be checked before
   * unboxing.
   */
  private Integer favoriteCount;
  /**
   * allSaleCount and saleCount are separate fields; no code here ties one to the other.
   */
  private Integer allSaleCount;
  private Integer buyCount;
  private Integer pendingCount;
  private Integer saleCount;
  private Integer approvedCount;
  private Integer rejectCount;
  private EquipmentInfo lastBuy;//最近的一条购买
  private EquipmentInfo lastSale;//最近的一条卖出
  private List<EquipmentInfo> customerFavoriteList;//收藏
  private List<EquipmentInfo> customerBrowseList;//历史浏览

  public Integer getFavoriteCount() {
    return favoriteCount;
  }

  public void setFavoriteCount(Integer favoriteCount) {
    this.favoriteCount = favoriteCount;
  }

  public Integer getAllSaleCount() {
    return allSaleCount;
  }

  public void setAllSaleCount(Integer allSaleCount) {
    this.allSaleCount = allSaleCount;
  }

  public Integer getBuyCount() {
    return buyCount;
  }

  public void setBuyCount(Integer buyCount) {
    this.buyCount = buyCount;
  }

  public Integer getPendingCount() {
    return pendingCount;
  }

  public void setPendingCount(Integer pendingCount) {
    this.pendingCount = pendingCount;
  }

  public Integer getSaleCount() {
    return saleCount;
  }

  public void setSaleCount(Integer saleCount) {
    this.saleCount = saleCount;
  }

  public Integer getApprovedCount() {
    return approvedCount;
  }

  public void setApprovedCount(Integer approvedCount) {
    this.approvedCount = approvedCount;
  }

  public Integer getRejectCount() {
    return rejectCount;
  }

  public void setRejectCount(Integer rejectCount) {
    this.rejectCount = rejectCount;
  }

  public EquipmentInfo getLastBuy() {
    return lastBuy;
  }

  /**
   * Stores the given object itself; passing null clears the last buy.
   */
  public void setLastBuy(EquipmentInfo lastBuy) {
    this.lastBuy = lastBuy;
  }

  public EquipmentInfo getLastSale() {
    return lastSale;
  }

  public void setLastSale(EquipmentInfo lastSale) {
    this.lastSale = lastSale;
  }

  public List<EquipmentInfo> getCustomerFavoriteList() {
    return customerFavoriteList;
  }

  /**
   * Keeps the caller's list instance, so later edits to it also show here.
   */
  public void setCustomerFavoriteList(List<EquipmentInfo> customerFavoriteList) {
    this.customerFavoriteList = customerFavoriteList;
  }

  public List<EquipmentInfo> getCustomerBrowseList() {
    return customerBrowseList;
  }

  public void setCustomerBrowseList(List<EquipmentInfo> customerBrowseList) {
    this.customerBrowseList = customerBrowseList;
  }
}
