package com.android.dress.library.multi.menu;

import com.android.dress.library.multi.bean.MenuItemBean;
import com.wiyun.engine.nodes.ScrollableLayer;

import java.util.List;
import java.util.Map;

/** The category strip: a tap on a category opens its item list, the second menu. */
public abstract class ScrollDressMenu extends Menu implements ScrollableLayer.IScrollableLayerCallback {
	protected Map<String, String> dressIndex;
	protected ScrollableLayer scrollLayer;
	/**
	 * The category whose item list is open; refreshMenu rebuilds that list.
	 */
	protected MenuItemBean selectedItem;
	protected ScrollMenu secondMenu;

	public ScrollDressMenu(List<MenuItemBean> menuItems, int orientation, int menuWidth, int menuHeight, int menuItemWidth, int menuItemHeight) {
		super(menuItems, menuWidth, menuHeight, menuItemWidth, menuItemHeight);
	}

	/** A category tap; object is its MenuItemBean. */
	public abstract void onClick(Object object) throws Exception;

	public abstract MyLayer refreshSenondMenu(MenuItemBean item);

	public abstract ScrollMenu createSecondMenu(MenuItemBean item, int width, int height, int menuItemWidth, int menuItemHeight);

	/** Redraws the open item list, so that unlocked rows lose their lock. */
	@Override
	public void refreshMenu() {
		// Until a category is opened there is no item list to redraw.
		if (secondMenu != null) {
			secondMenu.refreshScrollMenu(selectedItem);
		}
	}
}
