package com.wiyun.engine.sound;

/** Stand-in for WiEngine's sound player: plays nothing, and remembers the music it was asked for. */
public class AudioManager {
	private static String backgroundMusic;

	public static void playBackgroundMusic(String path, boolean isRaw, int loops) {
		backgroundMusic = path;
	}

	public static void stopBackgroundMusic() {
		backgroundMusic = null;
	}

	/** The music that is playing, or null. */
	public static String getBackgroundMusic() {
		return backgroundMusic;
	}
}
