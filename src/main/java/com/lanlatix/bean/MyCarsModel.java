/*
 * Holds one vehicle as five strings and an int status, with getters and setters, and names
 * MyCarsAdatper as its renderer through getViewProviderClass.
 */
package com.lanlatix.bean;

import com.lanlatix.adapter.MyCarsAdatper;
import com.lanlatix.listviewmodel.IItemBean;
import com.lanlatix.listviewmodel.IViewProvider;

/**
 * 我的车輛实体
 * 
 */
public class MyCarsModel implements IItemBean{

	/**
	 * 车型
	 */
	String models;
	/**
	 * 体侧编号
	 */
	String vehicleID;
	/**
	 * 地牌
	 */
	String plateCode;
	/**
	 * 车牌
	 */
	String vehicleLicenceNo;
	/**
	 * 车辆类型
	 */
	String vehicleType;
	/**
	 * 车辆状态
	 */
	int status;
	/**
	 * In the adapter's type line, models is joined after vehicleType with a hyphen.
	 */
	public String getModels() {
		return models;
	}
	public void setModels(String models) {
		this.models = models;
	}
	public String getVehicleID() {
		return vehicleID;
	}
	public void setVehicleID(String vehicleID) {
		this.vehicleID = vehicleID;
	}
	public String getPlateCode() {
		return plateCode;
	}
	public void setPlateCode(String plateCode) {
		this.plateCode = plateCode;
	}
	public String getVehicleLicenceNo() {
		return vehicleLicenceNo;
	}
	public void setVehicleLicenceNo(String vehicleLicenceNo) {
		this.vehicleLicenceNo = vehicleLicenceNo;
	}
	public String getVehicleType() {
		return vehicleType;
	}
	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}
	/**
	 * MyCarsAdatper switches on this value: 1 to 6 pick the status_1 to status_6 string resources,
	 * and any other value sets no status text.
	 */
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	@Override
	public Class<? extends IViewProvider> getViewProviderClass() {
		return MyCarsAdatper.class;
	}





}
