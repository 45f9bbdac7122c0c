/*
 * Shows the rules for the currently selected game type inside a vertical scroll pane: a picture
 * from the game-types atlas named by the type id, wrapped text read from misc/<id>.txt, and a BACK
 * button. postInit fetches the GameTypeController from the game, and createRoot uses it for both
 * the atlas lookup and the file path, so postInit has to have run before the root is built. BACK
 * switches to GameScreen.
 */
package com.galrifen.aio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galrifen.aio.AioSolitaireGame;
import com.galrifen.aio.assets.AssetDescriptors;
import com.galrifen.aio.assets.Assets;
import com.galrifen.aio.game.type.common.GameTypeController;
import com.galrifen.aio.screen.base.BaseMenuScreen;
import com.galrifen.aio.ui.util.WidgetFactory;
import com.galrifen.util.GdxUtils;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.ScreenDefinition;

public class HowToPlayScreen extends BaseMenuScreen {
	
	private static final GdxLogger log = new GdxLogger(HowToPlayScreen.class);
	public static final ScreenDefinition SCREEN_DEFINITION = new ScreenDefinition(HowToPlayScreen.class);

	/** spacing on the paddings of the table */
	private static final float PADDING = 10f;
	
	/** for reading only */
	private GameTypeController gameTypeController;
	
	/** image textures wrapped in a skin */
	private final Skin imagesUiSkin;
	
	public HowToPlayScreen() {
		// Fetched once in the constructor and reused for the label style and the BACK button
		// style.
		imagesUiSkin = Assets.get(AssetDescriptors.IMAGES_UI);
	}

	@Override
	public void postInit() {
		AioSolitaireGame game = (AioSolitaireGame) getGame();
		// Only place gameTypeController is assigned; getRulesText and getHowToPlayTexture both
		// read it.
		gameTypeController = game.getGameTypeController();
	}
	
	@Override
	public void show() {
		super.show();
		GdxUtils.debugInputProcessor();
	}
	
	@Override
	protected Actor createRoot() {
		final String rulesText = getRulesText();
		
		final Table root = WidgetFactory.table();
		final Table table = WidgetFactory.table();
		table.defaults().pad(PADDING);
		
		final TextureRegion howToPlayTexture = getHowToPlayTexture();
		final Image howToPlayImage = new Image(howToPlayTexture);
		
		final float MAX_WIDTH = 1260f;
		
		// Wrapping works only because the cell below gives the label a fixed width of MAX_WIDTH
		// (1260), so a long rules text grows downward and the scroll pane takes up the overflow.
		Label rulesLabel = new Label(rulesText, imagesUiSkin, "white-font-label");
		rulesLabel.setWrap(true);
		
		TextButton backButton = new TextButton("BACK", imagesUiSkin);
		backButton.getLabelCell().padTop(10f);
		backButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				back();
			}
		});
		
		final float IMAGE_WIDTH = 896f;
		final float IMAGE_HEIGHT = 537.6f;
		
		table.add(howToPlayImage).width(IMAGE_WIDTH).height(IMAGE_HEIGHT).row();
		table.add(rulesLabel).left().width(MAX_WIDTH).row();
		table.add(backButton).center().width(400f).height(60f).row();
		
		ScrollPane scrollPane = new ScrollPane(table);
		// Overscroll is off on both axes, so dragging stops at the content edges instead of
		// bouncing past them.
		scrollPane.setOverscroll(false, false);
		scrollPane.setFillParent(true);
		root.add(scrollPane).fill().expand();
		
		root.left();
		root.setFillParent(true);
		root.pack();
		
		return root;
	}
	
	private void back() {
		setCurrentScreen(GameScreen.SCREEN_DEFINITION);
	}
	
	/** reads the rules of the current game type, empty if there is no rules file */
	private String getRulesText() {
		// Stays empty when the file is missing, so the label shows nothing instead of the screen
		// failing.
		String rulesText = "";

		FileHandle fileHandle = getRulesFileHandle(gameTypeController.getCurrentGameTypeId());
		log.debug("fileExists= {}", fileHandle.exists());
		if (fileHandle.exists()) {
			rulesText = fileHandle.readString();
		}

		return rulesText;
	}
	
	private TextureRegion getHowToPlayTexture() {
		TextureAtlas atlas = Assets.get(AssetDescriptors.GAME_TYPES);
		
		// The region is looked up by the same id as the rules file, so a game type's atlas region
		// and text file share one name.
		return atlas.findRegion(gameTypeController.getCurrentGameTypeId());
	}
	
	private static FileHandle getRulesFileHandle(final String gameTypeId) {
		// Internal path relative to the assets; a type id of abc maps to misc/abc.txt.
		return Gdx.files.internal("misc/" + gameTypeId + ".txt");
	}
}
