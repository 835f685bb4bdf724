package com.android.dress.library.multi.bean;

/** A menu button: its name, its textures (normal, then selected) and its place in the menu. */
public class MenuItemBean {
	private final int order;
	private final String name;
	/**
	 * The music button shows index 0 while music is on, and index 1 while it is off.
	 */
	private final String[] textures;

	/**
	 * The order defaults to 0.
	 */
	public MenuItemBean(String name, String[] textures) {
		this(0, name, textures);
	}

	public MenuItemBean(int order, String name, String[] textures) {
		this.order = order;
		this.name = name;
		this.textures = textures;
	}

	public int getOrder() {
		return order;
	}

	public String getName() {
		return name;
	}

	public String[] getTextures() {
		return textures;
	}
}
