package com.selvalia.android_dress_fashiongirl.scene;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.android.dress.library.multi.Globals;
import com.android.porting.common.newsblast.util.UDID;
import com.selvalia.android_dress_fashiongirl.R;

public class MoreGames extends Activity {

	private static final String TAG = "MoreGamesActivity";
	/**
	 * Id for the managed-dialog calls showDialog, dismissDialog and onCreateDialog.
	 */
	private final static int PROGRESS_ID = 1;

	private WebView mWebView;
	private Dialog mProgressDialog;
    /**
     * Key of the manifest meta-data entry whose value becomes the start of the URL.
     */
    public static final String STR_DOMAIN = "studioService";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_game);
		ImageView topbg = findViewById(R.id.MoreGame_imageView_top_bg);
		topbg.setImageResource(Globals.getMorePageBackground());
		ImageView imageView= findViewById(R.id.MoreGame_imageView_logo);
		imageView.setImageResource(Globals.getMorePageTitle());
		mWebView = findViewById(R.id.more_game_view);
		mWebView.setBackgroundResource(Globals.getMorePageBackground());
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setPluginsEnabled(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		// With no cache, each visit fetches the page fresh; wide-viewport and overview mode scale
		// the page to fit the screen width.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);

		mWebView.loadUrl(moreGames());
		mWebView.setWebViewClient(new VedioWebViewClient());
       }

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();

		// Dimiss dialog
		if (mProgressDialog != null && mProgressDialog.isShowing())
			dismissDialog(PROGRESS_ID);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// 触发按键时

		if (keyCode ==  KeyEvent.KEYCODE_BACK) {

			// Back goes to the previous web page while one exists and closes the screen only when
			// none is left. In both cases the key is consumed.
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				finish();
			}

			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	private class VedioWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true tells the WebView the app has handled the URL, whether it went to an
			// external activity or was loaded here. A null URL returns false, which leaves it to
			// the WebView's default handling.
			if (url != null) {
				if (url.startsWith("market://")) {
					try {
						view.getContext().startActivity(
						         new Intent(Intent.ACTION_VIEW,
						                   Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						// No store app: the link is left alone and the page stays.
					}

				} else {
					view.loadUrl(url);
				}
				return true;
			}
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (mProgressDialog != null && mProgressDialog.isShowing())
				dismissDialog(PROGRESS_ID);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			// No dialog is shown for a page that starts while the activity is closing.
			if (isFinishing()) {
				return;
			}

			showDialog(PROGRESS_ID);
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {

		case PROGRESS_ID:
			// The held dialog field is returned as the managed dialog for PROGRESS_ID, and any
			// other id goes to the Activity default.
			return mProgressDialog;

		default:
			return super.onCreateDialog(id);
		}
	}
	/**
	 * Returns null if the app's own package info cannot be read. Otherwise it returns
	 * domain/more/appId/language/udid/?model=..&sysVer=..&bundleVer=..&bundleID=..&platform=..
	 */
	private String moreGames() {
		PackageInfo packageInfo = null;
		PackageManager packageManager = getApplicationContext().getPackageManager();
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return null;
		} else {
			StringBuffer url = new StringBuffer();
			try {

				ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
				getPackageName(), PackageManager.GET_META_DATA);
				String domain = appInfo.metaData.getString(STR_DOMAIN);

				// Spaces in the device model become underscores, so "Some Phone" turns into
				// "Some_Phone" before going into the query string.
				String model = Build.MODEL.replace(" ", "_");
				String bundleId = getPackageName();
				// Takes the last segment of the package name, so "a.b.fashiongirl" gives
				// "fashiongirl". A name with no dot gives index -1+1 = 0, which keeps the whole
				// name.
				String appId = bundleId.substring(bundleId.lastIndexOf(".")+1);

				url.append(domain);
				url.append("/more/");
				url.append(appId);
				url.append("/");
				url.append(getResources().getConfiguration().locale.getLanguage());
				url.append("/");
				url.append(UDID.getUDID(this));
				url.append("/?model=");
				url.append(model);
				url.append("&sysVer=");
				url.append(Build.VERSION.RELEASE);
				url.append("&bundleVer=");
				url.append(getPackageManager().getPackageInfo(bundleId,
							 PackageManager.GET_CONFIGURATIONS).versionName);
				url.append("&bundleID=");
				url.append(bundleId);
				url.append("&platform=");
				url.append(Globals.platformCode);
				} catch (PackageManager.NameNotFoundException e) {
					if (Globals.isDebug) {
						e.printStackTrace();
					}

				}
				if (Globals.isDebug) {
					Log.i("", "More Games uri:" + url.toString());
				}

				return url.toString();
			}
	}

}
