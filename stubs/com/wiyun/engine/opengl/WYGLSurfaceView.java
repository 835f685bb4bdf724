package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

/**
 * Stand-in for WiEngine's GL surface view (the renderer is not rebuilt): a plain view that gives
 * the director its context, reports its size as the surface size, and hands the back key to the
 * running scene.
 */
public class WYGLSurfaceView extends View {

	public WYGLSurfaceView(Context context) {
		super(context);
		setFocusable(true);
		Director.getInstance().attachContext(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Director.getInstance().surfaceChanged(w, h);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Scene running = Director.getInstance().getRunningScene();
		if (keyCode == KeyEvent.KEYCODE_BACK && running != null) {
			running.onBackButton();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
