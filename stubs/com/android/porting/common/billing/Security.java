package com.android.porting.common.billing;

/**
 * Stand-in for the billing helper's signature check (billing is not rebuilt here): it keeps the
 * key; no store answer arrives to be checked with it.
 */
public class Security {
	private static String publicKey;

	public static void setPublickey(String key) {
		publicKey = key;
	}
}
