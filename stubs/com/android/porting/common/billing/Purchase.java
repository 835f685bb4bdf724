package com.android.porting.common.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the in-app billing helper (billing is not rebuilt here). It answers unpaid, on the
 * main looper: a query or a restore gives the owned items, a purchase of an item not owned gives
 * an error. Nothing is owned unless a test's own call adds its id to {@link #owned}.
 */
public class Purchase {
	public static final Set<String> owned = Collections.synchronizedSet(new HashSet<String>());

	private final Handler main = new Handler(Looper.getMainLooper());
	private PurchaseHandler handler;

	public Purchase(Activity activity, boolean debug) {
	}

	/** The handler that gets the answers; a later call replaces it. */
	public void register(PurchaseHandler handler) {
		this.handler = handler;
	}

	public void query() {
		answer(new ArrayList<String>(owned));
	}

	public void restore() {
		answer(new ArrayList<String>(owned));
	}

	public void purchase(final String catalogId) {
		if (owned.contains(catalogId)) {
			answer(Collections.singletonList(catalogId));
			return;
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				if (handler != null) {
					handler.errorResponse(catalogId, Consts.ResponseCode.RESULT_ERROR);
				}
			}
		});
	}

	public void destory() {
		handler = null;
	}

	private void answer(final List<String> ids) {
		main.post(new Runnable() {
			@Override
			public void run() {
				List<CatalogEntry> entries = new ArrayList<CatalogEntry>();
				for (String id : ids) {
					entries.add(new CatalogEntry(id));
				}
				if (handler != null) {
					handler.pruchaseResponse(entries);
				}
			}
		});
	}
}
