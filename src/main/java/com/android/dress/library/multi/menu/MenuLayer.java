package com.android.dress.library.multi.menu;

import com.wiyun.engine.nodes.ScrollableLayer;

/** The layer of a scrolling menu, which keeps its strip. */
public class MenuLayer extends MyLayer {
	/**
	 * The scrolling strip this layer holds.
	 */
	public ScrollableLayer scrollLayer;
}
