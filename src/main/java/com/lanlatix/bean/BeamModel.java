/*
 * Holds a car-film type and value as strings, with getters, setters and a toString printing both
 * quoted.
 */
package com.lanlatix.bean;

/**
 * 车贴bean
 */

public class BeamModel {
    String carFilmType;//车贴类型
    String carFilmValue;

    @Override
    public String toString() {
        // For example, carFilmType "1" and carFilmValue "x" give BeamModel{carFilmType='1',
        // carFilmValue='x'}. A null field shows as 'null'.
        return "BeamModel{" +
                "carFilmType='" + carFilmType + '\'' +
                ", carFilmValue='" + carFilmValue + '\'' +
                '}';
    }

    public String getCarFilmType() {
        return carFilmType;
    }

    public void setCarFilmType(String carFilmType) {
        this.carFilmType = carFilmType;
    }

    public String getCarFilmValue() {
        return carFilmValue;
    }

    public void setCarFilmValue(String carFilmValue) {
        this.carFilmValue = carFilmValue;
    }
}
