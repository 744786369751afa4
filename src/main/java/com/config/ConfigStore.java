package com.config;

import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.bean.BankModel;

import java.util.List;

/**
 * 读取基础数据 (服务器下发, 由 BaseDataService 存入 com.storage.ConfigStore)。
 * 值类: M001 中 code 对应的 value, status 为数据状态 (调用处都取 1); 没有取到时返回 ""。
 * 字典类: M002 中 code 对应的全部项 (attrValue, dispValue)。
 */
public class ConfigStore {

    public static String getValue(String code, int status) {
        return com.storage.ConfigStore.getInstance(lanlatixApplication.getContext())
                .getM001(code, String.valueOf(status));
    }

    public static String get(String code, int status) {
        return getValue(code, status);
    }

    public static String getString(String code, int status) {
        return getValue(code, status);
    }

    public static String readString(String code, int status) {
        return getValue(code, status);
    }

    public static List<BankModel> getDictList(String code) {
        return com.storage.ConfigStore.getInstance(lanlatixApplication.getContext()).getM002(code);
    }

    public static List<BankModel> getList(String code) {
        return getDictList(code);
    }
}
