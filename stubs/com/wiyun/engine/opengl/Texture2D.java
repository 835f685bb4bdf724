package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for WiEngine's texture (the renderer is not rebuilt): reads its image from the assets
 * to learn its size; a missing or unreadable image fails at once.
 */
public class Texture2D {
	private final String path;
	private final int width, height;

	private Texture2D(String path) {
		this.path = path;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		try (InputStream in = Director.getInstance().getContext().getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, opts);
		} catch (IOException e) {
			throw new IllegalArgumentException("no image " + path, e);
		}
		if (opts.outWidth <= 0) {
			throw new IllegalArgumentException("not an image: " + path);
		}
		width = opts.outWidth;
		height = opts.outHeight;
	}

	public static Texture2D makePNG(String path) {
		return new Texture2D(path);
	}

	public static Texture2D makeJPG(String path) {
		return new Texture2D(path);
	}

	/** Native memory is not used here: the garbage collector frees textures. */
	public void autoRelease() {
	}

	public String getPath() {
		return path;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
