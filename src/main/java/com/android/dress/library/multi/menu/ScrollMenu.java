package com.android.dress.library.multi.menu;

import com.android.dress.library.multi.bean.DressItemInfoWrapper;
import com.android.dress.library.multi.bean.MenuItemBean;
import com.android.dress.library.multi.scene.BaseGameScene;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.types.WYPoint;

import java.util.List;
import java.util.Map;

/**
 * The item list of one category, built for its game scene at once. The subclass's layout fixes
 * its sizes.
 */
public abstract class ScrollMenu implements ScrollableLayer.IScrollableLayerCallback {
	protected MenuItemBean item;
	protected WYPoint position;
	protected BaseGameScene gameScene;
	protected MyLayer menuLayer;
	protected ScrollableLayer scrollLayer;
	/** The model's items by category. */
	protected Map<String, List<DressItemInfoWrapper>> dressesInfo;

	public ScrollMenu(MenuItemBean item, float menuWidth, float menuHeight, float menuItemWidth, float menuItemHeight, WYPoint position,
			BaseGameScene gameScene) {
		// Set before the calls below, so they can read it.
		this.position = position;
		// The scene is registered first, because refreshScrollMenu fills the list for that scene's
		// model.
		registerGameScene(gameScene);
		// These abstract calls run during construction, before the subclass's field initializers.
		// Fields they read still hold defaults, and an initializer can overwrite what they set.
		refreshScrollMenu(item);
	}

	public abstract MyLayer createScrollMenu();

	public abstract void registerGameScene(BaseGameScene gameScene);

	/** Fills the list with the items of item's category. */
	public abstract MyLayer refreshScrollMenu(MenuItemBean item);

	/** An item tap; object is its DressItemInfoWrapper. */
	public abstract void onClick(Object object);

	public abstract void setMenuPostion(float x, float y);

	public abstract WYPoint getMenuPosition();

	public abstract ScrollableLayer getScrollLayer();

	public abstract MyLayer getMenuLayer();
}
