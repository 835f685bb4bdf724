/*
 * Tests for the more-games page, reached from the model choice: the tap asks for the MoreGames
 * activity, which the test then builds from that very intent. The checks cover its two images, the
 * URL it loads and how its WebViewClient routes links. They also cover how the back key walks the
 * web history before it closes the page.
 */
package com.selvalia.android_dress_fashiongirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.selvalia.android_dress_fashiongirl.scene.FashionGirlShooseScene;
import com.selvalia.android_dress_fashiongirl.scene.MoreGames;
import com.wiyun.engine.nodes.Node;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {

	@After
	public void tearDown() {
		Launch.stop();
	}

	/** Taps "more games" on the model choice and starts the activity it asks for. */
	private static MoreGames open() {
		FashionGirlShooseScene choose = Launch.start();
		// The device id is set before the tap, so the URL built later carries "device42" as its id
		// segment.
		Settings.Secure.putString(Launch.controller.get().getContentResolver(), Settings.Secure.ANDROID_ID, "device42");
		List<Node> children = choose.layer.getChildren();
		// The more-games button is the last child of the choice layer.
		Launch.tap(children.get(children.size() - 1));
		Intent started = shadowOf(Launch.controller.get()).getNextStartedActivity();
		assertEquals(MoreGames.class.getName(), started.getComponent().getClassName());
		// Robolectric records started intents without running them, so the activity is built here
		// from the recorded intent, extras included.
		return Robolectric.buildActivity(MoreGames.class, started).setup().get();
	}

	@Test
	public void moreGamesShowsItsImagesAndLoadsTheStudioPage() {
		MoreGames more = open();

		ImageView top = more.findViewById(R.id.MoreGame_imageView_top_bg);
		ImageView logo = more.findViewById(R.id.MoreGame_imageView_logo);
		assertEquals(R.drawable.more_games_top_bg, shadowOf(top.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.more_games_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
		WebView web = more.findViewById(R.id.more_game_view);
		// The URL joins the locale's language, the device id, the device model with spaces turned
		// into underscores, the system release, the bundle version and id, and the platform.
		assertEquals("http://localhost:8080/more/android_dress_fashiongirl/" + more.getResources().getConfiguration().locale.getLanguage()
				+ "/device42/?model=" + Build.MODEL.replace(" ", "_") + "&sysVer=" + Build.VERSION.RELEASE
				+ "&bundleVer=1.0&bundleID=com.selvalia.android_dress_fashiongirl&platform=android", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void marketLinksLeaveOtherLinksStayAndBackWalksTheHistory() {
		MoreGames more = open();
		WebView web = more.findViewById(R.id.more_game_view);
		ShadowWebView shadow = shadowOf(web);

		// A market: link counts as handled (true) and is handed on as an ACTION_VIEW intent
		// carrying the same URL as its data.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=game"));
		Intent market = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=game", market.getDataString());

		// Any other link also returns true, but it loads in the same WebView and starts no
		// activity.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost:8080/other"));
		assertEquals("http://localhost:8080/other", shadow.getLastLoadedUrl());
		assertEquals(null, shadowOf(more).getNextStartedActivity());

		// Two history entries let the first back go back inside the WebView, counted once, while
		// the activity stays.
		shadow.pushEntryToHistory("http://localhost:8080/more");
		shadow.pushEntryToHistory("http://localhost:8080/other");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(more.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(more.isFinishing());
		assertEquals(1, shadow.getGoBackInvocations());
		// The second back, with no earlier page left, finishes the activity.
		more.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(more.isFinishing());
	}

	@Test
	public void aMarketLinkWithNoStoreAppLeavesThePageOpen() {
		MoreGames more = open();
		WebView web = more.findViewById(R.id.more_game_view);
		// With activity checking on, starting an intent that no activity resolves throws
		// ActivityNotFoundException. The test shows that the link is still reported as handled and
		// the page stays open.
		shadowOf(more.getApplication()).checkActivities(true);

		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=game"));
		assertFalse(more.isFinishing());
	}
}
