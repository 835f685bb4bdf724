package com.android.dress.library.multi.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.selvalia.android_dress_fashiongirl.R;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.utils.TargetSelector;

public class Utils {

	/** The scale that fits the design size into the window, keeping its proportions. */
	public static float calculateScaleRate(float width, float height, float designWidth, float designHeight) {
		// A 720 by 1280 window with a 480 by 800 design gives min(1.5, 1.6) = 1.5, so the design
		// fills 720 by 1200.
		return Math.min(width / designWidth, height / designHeight);
	}

	/** Asks whether to buy the unlock; onYes runs on yes. */
	public static void confirmPurchase(Context context, DialogInterface.OnClickListener onYes) {
		// "No" only closes the dialog.
		new AlertDialog.Builder(context).setTitle(R.string.str_purchaseConfirmTitle).setMessage(R.string.str_purchaseConfirm)
				.setPositiveButton(R.string.str_yes, onYes).setNegativeButton(R.string.str_no, null).show();
	}

	public static Dialog showMessage(Context context, String message) {
		// Returns the dialog so the caller can keep it, as GameScene does in dialog.
		return new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.str_ok, null).show();
	}

	/** The restore button; a tap calls the target's onClickRestore(). */
	public static Button makeRestoreButton(Object target) {
		// The target must have a public onClickRestore() with no arguments.
		Button restore = Button.make(NodeUtils.getSpritePNG("ui/restore.png"), null, null, null, new TargetSelector(target, "onClickRestore()", null));
		// At (60, 750) in every scene that uses it.
		restore.setPosition(60, 750);
		return restore;
	}
}
