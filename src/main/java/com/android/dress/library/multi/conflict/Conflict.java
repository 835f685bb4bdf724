package com.android.dress.library.multi.conflict;

import com.android.dress.library.multi.bean.DressItemInfoWrapper;
import com.android.dress.library.multi.scene.BaseGameScene;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import java.util.List;

/** Runs before an item is worn, to take off what cannot be worn with it. */
public abstract class Conflict {
	/** The scene being dressed; set before each call. */
	public BaseGameScene gameScene;

	/** info is the item about to be worn and sprites its new pieces. */
	public abstract void doConflict(DressItemInfoWrapper info, List<Sprite> sprites) throws Exception;

	/** The worn pieces of a category. */
	protected Node[] findSpriteByTag(String category) {
		// Needs gameScene, which onDress sets before each doConflict. Outside that call it is null
		// or the last scene dressed.
		return gameScene.findSpriteByTag(category);
	}
}
