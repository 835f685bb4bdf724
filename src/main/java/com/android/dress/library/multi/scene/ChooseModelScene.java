/*
 * The model choice scene. The constructor adds the layer, creates the billing object with this
 * scene as its handler and has the subclass add the model buttons, in that order. A tap on a
 * locked model asks to buy STR_PURCHASE; a tap on an unlocked one opens its game scene through
 * directScene. purchaseType records which billing call is pending so the response shows the right
 * message. When the response holds STR_PURCHASE, the registered lock unlocks everything, and every
 * node tagged 99 is removed and rebuilt by addModel. The rebuilt buttons then read the models'
 * cleared locks.
 */
package com.android.dress.library.multi.scene;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.android.dress.library.multi.BaseLayer;
import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.PurchaseType;
import com.android.dress.library.multi.bean.ModelBean;
import com.android.dress.library.multi.utils.Utils;
import com.android.porting.common.billing.CatalogEntry;
import com.android.porting.common.billing.Consts;
import com.android.porting.common.billing.Purchase;
import com.android.porting.common.billing.PurchaseHandler;
import com.android.porting.common.newsblast.NewsBlast;
import com.selvalia.android_dress_fashiongirl.R;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;

import java.util.List;

/**
 * The model choice: the subclass adds one button per model, tagged 99 with the restore button, so
 * that a purchase can redraw them. A locked model asks to buy the unlock.
 */
public abstract class ChooseModelScene extends Scene implements Director.IDirectorLifecycleListener, PurchaseHandler {
	/**
	 * Model buttons and the restore button share this tag, so one getChildrenByTag call clears
	 * them all before addModel rebuilds them. A button added without it would be left behind and
	 * then added a second time.
	 */
	private static final int MODEL_TAG = 99;

	public BaseLayer layer = new BaseLayer();
	public NewsBlast blast;
	protected Purchase purchase;
	protected PurchaseType purchaseType;

	public ChooseModelScene() {
		Context context = Director.getInstance().getContext();
		addChild(layer);
		blast = new NewsBlast(context);
		// Director's context is cast to Activity, so the scene must be built while that context is
		// an Activity.
		purchase = new Purchase((Activity) context, Globals.isDebug);
		purchase.register(this);
		// Runs after purchase exists and the layer is attached, because the buttons it adds go on
		// that layer.
		addModel();
		Director.getInstance().addLifecycleListener(this);
		autoRelease(true);
	}

	/** Adds the model buttons and the restore button, each tagged 99. */
	protected abstract void addModel();

	/** Opens the game scene of an unlocked model. */
	public abstract void directScene(ModelBean model);

	protected void addRestoreBtn() {
		Button restore = Utils.makeRestoreButton(this);
		restore.setTag(MODEL_TAG);
		layer.addChild(restore, 90);
	}

	public void onClickRestore() {
		// Set before the request, so the response shows the restore message.
		purchaseType = PurchaseType.restore;
		purchase.restore();
	}

	/** A model button's tap; object is its ModelBean. */
	public void onClick(Object object) {
		ModelBean model = (ModelBean) object;
		// This flag is cleared by the lock's unLock through setLock(false) after the unlock is
		// bought.
		if (model.isLock()) {
			Utils.confirmPurchase(Director.getInstance().getContext(), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface d, int which) {
					purchaseType = PurchaseType.purchase;
					purchase.purchase(Globals.STR_PURCHASE);
				}
			});
		} else {
			directScene(model);
		}
	}

	@Override
	public void pruchaseResponse(List<CatalogEntry> datas) {
		for (CatalogEntry e : datas) {
			if (e.catalogId.equals(Globals.STR_PURCHASE)) {
				// Globals.registerLock must have run, or this call fails on a null lock.
				Globals.getLock().unLock(e.catalogId);
				for (Node n : layer.getChildrenByTag(MODEL_TAG)) {
					layer.removeChild(n, true);
				}
				addModel();
			}
		}
		Context context = Director.getInstance().getContext();
		if (purchaseType == PurchaseType.restore) {
			// A restore with no entries shows str_notransactions; any entries show
			// restore_success.
			Utils.showMessage(context, context.getString(datas.isEmpty() ? R.string.str_notransactions : R.string.restore_success));
		} else if (purchaseType == PurchaseType.purchase) {
			Utils.showMessage(context, context.getString(R.string.purchase_success));
		}
	}

	@Override
	public void errorResponse(String catalogId, Consts.ResponseCode errorCode) {
		// Every failure shows the same message, whatever the catalog id and response code.
		Context context = Director.getInstance().getContext();
		Utils.showMessage(context, context.getString(R.string.purchase_failed));
	}

	/**
	 * The lifecycle callbacks are required by the listener interface and do nothing here.
	 */
	@Override
	public void onSurfaceCreated() {
	}

	@Override
	public void onSurfaceChanged(int width, int height) {
	}

	@Override
	public void onSurfaceDestroyed() {
	}

	@Override
	public void onDirectorPaused() {
	}

	@Override
	public void onDirectorResumed() {
	}

	@Override
	public void onDirectorEnded() {
	}

	@Override
	public void onDirectorScreenCaptured(String fileName) {
	}
}
