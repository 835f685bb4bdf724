package com.android.porting.common.billing;

/** Stand-in for the billing helper's constants (billing is not rebuilt here). */
public class Consts {
	public enum ResponseCode {
		RESULT_ERROR
	}
}
