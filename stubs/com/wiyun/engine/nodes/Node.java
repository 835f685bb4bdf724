package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WiEngine's node (the engine and its renderer are not rebuilt): a plain tree with
 * z-ordered children, tags, position, anchor, content size and visibility. Nothing is drawn.
 */
public class Node {
	private final List<Node> children = new ArrayList<Node>();
	private Node parent;
	private int zOrder;
	private int tag = -1;
	private float x, y, width, height;
	private float anchorX = 0.5f, anchorY = 0.5f;
	private boolean visible = true;
	private boolean enabled = true;

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		addChild(child, z, child.tag);
	}

	/** Children stay sorted by z; among equal z the later child comes last. */
	public void addChild(Node child, int z, int tag) {
		child.parent = this;
		child.zOrder = z;
		child.tag = tag;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) {
			i--;
		}
		children.add(i, child);
	}

	public void removeChild(Node child, boolean cleanup) {
		if (children.remove(child)) {
			child.parent = null;
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (Node child : children) {
			child.parent = null;
		}
		children.clear();
	}

	public List<Node> getChildren() {
		return new ArrayList<Node>(children);
	}

	public Node[] getChildrenByTag(int tag) {
		List<Node> found = new ArrayList<Node>();
		for (Node child : children) {
			if (child.tag == tag) {
				found.add(child);
			}
		}
		return found.toArray(new Node[0]);
	}

	public Node getParent() {
		return parent;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	/** Anchors always place the node here, as WiEngine does when this is true. */
	public void setRelativeAnchorPoint(boolean relative) {
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** The box in the parent's coordinates: the anchor sits at the position. */
	public WYRect getBoundingBox() {
		return WYRect.make(x - anchorX * width, y - anchorY * height, width, height);
	}

	public WYRect getBoundingBoxRelativeToWorld() {
		WYRect box = getBoundingBox();
		for (Node p = parent; p != null; p = p.parent) {
			WYRect pb = p.getBoundingBox();
			box.origin.x += pb.origin.x;
			box.origin.y += pb.origin.y;
		}
		return box;
	}

	/** Native memory is not used here: the garbage collector frees nodes. */
	public void autoRelease(boolean release) {
	}
}
