/*
 * Holds a models type and value as strings, with getters, setters and a toString. For example, "2"
 * and "v" print as CarModle{modelsType='2', modelsValue='v'}, and null fields print as 'null'.
 */
package com.lanlatix.bean;

public class CarModle {
    String modelsType;
    String modelsValue;


    public String getModelsValue() {
        return modelsValue;
    }

    public void setModelsValue(String modelsValue) {
        this.modelsValue = modelsValue;
    }


    public String getModelsType() {
        return modelsType;
    }

    public void setModelsType(String modelsType) {
        this.modelsType = modelsType;
    }


    @Override
    public String toString() {
        return "CarModle{" +
                "modelsType='" + modelsType + '\'' +
                ", modelsValue='" + modelsValue + '\'' +
                '}';
    }
}
