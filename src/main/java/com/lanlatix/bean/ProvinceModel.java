/*
 * Holds a province's name and code with its list of CityModel entries. getModels and setModels
 * pass the same list reference, so edits to the returned list change this model.
 */
package com.lanlatix.bean;

import java.util.List;

public class ProvinceModel {

    List<CityModel> models;

    String provinceName;
    String provinceCode;

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public List<CityModel> getModels() {
        return models;
    }

    public void setModels(List<CityModel> models) {
        this.models = models;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
