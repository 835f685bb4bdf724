/*
 * Robolectric tests that play the dressing game through the Launch helpers: start the activity,
 * tap the free model, then call MyGameScene.onDress or tap list rows. Each check reads what is
 * worn as the texture paths of the sprites tagged with a category name, so the tests cover the
 * images actually placed on the model. Every test builds a fresh activity, and tearDown ends it so
 * the next test does not inherit a running one.
 */
package com.selvalia.android_dress_fashiongirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.bean.DressItemInfoWrapper;
import com.selvalia.android_dress_fashiongirl.scene.FashionGirlShooseScene;
import com.selvalia.android_dress_fashiongirl.scene.MyGameScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DressTest {

	@After
	public void tearDown() {
		// Launch.stop does nothing when no activity was started, and it clears the controller so
		// the next start builds a new one.
		Launch.stop();
	}

	@Test
	public void choosingTheFreeModelOpensHerInHerDefaults() {
		FashionGirlShooseScene choose = Launch.start();
		// The track is read after a pause and resume cycle, so the assertion covers what plays
		// once the choice scene is resumed.
		Launch.controller.pause().resume();
		assertEquals("sounds/chooseBGMusic.mp3", AudioManager.getBackgroundMusic());
		List<Node> models = Launch.modelButtons(choose);
		// The free model's button has no overlay child, while the second model's first child
		// carries tag 99, the same tag modelButtons filters on.
		assertTrue(models.get(0).getChildren().isEmpty());
		assertEquals(99, models.get(1).getChildren().get(0).getTag());

		Launch.tap(models.get(0));

		MyGameScene game = (MyGameScene) Launch.running();
		assertEquals("girl1", game.getModel().getName());
		assertEquals(null, AudioManager.getBackgroundMusic());
		// Each of these five categories starts on its first item ("_1.png"), and "dress" starts
		// with nothing worn.
		for (String category : new String[] { "body", "hair", "top", "bottom", "bg" }) {
			assertEquals(Collections.singletonList("dress/" + category + "_1.png"), Launch.worn(game, category));
		}
		assertTrue(Launch.worn(game, "dress").isEmpty());
	}

	@Test
	public void tappingAnItemHighlightsItsRowAndWearsIt() {
		MyGameScene game = Launch.openGame();
		// Top 2 is worn first, so the later tap on row 1 must replace it with top_1.png rather
		// than add to it.
		game.onDress(Globals.dressInfo.get("girl1").get("top").get(2));

		// tapCategory first moves the main looper on by 650 ms, because category taps closer than
		// 600 ms apart are ignored.
		Launch.tapCategory(game, "top");
		Launch.tap(Launch.rows(game).get(1));

		// The rows' parent's first child keeps ui/menu_1.png, while the tapped item's node, found
		// by using its item id as the scroll tag, switches to ui/menu_2.png.
		Node topHighlight = ((Button) Launch.rows(game).get(0)).getParent().getChildren().get(0);
		assertEquals("ui/menu_1.png", ((Sprite) topHighlight).getTexture().getPath());
		int topId = Globals.dressInfo.get("girl1").get("top").get(1).id;
		assertEquals("ui/menu_2.png", ((Sprite) Launch.itemList(game).getScrollableChildByTag(topId)).getTexture().getPath());
		assertEquals(Collections.singletonList("dress/top_1.png"), Launch.worn(game, "top"));
		assertEquals(3, Launch.rows(game).size());

		// Switching from top (3 rows) to hair (2 rows) shows that the list is rebuilt for the
		// category.
		Launch.tapCategory(game, "hair");
		assertEquals(2, Launch.rows(game).size());
	}

	@Test
	public void aDressAndTopOrBottomAreNotWornTogether() {
		MyGameScene game = Launch.openGame();
		List<DressItemInfoWrapper> dresses = Globals.dressInfo.get("girl1").get("dress");
		List<DressItemInfoWrapper> tops = Globals.dressInfo.get("girl1").get("top");
		List<DressItemInfoWrapper> bottoms = Globals.dressInfo.get("girl1").get("bottom");

		// Dress 1 takes off both the top and the bottom.
		game.onDress(dresses.get(1));
		assertEquals(Arrays.asList("dress/dress_1.png"), Launch.worn(game, "dress"));
		assertTrue(Launch.worn(game, "top").isEmpty());
		assertTrue(Launch.worn(game, "bottom").isEmpty());

		// Wearing a top removes the dress and brings the bottom back at its default, bottom_1.
		game.onDress(tops.get(2));
		assertTrue(Launch.worn(game, "dress").isEmpty());
		assertEquals(Arrays.asList("dress/bottom_1.png"), Launch.worn(game, "bottom"));

		// After dress 2, bottom 2 removes the dress, and the top returns at its default top_1.
		game.onDress(dresses.get(2));
		game.onDress(bottoms.get(2));
		assertEquals(Arrays.asList("dress/top_1.png"), Launch.worn(game, "top"));
		assertEquals(Arrays.asList("dress/bottom_2.png"), Launch.worn(game, "bottom"));

		// Dress 0 is the empty entry, so wearing it clears the dress and puts top_1 and bottom_1
		// back on.
		game.onDress(dresses.get(1));
		game.onDress(dresses.get(0));
		assertTrue(Launch.worn(game, "dress").isEmpty());
		assertEquals(Arrays.asList("dress/top_1.png"), Launch.worn(game, "top"));
		assertEquals(Arrays.asList("dress/bottom_1.png"), Launch.worn(game, "bottom"));
	}
}
