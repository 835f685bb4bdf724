package com.android.dress.library.multi.menu;

import com.wiyun.engine.nodes.Layer;

/** The layer of a menu, added to the game scene's layer. */
public class MyLayer extends Layer {
}
