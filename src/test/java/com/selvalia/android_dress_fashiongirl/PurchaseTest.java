/*
 * Tests for buying items and models through Purchase, which answers on the main looper. It reports
 * an error for any id not in Purchase.owned, and a query or restore lists the owned ids.
 * Launch.start empties that set, so every test begins unpaid unless it adds an id itself. The last
 * test checks the Lock_HalfAndHalf rule directly, without a running game.
 */
package com.selvalia.android_dress_fashiongirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.bean.DressItemInfoWrapper;
import com.android.dress.library.multi.bean.ModelBean;
import com.android.dress.library.multi.lock.Lock;
import com.android.dress.library.multi.lock.Lock_HalfAndHalf;
import com.android.porting.common.billing.Purchase;
import com.selvalia.android_dress_fashiongirl.scene.FashionGirlShooseScene;
import com.selvalia.android_dress_fashiongirl.scene.MyGameScene;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	@After
	public void tearDown() {
		Launch.stop();
	}

	/**
	 * Presses a button of the open dialog and then runs the main looper so the posted billing
	 * answer arrives. It returns the message of the dialog that is latest after that.
	 */
	private static String answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static String text(int res) {
		return Launch.controller.get().getString(res);
	}

	/**
	 * A row counts as locked only when its first child is a sprite with ui/lock.png; a row with no
	 * children is unlocked.
	 */
	private static boolean showsLock(Node button) {
		return !button.getChildren().isEmpty() && ((Sprite) button.getChildren().get(0)).getTexture().getPath().equals("ui/lock.png");
	}

	@Test
	public void anUnpaidPurchaseFailsAndTheItemStaysLocked() {
		MyGameScene game = Launch.openGame();
		Launch.tapCategory(game, "top");
		// In the three-row top list, row 1 is free and row 2 is locked.
		assertFalse(showsLock(Launch.rows(game).get(1)));
		assertTrue(showsLock(Launch.rows(game).get(2)));

		Launch.tap(Launch.rows(game).get(2));
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(text(R.string.str_purchaseConfirmTitle), shadowOf(prompt).getTitle().toString());

		// Confirming buys an id that is not owned, so Purchase posts errorResponse and the
		// purchase_failed message follows. The row stays locked, and the worn top is unchanged.
		assertEquals(text(R.string.purchase_failed), answer(DialogInterface.BUTTON_POSITIVE));
		assertTrue(showsLock(Launch.rows(game).get(2)));
		assertEquals(Collections.singletonList("dress/top_1.png"), Launch.worn(game, "top"));
	}

	@Test
	public void aLockedModelDoesNotOpenAndRestoreFindsNothing() {
		FashionGirlShooseScene choose = Launch.start();
		// The second model is locked: tapping it asks for a purchase, and after the failure the
		// same choice scene is still running.
		Launch.tap(Launch.modelButtons(choose).get(1));
		assertEquals(text(R.string.purchase_failed), answer(DialogInterface.BUTTON_POSITIVE));
		assertSame(choose, Launch.running());

		// The third node tagged 99 starts a restore; with nothing owned the answer lists no items,
		// so the no-transactions message shows.
		Launch.tap(choose.layer.getChildrenByTag(99)[2]);
		assertEquals(text(R.string.str_notransactions), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void anOwnedPurchaseUnlocksTheRowAndTheModels() {
		MyGameScene game = Launch.openGame();
		Launch.tapCategory(game, "top");
		// Adding the purchase id before the tap makes purchase() answer with it as bought instead
		// of posting an error.
		Purchase.owned.add(Globals.STR_PURCHASE);

		Launch.tap(Launch.rows(game).get(2));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The success is posted to the main looper, so it must run before the lock is checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(showsLock(Launch.rows(game).get(2)));
		// The one purchase also unlocks the second model in Globals.models.
		assertFalse(Globals.models.get(1).isLock());
		// Once unlocked, a tap on the row wears the item: top_2.png.
		Launch.tap(Launch.rows(game).get(2));
		assertEquals(Collections.singletonList("dress/top_2.png"), Launch.worn(game, "top"));
	}

	@Test
	public void halfAndHalfLocksTheBackHalfUntilTheOnePurchase() {
		Lock lock = new Lock_HalfAndHalf();
		// isLock(index, size) cases: of 2 items, index 1 is locked; of 3, index 1 is free and
		// index 2 is locked.
		assertFalse(lock.isLock(0, 2));
		assertTrue(lock.isLock(1, 2));
		assertFalse(lock.isLock(1, 3));
		assertTrue(lock.isLock(2, 3));

		ModelBean model = new ModelBean("m", "json", "m.json", new String[] { "a", "b" }, 0, 0, true);
		DressItemInfoWrapper item = new DressItemInfoWrapper();
		item.isLock = true;
		// The globals are replaced with one locked model and one locked top item, so the effects
		// of unLock can be read off directly.
		Globals.models = Collections.singletonList(model);
		Globals.dressInfo = new HashMap<String, Map<String, java.util.List<DressItemInfoWrapper>>>();
		Globals.dressInfo.put("m", Collections.singletonMap("top", Collections.singletonList(item)));

		// Another id returns false and changes nothing.
		assertFalse(lock.unLock("other"));
		assertTrue(model.isLock());
		// The purchase id returns true, clears the model's and the item's locks and lifts the
		// back-half lock; a repeat call returns false.
		assertTrue(lock.unLock(Globals.STR_PURCHASE));
		assertFalse(model.isLock());
		assertFalse(item.isLock);
		assertFalse(lock.isLock(1, 2));
		assertFalse(lock.unLock(Globals.STR_PURCHASE));
	}
}
