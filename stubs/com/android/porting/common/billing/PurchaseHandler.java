package com.android.porting.common.billing;

import java.util.List;

/** Stand-in for the billing helper's answer callback (billing is not rebuilt here). */
public interface PurchaseHandler {
	void pruchaseResponse(List<CatalogEntry> datas);

	void errorResponse(String catalogId, Consts.ResponseCode errorCode);
}
