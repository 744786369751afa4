/*
 * Holds the three lists last passed to setCarMo in one lazily created singleton. setCarMo replaces
 * all three references at once, keeping the caller's list objects rather than copies, and only the
 * car and sensitivity lists have getters.
 */
package com.lanlatix.application;

import com.lanlatix.bean.BeamModel;
import com.lanlatix.bean.CarModle;
import com.lanlatix.bean.SensitivityModle;

import java.util.List;

/**
 * 车型、车膜、灵敏度列表的单例缓存 (CarMoService 取到后存入, 退出登录时清空)。
 * 未取到时列表为 null。
 */
public class CarMo {

    private static CarMo instance;

    private List<CarModle> listCar;
    private List<BeamModel> listBeam;
    private List<SensitivityModle> listSens;

    private CarMo() {
    }

    public static synchronized CarMo getCarMo() {
        if (instance == null) {
            instance = new CarMo();
        }
        return instance;
    }

    /**
     * Any argument may be null; it is stored as given.
     */
    public void setCarMo(List<CarModle> listCar, List<BeamModel> listBeam, List<SensitivityModle> listSens) {
        this.listCar = listCar;
        this.listBeam = listBeam;
        this.listSens = listSens;
    }

    public List<CarModle> getListCar() {
        return listCar;
    }

    public List<SensitivityModle> getListSens() {
        return listSens;
    }

    public void clear() {
        listCar = null;
        listBeam = null;
        listSens = null;
    }
}
