/*
 * Holds one funds-detail entry as four strings and, through getViewProviderClass, names
 * MoneyDetalAdapter as the adapter that renders it; that adapter shows createTime, vehicleName and
 * occurAmount.
 */
package com.lanlatix.bean;

import com.lanlatix.adapter.MoneyDetalAdapter;
import com.lanlatix.listviewmodel.IItemBean;
import com.lanlatix.listviewmodel.IViewProvider;

public class MonetDetalModel implements IItemBean{
	/**
	 * 创建时间
	 */
	String createTime;
	/**
	 * 发生类型
	 */
	String occurType;
	/**
	 * 交易详情
	 */
	String vehicleName;
	/**
	 * 金额详情
	 */
	String occurAmount;
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getOccurType() {
		return occurType;
	}
	public void setOccurType(String occurType) {
		this.occurType = occurType;
	}
	public String getVehicleName() {
		return vehicleName;
	}
	public void setVehicleName(String vehicleName) {
		this.vehicleName = vehicleName;
	}
	public String getOccurAmount() {
		return occurAmount;
	}
	public void setOccurAmount(String occurAmount) {
		this.occurAmount = occurAmount;
	}
	/**
	 * The class is returned rather than an instance; MoneyDetalAdapter casts its data to
	 * MonetDetalModel, so pairing this bean with a different adapter would fail that cast.
	 */
	@Override
	public Class<? extends IViewProvider> getViewProviderClass() {
		return MoneyDetalAdapter.class;
	}

}
