/*
 * Carries the eight fund figures of one row as strings, which MoneyAdapter passes straight to
 * setText with no parsing or formatting; getViewProviderClass ties the bean to MoneyAdapter.
 */
package com.lanlatix.bean;

import com.lanlatix.adapter.MoneyAdapter;
import com.lanlatix.listviewmodel.IItemBean;
import com.lanlatix.listviewmodel.IViewProvider;

/**
 * 我的資金
 * 
 */
public class MoneyModel implements IItemBean{
	/**
	 * 总收益
	 */
	String allMoney;
	/**
	 * 上期收益
	 */
	String coins;
	/**
	 * 待成熟收益
	 */
	String merter;
	/**
	 * 当前时间收益
	 */
	String hours;
	/**
	 * 倍率
	 */
	String beiLv;
	/**
	 * 体测累计
	 */
	String coins2;
	/**
	 * 加成率
	 */
	String addLV;
	/**
	 * 体测次数
	 */
	String times;
	public String getAllMoney() {
		return allMoney;
	}
	public void setAllMoney(String allMoney) {
		this.allMoney = allMoney;
	}
	public String getCoins() {
		return coins;
	}
	public void setCoins(String coins) {
		this.coins = coins;
	}
	public String getMerter() {
		return merter;
	}
	public void setMerter(String merter) {
		this.merter = merter;
	}
	public String getHours() {
		return hours;
	}
	public void setHours(String hours) {
		this.hours = hours;
	}
	public String getBeiLv() {
		return beiLv;
	}
	public void setBeiLv(String beiLv) {
		this.beiLv = beiLv;
	}
	public String getCoins2() {
		return coins2;
	}
	public void setCoins2(String coins2) {
		this.coins2 = coins2;
	}
	public String getAddLV() {
		return addLV;
	}
	public void setAddLV(String addLV) {
		this.addLV = addLV;
	}
	public String getTimes() {
		return times;
	}
	public void setTimes(String times) {
		this.times = times;
	}
	/**
	 * MoneyAdapter reads the getters in field order, from getAllMoney into m1 to getTimes into m8,
	 * so a new field needs both a view in item_mymoney and a matching line in that adapter.
	 */
	@Override
	public Class<? extends IViewProvider> getViewProviderClass() {
		return MoneyAdapter.class;
	}

}
