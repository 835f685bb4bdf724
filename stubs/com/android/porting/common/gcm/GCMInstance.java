package com.android.porting.common.gcm;

import android.content.Context;
import android.util.Log;

/** Stand-in for the push-message helper: push services are not rebuilt, so nothing registers. */
public class GCMInstance {
	private final String senderId;

	public GCMInstance(Context context, String senderId, Class<?> activityClass) {
		this.senderId = senderId;
	}

	public void registerGCM() {
		Log.i("GCMInstance", "push is not available; sender " + senderId + " not registered");
	}

	public void onDestory() {
	}
}
