/*
 * The game scene's setting buttons. createMenu builds a fresh layer and button list on each call,
 * and leaves it to the subclass to add the buttons (addSettingMenu) and lay them out
 * (addScaleLayer). Each InnerButton passes its name to onClick through a TargetSelector. A "music"
 * tap flips Globals.musicOn, stores it under the "music" preference, swaps musicBtn's texture and
 * starts or stops the background music. "reset" and "email" go to the registered game scene, so
 * registerGameScene must run first. The subclass must set musicBtn before any music tap.
 */
package com.android.dress.library.multi.menu;

import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.bean.MenuItemBean;
import com.android.dress.library.multi.utils.NodeUtils;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

/** The setting buttons: "music" turns the music on and off, "reset" and "email" act on the scene. */
public abstract class SettingMenu extends Menu {
	protected List<InnerButton> buttons;
	protected Button musicBtn;

	/**
	 * The item size comes before the menu size here, the reverse of Menu's constructor;
	 * orientation is not stored.
	 */
	public SettingMenu(List<MenuItemBean> menuItems, int orientation, int menuItemWidth, int menuItemHeight, int menuWidth, int menuHeight) {
		super(menuItems, menuWidth, menuHeight, menuItemWidth, menuItemHeight);
	}

	@Override
	public MyLayer createMenu() {
		// A new list on each call, because GameScene calls createMenu once for every game scene it
		// builds.
		buttons = new ArrayList<InnerButton>();
		MyLayer layer = new MyLayer();
		layer.setContentSize(menuWidth, menuHeight);
		layer.setPosition(position);
		addSettingMenu(layer);
		addScaleLayer(layer);
		return layer;
	}

	protected abstract void addSettingMenu(MyLayer mlayer);

	/** Lays the buttons out on mlayer. */
	protected abstract void addScaleLayer(MyLayer mlayer);

	/** The setting buttons hold no locks. */
	@Override
	public void refreshMenu() {
	}

	public void onClick(String name) {
		if (name.equals("music")) {
			Globals.musicOn = !Globals.musicOn;
			PrefUtil.setBoolPref("music", Globals.musicOn);
			for (MenuItemBean item : menuItems) {
				if (item.getName().equals(name)) {
					// Index 0 of the music item's textures is shown while music is on and index 1
					// while it is off; turning music off picks textures[1].
					musicBtn.setNormalState(NodeUtils.getSpritePNG(item.getTextures()[Globals.musicOn ? 0 : 1]));
				}
			}
			if (Globals.musicOn) {
				AudioManager.playBackgroundMusic("sounds/chooseBGMusic.mp3", false, -1);
			} else {
				AudioManager.stopBackgroundMusic();
			}
		} else if (name.equals("reset")) {
			gameScene.reset();
		} else if (name.equals("email")) {
			gameScene.share();
		}
	}

	/** A setting button that reports its name to onClick. */
	protected class InnerButton {
		public Button btn;

		public InnerButton(String texture, String name) {
			this(texture, null, name);
		}

		public InnerButton(String texture, String selected, String name) {
			// selected may be null, which gives a single-state button; the TargetSelector hands
			// name to onClick(String) as its one argument.
			btn = Button.make(NodeUtils.getSpritePNG(texture), selected == null ? null : NodeUtils.getSpritePNG(selected), null, null,
					new TargetSelector(SettingMenu.this, "onClick(String)", new Object[] { name }));
		}
	}
}
