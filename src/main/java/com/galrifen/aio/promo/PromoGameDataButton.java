/*
 * An image button that keeps the promo entry it shows; Lombok makes the constructor throw
 * NullPointerException on null data or image.
 */
package com.galrifen.aio.promo;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import lombok.Getter;
import lombok.NonNull;

public class PromoGameDataButton extends ImageButton {
    @Getter
    private final PromoGameData promoGameData;

    public PromoGameDataButton(@NonNull PromoGameData promoGameData, @NonNull Drawable imageUp) {
        super(imageUp);

        this.promoGameData = promoGameData;
    }
}
