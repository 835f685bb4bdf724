/*
 * Holds the bottom category menu built by LoadingScene for app-wide access.
 */
package com.selvalia.android_dress_fashiongirl;

import com.selvalia.android_dress_fashiongirl.menu.ScrollDressMenuBottomList;

public class MyGloabs {
	public static ScrollDressMenuBottomList menuBottomList;
}
