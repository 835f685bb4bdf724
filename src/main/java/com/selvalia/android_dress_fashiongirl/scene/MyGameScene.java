/*
 * Changes the library GameScene for this app: it has no restore button and does nothing for the
 * news blast. The back button is passed to MyGloabs.menuBottomList, and any open dialog is closed
 * before a screen capture is handled. On a purchase response, the matching catalog entry unlocks
 * content and refreshes every menu. It then either sets a restore result message or logs a Flurry
 * purchase event.
 */
package com.selvalia.android_dress_fashiongirl.scene;

import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.PurchaseType;
import com.android.dress.library.multi.bean.ModelBean;
import com.android.dress.library.multi.menu.Menu;
import com.android.dress.library.multi.scene.GameScene;
import com.android.porting.common.billing.CatalogEntry;
import com.flurry.android.FlurryAgent;
import com.selvalia.android_dress_fashiongirl.MyGloabs;
import com.selvalia.android_dress_fashiongirl.R;
import com.wiyun.engine.nodes.Director;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGameScene extends GameScene{

	public MyGameScene(ModelBean model) {
		super(model);
	}

	@Override
	public void onDirectorScreenCaptured(String fileName) {
		// The open dialog is dismissed before the base class handles the captured file.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDirectorScreenCaptured(fileName);
	}

	@Override
	protected void addRestoreBtn() {}

	@Override
	public boolean onBackButton() {
		MyGloabs.menuBottomList.onClickBack("back");
		return false;
	}

	@Override
	public void doNewsBlast() {
		// Do nothing...
	}

	@Override
	public void pruchaseResponse(List<CatalogEntry> datas) {
		try {
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
		} catch (Exception e) {
			// Ignore
		}

		if (datas != null && !datas.isEmpty()) {
			for (CatalogEntry e : datas) {
				// Only the entry whose id equals Globals.STR_PURCHASE unlocks anything. Menus are
				// refreshed only when unLock returns true.
				if (e.catalogId.equals(Globals.STR_PURCHASE)) {
					if (Globals.getLock().unLock(e.catalogId)) {
						for (Menu menu : Globals.getMenus()) {
							menu.refreshMenu();
						}
					}
				}
			}
		}

		// A restore sets dialogContent to success when any entry came back, or to no-transactions
		// otherwise. It then sends message 5 to the shared handler.
		if (purchaseType == PurchaseType.restore) {
			if (datas != null && !datas.isEmpty()) {
				dialogContent = Director.getInstance().getContext().getString(R.string.restore_success);
			} else {
				dialogContent =  Director.getInstance().getContext().getString(R.string.str_notransactions);
			}
			handler.sendEmptyMessage(5);
		} else if (purchaseType == PurchaseType.purchase) {
			Map<String, String> parameter = new HashMap<String, String>();
			parameter.put("Result", "Purchase OK");
			FlurryAgent.logEvent("IAP - 3 - Purchase Ended", parameter);
		}
	}
}
