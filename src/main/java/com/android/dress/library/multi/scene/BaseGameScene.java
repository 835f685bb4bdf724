package com.android.dress.library.multi.scene;

import android.os.Handler;

import com.android.dress.library.multi.BaseLayer;
import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.bean.DressItemInfoWrapper;
import com.android.dress.library.multi.bean.ModelBean;
import com.android.dress.library.multi.conflict.Conflict;
import com.android.dress.library.multi.menu.MyLayer;
import com.android.dress.library.multi.utils.NodeUtils;
import com.android.porting.common.billing.Purchase;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;

import java.util.ArrayList;
import java.util.List;

/**
 * Dresses one model: the pieces of each worn item sit on the layer, tagged by their category, so
 * wearing an item replaces what its category wore.
 */
public abstract class BaseGameScene extends Scene {
	/**
	 * Menus draw at z 100, so a piece whose file z is above 100 draws over them.
	 */
	private static final int MENU_Z = 100;

	public BaseLayer layer = new BaseLayer();
	public Handler handler;
	public Purchase purchase;
	protected ModelBean model;

	public BaseGameScene(ModelBean model) {
		this.model = model;
		addChild(layer);
	}

	public ModelBean getModel() {
		return model;
	}

	public void addMenu(MyLayer menu) {
		layer.addChild(menu, MENU_Z);
	}

	/** Runs the registered conflict, then wears info in place of its category's worn item. */
	public void onDress(DressItemInfoWrapper info) {
		// The new pieces are made before the conflict runs, so it sees them before they are on the
		// layer.
		List<Sprite> sprites = makeSprites(info);
		Conflict conflict = Globals.getConflict();
		if (conflict != null) {
			// One conflict is shared by every scene; it is pointed at this scene for the call.
			conflict.gameScene = this;
			try {
				conflict.doConflict(info, sprites);
			} catch (Exception e) {
				// A failing conflict stops the dressing unchecked, and the item is not worn.
				throw new IllegalStateException(e);
			}
		}
		wear(info, sprites);
	}

	/**
	 * Wears the category's default item, or takes the category off when it has none. The conflict
	 * is not run: the callers, reset and the conflict itself, settle the other categories.
	 */
	public void setDefaultByCategory(String category) {
		// The model and the category must both be in dressInfo, or this throws
		// NullPointerException. The first default item wins.
		for (DressItemInfoWrapper info : Globals.dressInfo.get(model.getName()).get(category)) {
			if (info.isDefault) {
				wear(info, makeSprites(info));
				return;
			}
		}
		// With no default item, the category is left bare.
		removeChildFromLayer(findSpriteByTag(category), true);
	}

	private List<Sprite> makeSprites(DressItemInfoWrapper info) {
		List<Sprite> sprites = new ArrayList<Sprite>();
		for (DressItemInfoWrapper.Piece piece : info.textures) {
			Sprite sprite = NodeUtils.getSpritePNG(piece.path);
			sprite.setPosition(piece.x, piece.y);
			sprites.add(sprite);
		}
		return sprites;
	}

	/** Puts sprites, the pieces of info, in place of what its category wore. */
	private void wear(DressItemInfoWrapper info, List<Sprite> sprites) {
		// Old pieces are removed before the new ones are added. Categories whose names share a
		// hashCode share a tag, so wearing one takes off the other.
		removeChildFromLayer(findSpriteByTag(info.category), true);
		for (int i = 0; i < sprites.size(); i++) {
			// Sprite i is piece i, as makeSprites builds them in order; the piece's z sets its
			// drawing order.
			layer.addChild(sprites.get(i), info.textures.get(i).z, info.category.hashCode());
		}
	}

	/** Puts the model back in her default outfit. */
	public void reset() {
		// Goes over the model's categories in dressInfo, not over Globals.dressTypes.
		for (String category : Globals.dressInfo.get(model.getName()).keySet()) {
			setDefaultByCategory(category);
		}
	}

	public void removeChildFromLayer(Node[] nodes, boolean cleanup) {
		// An empty array removes nothing.
		for (Node node : nodes) {
			layer.removeChild(node, cleanup);
		}
	}

	/** The worn pieces of a category. */
	public Node[] findSpriteByTag(String category) {
		return layer.getChildrenByTag(category.hashCode());
	}

	/** Saves the dressed model and shares the picture. */
	public abstract void share();
}
