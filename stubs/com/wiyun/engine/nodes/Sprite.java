package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** Stand-in for WiEngine's sprite (the renderer is not rebuilt): a node sized by its texture. */
public class Sprite extends Node {
	private Texture2D texture;

	public static Sprite make(Texture2D texture) {
		Sprite s = new Sprite();
		s.setTexture(texture);
		return s;
	}

	/** WiEngine wraps a node that it hands back as a sprite; here the node already is one. */
	public static Sprite from(Node node) {
		return (Sprite) node;
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
		setContentSize(texture.getWidth(), texture.getHeight());
	}

	public Texture2D getTexture() {
		return texture;
	}
}
