/*
 * Parses and produces yyyy-MM-dd date text for the birthday picker, using the device clock and the
 * default time zone.
 */
package com.lanlatix.dateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具 (生日选择)。日期文本格式 yyyy-MM-dd。
 */
public class DateUtil {

	/** "1990-03-07" → [1990, 3, 7] (年, 月, 日) */
	public static List<Integer> getDateForString(String date) {
		List<Integer> list = new ArrayList<Integer>();
		// Splits on runs of non-digits, so "1990/3/7" also gives [1990, 3, 7]. Leading separators
		// yield an empty part that is skipped. A string with fewer numbers gives a shorter list,
		// and a part too large for an int throws NumberFormatException.
		String[] parts = date.trim().split("\\D+");
		for (int i = 0; i < parts.length && list.size() < 3; i++) {
			if (parts[i].length() > 0) {
				list.add(Integer.parseInt(parts[i]));
			}
		}
		return list;
	}

	/** 今天, yyyy-MM-dd */
	public static String getToday() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	/** 今年 */
	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}
}
