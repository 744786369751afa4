/*
 * Holds one city's code and name with the list of its counties. The county list is stored by
 * reference and not copied. It stays null until setModelList is called, so a city whose counties
 * were never set returns null, not an empty list.
 */
package com.lanlatix.bean;

import java.util.List;

/**
 * A city of the province/city/county picker with its counties.
 */
public class CityModel {

    private String cityCode;
    private String cityName;
    private List<AreaModel> modelList;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<AreaModel> getModelList() {
        return modelList;
    }

    public void setModelList(List<AreaModel> modelList) {
        this.modelList = modelList;
    }
}
