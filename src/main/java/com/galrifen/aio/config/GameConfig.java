/*
 * Holds world and screen sizes as constants, plus a singleton of player settings backed by libGDX
 * Preferences. The constructor loads the animation, sound and music flags, defaulting each to
 * true. The setters change only memory until flush writes the flags back. The draw count is not
 * read or written by the preferences, so it starts as ONE on each launch.
 */
package com.galrifen.aio.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameConfig {

	public static final float WORLD_WIDTH = 30;
	public static final float WORLD_HEIGHT = 18f;
	
	public static final int WIDTH = 1280;
	public static final int HEIGHT = 768;	
	
	/**
	 * Created when the class first loads, and the constructor reads Gdx.app, so the libGDX
	 * application must already be running by then.
	 */
	public static final GameConfig INSTANCE = new GameConfig();
	
	private static final String PREF_NAME = "summer-solitaire";
	private static final String ANIMATIONS_KEY = "animationsOn";
	private static final String SOUNDS_KEY = "soundsOn";
	private static final String MUSIC_KEY = "musicOn";
	
	private final Preferences preferences;
	
	private boolean animationsOn = true;
	private boolean soundsOn = true;
	private boolean musicOn = true;
	
	private CardDrawCount cardDrawCount = CardDrawCount.ONE;
	
	public void setAnimationsOn(boolean animationsOn) {
		this.animationsOn = animationsOn;
	}
	
	public void setCardDrawCount(CardDrawCount cardDrawCount) {
		this.cardDrawCount = cardDrawCount;
	}
	
	public void setMusicOn(boolean musicOn) {
		this.musicOn = musicOn;
	}
	
	public void setSoundsOn(boolean soundsOn) {
		this.soundsOn = soundsOn;
	}
	
	private GameConfig() {
		preferences = Gdx.app.getPreferences(PREF_NAME);
		
		animationsOn = preferences.getBoolean(ANIMATIONS_KEY, true);
		soundsOn = preferences.getBoolean(SOUNDS_KEY, true);
		musicOn = preferences.getBoolean(MUSIC_KEY, true);
	}
	
	public boolean isAnimationsOn() {
		return animationsOn;
	}
	
	public boolean isSoundsOn() {
		return soundsOn;
	}
	
	public boolean isMusicOn() {
		return musicOn;
	}
	
	public CardDrawCount getCardDrawCount() {
		return cardDrawCount;
	}
	
	public boolean isDrawThreeCards() {
		return cardDrawCount.isDrawThree();
	}
	
	public boolean isDrawOneCard() {
		return cardDrawCount.isDrawOne();
	}
	
	/**
	 * Sets ONE first, so passing false always gives ONE rather than keeping THREE.
	 */
	public void setDrawThreeCards(boolean drawThreeCards) {
		cardDrawCount = CardDrawCount.ONE;
		
		if (drawThreeCards){
			cardDrawCount = CardDrawCount.THREE;
		}
	}
	
	/**
	 * Persists the three flags; anything changed through the setters is lost if this is never
	 * called.
	 */
	public void flush() {
		preferences.putBoolean(ANIMATIONS_KEY, animationsOn);
		preferences.putBoolean(SOUNDS_KEY, soundsOn);
		preferences.putBoolean(MUSIC_KEY, musicOn);
		preferences.flush();
	}

}
