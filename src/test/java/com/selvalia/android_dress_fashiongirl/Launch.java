package com.selvalia.android_dress_fashiongirl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.menu.MenuLayer;
import com.android.dress.library.multi.menu.MyLayer;
import com.android.dress.library.multi.scene.BaseGameScene;
import com.android.porting.common.billing.Purchase;
import com.selvalia.android_dress_fashiongirl.scene.FashionGirlShooseScene;
import com.selvalia.android_dress_fashiongirl.scene.MyGameScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

/** Starts the game as a user does and reaches into its scenes: the helpers the tests share. */
public class Launch {
	/**
	 * Set by start and cleared by stop. Tests reach the running activity through it.
	 */
	public static ActivityController<? extends MainActivity> controller;

	/** Starts MainActivity and waits for the loading thread to reach the model choice. */
	public static FashionGirlShooseScene start() {
		return start(MainActivity.class);
	}

	public static FashionGirlShooseScene start(Class<? extends MainActivity> activity) {
		// Menus and owned purchases are static and outlive a test, so they are emptied before each
		// start. Otherwise a start would see the last test's menus and purchases.
		Globals.getMenus().clear();
		Purchase.owned.clear();
		controller = Robolectric.buildActivity(activity).setup();
		// Loading runs on another thread, so the choice scene may not be running yet when setup
		// returns.
		waitFor(FashionGirlShooseScene.class);
		return (FashionGirlShooseScene) running();
	}

	public static void stop() {
		if (controller != null) {
			controller.pause().stop().destroy();
			// Null afterwards, so a second stop does nothing.
			controller = null;
		}
	}

	public static Scene running() {
		return Director.getInstance().getRunningScene();
	}

	/** Runs the main looper until the running scene is of the given class, giving up after ten seconds of waits between runs. */
	public static void waitFor(Class<? extends Scene> sceneClass) {
		// Each turn runs the queued main-looper work, then sleeps 10 ms (10,000,000 ns) so the
		// loading thread can post more. That allows at most 1000 turns before the 10 s limit
		// fails.
		for (int waited = 0; !sceneClass.isInstance(running()); waited += 10) {
			assertTrue("no " + sceneClass.getSimpleName() + " in time", waited < 10000);
			shadowOf(Looper.getMainLooper()).idle();
			LockSupport.parkNanos(10000000);
		}
	}

	/** Delivers a tap and runs what it posted. */
	public static void tap(Node button) {
		((Button) button).click();
		// Runs what the selector posted to the main looper, such as scene changes or dialogs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Keeps the input order. Subclasses count as the type.
	 */
	public static List<Node> ofType(List<Node> nodes, Class<?> type) {
		List<Node> found = new ArrayList<Node>();
		for (Node n : nodes) {
			if (type.isInstance(n)) {
				found.add(n);
			}
		}
		return found;
	}

	/** The model buttons of the choice scene, in config.xml's order. */
	public static List<Node> modelButtons(FashionGirlShooseScene choose) {
		List<Node> found = new ArrayList<Node>();
		for (Node n : ofType(choose.layer.getChildren(), Button.class)) {
			// Other buttons share tag 99, such as restore. The width of 180 picks out the model
			// buttons.
			if (n.getTag() == 99 && n.getWidth() == 180) {
				found.add(n);
			}
		}
		return found;
	}

	/** Starts the game and opens the free model. */
	public static MyGameScene openGame() {
		// Index 0 is the free model.
		tap(modelButtons(start()).get(0));
		return (MyGameScene) running();
	}

	/** Taps a category of the bottom strip; taps closer than 600 ms are ignored, so time moves on first. */
	public static void tapCategory(BaseGameScene game, String category) {
		// 650 ms clears the 600 ms gap even right after a previous category tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650));
		ScrollableLayer strip = ((MenuLayer) ofType(game.layer.getChildren(), MenuLayer.class).get(0)).scrollLayer;
		// Strip buttons follow Globals.dressTypes order. An unknown category gives index -1, and
		// get then throws.
		tap(ofType(strip.getScrollableChildren(), Button.class).get(Globals.dressTypes.indexOf(category)));
	}

	/** The open item list: the game layer's menu that holds a scrollable layer. */
	public static ScrollableLayer itemList(BaseGameScene game) {
		for (Node menu : ofType(game.layer.getChildren(), MyLayer.class)) {
			List<Node> lists = ofType(menu.getChildren(), ScrollableLayer.class);
			// The category strip is a MenuLayer too, so it is skipped. Gives null when no item
			// list is open, and rows then throws.
			if (!(menu instanceof MenuLayer) && !lists.isEmpty()) {
				return (ScrollableLayer) lists.get(0);
			}
		}
		return null;
	}

	/** The item buttons of the open list, top row first. */
	public static List<Node> rows(BaseGameScene game) {
		return ofType(itemList(game).getScrollableChildren(), Button.class);
	}

	/** The images worn for a category. */
	public static List<String> worn(BaseGameScene game, String category) {
		List<String> paths = new ArrayList<String>();
		// Empty when nothing of the category is worn.
		for (Node n : game.findSpriteByTag(category)) {
			paths.add(((Sprite) n).getTexture().getPath());
		}
		return paths;
	}
}
