/*
 * Main menu: builds a centered panel of large buttons over a full-screen background and sends each
 * click to another screen or to play services. show starts or stops the looping background music
 * from GameConfig each time the menu appears, so a music choice saved on the settings screen
 * applies on return here. The achievements button works through the game's PlayServicesController
 * instead of switching screens.
 */
package com.galrifen.aio.screen;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galrifen.aio.AioSolitaireGame;
import com.galrifen.aio.achievements.PlayServicesController;
import com.galrifen.aio.assets.AssetDescriptors;
import com.galrifen.aio.assets.Assets;
import com.galrifen.aio.config.GameConfig;
import com.galrifen.aio.screen.base.BaseMenuScreen;
import com.galrifen.aio.ui.util.WidgetFactory;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.ScreenDefinition;

public class MenuScreen extends BaseMenuScreen {

	private static final GdxLogger log = new GdxLogger(MenuScreen.class);
	public static final ScreenDefinition SCREEN_DEFINITION = new ScreenDefinition(MenuScreen.class);

	/** spacing on the paddings of the table */
	private static final float PADDING = 10f;
	
	/** dimensions of the buttons */
	private static final float BUTTON_WIDTH = 400f, BUTTON_HEIGHT = 80f;
	
	public MenuScreen() {
	}
	
	@Override
	public void show() {
		super.show();
		
		// The same Music asset is reused on every visit; looping and volume are reset each time
		// before deciding whether to play.
		Music music = Assets.get(AssetDescriptors.MUSIC);
		music.setLooping(true);
		music.setVolume(1f);

		if (!GameConfig.INSTANCE.isMusicOn()) {
			music.stop();
		} else {
			// The isPlaying guard keeps a return to the menu from restarting a track that is
			// already running.
			if (!music.isPlaying()) {
				music.play();
			}
		}
	}

	@Override
	protected Actor createRoot() {
		final Table root = WidgetFactory.table();
		final Table table = WidgetFactory.table();
		final Skin imagesUiSkin = Assets.get(AssetDescriptors.IMAGES_UI);
		
		final Texture texture = Assets.get(AssetDescriptors.BACKGROUND);
		// The root fills the screen (setFillParent below), so this background covers the whole
		// view while the table gets its own panel background behind the buttons.
		root.setBackground(new TextureRegionDrawable(new TextureRegion(texture)));

		final Texture tableBg = Assets.get(AssetDescriptors.UI_BACKGROUND);
		table.setBackground(new TextureRegionDrawable(new TextureRegion(tableBg)));
		
		// Each button pads its label top by PADDING (10) and is later placed in a 400x80 cell with
		// 10 padding on every side, so each row takes 80 + 10 + 10 = 100 units of height.
		TextButton playButton = new TextButton("PLAY", imagesUiSkin);
		playButton.getLabelCell().padTop(PADDING);
		playButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				newGame();
			}
		});
		
		TextButton settingsButton = new TextButton("SETTINGS", imagesUiSkin);
		settingsButton.getLabelCell().padTop(PADDING);
		settingsButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showSettings();
			}
		});
		
		TextButton statsButton = new TextButton("STATISTICS", imagesUiSkin);
		statsButton.getLabelCell().padTop(PADDING);
		statsButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showStats();
			}
		});
		
		TextButton achievementsButton = new TextButton("ACHIEVEMENTS", imagesUiSkin);
		achievementsButton.getLabelCell().padTop(PADDING);
		achievementsButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showAchievements();
			}
		});
		
		TextButton howToPlayButton = new TextButton("HOW TO PLAY", imagesUiSkin);
		howToPlayButton.getLabelCell().padTop(PADDING);
		howToPlayButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showInfo();
			}
		});
		
		TextButton promoButton = new TextButton("MORE GAMES", imagesUiSkin);
		promoButton.getLabelCell().padTop(PADDING);
		promoButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showMoreGames();
			}
		});

		TextButton aboutButton = new TextButton("ABOUT", imagesUiSkin);
		aboutButton.getLabelCell().padTop(PADDING);
		aboutButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showAbout();
			}
		});
		
		// Rows go top to bottom as PLAY, SETTINGS, ACHIEVEMENTS, MORE GAMES, ABOUT; at 100 units
		// per row the five rows make a 500-unit column.
		table.add(playButton).width(BUTTON_WIDTH).height(BUTTON_HEIGHT).pad(PADDING).row();
		table.add(settingsButton).width(BUTTON_WIDTH).height(BUTTON_HEIGHT).pad(PADDING).row();
		table.add(achievementsButton).width(BUTTON_WIDTH).height(BUTTON_HEIGHT).pad(PADDING).row();
		table.add(promoButton).width(BUTTON_WIDTH).height(BUTTON_HEIGHT).pad(PADDING).row();
		table.add(aboutButton).width(BUTTON_WIDTH).height(BUTTON_HEIGHT).pad(PADDING).row();
		
		table.center();
	    // pack sizes the table to its preferred size, so the root centers it as a fixed-size panel
	    // instead of stretching it.
	    table.pack();
	    
		root.add(table);
		root.center();
		root.setFillParent(true);
		root.pack();
		
		return root;
	}

	private void showAchievements() {
		AioSolitaireGame game = (AioSolitaireGame) getGame();
		PlayServicesController playServicesController = game.getPlayServicesController();

		// When signed out, the tap starts sign-in instead of opening achievements; the list opens
		// only on a tap made while signed in.
		if (playServicesController.isSignedIn()) {
			playServicesController.showAchievements();
		} else {
			playServicesController.signIn();
		}
	}
	
	private void showSettings() {
		setCurrentScreen(SettingsScreen.SCREEN_DEFINITION);
	}
	
	private void showInfo() {
		setCurrentScreen(HowToPlayScreen.SCREEN_DEFINITION);
	}
	
	private void showAbout() {
		setCurrentScreen(AboutScreen.SCREEN_DEFINITION);
	}
	
	private void newGame() {
		// PLAY leads to game type selection, not straight into a game.
		setCurrentScreen(GameTypeSelectionScreen.SCREEN_DEFINITION);
	}
	
	@SuppressWarnings("unused")
	private void showStats() {
		log.error("not yet implemented.");
	}
	
	private void showMoreGames() {
		setCurrentScreen(PromoScreen.SCREEN_DEFINITION);
	}
}
