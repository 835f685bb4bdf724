/*
 * Shows the dress items of one category as a vertical scrolling column and reports picks to the
 * game scene. registerGameScene loads dressesInfo for the current model. refreshScrollMenu then
 * clears the column and rebuilds it from the current category's entries, creating the layer on
 * first use. Each row is a background sprite tagged with the item id plus an icon button whose
 * selector carries the item. onClick uses the tag to highlight the tapped row before dressing, or
 * sends message 6 for a locked item.
 */
package com.selvalia.android_dress_fashiongirl.menu;

import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.bean.DressItemInfoWrapper;
import com.android.dress.library.multi.bean.MenuItemBean;
import com.android.dress.library.multi.menu.MyLayer;
import com.android.dress.library.multi.menu.ScrollMenu;
import com.android.dress.library.multi.scene.BaseGameScene;
import com.android.dress.library.multi.utils.NodeUtils;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ScrollMenuList extends ScrollMenu {
	private static final String STR_RESOTRE = "restore";

	public ScrollMenuList(MenuItemBean item, float menuWidth, float menuHeight, float menuItemWidth, float menuItemHeight, WYPoint position,
			BaseGameScene gameScene) {

		super(item, menuWidth, menuHeight, menuItemWidth, menuItemHeight, position, gameScene);

	}

	@Override
	public MyLayer createScrollMenu() {

		list = new LinkedList<Sprite>();
		menuLayer = new MyLayer();
		menuLayer.setAnchor(0, 1);
		menuLayer.setRelativeAnchorPoint(true);
		menuLayer.setContentSize(112, 484);
		menuLayer.setPosition(position);
		menuLayer.autoRelease(true);
		menuLayer.setDoubleTapEnabled(true);

		Sprite bg = NodeUtils.getSpritePNG("ui/menu_bg.png");
		// Shifted 7 left of the layer's edge and pinned to its top.
		bg.setPosition(-7, menuLayer.getHeight());
		menuLayer.addChild(bg, 10);

		scrollLayer = ScrollableLayer.make();
		scrollLayer.setContentSize(112, 520);
		scrollLayer.setRelativeAnchorPoint(true);
		scrollLayer.setAnchor(0, 1);
		scrollLayer.setVertical(true);
		scrollLayer.setCallback(this);
		scrollLayer.setPosition(10, menuLayer.getHeight() - 25);
		menuLayer.addChild(scrollLayer, 20);

		return menuLayer;
	}

	@Override
	public void registerGameScene(BaseGameScene gameScene) {
		this.gameScene = gameScene;
		// dressesInfo maps a category name to its item list for this model, and refreshScrollMenu
		// reads it, so this must run before the first refresh.
		dressesInfo = Globals.dressInfo.get(gameScene.getModel().getName());
	}

	@Override
	public MyLayer refreshScrollMenu(MenuItemBean item) {
		this.item = item;
		if (menuLayer == null) {
			menuLayer = createScrollMenu();
		}
		// list holds only the row backgrounds. It is emptied along with the scroll layer's
		// children so that old rows are not restyled.
		if (list != null) {
			list.clear();
		}

		Button button;

		scrollLayer.removeAllScrollableChildrenLocked(true);
		List<DressItemInfoWrapper> dresses = getDressItemInfo();

		int i = 0;
		for (DressItemInfoWrapper d : dresses) {

			// Blank icons and names containing "clear" become a clear button. The hair category
			// skips them entirely, and because i is not increased, no gap is left.
			if (d.icon.trim().equals("") || d.icon.indexOf("clear") > -1) {
				if (item.getName().equals("hair")) {
					continue;
				} else {
					button = Button.make(NodeUtils.getSpritePNG("ui/clear.png"), null, null, null,
							new TargetSelector(this, "onClick(Object)", new Object[] { d }));
					button.setRelativeAnchorPoint(true);
					button.setAnchor(0, 1);
					// Rows are 101 apart from the top of the scroll content. With 520-high
					// content, row 3 starts at 520 - 303 = 217, and a clear button there is inset
					// to (20, 197).
					button.setPosition(20, scrollLayer.getHeight() - i * 101 - 20);
				}

			} else {
				button = Button.make(NodeUtils.getSpritePNG("icon_lists/" + gameScene.getModel().getName() + "/icon_" + item.getName() + "/" + d.icon + ".png"), null, null, null,
						new TargetSelector(this, "onClick(Object)", new Object[] { d }));
				button.setRelativeAnchorPoint(true);
				button.setAnchor(0, 1);
				button.setPosition(0, scrollLayer.getHeight() - i * 101);
			}

			if (d.isLock) {
				Sprite lockSprite = NodeUtils.getSpritePNG("ui/lock.png");
				lockSprite.setAnchor(0, 1);
				lockSprite.setRelativeAnchorPoint(true);
				// The lock icon sits at the button's top-left corner, drawn above the icon.
				lockSprite.setPosition(5, button.getHeight());
				button.addChild(lockSprite, 10);
			}

			Sprite bg = NodeUtils.getSpritePNG("ui/menu_1.png");
			list.add(bg);
			bg.setRelativeAnchorPoint(true);
			bg.setAnchor(0, 1);
			bg.setPosition(0, scrollLayer.getHeight() - i * 101);

			// The background is tagged with d.id so onClick can find this row again; ids should
			// differ within a category.
			scrollLayer.addScrollableChild(bg, 1, d.id);
			scrollLayer.addScrollableChild(button, 2);

			i++;
		}

		return menuLayer;
	}

	private List<DressItemInfoWrapper> getDressItemInfo() {

		// Returns null for a category that is missing from dressesInfo, and refreshScrollMenu then
		// iterates over that result.
		return dressesInfo.get(item.getName());
	}

	@Override
	public void onClick(Object object) {
		DressItemInfoWrapper info = (DressItemInfoWrapper) object;

		if (!info.isLock) {
			// Resets every row to menu_1, then marks the tapped row menu_2, so at most one row is
			// highlighted.
			for (Sprite sprite : list) {
				sprite.setTexture(NodeUtils.getTexturePNG("ui/menu_1.png"));
			}
			Sprite selected = Sprite.from(scrollLayer.getScrollableChildByTag(info.id));
			selected.setTexture(NodeUtils.getTexturePNG("ui/menu_2.png"));
			gameScene.onDress(info);

		} else {

			gameScene.handler.sendEmptyMessage(6);
		}

	}

	@Override
	public void setMenuPostion(float x, float y) {
		// Stored even before the layer exists, so createScrollMenu places the layer here later.
		position = WYPoint.make(x, y);
		if (menuLayer != null) {
			menuLayer.setPosition(position);
		}
	}

	@Override
	public WYPoint getMenuPosition() {
		return position;
	}

	List<Button> cache = new ArrayList<Button>();
	private List<Sprite> list;

	@Override
	public ScrollableLayer getScrollLayer() {
		return scrollLayer;
	}

	@Override
	public MyLayer getMenuLayer() {
		return menuLayer;
	}

}
