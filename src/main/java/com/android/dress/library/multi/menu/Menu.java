package com.android.dress.library.multi.menu;

import com.android.dress.library.multi.bean.MenuItemBean;
import com.android.dress.library.multi.scene.BaseGameScene;
import com.wiyun.engine.types.WYPoint;

import java.util.List;

/** A menu of the game scene: registered once, and built anew on each game scene. */
public abstract class Menu {
	protected List<MenuItemBean> menuItems;
	protected int menuWidth;
	protected int menuHeight;
	protected int menuItemWidth;
	protected int menuItemHeight;
	/**
	 * The origin until setPosition; SettingMenu places its layer here in createMenu.
	 */
	protected WYPoint position = WYPoint.make(0, 0);
	protected BaseGameScene gameScene;

	protected Menu(List<MenuItemBean> menuItems, int menuWidth, int menuHeight, int menuItemWidth, int menuItemHeight) {
		this.menuItems = menuItems;
		this.menuWidth = menuWidth;
		this.menuHeight = menuHeight;
		this.menuItemWidth = menuItemWidth;
		this.menuItemHeight = menuItemHeight;
	}

	/** Builds the menu's layer for the registered game scene. */
	public abstract MyLayer createMenu();

	/** Redraws what a purchase changed. */
	public abstract void refreshMenu();

	/**
	 * Must come before createMenu. GameScene calls it first on each new scene, so the menu acts on
	 * the latest scene.
	 */
	public void registerGameScene(BaseGameScene gameScene) {
		this.gameScene = gameScene;
	}

	/**
	 * Read by the next createMenu; a layer that is already built stays where it is.
	 */
	public void setPosition(float x, float y) {
		position = WYPoint.make(x, y);
	}

	public int getMenuHeight() {
		return menuHeight;
	}
}
