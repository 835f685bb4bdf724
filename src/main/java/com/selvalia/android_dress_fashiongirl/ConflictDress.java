/*
 * Keeps a full dress and separate top/bottom pieces from being worn together. Picking a real dress
 * strips any top and bottom sprites, and picking the clear dress restores the default top and
 * bottom. Picking a top or bottom removes any dress and restores the other piece's default.
 */
package com.selvalia.android_dress_fashiongirl;

import com.android.dress.library.multi.bean.DressItemInfoWrapper;
import com.android.dress.library.multi.conflict.Conflict;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import java.util.List;

public class ConflictDress extends Conflict{
	@Override
	public void doConflict(DressItemInfoWrapper info,List<Sprite> sprites) throws Exception {
		// A null gameScene raises an exception before any category is checked.
		if(super.gameScene == null){
			throw new Exception("GameScene is null!");
		}
		if(info.category.equals("dress")){
			if(info.icon.equals("") || info.icon.indexOf("clear")>=0){
				gameScene.setDefaultByCategory("top");
				gameScene.setDefaultByCategory("bottom");
			}else{
				Node[] bottomSprites = findSpriteByTag("bottom");
				if(bottomSprites != null && bottomSprites.length > 0){
					gameScene.removeChildFromLayer(bottomSprites,true);
				}
				Node[] topSprites = findSpriteByTag("top");
				if(topSprites != null && topSprites.length > 0){
					gameScene.removeChildFromLayer(topSprites,true);
				}
			}
		}
		
		if(info.category.equals("top") || info.category.equals("bottom")){
			Node[] dressSprites = findSpriteByTag("dress");
			// The other piece's default is set only when a dress was actually removed; with no
			// dress on, the other piece is left as it is.
			if(dressSprites != null && dressSprites.length > 0){
				gameScene.removeChildFromLayer(dressSprites,true);
				if(info.category.equals("top")){
					gameScene.setDefaultByCategory("bottom");
				}else if(info.category.equals("bottom")){
					gameScene.setDefaultByCategory("top");
				}
			}
		}
	} 

}
