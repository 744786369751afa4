package com.lanlatix.bean;

/**
 * One selectable day: the date text and its weekday label.
 */
public class CalendarBean {

    private String dateStr;
    private String weekStr;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getWeekStr() {
        return weekStr;
    }

    public void setWeekStr(String weekStr) {
        this.weekStr = weekStr;
    }
}
