package com.selvalia.android_dress_fashiongirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.bean.DressItemInfoWrapper;
import com.selvalia.android_dress_fashiongirl.menu.ScrollDressMenuBottomList;
import com.selvalia.android_dress_fashiongirl.menu.SettingMenuList;
import com.selvalia.android_dress_fashiongirl.scene.FashionGirlShooseScene;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void tearDown() {
		Launch.stop();
	}

	@Test
	public void launchLoadsTheDataAndShowsOneButtonPerModel() {
		FashionGirlShooseScene choose = Launch.start();

		assertEquals(2, Globals.models.size());
		assertEquals("hair", Globals.dressTypes.get(0));
		assertEquals(10, Globals.dressTypes.size());
		for (Map<String, List<DressItemInfoWrapper>> categories : Globals.dressInfo.values()) {
			for (Map.Entry<String, List<DressItemInfoWrapper>> e : categories.entrySet()) {
				List<DressItemInfoWrapper> items = e.getValue();
				assertEquals(e.getKey(), !e.getKey().equals("bg"), items.get(0).icon.isEmpty());
				assertTrue(e.getKey(), items.size() < 2 || !items.get(1).icon.isEmpty());
			}
		}
		assertEquals(2, Globals.getMenus().size());
		assertTrue(Globals.getMenus().get(0) instanceof ScrollDressMenuBottomList);
		assertTrue(Globals.getMenus().get(1) instanceof SettingMenuList);
		assertTrue(Globals.getConflict() instanceof ConflictDress);
		assertEquals(2, Launch.modelButtons(choose).size());
	}

	@Test
	public void aCategoryWithABlankItemGetsNoSecondClearEntry() {
		Launch.start();
		List<DressItemInfoWrapper> hold = Globals.dressInfo.get("girl2").get("hold");
		assertEquals(3, hold.size());
		assertEquals(18, hold.get(0).id);
	}
}
