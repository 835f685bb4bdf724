/*
 * The game's dressing scene. The constructor builds a Handler on the main looper so billing
 * callbacks can show dialogs on the UI thread, creates a Purchase with this scene as its handler,
 * then dresses the model in her defaults. Each registered menu is bound to this scene and its
 * layer added, followed by the restore button. share shows a wait dialog and asks Director for a
 * screenshot; onDirectorScreenCaptured then broadcasts the file path. Message 7 stops the
 * lifecycle callbacks and pops back to the previous scene.
 */
package com.android.dress.library.multi.scene;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.PurchaseType;
import com.android.dress.library.multi.bean.ModelBean;
import com.android.dress.library.multi.menu.Menu;
import com.android.dress.library.multi.utils.Utils;
import com.android.porting.common.billing.Consts;
import com.android.porting.common.billing.Purchase;
import com.android.porting.common.billing.PurchaseHandler;
import com.selvalia.android_dress_fashiongirl.R;
import com.wiyun.engine.nodes.Director;

import java.io.File;

/**
 * The dressing scene of the game: the model in her default outfit with every registered menu.
 * Handler messages: 5 shows dialogContent, 6 asks to buy the unlock, 7 returns to the model choice.
 */
public abstract class GameScene extends BaseGameScene implements PurchaseHandler, Director.IDirectorLifecycleListener {
	public Dialog dialog;
	public String dialogContent;
	public PurchaseType purchaseType;

	public GameScene(ModelBean model) {
		super(model);
		final Context context = Director.getInstance().getContext();
		// The main looper lets callers on other threads, such as errorResponse, post UI work
		// instead of creating dialogs themselves.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 5:
					// dialogContent must be set before message 5 is sent, as errorResponse does.
					dialog = Utils.showMessage(context, dialogContent);
					break;
				case 6:
					Utils.confirmPurchase(context, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface d, int which) {
							purchaseType = PurchaseType.purchase;
							purchase.purchase(Globals.STR_PURCHASE);
						}
					});
					break;
				case 7:
					// Unregistered before the pop so the departing scene stops receiving director
					// events such as screenshot callbacks.
					Director.getInstance().removeLifecycleListener(GameScene.this);
					Director.getInstance().popScene();
					break;
				}
			}
		};
		purchase = new Purchase((Activity) context, Globals.isDebug);
		purchase.register(this);
		// reset needs a Globals.dressInfo entry for this model's name; it runs before the menus
		// are built, so the scene opens in the default outfit.
		reset();
		for (Menu menu : Globals.getMenus()) {
			// createMenu builds for the registered scene, so each menu is bound first.
			menu.registerGameScene(this);
			addMenu(menu.createMenu());
		}
		addRestoreBtn();
		doNewsBlast();
		Director.getInstance().addLifecycleListener(this);
		autoRelease(true);
	}

	protected void addRestoreBtn() {
		// At z 90; a tap calls this scene's onClickRestore.
		layer.addChild(Utils.makeRestoreButton(this), 90);
	}

	public void onClickRestore() {
		// Set before the request so the handler can tell a restore from a purchase.
		purchaseType = PurchaseType.restore;
		purchase.restore();
	}

	/** Shows the news-blast ad; ad services are not rebuilt, so there is none to show. */
	public void doNewsBlast() {
	}

	/** Screenshots into Globals.cacheDIR; the share follows in onDirectorScreenCaptured. */
	@Override
	public void share() {
		Context context = Director.getInstance().getContext();
		dialog = ProgressDialog.show(context, null, context.getString(R.string.str_wait));
		// Globals.cacheDIR must be set. The millisecond timestamp gives each share its own file,
		// e.g. dress_<millis>.png.
		Director.getInstance().makeScreenshot(new File(Globals.cacheDIR, "dress_" + System.currentTimeMillis() + ".png").getPath());
	}

	/** Hands the screenshot to the app's share receiver. */
	@Override
	public void onDirectorScreenCaptured(String fileName) {
		// Receivers pick out the share by broadcastType 1 and read the image from filePath.
		Intent intent = new Intent("com.android.dress.library.multi");
		intent.putExtra("broadcastType", Globals.BROADCAST_SHARED);
		intent.putExtra("filePath", fileName);
		Director.getInstance().getContext().sendBroadcast(intent);
	}

	@Override
	public void errorResponse(String catalogId, Consts.ResponseCode errorCode) {
		// The dialog is shown by the handler's case 5 on the main thread.
		dialogContent = Director.getInstance().getContext().getString(R.string.purchase_failed);
		handler.sendEmptyMessage(5);
	}

	/**
	 * These lifecycle callbacks exist only to satisfy the listener interface.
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
}
