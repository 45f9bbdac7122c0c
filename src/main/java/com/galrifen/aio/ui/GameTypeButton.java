/*
 * A text button labelled with a game type's name that holds the definition itself, so a listener
 * can get the chosen game type from the clicked button.
 */
package com.galrifen.aio.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.galrifen.aio.game.type.common.GameTypeDefinition;

import lombok.NonNull;

public class GameTypeButton extends TextButton {
    /** Reference to the game type this button represents. */
    private final GameTypeDefinition gameTypeDefinition;

    public GameTypeButton(@NonNull final GameTypeDefinition gameTypeDefinition, @NonNull final Skin skin) {
        super(gameTypeDefinition.getName(), skin);
        this.gameTypeDefinition = gameTypeDefinition;
    }

    public GameTypeDefinition getGameTypeDefinition() {
        return gameTypeDefinition;
    }
}
