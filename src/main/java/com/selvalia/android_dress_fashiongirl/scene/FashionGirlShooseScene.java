/*
 * Runs the model-selection screen on top of the library's ChooseModelScene and adds a "more games"
 * button that opens the MoreGames activity. The addModel method builds one button per entry in
 * Globals.models, and a locked model gets a lock sprite on its button. Choosing a model stops the
 * music, registers this scene with MyGloabs.menuBottomList and pushes a MyGameScene for that
 * model. When the director resumes, background music restarts if music is enabled.
 */
package com.selvalia.android_dress_fashiongirl.scene;

import android.content.Intent;

import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.bean.ModelBean;
import com.android.dress.library.multi.scene.ChooseModelScene;
import com.android.dress.library.multi.utils.NodeUtils;
import com.selvalia.android_dress_fashiongirl.MyGloabs;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

public class FashionGirlShooseScene extends ChooseModelScene {

	/**
	 * This tag travels through the button's selector into onClickMoreGame, which acts only when
	 * the argument matches it.
	 */
	public final static String STR_MOEGAME = "moregames";
	public final static String STR_RESTORE = "restore";

	public FashionGirlShooseScene() {
		super();
		// Runs after the base constructor, so it relies on layer already existing.
		addBtn();
	}

	public void addBtn() {
		Button moregamebtn = Button.make(NodeUtils.getSpritePNG("ui/moregame.png"), null, null, null,
				new TargetSelector(this, "onClickMoreGame(String)", new String[]{STR_MOEGAME}));
		moregamebtn.setPosition(430, 750);
		// Z-order 90 keeps this button above the model buttons, which are added at z 1.
		layer.addChild(moregamebtn, 90);
	}

	public void onClickMoreGame(String btnName) {
		if (btnName.equals(STR_MOEGAME)) {
			Director.getInstance().getContext().startActivity(new Intent(Director.getInstance().getContext(), MoreGames.class));
		}
	}

	@Override
	protected void addModel() {
		addRestoreBtn();
		for (ModelBean model : Globals.models) {
			Button button = null;

			Texture2D texLock = Texture2D.makePNG("ui/lock.png");
			texLock.autoRelease();

			Texture2D tex1 = Texture2D.makePNG(model.getChooseIMG()[0]);
			tex1.autoRelease();

			Texture2D tex2 = Texture2D.makePNG(model.getChooseIMG()[1]);
			tex2.autoRelease();

			// A locked model uses tex2 for both its normal and pressed sprites, so the press shows
			// no change. An unlocked model shows tex1 while pressed.
			if (model.isLock()) {
				button = Button.make(Sprite.make(tex2), Sprite.make(tex2), null, null, new TargetSelector(this, "onClick(Object)", new Object[]{model}));
				Sprite lock = Sprite.make(texLock);
				// Centers the lock sprite in the button's own coordinates; for example, a 200x300
				// box puts it at (100, 150).
				lock.setPosition(button.getBoundingBox().size.width / 2, button.getBoundingBox().size.height / 2);
				lock.setTag(99);
				button.addChild(lock);
			} else {
				button = Button.make(Sprite.make(tex2), Sprite.make(tex1), null, null, new TargetSelector(this, "onClick(Object)", new Object[]{model}));
			}

			button.setAnchor(0, 1);
			button.setRelativeAnchorPoint(true);
			// Anchor (0,1) pins the button's top-left corner, and chooseY is measured downward
			// from the top. For example, a layer height of 800, chooseY 100 and a Y offset of 0
			// give y = 700.
			button.setPosition(WYPoint.make(model.getChooseX() + Globals.COORD_OFFSET_X, layer.getHeight() - model.getChooseY() - Globals.COORD_OFFSET_Y));
			button.setTag(99);
			layer.addChild(button, 1);
		}
	}

	// Choose model
	@Override
	public void directScene(ModelBean model) {
		AudioManager.stopBackgroundMusic();
		// Playback and the blast are stopped before this scene is handed to the menu list and
		// replaced by the game scene, which slides in over 0.3 seconds.
		blast.breakOff();
		MyGloabs.menuBottomList.setChooseScene(this);
		Director.getInstance().pushScene(RightPushInTransition.make(0.3f, new MyGameScene(model)));
	}

	@Override
	public void onDirectorResumed() {
		if (Globals.musicOn) {
			AudioManager.playBackgroundMusic("sounds/chooseBGMusic.mp3", false, -1);
		}
	}
}
