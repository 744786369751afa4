/*
 * Holds a region name with its list of time slots. The outer class is a plain bean and is not
 * Parcelable, while the nested slot class writes itself to and reads itself from a Parcel, so a
 * list of slots can be passed on its own.
 */
package com.lanlatix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One region of MSG_GET_REGION_TIME_PRICE_REQ "regionList" with its price per time slot.
 */
public class PriceAreaBean {

    private String name;
    /**
     * timeList starts null, and the getter returns the very list the setter stored, so changes
     * made through it reach every holder.
     */
    private List<TimeListBean> timeList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<TimeListBean> timeList) {
        this.timeList = timeList;
    }

    /**
     * One time slot and its price. Parcelable because PriceAreaFrag gets its list through
     * putParcelableArrayList.
     */
    public static class TimeListBean implements Parcelable {

        private String time;
        private String price;

        public TimeListBean() {
        }

        /**
         * Reads time and then price, the same order writeToParcel writes them; changing either
         * side alone would swap the two values.
         */
        protected TimeListBean(Parcel in) {
            time = in.readString();
            price = in.readString();
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(time);
            dest.writeString(price);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * CREATOR is the static field Android looks up to rebuild slots from a Parcel; newArray
         * returns an array of nulls of the given size.
         */
        public static final Creator<TimeListBean> CREATOR = new Creator<TimeListBean>() {
            @Override
            public TimeListBean createFromParcel(Parcel in) {
                return new TimeListBean(in);
            }

            @Override
            public TimeListBean[] newArray(int size) {
                return new TimeListBean[size];
            }
        };
    }
}
