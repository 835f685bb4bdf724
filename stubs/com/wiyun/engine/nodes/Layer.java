package com.wiyun.engine.nodes;

/** Stand-in for WiEngine's layer (the engine is not rebuilt): a node that takes touches. */
public class Layer extends Node {

	/** Touch dispatch is not rebuilt, so there are no double taps to enable. */
	public void setDoubleTapEnabled(boolean enabled) {
	}
}
