package com.wiyun.engine.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.wiyun.engine.nodes.Director;

/** Stand-in for WiEngine's preference helper: the app's default SharedPreferences. */
public class PrefUtil {

	private static SharedPreferences prefs() {
		Context context = Director.getInstance().getContext();
		return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	public static boolean getBoolPref(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static void setBoolPref(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}
}
