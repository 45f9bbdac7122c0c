/*
 * Gives the loading code one fixed, read-only list of the game's asset descriptors through a
 * single shared instance.
 */
package com.galrifen.aio.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.utils.Disposable;
import com.galrifen.util.assets.AssetDescriptorProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Lists every asset of {@link AssetDescriptors} for the loading screens.
 */
public final class AssetDescriptorProviderImpl implements AssetDescriptorProvider {

    /**
     * The single instance; the private constructor keeps it the only one.
     */
    public static final AssetDescriptorProviderImpl INSTANCE = new AssetDescriptorProviderImpl();

    /**
     * The list keeps the order written here, with the loading atlas first. The wrapper makes add
     * and remove throw UnsupportedOperationException, so callers cannot change what is listed. A
     * descriptor added to AssetDescriptors but not to this list is not returned.
     */
    private final List<AssetDescriptor<? extends Disposable>> descriptors = Collections.unmodifiableList(Arrays.asList(
            AssetDescriptors.LOADING,
            AssetDescriptors.CARDS,
            AssetDescriptors.CARDS_BACK,
            AssetDescriptors.GAME_TYPES,
            AssetDescriptors.BACKGROUND,
            AssetDescriptors.UI_BACKGROUND,
            AssetDescriptors.DEFAULT_SKIN,
            AssetDescriptors.IMAGES_UI,
            AssetDescriptors.BAUHAUS_40,
            AssetDescriptors.MUSIC,
            AssetDescriptors.EFFECT_CLUBS,
            AssetDescriptors.EFFECT_DIAMONDS,
            AssetDescriptors.EFFECT_HEARTS,
            AssetDescriptors.EFFECT_SPADES));

    private AssetDescriptorProviderImpl() {
    }

    @Override
    public List<AssetDescriptor<? extends Disposable>> getDescriptors() {
        return descriptors;
    }
}
