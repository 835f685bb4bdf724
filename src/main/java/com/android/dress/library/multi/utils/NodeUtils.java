package com.android.dress.library.multi.utils;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/** Sprites and textures from PNG files of the assets. */
public class NodeUtils {

	public static Texture2D getTexturePNG(String path) {
		Texture2D texture = Texture2D.makePNG(path);
		// Marked for automatic release, so callers do not release it themselves.
		texture.autoRelease();
		return texture;
	}

	public static Sprite getSpritePNG(String path) {
		return Sprite.make(getTexturePNG(path));
	}
}
