/*
 * Reads and writes single keys in one private SharedPreferences file named by PREFERENCE_NAME.
 * Each getter returns the stored value or the given default, and each setter writes one key with
 * commit(), which finishes the write before returning.
 */
package com.lanlatix.genermethod;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * @Desctriprion SharedPreferences 读写 (全部存在同一个文件里)
 */

public class PreferencesUtils {

	public static final String PREFERENCE_NAME = "evmetro";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static String getStringPreference(Context context, String key, String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	public static void setStringPreferences(Context context, String key, String value) {
		// commit() blocks the calling thread until the file is written; its success flag is not
		// returned to the caller.
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static boolean getBooleanPreference(Context context, String key, boolean defValue) {
		return getPreferences(context).getBoolean(key, defValue);
	}

	public static void setBooleanPreference(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * A key stored with a different type makes getInt throw ClassCastException instead of
	 * returning defValue.
	 */
	public static int getIntPreference(Context context, String key, int defValue) {
		return getPreferences(context).getInt(key, defValue);
	}

	public static void setIntPreference(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).commit();
	}
}
