package com.wiyun.engine.nodes;

/** Stand-in for WiEngine's scene (the engine is not rebuilt): the root node the director runs. */
public class Scene extends Node {

	/** The device back key, handed on by the surface view while this scene runs. */
	public boolean onBackButton() {
		return false;
	}
}
