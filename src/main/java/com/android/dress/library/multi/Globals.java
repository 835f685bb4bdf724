package com.android.dress.library.multi;

import com.android.dress.library.multi.bean.DressItemInfoWrapper;
import com.android.dress.library.multi.bean.ModelBean;
import com.android.dress.library.multi.conflict.Conflict;
import com.android.dress.library.multi.lock.Lock;
import com.android.dress.library.multi.menu.Menu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The dress library's shared state: the design size, the models and their items, and the lock,
 * conflict and menus that the game registers.
 */
public class Globals {
	/** The in-app item that unlocks every locked item and model. */
	public static final String STR_PURCHASE = "unlock_all";
	/** "broadcastType" of the share broadcast. */
	public static final int BROADCAST_SHARED = 1;
	/**
	 * The design size; Utils.calculateScaleRate fits a design size like this one into the window.
	 */
	public static final float DESIGN_WIDTH = 480;
	public static final float DESIGN_HEIGHT = 800;
	public static final int SCALE_WIDTH = 480;
	public static final int SCALE_HEIGHT = 800;
	public static String platformCode = "android";

	/**
	 * Stays 1 until something sets it.
	 */
	public static float RES_SCALE = 1;
	public static int COORD_OFFSET_X;
	public static int COORD_OFFSET_Y;
	public static boolean isDebug;
	/**
	 * On by default; SettingMenu flips it and saves it under the "music" preference.
	 */
	public static boolean musicOn = true;
	public static File cacheDIR;

	/**
	 * Lock_HalfAndHalf.unLock clears the lock of every model in this list.
	 */
	public static List<ModelBean> models = new ArrayList<ModelBean>();
	/** The categories of the bottom strip, in config.xml's order. */
	public static List<String> dressTypes = new ArrayList<String>();
	/** Items by model name, then by category. */
	public static Map<String, Map<String, List<DressItemInfoWrapper>>> dressInfo;

	/**
	 * Null until registerLock; while it is null, JSONParser leaves every item unlocked.
	 */
	private static Lock lock;
	/**
	 * Null until registerConflict; while it is null, onDress wears items with no conflict step.
	 */
	private static Conflict conflict;
	/**
	 * Each game scene builds every menu in this list, in registration order.
	 */
	private static final List<Menu> menus = new ArrayList<Menu>();
	private static int morePageBackground;
	private static int morePageTitle;
	private static int returnMSG;

	/**
	 * Replaces any earlier lock. Items already parsed keep the lock flags they got at parsing.
	 */
	public static void registerLock(Lock l) {
		lock = l;
	}

	public static Lock getLock() {
		return lock;
	}

	public static void registerConflict(Conflict c) {
		conflict = c;
	}

	public static Conflict getConflict() {
		return conflict;
	}

	/**
	 * Appends with no duplicate check, so a menu registered twice is built twice on each game
	 * scene.
	 */
	public static void registerMenus(Menu menu) {
		menus.add(menu);
	}

	/**
	 * The list itself, not a copy.
	 */
	public static List<Menu> getMenus() {
		return menus;
	}

	public static void setMorePageBackground(int drawable) {
		morePageBackground = drawable;
	}

	public static int getMorePageBackground() {
		return morePageBackground;
	}

	public static void setMorePageTitle(int drawable) {
		morePageTitle = drawable;
	}

	public static int getMorePageTitle() {
		return morePageTitle;
	}

	/** The string resource of the message shown on the way back. */
	public static void setReturnMSG(int stringRes) {
		returnMSG = stringRes;
	}
}
