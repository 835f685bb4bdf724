package com.android.dress.library.multi;

/** What the pending billing call asked for. */
public enum PurchaseType {
	/**
	 * Set just before each billing call, so the response can choose its message.
	 */
	purchase, restore
}
