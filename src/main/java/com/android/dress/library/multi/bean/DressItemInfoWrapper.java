package com.android.dress.library.multi.bean;

import java.util.List;

/** One item of a category, as the item file gives it. */
public class DressItemInfoWrapper {
	/** One piece of the item: an image on the model's layer. */
	public static class Piece {
		public String path;
		public float x, y;
		/**
		 * Passed as the z order when the piece is added to the layer.
		 */
		public int z;
	}

	public int id;
	public String icon;
	public String category;
	public List<Piece> textures;
	/**
	 * Set from the lock at parsing; the unlock purchase clears it.
	 */
	public boolean isLock;
	/** Worn when the game scene opens and on reset. */
	public boolean isDefault;
}
