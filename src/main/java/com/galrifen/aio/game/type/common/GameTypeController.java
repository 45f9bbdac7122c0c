/*
 * Keeps game types keyed by name and tracks which one is current. Switching to a different type
 * ends the old controller's game, loads the new type's controller and puts it in the waiting
 * state; selecting the current type again changes nothing.
 */
package com.galrifen.aio.game.type.common;

import com.badlogic.gdx.utils.ObjectMap;
import com.galrifen.aio.game.controller.GameControllerBase;
import com.galrifen.util.screen.GameBase;
import com.galrifen.util.screen.ScreenController;
import lombok.Getter;
import lombok.Setter;

public class GameTypeController {
    private final ObjectMap<String, GameTypeContext> gameTypes = new ObjectMap<>();
    @Getter
    private GameTypeContext currentGameType;
    @Getter
    @Setter
    private GameBase game;

    public GameTypeContext setCurrentGameType(GameTypeDefinition gameTypeDefinition) {
        // The lookup uses the definition's name, not its id.
        return setCurrentGameType(gameTypeDefinition.getName());
    }

    /**
     * Requires a current game type; before one is set, this throws a NullPointerException.
     */
    public <T extends GameControllerBase> T getGameController() {
        return currentGameType.getGameController();
    }

    private GameTypeContext setCurrentGameType(String name) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("name is required.");
        }
        var requested = this.gameTypes.get(name);
        if (requested == null) {
            throw new IllegalArgumentException("could not find game type with name= " + name);
        }
        if (currentGameType == requested) {
            requested = currentGameType;
        } else {
            if (currentGameType != null) {
                // This runs before currentGameType is replaced, because getGameController reads
                // that field.
                getGameController().setGameOver();
            }
            this.currentGameType = requested;
            this.currentGameType.initialize();
            getGameController().setWaiting();
        }
        return requested;
    }

    public String getCurrentGameTypeId() {
        return this.currentGameType != null ? this.currentGameType.getGameTypeId() : null;
    }

    public String getCurrentGameTypeName() {
        // Unlike the id getter, this returns "Unknown" rather than null when no type is current.
        return this.currentGameType != null ? this.currentGameType.getGameTypeName() : "Unknown";
    }

    public void addGameType(GameTypeDefinition gameTypeDefinition) {
        final var context = new GameTypeContext(gameTypeDefinition, this);
        // A second definition with the same name replaces the earlier context.
        this.gameTypes.put(gameTypeDefinition.getName(), context);
    }

    public ScreenController getScreenController() {
        return game.getScreenController();
    }
}
