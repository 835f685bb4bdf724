package com.wiyun.engine.nodes;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.types.WYSize;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for WiEngine's director (the engine and renderer are not rebuilt): keeps the context
 * of the surface view, the scene stack and the lifecycle listeners, runs work on a worker thread
 * and writes screenshots. Ending it drops this instance, so the next start gets a fresh one.
 */
public class Director {
	public interface IDirectorLifecycleListener {
		void onSurfaceCreated();

		void onSurfaceChanged(int width, int height);

		void onSurfaceDestroyed();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorEnded();

		void onDirectorScreenCaptured(String fileName);
	}

	private static Director instance;

	private final List<IDirectorLifecycleListener> listeners = new CopyOnWriteArrayList<IDirectorLifecycleListener>();
	private final List<Scene> scenes = new ArrayList<Scene>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private Context context;
	private WYSize surfaceSize = WYSize.make(0, 0);
	private WYSize baseSize;

	public static synchronized Director getInstance() {
		if (instance == null) {
			instance = new Director();
		}
		return instance;
	}

	/** Density of the resources that carry no density of their own; drawing alone uses it. */
	public static void setDefaultInDensity(float density) {
	}

	public void attachContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	public void removeLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.remove(listener);
	}

	/** Scale mode 1 draws the base size onto the surface; drawing alone uses the mode. */
	public void setScaleMode(int mode) {
	}

	public void setBaseSize(float width, float height) {
		baseSize = WYSize.make(width, height);
	}

	/** The base size once one is set, else the surface size. */
	public WYSize getWindowSize() {
		WYSize s = baseSize != null ? baseSize : surfaceSize;
		return WYSize.make(s.width, s.height);
	}

	/** Called by the surface view when it gets a size. */
	public void surfaceChanged(int width, int height) {
		boolean created = surfaceSize.width == 0 && surfaceSize.height == 0;
		surfaceSize = WYSize.make(width, height);
		for (IDirectorLifecycleListener l : listeners) {
			if (created) {
				l.onSurfaceCreated();
			}
			l.onSurfaceChanged(width, height);
		}
	}

	public void runWithScene(Scene scene) {
		pushScene(scene);
	}

	public void pushScene(Scene scene) {
		scenes.add(target(scene));
	}

	public void replaceScene(Scene scene) {
		if (!scenes.isEmpty()) {
			scenes.remove(scenes.size() - 1);
		}
		pushScene(scene);
	}

	public void popScene() {
		if (scenes.size() > 1) {
			scenes.remove(scenes.size() - 1);
		}
	}

	public Scene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	private static Scene target(Scene scene) {
		return scene instanceof RightPushInTransition ? ((RightPushInTransition) scene).getInScene() : scene;
	}

	public void runThread(Runnable runnable) {
		new Thread(runnable, "Director.runThread").start();
	}

	/** Writes the screen, at the window size, to a PNG file and then tells the listeners. */
	public void makeScreenshot(final String path) {
		WYSize s = getWindowSize();
		Bitmap bitmap = Bitmap.createBitmap((int) s.width, (int) s.height, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new IllegalStateException("cannot write " + path, e);
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				for (IDirectorLifecycleListener l : listeners) {
					l.onDirectorScreenCaptured(path);
				}
			}
		});
	}

	public void pause() {
		for (IDirectorLifecycleListener l : listeners) {
			l.onDirectorPaused();
		}
	}

	public void resume() {
		for (IDirectorLifecycleListener l : listeners) {
			l.onDirectorResumed();
		}
	}

	public void end() {
		for (IDirectorLifecycleListener l : listeners) {
			l.onDirectorEnded();
		}
		synchronized (Director.class) {
			instance = null;
		}
	}
}
