/*
 * Declares each asset as a typed descriptor that pairs a path constant with the class the
 * AssetManager loads it as, so the same object serves both for queuing a load and for looking the
 * asset up. The fields are static and built when the class is first used. Only the font carries
 * loader parameters, which come from flipped. AssetDescriptorProviderImpl lists these fields for
 * loading, and Assets reads the card atlases back through them.
 */
package com.galrifen.aio.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.galrifen.aio.util.AtlasPaths;
import com.galrifen.aio.util.EffectPaths;
import com.galrifen.aio.util.FontPaths;
import com.galrifen.aio.util.SkinPaths;
import com.galrifen.aio.util.SoundPaths;
import com.galrifen.aio.util.TexturePaths;

/**
 * Every asset the game loads.
 */
public final class AssetDescriptors {

    /**
     * Atlases; AssetManager.get with one of these throws until that asset has finished loading.
     */
    public static final AssetDescriptor<TextureAtlas> LOADING =
            new AssetDescriptor<>(AtlasPaths.LOADING, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> CARDS =
            new AssetDescriptor<>(AtlasPaths.CARDS, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> CARDS_BACK =
            new AssetDescriptor<>(AtlasPaths.CARDS_BACK, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> GAME_TYPES =
            new AssetDescriptor<>(AtlasPaths.GAME_TYPES, TextureAtlas.class);

    /**
     * Single textures, loaded as they are.
     */
    public static final AssetDescriptor<Texture> BACKGROUND =
            new AssetDescriptor<>(TexturePaths.BACKGROUND, Texture.class);
    public static final AssetDescriptor<Texture> UI_BACKGROUND =
            new AssetDescriptor<>(TexturePaths.UI_BACKGROUND, Texture.class);

    /**
     * Two skins of the same class, told apart only by their paths.
     */
    public static final AssetDescriptor<Skin> DEFAULT_SKIN =
            new AssetDescriptor<>(SkinPaths.DEFAULT_SKIN, Skin.class);
    public static final AssetDescriptor<Skin> IMAGES_UI =
            new AssetDescriptor<>(SkinPaths.IMAGES_UI, Skin.class);

    /**
     * Flipped, since GameRenderer draws it with a y-down camera.
     */
    public static final AssetDescriptor<BitmapFont> BAUHAUS_40 =
            new AssetDescriptor<>(FontPaths.BAUHAUS_40, BitmapFont.class, flipped());

    /**
     * Loaded as Music, which libGDX streams, rather than as a Sound held in memory.
     */
    public static final AssetDescriptor<Music> MUSIC =
            new AssetDescriptor<>(SoundPaths.MUSIC, Music.class);

    /**
     * One particle effect per suit, each with its own descriptor.
     */
    public static final AssetDescriptor<ParticleEffect> EFFECT_CLUBS =
            new AssetDescriptor<>(EffectPaths.CLUBS, ParticleEffect.class);
    public static final AssetDescriptor<ParticleEffect> EFFECT_DIAMONDS =
            new AssetDescriptor<>(EffectPaths.DIAMONDS, ParticleEffect.class);
    public static final AssetDescriptor<ParticleEffect> EFFECT_HEARTS =
            new AssetDescriptor<>(EffectPaths.HEARTS, ParticleEffect.class);
    public static final AssetDescriptor<ParticleEffect> EFFECT_SPADES =
            new AssetDescriptor<>(EffectPaths.SPADES, ParticleEffect.class);

    private AssetDescriptors() {
    }

    /**
     * Builds a new parameter object on every call, so the font descriptor gets one of its own;
     * flip is the only value changed from the defaults.
     */
    private static BitmapFontParameter flipped() {
        BitmapFontParameter parameter = new BitmapFontParameter();
        parameter.flip = true;
        return parameter;
    }
}
