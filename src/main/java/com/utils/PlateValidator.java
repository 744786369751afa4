package com.utils;

import java.util.regex.Pattern;

/**
 * 车牌号检查
 * <p>
 * A plate is a province abbreviation, the letter of the issuing office, then 5 characters (6 on
 * new-energy plates) of digits and letters. Letters may be typed in either case; I and O are not
 * used on plates.
 */
public class PlateValidator {

    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String LETTER = "[A-HJ-NP-Za-hj-np-z]";
    private static final String ALNUM = "[A-HJ-NP-Za-hj-np-z0-9]";

    /*省份简称之后的部分，如 A12345*/
    private static final Pattern NUMBER = Pattern.compile(LETTER + ALNUM + "{5,6}");
    /*完整车牌，如 渝A12345*/
    private static final Pattern PLATE = Pattern.compile("[" + PROVINCES + "]" + LETTER + ALNUM + "{5,6}");

    /**
     * 完整的车牌号（带省份简称），如"渝A12345"、"粤B12345D"
     */
    public static boolean check(String plate) {
        return plate != null && PLATE.matcher(plate).matches();
    }

    /**
     * 省份简称之后的号码（省份另选），如"A12345"
     */
    public static boolean isValid(String number) {
        return number != null && NUMBER.matcher(number).matches();
    }
}
