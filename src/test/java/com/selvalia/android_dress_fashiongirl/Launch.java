package com.selvalia.android_dress_fashiongirl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.dress.library.multi.Globals;
import com.android.porting.common.billing.Purchase;
import com.selvalia.android_dress_fashiongirl.scene.FashionGirlShooseScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Starts the game as a user does and reaches into its scenes: the helpers the tests share. */
public class Launch {
	public static ActivityController<MainActivity> controller;

	/** Starts MainActivity and waits for the loading thread to reach the model choice. */
	public static FashionGirlShooseScene start() {
		Globals.getMenus().clear();
		Purchase.owned.clear();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(FashionGirlShooseScene.class);
		return (FashionGirlShooseScene) running();
	}

	public static void stop() {
		if (controller != null) {
			controller.pause().stop().destroy();
			controller = null;
		}
	}

	public static Scene running() {
		return Director.getInstance().getRunningScene();
	}

	/** Runs the main looper until the running scene is of the given class. */
	public static void waitFor(Class<? extends Scene> sceneClass) {
		long end = System.currentTimeMillis() + 10000;
		while (!sceneClass.isInstance(running())) {
			assertTrue("no " + sceneClass.getSimpleName() + " in time", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.yield();
		}
	}

	/** Delivers a tap and runs what it posted. */
	public static void tap(Node button) {
		((Button) button).click();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static List<Node> childrenOfType(Node parent, Class<?> type) {
		List<Node> found = new ArrayList<Node>();
		for (Node n : parent.getChildren()) {
			if (type.isInstance(n)) {
				found.add(n);
			}
		}
		return found;
	}
}
