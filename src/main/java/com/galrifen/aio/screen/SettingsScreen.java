/*
 * Lets the player switch music and animations on or off. createRoot fills two check boxes from
 * GameConfig; OK writes both values back, flushes the config and returns to the menu, while CANCEL
 * returns without writing, so check box changes are dropped unless OK is pressed.
 */
package com.galrifen.aio.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galrifen.aio.assets.AssetDescriptors;
import com.galrifen.aio.assets.Assets;
import com.galrifen.aio.config.GameConfig;
import com.galrifen.aio.screen.base.BaseMenuScreen;
import com.galrifen.aio.ui.util.WidgetFactory;
import com.galrifen.util.screen.ScreenDefinition;

public class SettingsScreen extends BaseMenuScreen {

	public static final ScreenDefinition SCREEN_DEFINITION = new ScreenDefinition(SettingsScreen.class);

	/** dimensions of the button */
	private static final float HEIGHT = 60f;
	
	/**
	 * Kept as fields because okClicked reads their state after createRoot has built them.
	 */
	private CheckBox animationsOnCheckBox, musicOnCheckBox;
	
	@Override
	protected Actor createRoot() {
		final Table root = WidgetFactory.table();
		
		final Texture texture = Assets.get(AssetDescriptors.BACKGROUND);
		root.setBackground(new TextureRegionDrawable(new TextureRegion(texture)));
		
		final Table table = WidgetFactory.table();
		
		final Texture tableBg = Assets.get(AssetDescriptors.UI_BACKGROUND);
		table.setBackground(new TextureRegionDrawable(new TextureRegion(tableBg)));
		
		final Skin imagesUiSkin = Assets.get(AssetDescriptors.IMAGES_UI);
		
		final GameConfig config = GameConfig.INSTANCE;

		animationsOnCheckBox = new CheckBox("Animations", imagesUiSkin);
		// The initial state mirrors the stored config each time the root is built.
		animationsOnCheckBox.setChecked(config.isAnimationsOn());
		animationsOnCheckBox.getImageCell().padRight(10f);
		musicOnCheckBox = new CheckBox("Music", imagesUiSkin);
		musicOnCheckBox.setChecked(config.isMusicOn());
		musicOnCheckBox.getImageCell().padRight(10f);
		
		TextButton okButton = new TextButton("OK", imagesUiSkin, "small");
		okButton.getLabelCell().padTop(10f);
		okButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				okClicked();
			}
		});
		TextButton cancelButton = new TextButton("CANCEL", imagesUiSkin, "small");
		cancelButton.getLabelCell().padTop(10f);
		cancelButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				cancelClicked();
			}
		});
		
		Label settingsLabel = new Label("Settings", imagesUiSkin);
		// The title and the check box rows span 2 columns so they sit centered above the OK and
		// CANCEL pair.
		table.add(settingsLabel).center().colspan(2).row();
		// Empty 20-high cells act as spacers above and below the check boxes.
		table.add().height(20f).row();
		table.add(musicOnCheckBox).left().colspan(2).pad(0f, 0f, 10f, 0f).row();
		table.add(animationsOnCheckBox).left().colspan(2).pad(0f, 0f, 10f, 0f).row();
		table.add().height(20f).row();
		
		// Two 200-wide buttons with 10 between them make the bottom row 410 units wide; the OK
		// cell's padRight supplies that gap.
		table.add(okButton).padRight(10f).width(200f).height(HEIGHT);
		table.add(cancelButton).width(200f).height(HEIGHT);
		
		table.center();
	    table.pack();
	    
		root.add(table);
		root.setFillParent(true);
		root.center();
		root.pack();
		
		return root;
	}
	
	private void okClicked() {
		final GameConfig config = GameConfig.INSTANCE;

		// Both setters run before a single flush, and GameConfig is written only on this path.
		config.setAnimationsOn(animationsOnCheckBox.isChecked());
		config.setMusicOn(musicOnCheckBox.isChecked());
		
		config.flush();
		
		// MenuScreen.show reads isMusicOn, so the new music choice takes effect when the menu
		// reappears.
		navigateToMenuScreen();
	}
	
	private void cancelClicked() {
		// Leaves GameConfig untouched.
		navigateToMenuScreen();
	}
	
	private void navigateToMenuScreen() {
		setCurrentScreen(MenuScreen.SCREEN_DEFINITION);
	}
}
