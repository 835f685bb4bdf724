/*
 * Tests for the launch, which loads the model and item data on a loading thread before the model
 * choice appears. They check the loaded globals: model count, category order, empty first entries,
 * the menus and the conflict rule. They also cover a category that already has a blank item. The
 * last test shows the choice scene is still reached when one model's item file is missing from the
 * assets.
 */
package com.selvalia.android_dress_fashiongirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;

import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.bean.DressItemInfoWrapper;
import com.selvalia.android_dress_fashiongirl.menu.ScrollDressMenuBottomList;
import com.selvalia.android_dress_fashiongirl.menu.SettingMenuList;
import com.selvalia.android_dress_fashiongirl.scene.FashionGirlShooseScene;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void tearDown() {
		Launch.stop();
	}

	@Test
	public void launchLoadsTheDataAndShowsOneButtonPerModel() {
		FashionGirlShooseScene choose = Launch.start();

		// Two models and ten categories, with hair first.
		assertEquals(2, Globals.models.size());
		assertEquals("hair", Globals.dressTypes.get(0));
		assertEquals(10, Globals.dressTypes.size());
		for (Map<String, List<DressItemInfoWrapper>> categories : Globals.dressInfo.values()) {
			for (Map.Entry<String, List<DressItemInfoWrapper>> e : categories.entrySet()) {
				List<DressItemInfoWrapper> items = e.getValue();
				// In every category except bg, the first item has an empty icon, the entry that
				// clears the category. A second item, where there is one, always has an icon.
				assertEquals(e.getKey(), !e.getKey().equals("bg"), items.get(0).icon.isEmpty());
				assertTrue(e.getKey(), items.size() < 2 || !items.get(1).icon.isEmpty());
			}
		}
		// The two menus come in order, the bottom strip and then the settings, and ConflictDress
		// decides which items cannot be worn together.
		assertEquals(2, Globals.getMenus().size());
		assertTrue(Globals.getMenus().get(0) instanceof ScrollDressMenuBottomList);
		assertTrue(Globals.getMenus().get(1) instanceof SettingMenuList);
		assertTrue(Globals.getConflict() instanceof ConflictDress);
		assertEquals(2, Launch.modelButtons(choose).size());
	}

	@Test
	public void aCategoryWithABlankItemGetsNoSecondClearEntry() {
		Launch.start();
		// girl2's hold list already has a blank item, so it stays at 3 entries and its first is
		// the item with id 18, not an added clear entry.
		List<DressItemInfoWrapper> hold = Globals.dressInfo.get("girl2").get("hold");
		assertEquals(3, hold.size());
		assertEquals(18, hold.get(0).id);
	}

	/** The game whose assets lack the second model's item file. */
	public static class MissingItemFileActivity extends MainActivity {
		/**
		 * Robolectric creates the activity itself, so the assets are handed over in a static field
		 * set before the start.
		 */
		static AssetManager assets;

		@Override
		public AssetManager getAssets() {
			return assets;
		}
	}

	@Test
	public void aMissingItemFileStillReachesTheModelChoice() throws IOException {
		// The zip copies src/main/assets under "assets/", leaving out only data/girl2.json. Entry
		// names use '/' whatever the file separator is.
		File zip = File.createTempFile("assets", ".zip");
		zip.deleteOnExit();
		Path root = Paths.get("src/main/assets");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)); Stream<Path> files = Files.walk(root)) {
			// Casting the method reference to Iterable lets for-each walk the stream, while the
			// try block still closes it.
			for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				String name = root.relativize(f).toString().replace(File.separatorChar, '/');
				if (!name.equals("data/girl2.json")) {
					out.putNextEntry(new ZipEntry("assets/" + name));
					Files.copy(f, out);
				}
			}
		}
		MissingItemFileActivity.assets = new AssetManager();
		MissingItemFileActivity.assets.addAssetPath(zip.getPath());

		Launch.start(MissingItemFileActivity.class);
		// Both models are still listed, girl2 has no item map, and girl1's items are loaded as
		// usual.
		assertEquals(2, Globals.models.size());
		assertEquals(null, Globals.dressInfo.get("girl2"));
		assertTrue(Globals.dressInfo.containsKey("girl1"));
	}
}
