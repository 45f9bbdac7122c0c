/*
 * Keeps the game's single AssetManager in static fields and caches the two card atlases for region
 * lookups. The order of calls matters: create must run before any load or get, init only after the
 * card atlases have loaded, and dispose last, which frees everything the manager loaded.
 */
package com.galrifen.aio.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galrifen.aio.card.Face;
import com.galrifen.util.assets.BasicAssetErrorListener;

/**
 * The one AssetManager of the game, and quick access to the card regions once loading is done.
 */
public final class Assets {

    private static AssetManager assetManager;
    private static TextureAtlas cards;
    private static TextureAtlas cardsBack;

    private Assets() {
    }

    public static void create() {
        assetManager = new AssetManager();
        assetManager.setErrorListener(BasicAssetErrorListener.INSTANCE);
    }

    public static AssetManager getAssetManager() {
        return assetManager;
    }

    public static <T> T get(AssetDescriptor<T> descriptor) {
        // Throws unless the asset has finished loading.
        return assetManager.get(descriptor);
    }

    /**
     * Called once loading has finished: keeps the two card atlases.
     */
    public static void init() {
        cards = assetManager.get(AssetDescriptors.CARDS);
        cardsBack = assetManager.get(AssetDescriptors.CARDS_BACK);
    }

    public static TextureRegion getCardRegion(Face face) {
        // Fails before init because cards is still null; findRegion returns null when the atlas
        // lacks the face's region name.
        return cards.findRegion(face.getRegionName());
    }

    public static TextureRegion getCardsBack(String regionName) {
        return cardsBack.findRegion(regionName);
    }

    public static void dispose() {
        assetManager.dispose();
    }
}
