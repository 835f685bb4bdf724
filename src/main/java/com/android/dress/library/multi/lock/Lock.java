package com.android.dress.library.multi.lock;

/** Decides which items start locked, and what a purchase unlocks. */
public abstract class Lock {

	/** Whether the item at index of a category holding count items starts locked. */
	public abstract boolean isLock(int index, int count);

	/** Unlocks what the purchase pays for; true when it unlocked something. */
	public abstract boolean unLock(String purchaseId);
}
