/*
 * Date and time helpers built on "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" and "yyyy-MM-dd"
 * strings in the default locale and time zone. They format and parse times, measure differences,
 * derive remaining time and default booking ranges, shift dates, name weekdays and build "time
 * ago" labels. getTimeDifference, getCurrentDateTime and formatTime share the two static formats.
 * SimpleDateFormat is not thread-safe, so those paths should stay on one thread, while most other
 * methods build their own format per call. Parse failures are mostly printed and turned into 0,
 * false or empty results; truncateToDay throws instead, and shiftTime ends in
 * NullPointerException.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.text.format.DateUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils extends DateUtils {
	
    
	//24小时制	
	public static DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 毫秒转日期
	 * @param time 毫秒
	 * @param sdf 格式
	 * @return
	 */
	public static String formatMillis(long time, DateFormat sdf) {
		return sdf.format(new Date(time));
	}

	/**
	 * 获得当前的日期和时间
	 * @return 例：2014-06-19 10:16:16
	 */
	public static String getCurrentDateTime() {
		return formatMillis(System.currentTimeMillis(), dateTimeFormat);
	}

	/**
	 * 时间差，单位毫秒
	 * @param dateTime1 时间1
	 * @param dateTime2 时间2
	 * @return  返回相差的毫秒，时间1比时间二大则返回正数，否则返回负数
	 */
	public static long getTimeDifference(String dateTime1, String dateTime2) {
	
		long diff = 0;
		try {
			// The result is positive when dateTime1 is later: "2014-06-19 10:00:10" minus
			// "2014-06-19 10:00:00" gives 10000. If either parse fails, diff is never assigned and
			// 0 is returned.
			Date date1 = dateTimeFormat.parse(dateTime2);
			diff = dateTimeFormat.parse(dateTime1).getTime() - date1.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return diff;
	}
	
	/**
	 * 计算时间相差天数小时分钟秒数
	 * @param param1 yyyy-MM-dd HH:mm:ss格式
	 * @param param2
	 * @return 返回为四个元素的数组，分别为相差的天数、小时、分钟、秒数
	 */
	public static long[] getDuration(String param1, String param2) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long between_days = 0;
		long between_hours = 0;
		long between_minutes = 0;
		long between_seconds = 0;
		try {
			Date d1 = sdf.parse(param1);
			Date d2 = sdf.parse(param2);
			long time1 = d1.getTime();
			long time2 = d2.getTime();

			// Only the absolute gap is kept, so the order of the arguments does not matter.
			long diff = time1 < time2 ? time2 - time1 : time1 - time2;

			// Each unit subtracts the larger units already taken. Example: 90061000 ms gives 1
			// day, 25-24 = 1 hour, 1501-1440-60 = 1 minute and 90061-86400-3600-60 = 1 second.
			between_days = diff / (1000 * 60 * 60 * 24);// 天
			between_hours = (diff / (1000 * 60 * 60) - between_days * 24);
			between_minutes = (diff / (1000 * 60) - between_days * 24 * 60 - between_hours * 60);
			between_seconds = (diff / (1000)
					- between_days * 24 * 60 * 60
					- between_hours * 60 * 60
					- between_minutes * 60);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// On a parse failure all four values stay 0.
		long times [] = { between_days, between_hours, between_minutes, between_seconds };
		
		Log.d("---------->", between_days + "," + between_hours + "," + between_minutes + "," + between_seconds);
		
		return times;
	}
	
	/**
	 * 时间差比较
	 * @param param1 yyyy-MM-dd HH:mm:ss 格式
	 * @param param2 
	 * @param ComTime 比较值，单位秒
	 * @return 当差值小于等于比较值时，返回true
	 */
	public static boolean isWithinTimeLimit(String param1, String param2, long ComTime) {
		long [] times=getDuration(param1, param2);
		
		// Whole days and hours alone, in seconds, already over the limit return false early.
		// Example: 1h30m against 3600 passes here, since 3600 is not over 3600.
		if((times[0]*24+times[1])*60*60>ComTime){
			return false;
		}
		
		// countMinute holds the full gap in seconds; in the 1h30m example it is 5400 > 3600, so
		// the result is false. Unparseable input gives all zeros and so true for any limit of 0 or
		// more.
		long countMinute=times[0]*24*60*60+times[1]*60*60+times[2]*60+times[3];
		
		if(countMinute>ComTime){
			return false;
		}else{
			if(times[3]>ComTime){
				return false;
			}else{
				return true;				
			}
		}

	}
	
	/**
	 * 返回符合结束时间，如果超时则返回负数
	 * @param param1
	 * @param param2
	 * @param timelimit
	 * @return
	 */
	public static long getRemainingTime(String param1,String param2,long timelimit){
		long[] times=getDuration(param1, param2);
		// The gap in seconds is subtracted from the limit: a limit of 1800 with a 600 s gap leaves
		// 1200, and a gap beyond the limit returns a negative value.
		long countMinute=times[0]*24*60*60+times[1]*60*60+times[2]*60+times[3];
		
		Log.d("---------->1", (timelimit-countMinute)+"");
		
		return timelimit-countMinute;
		
	}

	/**
	 * 分离年月日时分秒
	 * 
	 * @param sourceTime
	 *            例如：2014-08-23 16:02:07
	 * @return index[0]:2014 index[1]:08 index[2]:23 index[3]:16
	 */
	public static String[] splitTime(String sourceTime) {
		String[] time = new String[4];
		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The input must contain a space, a date with two dashes and a time with a colon, or
		// indexing throws ArrayIndexOutOfBoundsException. Parts stay as strings with zero padding
		// ("08"), and minutes and seconds are dropped.
		String[] timeone = sourceTime.split(" ");
		String[] data = timeone[0].split("-");
		String[] wh = timeone[1].split(":");
		time[0] = data[0];
		time[1] = data[1];
		time[2] = data[2];
		time[3] = wh[0];
		return time;
	}

	/**
	 * 某一个时间增加多少天
	 * @param sourceTime 例如 2014-05-28 10:34
	 * @param dayAdd 增加的天数
	 * @return 返回加上多少天后的时间
	 */
	public static String shiftTime(String sourceTime, int dayAdd) {
		SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = null;
		try {
			date = simple.parse(sourceTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// 24L forces long arithmetic: 30 days is 2592000000 ms, which would overflow int. A failed
		// parse leaves date null, so this line throws.
		Date date1 = new Date(date.getTime() + dayAdd * 24L * 60 * 60 * 1000);
		SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return simp.format(date1);
	}

	/**
	 * 默认住离数据
	 * @return 返回两个元素
	 */
	public static ArrayList<String> defaultTimeRange() {
		String startTime;
		String endTime;

		long curTimenow = new Date().getTime();

		SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The start is now plus 5 minutes and the end is 3 hours after that. Both are then rounded
		// up to the next multiple of 5 minutes.
		startTime = simple.format(curTimenow + 300000);
		endTime = simple.format(curTimenow + 3 * 60 * 60 * 1000 + 300000);

		//默认时间为当前时间的前五分钟开始到前五分钟加三个小时整的数据，例如 星期四 06-26 14:40-17:40
		int startMinte=Integer.parseInt(startTime.substring(startTime.length() - 1,
				startTime.length()));
		int endMinte=Integer.parseInt(endTime.substring(startTime.length() - 1,
				endTime.length()));
		
		if(startMinte%5!=0){
			// Example: now 14:32 gives 14:37, whose digit 7 needs 3 more minutes, so the start
			// becomes 14:40. The end likewise becomes 17:40. Both are recomputed from the same
			// curTimenow, so they stay exactly 3 hours apart.
			startTime = simple.format(curTimenow + (5-startMinte%5)*60*1000+ 300000);
		}
		
		if(endMinte%5!=0){
			endTime = simple.format(curTimenow + 3 * 60 * 60 * 1000 + (5-endMinte%5)*60*1000+ 300000);
		}
		
		try {
			simple.parse(startTime).getTime();
			simple.parse(endTime).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		//返回2014-06-26 14:40 格式数据
		String startd = startTime.substring(0, 4) + "-"
				+ startTime.substring(5, 7) + "-" + startTime.substring(8, 10)
				+ " " + startTime.substring(11, startTime.length());
		String startT = startTime.substring(11, startTime.length()).substring(
				0, 2);
		
		String endd = endTime.substring(0, 4) + "-" + endTime.substring(5, 7)
				+ "-" + endTime.substring(8, 10) + " "
				+ endTime.substring(11, startTime.length());
		String endT = endTime.substring(11, startTime.length())
				.substring(0, 2);

		// The list always holds two entries: start first, then end.
		ArrayList<String> time = new ArrayList<String>();
		time.add(startd);
		time.add(endd);
		return time;
	}
	
	
	/**
	 * 在指定的日期前追加天数
	 */
	public static Date addDays(Date date, int days) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Calendar rolls over months and years, so Dec 31 plus 1 gives Jan 1, and negative days
		// move back.
		cal.add(Calendar.DAY_OF_YEAR, days);
		return cal.getTime();
	}
	
	/**
	 * 格式化输入的日期
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatDate(Date date) {
		return formatDateWithPattern(date, "yyyy-MM-dd");
	}

	/**
	 * 按指定格式格式化日期
	 */
	@SuppressLint("SimpleDateFormat") public static String formatDateWithPattern(Date date, String pattern) {
		// A null date gives an empty string rather than an exception.
		if (null != date) {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			return sdf.format(date);
		}
		return "";
	}
	
	/**
	 * 将日期裁剪为日，将其余部分截取
	 */
	public static Date truncateToDay(long datetime) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Formatting to "yyyy-MM-dd" and parsing back drops the time of day, leaving midnight in
		// the default time zone.
		return sdf.parse(sdf.format(datetime));
	}
	
	/**
	 * 返回指定天数前的日期
	 */
	public static String getRelativeDate(int days) {
		Date sourceDate = new Date(System.currentTimeMillis());
		// Negative days give past dates and positive days future ones, written as "yyyy-MM-dd".
		Date targetDate = addDays(sourceDate, days);
		return formatDate(targetDate);
	}
	
	/**
	 * after -- before,(后一个时间)大于(前一个时间)?
	 * @param before before(前一个时间)
	 * @param after after(后一个时间)
	 * @return 大于为true
	 */
	public static boolean isBefore(String before,String after){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date1;
		long time1,time2;
		try {
			date1 = sdf.parse(before);
			time1 = new Date(sdf.parse(after).getTime()).getTime();
			time2=new Date(date1.getTime()).getTime();
			// Returns true only when after is strictly later than before; equal times or a parse
			// failure give false.
			return (time1-time2)>0;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 返回指定天数前的日期，按指定格式
	 */
	public static String getRelativeDateFormatted(int days, String pattern){
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date date = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Calendar is lenient by default, so a day-of-month out of range rolls into the next or
		// previous month: day 3 plus -7 lands late in the previous month.
		cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + days);
		try {
			// Formatting and parsing back trims the date to the precision of the pattern before
			// the final format.
			date = sdf.parse(sdf.format(cal.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
			date = null;
		}
		LogUtils.logDebugInfo("-------","前7天=="+sdf.format(date));
		return sdf.format(date);
	}
	
	
	 /**
     * 根据当前日期获得相对日期的星期
     * @param days ： 0代表当前日期，-1代表相对当前日期的前一天，-2:前两天，1:后一天类推
     * @return
     */
    public static String getWeekdayName(int days) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String sWeek = "";
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();

        Calendar cal1 = Calendar.getInstance(); // Today's date
        cal1.setTime(date);
        cal1.set(Calendar.DAY_OF_MONTH, cal1.get(Calendar.DAY_OF_MONTH) + days);
        try {
            // On a parse failure calendar keeps the current time, so today's weekday is returned.
            calendar.setTime(sf.parse(sf.format(cal1.getTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Exactly one branch matches, so
        // sWeek gets a single name.
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            sWeek = sWeek + "星期日";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            sWeek = sWeek + "星期一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            sWeek = sWeek + "星期二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            sWeek = sWeek + "星期三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            sWeek = sWeek + "星期四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            sWeek = sWeek + "星期五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            sWeek = sWeek + "星期六";
        }
        return sWeek;
    }
	
	/**
	 * 在当前时间距离某一个时间点之前多久的时间
	 * @param sourceTime 秒级时间戳
	 * @return
	 */
	public static String formatTime(String sourceTime) {
		String detailTime = "";
		try {
			// sourceTime is epoch seconds, so the current time is also taken in seconds. A
			// non-numeric value throws inside the try, and "" is returned.
			long longTime = System.currentTimeMillis() / 1000;
			long time = Long.parseLong(sourceTime);
			long between = longTime - time;
			long month = between / (30 * 24 * 3600);
			long day = between / (24 * 3600);
			long rest = between - day * 24 * 3600;
			long hour = rest / 3600;
			long minute = (rest - hour * 3600) / 60;
			// A gap of a day or more shows the date. Example: 7500 s gives day 0 and hour 2, so
			// "2小时前", while 250 s gives minute 4, so "刚刚". A future timestamp gives a negative
			// minute and also lands on "刚刚".
			if (day > 0) {
				detailTime = formatMillis(time * 1000, dateFormat);
			} else if (hour > 0) {
				detailTime = hour + "小时前";
			} else if (minute < 5) {
				detailTime = "刚刚";
			} else {
				detailTime = minute + "分钟前";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return detailTime;
	}
}
