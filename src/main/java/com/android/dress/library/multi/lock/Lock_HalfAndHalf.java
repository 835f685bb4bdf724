package com.android.dress.library.multi.lock;

import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.bean.DressItemInfoWrapper;
import com.android.dress.library.multi.bean.ModelBean;

import java.util.List;
import java.util.Map;

/**
 * Locks the back half of each category (the middle item of an odd count stays free); the one
 * purchase, Globals.STR_PURCHASE, unlocks every item and model.
 */
public class Lock_HalfAndHalf extends Lock {
	/**
	 * Once set, isLock returns false for every item parsed afterwards too.
	 */
	private boolean unlocked;

	@Override
	public boolean isLock(int index, int count) {
		// Count 5 gives (5+1)/2 = 3, so indexes 3 and 4 lock; count 4 locks indexes 2 and 3; count
		// 1 locks nothing.
		return !unlocked && index >= (count + 1) / 2;
	}

	@Override
	public boolean unLock(String purchaseId) {
		// A second call, or any other purchase id, changes nothing and returns false.
		if (unlocked || !Globals.STR_PURCHASE.equals(purchaseId)) {
			return false;
		}
		unlocked = true;
		for (ModelBean model : Globals.models) {
			model.setLock(false);
		}
		// Globals.dressInfo must be set by the time of a real unlock.
		for (Map<String, List<DressItemInfoWrapper>> categories : Globals.dressInfo.values()) {
			for (List<DressItemInfoWrapper> items : categories.values()) {
				for (DressItemInfoWrapper item : items) {
					item.isLock = false;
				}
			}
		}
		return true;
	}
}
