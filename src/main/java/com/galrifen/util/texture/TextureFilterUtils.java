/*
 * Sets linear minification and magnification filtering on textures reached through an atlas, a
 * bitmap font, a region or a collection. Each overload unwraps its argument down to a Texture and
 * passes it to setFilter, which applies the chosen filter pair. Lombok @NonNull parameters throw
 * NullPointerException when given null.
 */
package com.galrifen.util.texture;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galrifen.util.logger.GdxLogger;

import lombok.NonNull;

public class TextureFilterUtils {

    private final static GdxLogger log = new GdxLogger(TextureFilterUtils.class);


    public static void setFilterLinear(@NonNull TextureAtlas atlas) {
        setFilterLinear(atlas.getTextures());
    }

    public static void setFilterLinear(@NonNull BitmapFont bitmapFont) {
        setFilterLinear(bitmapFont.getRegion());
    }

    public static void setFilterLinear(@NonNull TextureRegion region) {
        setFilterLinear(region.getTexture());
    }

    public static void setFilterLinear(Iterable<Texture> textures) {
        // Each element goes through the Texture overload, whose @NonNull check rejects a null
        // entry.
        for (Texture texture : textures) {
            setFilterLinear(texture);
        }
    }

    public static void setFilterLinear(@NonNull Texture texture) {
        setFilter(texture, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    public static void setFilter(@NonNull Texture texture, @NonNull Texture.TextureFilter minFilter, @NonNull Texture.TextureFilter magFilter) {
        texture.setFilter(minFilter, magFilter);
    }

}
