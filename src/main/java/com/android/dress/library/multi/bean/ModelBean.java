package com.android.dress.library.multi.bean;

/** A model from config.xml: her item file and her button on the model choice. */
public class ModelBean {
	private final String name;
	private final String dataType;
	private final String data;
	private final String[] chooseIMG;
	/**
	 * The button's place on the model choice; config.xml must give it as an integer.
	 */
	private final int chooseX;
	private final int chooseY;
	/**
	 * The only field that changes: the unlock purchase clears it.
	 */
	private boolean lock;

	public ModelBean(String name, String dataType, String data, String[] chooseIMG, int chooseX, int chooseY, boolean lock) {
		this.name = name;
		this.dataType = dataType;
		this.data = data;
		this.chooseIMG = chooseIMG;
		this.chooseX = chooseX;
		this.chooseY = chooseY;
		this.lock = lock;
	}

	public String getName() {
		return name;
	}

	public String getDataType() {
		return dataType;
	}

	public String getData() {
		return data;
	}

	/** The pressed image, then the normal one. */
	public String[] getChooseIMG() {
		return chooseIMG;
	}

	public int getChooseX() {
		return chooseX;
	}

	public int getChooseY() {
		return chooseY;
	}

	/**
	 * Read by ChooseModelScene.onClick: a locked model asks to buy the unlock instead of opening.
	 */
	public boolean isLock() {
		return lock;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}
}
