/*
 * Holds one consumption record as six strings with getters and setters, and names ConsumeAdapter
 * as its view provider, so its row is drawn by that adapter, which casts the item back to this
 * type.
 */
package com.lanlatix.bean;

import com.lanlatix.adapter.ConsumeAdapter;
import com.lanlatix.listviewmodel.IItemBean;
import com.lanlatix.listviewmodel.IViewProvider;

public class ConsumeModel implements IItemBean{
	 /**
	  * The fields have no access modifier, so classes in com.lanlatix.bean can also set them
	  * without going through the setters.
	  */
	 String Money;
	 String Time;
	 String OrderNumber;
	 String Title;
	 String ConsumeType;
	 String ConsuneSuccess;
	 public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getConsumeType() {
		return ConsumeType;
	}
	public void setConsumeType(String consumeType) {
		ConsumeType = consumeType;
	}
	public String getConsuneSuccess() {
		return ConsuneSuccess;
	}
	public void setConsuneSuccess(String consuneSuccess) {
		ConsuneSuccess = consuneSuccess;
	}
	public String getMoney() {
		return Money;
	}
	public void setMoney(String money) {
		Money = money;
	}
	public String getTime() {
		return Time;
	}
	public void setTime(String time) {
		Time = time;
	}
	public String getOrderNumber() {
		return OrderNumber;
	}
	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}
	@Override
	public Class<? extends IViewProvider> getViewProviderClass() {
		return ConsumeAdapter.class;
	}

}
