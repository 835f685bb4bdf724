/*
 * Builds the bottom category bar of the dress-up screen and drives the item list that opens from
 * it. createMenu builds a menu layer holding a back button and a scrollable row of category
 * buttons, one per menu item, and then the hidden highlight sprites from addSpriteBtn. It has to
 * run before onClick, which uses those sprites. A category tap is first debounced;
 * refreshSenondMenu then creates or refreshes a ScrollMenuList through createSecondMenu, and the
 * highlight matching the category name is shown alone. The back button drops secondMenu, so the
 * next tap builds a fresh list.
 */
package com.selvalia.android_dress_fashiongirl.menu;

import android.util.Log;

import com.android.dress.library.multi.bean.MenuItemBean;
import com.android.dress.library.multi.menu.MenuLayer;
import com.android.dress.library.multi.menu.MyLayer;
import com.android.dress.library.multi.menu.ScrollDressMenu;
import com.android.dress.library.multi.menu.ScrollMenu;
import com.android.dress.library.multi.utils.NodeUtils;
import com.selvalia.android_dress_fashiongirl.scene.FashionGirlShooseScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.HashMap;
import java.util.List;

public class ScrollDressMenuBottomList extends ScrollDressMenu {
	private Button backButton;
	/**
	 * Time of the last accepted category tap, in milliseconds. It starts at 0, so the first tap
	 * always passes the 600 ms check.
	 */
	private long lastClickTime;
	protected Button leftButton;
	protected Button rightButton;
	protected MenuLayer menuLayer;

	/**
	 * Kept here as well as passed to the superclass because createMenu picks the button layout
	 * from it; a value of 1 gives the horizontal row.
	 */
	private int orientation;

	/**
	 * Must be set before the back button is tapped, since onClickBack hands this scene to the
	 * purchase object.
	 */
	public void setChooseScene(FashionGirlShooseScene chooseScene) {
		this.chooseScene = chooseScene;
	}

	private FashionGirlShooseScene chooseScene;

	public ScrollDressMenuBottomList(List<MenuItemBean> menuItems, int orientation, int menuWidth, int menuHeight, int menuItemWidth,
			int menuItemHeight) {
		super(menuItems, orientation, menuWidth, menuHeight, menuItemWidth, menuItemHeight);
		this.orientation = orientation;
	}

	@Override
	public MyLayer createMenu() {
		// A new index map on every build, so nothing from an earlier menu carries over.
		dressIndex = new HashMap<String, String>();
		menuLayer = new MenuLayer();
		menuLayer.setAnchor(0, 1);
		menuLayer.setRelativeAnchorPoint(true);
		// The menu layer is 20 wider than menuWidth and the scroll layer below is 30 narrower,
		// which leaves room around the scrolling row.
		menuLayer.setContentSize(menuWidth + 20, menuHeight);
		menuLayer.setPosition(position);
		menuLayer.autoRelease(true);
		menuLayer.setDoubleTapEnabled(true);

		// Has to come after menuLayer is created, because the back button is added to it.
		addBcakButton();
		scrollLayer = ScrollableLayer.make();
		menuLayer.scrollLayer = scrollLayer;
		scrollLayer.setContentSize(menuWidth - 30, menuItemHeight);

		scrollLayer.setRelativeAnchorPoint(true);
		scrollLayer.setAnchor(0, 1);
		scrollLayer.setHorizontal(true);
		scrollLayer.setCallback(this);
		scrollLayer.setLeftMargin(5f);
		scrollLayer.setRightMargin(10f);
		scrollLayer.setBottomMargin(0f);
		scrollLayer.setTopMargin(0f);
		scrollLayer.setDoubleTapEnabled(true);
		// With anchor (0, 1), the y term reduces to half the layer height. For a 120-high layer
		// and 100-high items: (120 - 100) / 2 + 100 / 2 = 60.
		scrollLayer.setPosition(5, (menuLayer.getBoundingBoxRelativeToWorld().size.height - menuItemHeight) / 2 + menuItemHeight / 2);

		menuLayer.addChild(scrollLayer, 20);

		for (int i = 0; i < menuItems.size(); i++) {
			Log.i("createMenu", "createMenu index:" + i);
			InnerButton innerBtn = new InnerButton();
			// Each button uses its item's first and second textures, and its selector passes that
			// MenuItemBean to onClick, so a tap needs no lookup by index.
			innerBtn.button = Button.make(NodeUtils.getSpritePNG(menuItems.get(i).getTextures()[0]), NodeUtils.getSpritePNG(menuItems.get(i).getTextures()[1]), null, null,
					new TargetSelector(this, "onClick(Object)", new Object[] { menuItems.get(i) }));
			innerBtn.button.setRelativeAnchorPoint(true);
			innerBtn.button.setAnchor(0, 1);
			// The horizontal layout puts items 90 apart at y 100, the same grid the highlight
			// sprites use. Otherwise items stack at i * (menuItemHeight + 20), for example 210 for
			// index 2 with 85-high items.
			if (orientation == 1) {
				innerBtn.position = WYPoint.make(i * 90, 100);
			} else {
				innerBtn.position = WYPoint.make(0, menuItemHeight * i + i * 20);
			}
			innerBtn.button.setPosition(innerBtn.position);

			scrollLayer.addScrollableChild(innerBtn.button);
		}
		// The highlights go into the same scroll layer, so they scroll together with the buttons.
		addSpriteBtn();
		return menuLayer;
	}

	public void addBcakButton() {
		// The selector passes the string "back", which onClickBack checks before acting.
		backButton = Button.make(NodeUtils.getSpritePNG("ui/back.png"), null, null, null, new TargetSelector(this, "onClickBack(String)", new String[] { "back" }));
		// Fixed coordinates, not derived from the menu size.
		backButton.setPosition(30, 745);
		backButton.setVisible(true);
		menuLayer.addChild(backButton, 20);
	}

	public void onClickBack(String back) {
		if (back.equals("back")) {
			// Dropping the list means the next category tap goes through createSecondMenu again
			// instead of refreshing the old list.
			if (secondMenu != null) {
				secondMenu = null;
			}
			// Only sends message 7; what it does is up to the scene's handler.
			gameScene.handler.sendEmptyMessage(7);
			gameScene.purchase.register(chooseScene);
		}
	}

	/**
	 * Highlight sprites shown over the selected category; onClick switches between the ten that
	 * addSpriteBtn creates.
	 */
	private Sprite hair_s, top_s, bottom_s, dress_s, shoes_s, necklace_s, bracelet_s, earrings_s, hold_s, bg_s, bag_s;

	/**
	 * Places sprite k at x = 90 * k, y 100, matching the horizontal button grid. Sprite k
	 * therefore overlays button k when menu items come in the order hair, top, bottom, dress,
	 * shoes, earrings, necklace, bracelet, hold, bg. All sprites start hidden.
	 */
	public void addSpriteBtn() {
		hair_s = NodeUtils.getSpritePNG("ui/hair_s.png");
		hair_s.setPosition(0, 100);
		hair_s.setRelativeAnchorPoint(true);
		hair_s.setAnchor(0, 1);

		scrollLayer.addScrollableChild(hair_s);
		hair_s.setVisible(false);

		top_s = NodeUtils.getSpritePNG("ui/top_s.png");
		top_s.setPosition(90, 100);
		top_s.setRelativeAnchorPoint(true);
		top_s.setAnchor(0, 1);

		scrollLayer.addScrollableChild(top_s);
		top_s.setVisible(false);

		bottom_s = NodeUtils.getSpritePNG("ui/bottom_s.png");
		bottom_s.setPosition(180, 100);
		bottom_s.setRelativeAnchorPoint(true);
		bottom_s.setAnchor(0, 1);

		scrollLayer.addScrollableChild(bottom_s);
		bottom_s.setVisible(false);

		dress_s = NodeUtils.getSpritePNG("ui/dress_s.png");
		dress_s.setPosition(270, 100);
		dress_s.setRelativeAnchorPoint(true);
		dress_s.setAnchor(0, 1);

		scrollLayer.addScrollableChild(dress_s);
		dress_s.setVisible(false);

		shoes_s = NodeUtils.getSpritePNG("ui/shoes_s.png");
		shoes_s.setPosition(360, 100);
		shoes_s.setRelativeAnchorPoint(true);
		shoes_s.setAnchor(0, 1);

		scrollLayer.addScrollableChild(shoes_s);
		shoes_s.setVisible(false);

		earrings_s = NodeUtils.getSpritePNG("ui/earrings_s.png");
		earrings_s.setPosition(450, 100);
		earrings_s.setRelativeAnchorPoint(true);
		earrings_s.setAnchor(0, 1);

		scrollLayer.addScrollableChild(earrings_s);
		earrings_s.setVisible(false);

		necklace_s = NodeUtils.getSpritePNG("ui/necklace_s.png");
		necklace_s.setPosition(540, 100);
		necklace_s.setRelativeAnchorPoint(true);
		necklace_s.setAnchor(0, 1);

		scrollLayer.addScrollableChild(necklace_s);
		necklace_s.setVisible(false);

		bracelet_s = NodeUtils.getSpritePNG("ui/bracelet_s.png");
		bracelet_s.setPosition(630, 100);
		bracelet_s.setRelativeAnchorPoint(true);
		bracelet_s.setAnchor(0, 1);

		scrollLayer.addScrollableChild(bracelet_s);
		bracelet_s.setVisible(false);

		hold_s = NodeUtils.getSpritePNG("ui/hold_s.png");
		hold_s.setPosition(720, 100);
		hold_s.setRelativeAnchorPoint(true);
		hold_s.setAnchor(0, 1);

		scrollLayer.addScrollableChild(hold_s);
		hold_s.setVisible(false);

		bg_s = NodeUtils.getSpritePNG("ui/bg_s.png");
		bg_s.setPosition(810, 100);
		bg_s.setRelativeAnchorPoint(true);
		bg_s.setAnchor(0, 1);

		scrollLayer.addScrollableChild(bg_s);
		bg_s.setVisible(false);
	}

	@Override
	public void onClick(Object object) throws Exception {
		MenuItemBean item = (MenuItemBean) object;
		// Taps less than 600 ms after the last accepted one are dropped. The timestamp only moves
		// on accepted taps, so taps at 1000, 1400 and 1700 accept the first and third (1700 - 1000
		// = 700).
		long now = System.currentTimeMillis();
		if (now - lastClickTime < 600) {
			return;
		}
		lastClickTime = now;
		if (object instanceof MenuItemBean) {
			// Records the tapped category, then shows its item list.
			selectedItem = item;
			refreshSenondMenu(selectedItem);

			scrollLayer.setEnabled(false);
		}

		// The name comparison picks the highlight. A name outside these ten leaves every highlight
		// as it was.
		if (item.getName().equals("hair")) {
			hair_s.setVisible(true);
			top_s.setVisible(false);
			bottom_s.setVisible(false);
			dress_s.setVisible(false);
			shoes_s.setVisible(false);
			necklace_s.setVisible(false);
			bracelet_s.setVisible(false);
			earrings_s.setVisible(false);
			hold_s.setVisible(false);
			bg_s.setVisible(false);
		} else if (item.getName().equals("top")) {
			hair_s.setVisible(false);
			top_s.setVisible(true);
			bottom_s.setVisible(false);
			dress_s.setVisible(false);
			shoes_s.setVisible(false);
			necklace_s.setVisible(false);
			bracelet_s.setVisible(false);
			earrings_s.setVisible(false);
			hold_s.setVisible(false);
			bg_s.setVisible(false);
		} else if (item.getName().equals("bottom")) {
			hair_s.setVisible(false);
			top_s.setVisible(false);
			bottom_s.setVisible(true);
			dress_s.setVisible(false);
			shoes_s.setVisible(false);
			necklace_s.setVisible(false);
			bracelet_s.setVisible(false);
			earrings_s.setVisible(false);
			hold_s.setVisible(false);
			bg_s.setVisible(false);
		} else if (item.getName().equals("dress")) {
			hair_s.setVisible(false);
			top_s.setVisible(false);
			bottom_s.setVisible(false);
			dress_s.setVisible(true);
			shoes_s.setVisible(false);
			necklace_s.setVisible(false);
			bracelet_s.setVisible(false);
			earrings_s.setVisible(false);
			hold_s.setVisible(false);
			bg_s.setVisible(false);
		} else if (item.getName().equals("shoes")) {
			hair_s.setVisible(false);
			top_s.setVisible(false);
			bottom_s.setVisible(false);
			dress_s.setVisible(false);
			shoes_s.setVisible(true);
			necklace_s.setVisible(false);
			bracelet_s.setVisible(false);
			earrings_s.setVisible(false);
			hold_s.setVisible(false);
			bg_s.setVisible(false);
		} else if (item.getName().equals("necklace")) {
			hair_s.setVisible(false);
			top_s.setVisible(false);
			bottom_s.setVisible(false);
			dress_s.setVisible(false);
			shoes_s.setVisible(false);
			necklace_s.setVisible(true);
			bracelet_s.setVisible(false);
			earrings_s.setVisible(false);
			hold_s.setVisible(false);
			bg_s.setVisible(false);
		} else if (item.getName().equals("bracelet")) {
			hair_s.setVisible(false);
			top_s.setVisible(false);
			bottom_s.setVisible(false);
			dress_s.setVisible(false);
			shoes_s.setVisible(false);
			necklace_s.setVisible(false);
			bracelet_s.setVisible(true);
			earrings_s.setVisible(false);
			hold_s.setVisible(false);
			bg_s.setVisible(false);
		} else if (item.getName().equals("earrings")) {
			hair_s.setVisible(false);
			top_s.setVisible(false);
			bottom_s.setVisible(false);
			dress_s.setVisible(false);
			shoes_s.setVisible(false);
			necklace_s.setVisible(false);
			bracelet_s.setVisible(false);
			earrings_s.setVisible(true);
			hold_s.setVisible(false);
			bg_s.setVisible(false);
		} else if (item.getName().equals("hold")) {
			hair_s.setVisible(false);
			top_s.setVisible(false);
			bottom_s.setVisible(false);
			dress_s.setVisible(false);
			shoes_s.setVisible(false);
			necklace_s.setVisible(false);
			bracelet_s.setVisible(false);
			earrings_s.setVisible(false);
			hold_s.setVisible(true);
			bg_s.setVisible(false);
		} else if (item.getName().equals("bg")) {
			hair_s.setVisible(false);
			top_s.setVisible(false);
			bottom_s.setVisible(false);
			dress_s.setVisible(false);
			shoes_s.setVisible(false);
			necklace_s.setVisible(false);
			bracelet_s.setVisible(false);
			earrings_s.setVisible(false);
			hold_s.setVisible(false);
			bg_s.setVisible(true);
		}
	}

	/**
	 * A null item returns null without touching the list. The first call builds the list panel at
	 * 117 by 600 with 83 by 85 items and adds it to the scene; later calls reload that panel with
	 * the new category.
	 */
	@Override
	public MyLayer refreshSenondMenu(MenuItemBean item) {

		if (item == null) {
			return null;
		}
		if (secondMenu == null) {
			secondMenu = createSecondMenu(item, 117, 600, 83, 85);
			gameScene.addMenu(secondMenu.getMenuLayer());
		} else {
			secondMenu.refreshScrollMenu(item);
		}
		return secondMenu.getMenuLayer();
	}

	@Override
	public ScrollMenu createSecondMenu(MenuItemBean item, int width, int height, int menuItemWidth, int menuItemHeight) {

		// Placed near the top-right of the scene layer. With a 480-wide layer and width 117, x =
		// 480 - 117 + 5 = 368, and y sits 60 below the top.
		secondMenu = new ScrollMenuList(item, width, height, menuItemWidth, menuItemHeight,
				WYPoint.make(gameScene.layer.getWidth() - width + 5, gameScene.layer.getHeight() - 60), this.gameScene);
		return secondMenu;
	}

	/**
	 * Pairs a button with the point it was placed at; the point is only used to position the
	 * button.
	 */
	private class InnerButton {
		Button button;
		WYPoint position;
	}
}
