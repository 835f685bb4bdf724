/*
 * A Robolectric test of the return path from a game scene to the model choice. It opens the first
 * model and taps its strip's first button. It then buys STR_PURCHASE through the left scene's
 * purchase object and expects the latest dialog to say the purchase failed. Finally it reopens the
 * model and presses the back key.
 */
package com.selvalia.android_dress_fashiongirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.menu.MenuLayer;
import com.selvalia.android_dress_fashiongirl.scene.FashionGirlShooseScene;
import com.selvalia.android_dress_fashiongirl.scene.MyGameScene;
import com.wiyun.engine.nodes.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BackTest {

	@After
	public void tearDown() {
		Launch.stop();
	}

	@Test
	public void theBackButtonAndTheBackKeyReturnToTheModelChoice() {
		FashionGirlShooseScene choose = Launch.start();
		Launch.tap(Launch.modelButtons(choose).get(0));
		MyGameScene game = (MyGameScene) Launch.running();
		Launch.tapCategory(game, "top");

		// The strip is the first MenuLayer on the game layer, and its first Button is expected to
		// return to the choice scene.
		MenuLayer strip = (MenuLayer) Launch.ofType(game.layer.getChildren(), MenuLayer.class).get(0);
		Launch.tap(Launch.ofType(strip.getChildren(), Button.class).get(0));
		assertSame(choose, Launch.running());
		// After the scene has been left, this scene's dialogContent stays null, while the latest
		// alert still carries purchase_failed.
		game.purchase.purchase(Globals.STR_PURCHASE);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(game.dialogContent);
		assertEquals(Launch.controller.get().getString(R.string.purchase_failed),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		Launch.tap(Launch.modelButtons(choose).get(0));
		MyGameScene again = (MyGameScene) Launch.running();
		// Reopening builds a new scene, whose "top" list is expected to show 3 rows.
		assertNotSame(game, again);
		Launch.tapCategory(again, "top");
		assertEquals(3, Launch.rows(again).size());

		// A back key sent to the activity's root view, with the main looper drained afterwards, is
		// also expected to bring back the choice scene.
		Launch.controller.get().findViewById(android.R.id.content).getRootView()
				.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(choose, Launch.running());
	}
}
