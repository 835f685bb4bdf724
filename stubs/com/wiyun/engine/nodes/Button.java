package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

/**
 * Stand-in for WiEngine's button (the engine is not rebuilt): holds its state nodes and calls its
 * selector when tapped. Touch dispatch is not rebuilt, so {@link #click()} delivers a tap.
 */
public class Button extends Node {
	private Node normal;
	private TargetSelector selector;

	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		Button b = new Button();
		b.selector = selector;
		b.setNormalState(normal);
		return b;
	}

	public void setNormalState(Node normal) {
		this.normal = normal;
		setContentSize(normal.getWidth(), normal.getHeight());
	}

	public Node getNormalState() {
		return normal;
	}

	/** A tap on a visible, enabled button runs its selector. */
	public void click() {
		if (isVisible() && isEnabled() && selector != null) {
			selector.invoke();
		}
	}
}
