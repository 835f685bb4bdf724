package com.wiyun.engine.nodes;

/**
 * Stand-in for WiEngine's scrollable layer (the engine is not rebuilt): its scrollable children
 * sit in an inner container. Scrolling follows touches, which are not rebuilt, so margins,
 * direction and the callback only matter to drawing.
 */
public class ScrollableLayer extends Layer {
	/** Told about scrolling; with no touches nothing is reported. */
	public interface IScrollableLayerCallback {
	}

	private final Node container = new Node();

	public static ScrollableLayer make() {
		ScrollableLayer layer = new ScrollableLayer();
		layer.addChild(layer.container);
		return layer;
	}

	public void addScrollableChild(Node child) {
		container.addChild(child);
	}

	public void addScrollableChild(Node child, int z) {
		container.addChild(child, z);
	}

	public void addScrollableChild(Node child, int z, int tag) {
		container.addChild(child, z, tag);
	}

	public Node getScrollableChildByTag(int tag) {
		Node[] found = container.getChildrenByTag(tag);
		return found.length == 0 ? null : found[0];
	}

	public java.util.List<Node> getScrollableChildren() {
		return container.getChildren();
	}

	public void removeAllScrollableChildrenLocked(boolean cleanup) {
		container.removeAllChildren(cleanup);
	}

	public void setCallback(IScrollableLayerCallback callback) {
	}

	public void setHorizontal(boolean horizontal) {
	}

	public void setVertical(boolean vertical) {
	}

	public void setLeftMargin(float margin) {
	}

	public void setRightMargin(float margin) {
	}

	public void setTopMargin(float margin) {
	}

	public void setBottomMargin(float margin) {
	}
}
