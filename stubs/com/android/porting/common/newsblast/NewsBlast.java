package com.android.porting.common.newsblast;

import android.content.Context;

/** Stand-in for the news-blast ad: ad services are not rebuilt, so no ad is shown or stopped. */
public class NewsBlast {

	public NewsBlast(Context context) {
	}

	public void breakOff() {
	}
}
