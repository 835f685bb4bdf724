/*
 * Tests for the game's setting buttons: reset, music and email. Each is found as a button of the
 * game layer's settings menu. The checks cover the music toggle kept in preferences across a
 * restart, the reset to default clothes and the screenshot shared by email. The last test checks
 * that the share receiver starts an activity only for files inside the cache directory.
 */
package com.selvalia.android_dress_fashiongirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.menu.MenuLayer;
import com.android.dress.library.multi.menu.MyLayer;
import com.selvalia.android_dress_fashiongirl.scene.MyGameScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.PrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	@After
	public void tearDown() {
		Launch.stop();
	}

	/** The setting buttons, in their order: reset, music, email. */
	private static List<Node> settings(MyGameScene game) {
		// The settings menu is the MyLayer that is not the MenuLayer strip and holds no
		// ScrollableLayer, the opposite of Launch.itemList. The method returns null when no layer
		// matches.
		for (Node menu : Launch.ofType(game.layer.getChildren(), MyLayer.class)) {
			if (!(menu instanceof MenuLayer) && Launch.ofType(menu.getChildren(), ScrollableLayer.class).isEmpty()) {
				return Launch.ofType(menu.getChildren(), Button.class);
			}
		}
		return null;
	}

	@Test
	public void musicOffIsKeptAndShown() {
		MyGameScene game = Launch.openGame();
		Launch.controller.pause().resume();
		Button music = (Button) settings(game).get(1);

		// One tap clears Globals.musicOn and stores false under "music". It also swaps the icon to
		// sound_off.png and leaves no background music set.
		Launch.tap(music);

		assertFalse(Globals.musicOn);
		assertFalse(PrefUtil.getBoolPref("music", true));
		assertEquals("ui/sound_off.png", ((Sprite) music.getNormalState()).getTexture().getPath());
		assertNull(AudioManager.getBackgroundMusic());
		// The restart forces musicOn to true first, so only the stored preference can explain it
		// ending false.
		Launch.stop();
		Globals.musicOn = true;
		Launch.start();
		assertFalse(Globals.musicOn);
	}

	@Test
	public void resetLeavesOnlyTheDefaults() {
		MyGameScene game = Launch.openGame();
		// A dress and shoes are worn before the reset; afterwards both are empty, and the top and
		// bottom are back at their defaults.
		game.onDress(Globals.dressInfo.get("girl1").get("dress").get(1));
		game.onDress(Globals.dressInfo.get("girl1").get("shoes").get(1));

		Launch.tap(settings(game).get(0));

		assertTrue(Launch.worn(game, "dress").isEmpty());
		assertTrue(Launch.worn(game, "shoes").isEmpty());
		assertEquals(Collections.singletonList("dress/top_1.png"), Launch.worn(game, "top"));
		assertEquals(Collections.singletonList("dress/bottom_1.png"), Launch.worn(game, "bottom"));
	}

	@Test
	public void emailSharesAScreenshotFromTheCacheDir() throws Exception {
		MyGameScene game = Launch.openGame();

		((Button) settings(game).get(2)).click();
		assertTrue(game.dialog.isShowing());
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(game.dialog.isShowing());
		Intent send = shadowOf(Launch.controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		File image = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(image.exists());
		// Comparing canonical paths makes ".." segments or links in either path count as where
		// they really point.
		assertEquals(Globals.cacheDIR.getCanonicalPath(), image.getParentFile().getCanonicalPath());
	}

	@Test
	public void theReceiverRefusesPathsOutsideTheCacheDir() {
		Launch.start();
		MainActivity activity = Launch.controller.get();
		String inside = new File(Globals.cacheDIR, "a.png").getPath();
		// Four cases, with the path as the assert message: no filePath extra, a path outside, a
		// path that climbs out with "..", and a file inside. Only the last may start an activity.
		for (String path : new String[] { null, "/tmp/a.png", Globals.cacheDIR.getPath() + "/../a.png", inside }) {
			Intent share = new Intent("com.android.dress.library.multi").putExtra("broadcastType", Globals.BROADCAST_SHARED);
			activity.sendBroadcast(path == null ? share : share.putExtra("filePath", path));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(path, path == inside, shadowOf(activity).getNextStartedActivity() != null);
		}
	}
}
