package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

/** Stand-in for WiEngine's push-in transition (nothing is animated): carries its target scene. */
public class RightPushInTransition extends Scene {
	private final Scene inScene;

	private RightPushInTransition(Scene inScene) {
		this.inScene = inScene;
	}

	public static RightPushInTransition make(float duration, Scene inScene) {
		return new RightPushInTransition(inScene);
	}

	public Scene getInScene() {
		return inScene;
	}
}
