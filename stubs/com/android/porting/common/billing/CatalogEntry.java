package com.android.porting.common.billing;

/** Stand-in for the billing helper's owned item (billing is not rebuilt here). */
public class CatalogEntry {
	public final String catalogId;

	public CatalogEntry(String catalogId) {
		this.catalogId = catalogId;
	}
}
