/*
 * Lays out the setting buttons in one centered column after sorting the items in place by their
 * order value. The music item gets a single texture chosen by Globals.musicOn and is kept as
 * musicBtn. Every other item gets its first and second textures.
 */
package com.selvalia.android_dress_fashiongirl.menu;

import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.bean.MenuItemBean;
import com.android.dress.library.multi.menu.MyLayer;
import com.android.dress.library.multi.menu.SettingMenu;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SettingMenuList extends SettingMenu {

	public SettingMenuList(List<MenuItemBean> menuItems, int orientation, int menuItemWidth, int menuItemHeight, int menuWidth, int menuHeight) {
		super(menuItems, orientation, menuItemWidth, menuItemHeight, menuWidth, menuHeight);
	}

	/**
	 * Upward shift added to every button's y.
	 */
	private float revise_y = 70;

	@Override
	protected void addSettingMenu(MyLayer mlayer) {

	}

	@Override
	protected void addScaleLayer(MyLayer mlayer) {

		Collections.sort(menuItems, new Comparator<MenuItemBean>() {
			@Override
			public int compare(MenuItemBean lhs, MenuItemBean rhs) {
				// Ascending by order; items with equal orders keep their list order, because
				// Collections.sort is stable.
				return lhs.getOrder() - rhs.getOrder();
			}
		});
		for (int i = 0; i < menuItems.size(); i++) {
			InnerButton innerBtn;
			if (menuItems.get(i).getName().equals("music")) {
				if (Globals.musicOn) {
					innerBtn = new InnerButton(menuItems.get(i).getTextures()[0], menuItems.get(i).getName());
				} else {
					innerBtn = new InnerButton(menuItems.get(i).getTextures()[1], menuItems.get(i).getName());
				}
				musicBtn = innerBtn.btn;

			} else {
				innerBtn = new InnerButton(menuItems.get(i).getTextures()[0], menuItems.get(i).getTextures()[1], menuItems.get(i).getName());
			}
			// x centers the button within menuWidth. y steps down by menuItemHeight per row from
			// (layer height - menuWidth) + 70; for example, height 400, width 100 and item height
			// 80 give 370, 290, 210.
			innerBtn.btn.setPosition((menuWidth - innerBtn.btn.getWidth()) / 2, (mlayer.getHeight() - menuWidth) - menuItemHeight * i + revise_y);

			mlayer.addChild(innerBtn.btn, 20);
			buttons.add(innerBtn);

		}
	}

}
