package com.android.dress.library.multi;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.types.WYSize;

/** A scene's main layer: it covers the whole window. */
public class BaseLayer extends Layer {

	/**
	 * The window size is read once, when the layer is built.
	 */
	public BaseLayer() {
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
	}
}
