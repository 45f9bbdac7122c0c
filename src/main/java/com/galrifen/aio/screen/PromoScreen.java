/*
 * Shows a grid of promoted games loaded from promo/promo.json, each an icon button with its name
 * beneath, plus a BACK button to the menu. show parses the file into gameDataArray and the column
 * count and checks that every icon file exists, then calls super.show; createRoot reads those
 * fields to lay out the grid. Icon textures are created on each build, kept in toDispose and
 * disposed in hide. A tap records an analytics event and opens the game's URL.
 */
package com.galrifen.aio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.galrifen.aio.AioSolitaireGame;
import com.galrifen.aio.analytics.AnalyticsController;
import com.galrifen.aio.assets.AssetDescriptors;
import com.galrifen.aio.assets.Assets;
import com.galrifen.aio.promo.PromoGameData;
import com.galrifen.aio.promo.PromoGameDataButton;
import com.galrifen.aio.screen.base.BaseMenuScreen;
import com.galrifen.aio.ui.util.WidgetFactory;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.ScreenDefinition;

import java.util.Iterator;

public class PromoScreen extends BaseMenuScreen {

	private static final GdxLogger log = new GdxLogger(PromoScreen.class);
	public static final ScreenDefinition SCREEN_DEFINITION = new ScreenDefinition(PromoScreen.class);
    
	/** dimensions of the buttons */
	private static final float BUTTON_WIDTH = 128f, BUTTON_HEIGHT = 128f;

	/** promo games list */
	private static final String PROMO_FILE_PATH = "promo/promo.json";
	
	private static final int DEFAULT_COLUMN_COUNT = 6;
	/**
	 * Set from the file's "columns" key in show, 6 when the key is absent; must be positive,
	 * because createRoot uses it in count % columns.
	 */
	private int columns = DEFAULT_COLUMN_COUNT;
	
	/**
	 * Rebuilt on every show and read by createRoot.
	 */
	private Array<PromoGameData> gameDataArray;
	private AnalyticsController analyticsController;
	/** resources to dispose */
	private Array<Texture> toDispose = new Array<Texture>();

	@Override
	public void show() {
		AioSolitaireGame game = (AioSolitaireGame) getGame();
		// Fetched on every show because hide sets it to null.
		analyticsController = game.getAnalyticsController();

		// read and instantiate PromoGameData objects
		Json json = new Json();
		
		JsonReader reader = new JsonReader();
		FileHandle promoFileHandle = Gdx.files.internal(PROMO_FILE_PATH);
		// A missing promo file throws instead of showing an empty grid.
		if (!promoFileHandle.exists()) {
			throw new IllegalArgumentException("could not find file= " + PROMO_FILE_PATH);
		}
		
		JsonValue root = reader.parse(promoFileHandle);
		// "promo" holds the array of game entries; each one is turned back into a string below and
		// read into a PromoGameData with Json.fromJson.
		JsonValue promoGames = root.get("promo");
		columns = root.getInt("columns", DEFAULT_COLUMN_COUNT);
		
		gameDataArray = new Array<PromoGameData>();
		
		for (JsonValue promoGameValue : promoGames) {
			log.debug("promoGameValue= {}", promoGameValue.toString());

			PromoGameData promoGameData = json.fromJson(PromoGameData.class, promoGameValue.toString());
			gameDataArray.add(promoGameData);
		}
		log.debug("gameDataArray-size= {}", gameDataArray.size);
		
		// Runs before the layout, so a missing icon fails here with the offending entry in the
		// message instead of during Texture creation in createRoot.
		validateIconsExist(gameDataArray);
		
		// Called last because createRoot uses gameDataArray and columns filled above.
		super.show();
	}
	
	private static void validateIconsExist(Array<PromoGameData> gameDataArray) {
		for (PromoGameData promoGameData : gameDataArray) {
			FileHandle iconFileHandle = Gdx.files.internal(promoGameData.iconPath);
			if (!iconFileHandle.exists()) {
				throw new IllegalArgumentException("icon not found for= " + promoGameData);
			}
		}
	}
	
	@Override
	protected Actor createRoot() {
		final Skin imagesUiSkin = Assets.get(AssetDescriptors.IMAGES_UI);
		
		final Table root = WidgetFactory.table();
		final Table table = WidgetFactory.table();
		table.defaults().pad(10f);
		
		final Texture texture = Assets.get(AssetDescriptors.BACKGROUND);
		root.setBackground(new TextureRegionDrawable(new TextureRegion(texture)));

		final Texture tableBg = Assets.get(AssetDescriptors.UI_BACKGROUND);
		table.setBackground(new TextureRegionDrawable(new TextureRegion(tableBg)));
		
		// The title and BACK span all columns so they sit centered over the whole grid.
		table.add("More Games").colspan(columns).center().row();
		
		int count = 0;
		for (final PromoGameData promoGameData : gameDataArray) {
			
			Table promoTable = WidgetFactory.table();
			promoTable.defaults().pad(5f);

			// These textures come straight from files, not from Assets, so this screen owns them
			// and records each one in toDispose.
			Texture buttonTexture = new Texture(Gdx.files.internal(promoGameData.iconPath));
			TextureRegionDrawable trd = new TextureRegionDrawable(new TextureRegion(buttonTexture));
			toDispose.add(buttonTexture);
			
			final PromoGameDataButton button = new PromoGameDataButton(promoGameData, trd);
			button.addListener( new ChangeListener() {
				
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					showGame(button.getPromoGameData());
				}
			});
			promoTable.add(button).width(BUTTON_WIDTH).height(BUTTON_HEIGHT);
			promoTable.row();
			promoTable.add(promoGameData.name);
			
			table.add(promoTable);
				
			count++;
			// With 6 columns and 8 games, a row break follows the 6th cell and 2 cells go on the
			// second row; the table.row() after the loop then puts BACK on its own row.
			if (count % columns == 0) {
				table.row();
			}
		}
		
		table.row();
		
		TextButton backButton = new TextButton("BACK", imagesUiSkin, "small");
		backButton.getLabelCell().padTop(10f);
		backButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				back();
			}
		});
		
		table.add(backButton).colspan(columns).center().row();
		
		table.center();
	    table.pack();

		root.add(table);
		root.center();
		root.setFillParent(true);
		root.pack();
		return root;
	}
	
	@Override
	public void hide() {
		super.hide();
		log.debug("disposing toDispose size= {}", toDispose.size);
		if (toDispose != null) {
			// Each texture is disposed and then removed, so the list is empty for the next
			// createRoot and no texture is disposed twice.
			for (Iterator<Texture> textureIterator = toDispose.iterator(); textureIterator.hasNext();) {
				Texture texture = textureIterator.next();
				texture.dispose();
				textureIterator.remove();
			}
		}
		log.debug("after disposing toDispose size= {}", toDispose.size);
		// Cleared here and fetched again in show.
		analyticsController = null;
	}
	
	private void back() {
		setCurrentScreen(MenuScreen.SCREEN_DEFINITION);
	}
	
	private void showGame(PromoGameData promoGameData) {
		// Any exception from tracking or opening the URL is logged and not rethrown, so one bad
		// entry does not stop the screen.
		try {
			analyticsController.trackEvent("Promo", promoGameData.name);
			Gdx.net.openURI(promoGameData.url);
		} catch (Exception e) {
			log.error("Could not open url for gameData= " + promoGameData, e);
		}
	}
}
