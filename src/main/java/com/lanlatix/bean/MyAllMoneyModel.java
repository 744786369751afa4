/*
 * Holds one spending record for MyAllMoneyAdapter, which it names in getViewProviderClass: Money,
 * Times and shouyi are shown as text, and the int Type selects the colour of the amount.
 */
package com.lanlatix.bean;

import com.lanlatix.adapter.MyAllMoneyAdapter;
import com.lanlatix.listviewmodel.IItemBean;
import com.lanlatix.listviewmodel.IViewProvider;

/**
 * 我的消費记录明细实体
 * 
 */
public class MyAllMoneyModel implements IItemBean{
	/**
	 * 金额
	 */
	String Money;
	/**
	 * 0-投入 1-节省
	 */
	int Type;
	/**
	 * 消费时间
	 */
	String Times;
	/**
	 * 消费类型
	 */	
	int moneyType;
	/**
	 * 收益
	 */
	String shouyi;
	public String getMoney() {
		return Money;
	}
	public void setMoney(String money) {
		Money = money;
	}
	/**
	 * MyAllMoneyAdapter only tests Type against 0, so any other value, not just 1, gets the second
	 * colour.
	 */
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	public String getTimes() {
		return Times;
	}
	public void setTimes(String times) {
		Times = times;
	}
	public int getMoneyType() {
		return moneyType;
	}
	public void setMoneyType(int moneyType) {
		this.moneyType = moneyType;
	}
	public String getShouyi() {
		return shouyi;
	}
	public void setShouyi(String shouyi) {
		this.shouyi = shouyi;
	}
	@Override
	public Class<? extends IViewProvider> getViewProviderClass() {
		return MyAllMoneyAdapter.class;
	}



}
