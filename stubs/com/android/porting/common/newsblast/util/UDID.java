package com.android.porting.common.newsblast.util;

import android.content.Context;
import android.provider.Settings;

/** Stand-in for the ad library's device id: the platform's ANDROID_ID. */
public class UDID {

	public static String getUDID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
