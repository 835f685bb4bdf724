/*
 * Hosts the engine's GL surface and, in onCreate, sets up shared globals, the billing key, push
 * registration, analytics and a share receiver. The first scene does not start there:
 * onSurfaceChanged waits for a surface that matches the requested orientation and then runs
 * LoadingScene once. Pause, resume and destroy are forwarded to the engine director, and the
 * receiver turns share broadcasts for cache-folder images into a send intent.
 */
package com.selvalia.android_dress_fashiongirl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.android.dress.library.multi.Globals;
import com.android.dress.library.multi.utils.Utils;
import com.android.porting.common.billing.Security;
import com.android.porting.common.gcm.GCMInstance;
import com.flurry.android.FlurryAgent;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.types.WYSize;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class MainActivity extends Activity implements Director.IDirectorLifecycleListener {
	public static final String FlurryKey = "YOUR_FLURRY_API_KEY";
	private static final String TAG = MainActivity.class.getSimpleName();
	static {
    	System.loadLibrary("wiskia");
        System.loadLibrary("xml2");
        System.loadLibrary("wiengine");
        System.loadLibrary("wiengine_binding");
        System.loadLibrary("lua");
        System.loadLibrary("chipmunk");
        System.loadLibrary("wisound");
    }
	
	WYGLSurfaceView mGLView;
	
	private boolean mStarted = false;
	
	private Receiver receiver;
	
	GCMInstance gcm;
	
	@Override
    public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// LoadingScene's loader thread stores each model's items in this map, so it must exist
		// before that scene runs.
		Globals.dressInfo = new HashMap<>();
		Globals.isDebug = false;
		Globals.setMorePageBackground(R.drawable.more_games_top_bg);
		Globals.setMorePageTitle(R.drawable.more_games_logo);
		
		IntentFilter filter = new IntentFilter("com.android.dress.library.multi");
	    receiver = new Receiver();
	    this.registerReceiver(receiver, filter);
	    
	    gcm = new GCMInstance(this, "YOUR_GCM_SENDER_ID", this.getClass());
	    gcm.registerGCM();
	    
        mGLView = new WYGLSurfaceView(this);
        setContentView(mGLView);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // Registering as a lifecycle listener is what delivers onSurfaceChanged, where the first
        // scene starts.
        Director.getInstance().addLifecycleListener(this);
        
        WYSize s = Director.getInstance().getWindowSize();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Director.setDefaultInDensity(dm.density);
		
		// This scale uses the window size known at creation and is computed again when the first
		// scene starts.
		Globals.RES_SCALE = Utils.calculateScaleRate(s.width, s.height, Globals.DESIGN_WIDTH, Globals.DESIGN_HEIGHT);
		Director.getInstance().setScaleMode(1);
		Director.getInstance().setBaseSize(Globals.SCALE_WIDTH, Globals.SCALE_HEIGHT);
		
		Security.setPublickey("YOUR_BASE64_ENCODED_PUBLIC_KEY");
		
		FlurryAgent.onStartSession(this, FlurryKey);
    }
	
	@Override
	public void onPause() {
		super.onPause();
		Director.getInstance().pause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Director.getInstance().resume();
	}
	
	@Override
	public void onDestroy() {
		Director.getInstance().end();
		FlurryAgent.onEndSession(this);
		// The receiver registered in onCreate is released here so it does not outlive the
		// activity.
		unregisterReceiver(receiver);
		gcm.onDestory();
		super.onDestroy();
	}

	@Override
	public void onSurfaceChanged(int width, int height) {
		// With landscape requested, an 800x480 surface starts the game while 480x800 waits for a
		// later change. mStarted stops any later change from starting it again.
		boolean landscape = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		// start only once the surface matches the requested orientation
		if (!mStarted && (landscape && width >= height || !landscape && height >= width)) {
			mStarted = true;
			
			WYSize s = Director.getInstance().getWindowSize();
			Globals.RES_SCALE = Utils.calculateScaleRate(s.width, s.height, Globals.DESIGN_WIDTH, Globals.DESIGN_HEIGHT);
			Globals.COORD_OFFSET_X = 0;
			Globals.COORD_OFFSET_Y = 40;
			
			Director.getInstance().runWithScene(new LoadingScene("ui/loading.jpg"));
		}
	}
	
	@Override
	public void onSurfaceCreated() {
		
	}
	
	@Override
	public void onSurfaceDestroyed() {
		
	}
	
	@Override
	public void onDirectorScreenCaptured(String fileName) {
		
	}
	
	@Override
	public void onDirectorEnded() {
		
	}
	
	@Override
	public void onDirectorPaused() {
		
	}
	
	@Override
	public void onDirectorResumed() {
		
	}
	
	public class Receiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast without the type extra reads as -1 and is ignored, as is any type other
			// than BROADCAST_SHARED.
			int broadType = intent.getIntExtra("broadcastType", -1);
			if(broadType == Globals.BROADCAST_SHARED){
				String filePath = intent.getStringExtra("filePath");
				if(filePath == null){
					return;
				}
				File copyFile = new File(filePath);
				// Only files inside the cache folder are sent; a missing path or any other
				// location ends the broadcast with no action.
				if(!isInCacheDir(copyFile)){
					return;
				}
				
				Intent itnt = new Intent(Intent.ACTION_SEND);
				itnt.setType("image/*");
				itnt.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shared_subject));
				itnt.putExtra(Intent.EXTRA_TEXT, getString(R.string.shared_content));
				itnt.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(copyFile));
				MainActivity.this.startActivity(itnt);
			}
		}
		
		/**
		 * Canonical paths resolve ".." and links, and the trailing separator keeps out the folder
		 * itself and look-alike siblings. For example, with cache /sdcard/App,
		 * /sdcard/App/../x.png becomes /sdcard/x.png and fails, as does /sdcard/AppOld/x.png. It
		 * returns false before LoadingScene sets the folder or when a path cannot be resolved.
		 */
		private boolean isInCacheDir(File file){
			if(Globals.cacheDIR == null){
				return false;
			}
			try {
				String base = Globals.cacheDIR.getCanonicalPath();
				String path = file.getCanonicalPath();
				return path.startsWith(base + File.separator);
			} catch (IOException e) {
				return false;
			}
		}
		
	}
    
}
