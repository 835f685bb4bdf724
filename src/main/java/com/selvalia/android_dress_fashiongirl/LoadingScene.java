/*
 * Shows a loading image while an engine thread reads the model list from config.xml and loads each
 * JSON model's dress items into Globals.dressInfo. The same thread creates the cache folder,
 * registers the conflict rule and both menus, and finally queries in-app purchases. Both purchase
 * callbacks end in directScene, so the scene is left only after the query answers, successfully or
 * with an error.
 */
package com.selvalia.android_dress_fashiongirl;

import android.app.Activity;
import android.os.Environment;

import com.android.dress.library.multi.BaseLayer;
import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.bean.DressItemInfoWrapper;
import com.android.dress.library.multi.bean.MenuItemBean;
import com.android.dress.library.multi.bean.ModelBean;
import com.android.dress.library.multi.lock.Lock_HalfAndHalf;
import com.android.dress.library.multi.menu.Menu;
import com.android.dress.library.multi.parser.JSONParser;
import com.android.dress.library.multi.parser.XMLConfigParser;
import com.android.porting.common.billing.CatalogEntry;
import com.android.porting.common.billing.Consts;
import com.android.porting.common.billing.Purchase;
import com.android.porting.common.billing.PurchaseHandler;
import com.selvalia.android_dress_fashiongirl.menu.ScrollDressMenuBottomList;
import com.selvalia.android_dress_fashiongirl.menu.SettingMenuList;
import com.selvalia.android_dress_fashiongirl.scene.FashionGirlShooseScene;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.PrefUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class LoadingScene extends Scene implements PurchaseHandler,Director.IDirectorLifecycleListener {
	public static final String TAG = "LoadingScene";
	/**
	 * Visible children go onto this layer through addChildToLayer, and its size is used to centre
	 * the background and place the setting menu.
	 */
	protected BaseLayer layer = new BaseLayer();
	private Purchase purchase;
	
	public LoadingScene(final String filePath) {
		Director.getInstance().addLifecycleListener(this);
		
		addChild(layer);
		
		purchase = new Purchase((Activity) Director.getInstance().getContext(),Globals.isDebug);
		// Registering this scene routes the query's results to pruchaseResponse or errorResponse.
		purchase.register(this);
		
		Texture2D textrue = Texture2D.makeJPG(filePath);
        textrue.autoRelease();
        Sprite bg = Sprite.make(textrue);
        bg.setPosition(WYPoint.make(layer.getWidth() / 2f, layer.getHeight() / 2f));
        addChildToLayer(bg); 
		
		autoRelease(true);
		
		Globals.musicOn = PrefUtil.getBoolPref("music", true);
		// The lock is registered before the thread starts, because parserJson passes
		// Globals.getLock() to the JSON parser.
		Globals.registerLock(new Lock_HalfAndHalf());
		Globals.setReturnMSG(R.string.str_restart);
		
		Director.getInstance().runThread(new Runnable() {
			
			@Override
			public void run() {
				// A config.xml that fails to parse yields an empty list, so no models and no dress
				// info are loaded.
				Globals.models = parserConfig();
				Map<String, List<DressItemInfoWrapper>> map = null;
				for(ModelBean m : Globals.models){
					map = null;
					if(m.getDataType().equals("json")){
						// parserJson returns null on an IOException; that model, like an "xml" one,
						// gets no dressInfo.
						map = parserJson(m.getData());
						if(map == null)
							continue;
						
						Set<String> keys = map.keySet();
						
						for(Iterator<String> it = keys.iterator();it.hasNext();){
							String key = it.next();
							List<DressItemInfoWrapper> infos = map.get(key);
							boolean contain = false;
							
							for(DressItemInfoWrapper info : infos){
								// A category already counts as having a clear entry if any item
								// has a blank icon or an icon containing "clear"; "bg" counts as
								// covered once it has any item.
								if(info.icon.trim().equals("") || 
										info.icon.indexOf("clear")>=0 ||
										key.equals("bg")){
									contain = true;
									break;
								}
							}
							
							// every category except the background gets an empty "clear" item at the front
							if(!contain){
								DressItemInfoWrapper wrapper = new DressItemInfoWrapper();
								wrapper.icon = "";
								wrapper.category = key;
								// A clear top or bottom borrows the first item's textures, and
								// other categories get an empty texture list; e.g. a top list [a,
								// b] becomes [clear with a's textures, a, b].
								if(key.equals("top") || key.equals("bottom")){
									wrapper.textures = infos.get(0).textures;
								}else{
									wrapper.textures = new ArrayList<>();
								}
								infos.add(0, wrapper);
							}
						}
					}else if(m.getDataType().equals("xml")){
						
					}
					
					// Models of type "xml" or any unknown type leave map null and add nothing;
					// Globals.dressInfo must already exist, and MainActivity creates it before
					// this scene.
					if(map != null)
						Globals.dressInfo.put(m.getName(), map);
				}
				
				// MainActivity's share receiver accepts only files inside this folder under
				// external storage.
				Globals.cacheDIR = new File(Environment.getExternalStorageDirectory()+"/"+Director.getInstance().getContext().getResources().getString(R.string.app_name)+"/");
				Globals.cacheDIR.mkdirs();
				initGameData();
				
				// The query runs last, so menus and dress data exist before a purchase answer
				// refreshes the menus or leaves the scene.
				purchase.query();
			}
		});
	}
	
	public void addChildToLayer(Node child){
		layer.addChild(child);
	}
	
	public void addChildToLayer(Node child, int zOrder, int tag){
		layer.addChild(child, zOrder, tag);
	}
	
	/**
	 * Releases billing and stops lifecycle callbacks, then replaces this scene with the selection
	 * scene under a 0.3-second push-in transition.
	 */
	public void directScene(){
		purchase.destory();
		Director.getInstance().removeLifecycleListener(this);
		Director.getInstance().replaceScene(RightPushInTransition.make(0.3f, new FashionGirlShooseScene()));
	}
	
	/**
	 * A parse, configuration or read error is printed and returns the empty list created at the
	 * start instead of throwing.
	 */
	private List<ModelBean> parserConfig(){
		List<ModelBean> models = new ArrayList<ModelBean>();
		
		SAXParserFactory sf = SAXParserFactory.newInstance();
		SAXParser sp;
		try {
			sp = sf.newSAXParser();
			XMLConfigParser handler = new XMLConfigParser();
			try (InputStream in = Director.getInstance().getContext().getAssets().open("config.xml")) {
				sp.parse(in, handler);
			}
			models = handler.getModels();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return models;
	}
	
	/**
	 * Returns the category-to-items map for one asset path, or null if the asset cannot be opened
	 * or read.
	 */
	private Map<String, List<DressItemInfoWrapper>> parserJson(String filePath){
		JSONParser jParser = new JSONParser();
		Map<String, List<DressItemInfoWrapper>> map;
		try {
			map = jParser.parse(Director.getInstance().getContext().getAssets().open(filePath),Globals.getLock());
		} catch (IOException e) {
			e.printStackTrace();
			map = null;
		}
		
		return map;
	}
	
	/**
	 * The bottom category menu is also kept in MyGloabs so other code can reach it directly.
	 */
	private void initGameData(){
		Globals.registerConflict(new ConflictDress());
		//bottom menu
		ScrollDressMenuBottomList menuBottomList = new ScrollDressMenuBottomList(initMenuData(),1, 480, 180, 78, 74);
		menuBottomList.setPosition(10, menuBottomList.getMenuHeight()-20);
		Globals.registerMenus(menuBottomList);
		MyGloabs.menuBottomList = menuBottomList;
		
		//top menu
		SettingMenuList settingMenuList = new SettingMenuList(initSettingMenuData(), 2, 120, 90, 85, 83);
		settingMenuList.setPosition(0,layer.getHeight() -110);
		Globals.registerMenus(settingMenuList);
	}
	
	/**
	 * Builds one menu item per Globals.dressTypes entry, in order, with a normal and a selected
	 * icon; e.g. "top" gets ui/top.png and ui/top_s.png.
	 */
	private List<MenuItemBean> initMenuData(){
		List<MenuItemBean> list = new ArrayList<MenuItemBean>();
		for(int i=0;i<Globals.dressTypes.size();i++){
			MenuItemBean bean = new MenuItemBean(Globals.dressTypes.get(i), new String[]{"ui/"+Globals.dressTypes.get(i)+".png","ui/"+Globals.dressTypes.get(i)+"_s.png"});
			list.add(bean);
		}
		
		return list;
	}

	private List<MenuItemBean> initSettingMenuData(){
		List<MenuItemBean> list = new ArrayList<MenuItemBean>();
		
		MenuItemBean musicBean = new MenuItemBean(3, "music", new String[]{"ui/sound_on.png","ui/sound_off.png"});
		list.add(musicBean);
		
		MenuItemBean resetBean = new MenuItemBean(2, "reset", new String[]{"ui/reset.png","ui/reset.png"});
		list.add(resetBean);
		
		MenuItemBean emailBean = new MenuItemBean(4, "email", new String[]{"ui/save.png","ui/save.png"});
		list.add(emailBean);
		
		return list;
	}
	
	@Override
	public void pruchaseResponse(List<CatalogEntry> datas) {
		// Only entries whose id equals Globals.STR_PURCHASE are applied, and menus refresh only
		// when the lock reports the unlock. A null or empty list goes straight to the next scene.
		if(datas!= null && !datas.isEmpty()){
			for(CatalogEntry c : datas){
				if(c.catalogId.equals(Globals.STR_PURCHASE)){
					if(Globals.getLock().unLock(c.catalogId)){
						for(Menu m : Globals.getMenus()){
							m.refreshMenu();
						}
					}
				}
			}
		}
		
		directScene();
	}

	@Override
	public void errorResponse(String catalogId, Consts.ResponseCode errorCode) {
		directScene();
	}
	
	@Override
	public void onDirectorScreenCaptured(String fileName) {
		
	}

	@Override
	public void onDirectorPaused() {
		
	}

	@Override
	public void onDirectorResumed() {
		
	}

	@Override
	public void onDirectorEnded() {
		
	}

	@Override
	public void onSurfaceCreated() {
		
	}

	@Override
	public void onSurfaceDestroyed() {
		
	}

	@Override
	public void onSurfaceChanged(int width, int height) {
		
	}

}
