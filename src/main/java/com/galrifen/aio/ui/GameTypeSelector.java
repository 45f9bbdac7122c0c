/*
 * Builds a three-row table showing the current game type's name, its atlas image between previous
 * and next buttons, and a play button below. currentIndex into gameTypes picks the entry shown.
 * The arrows move that index and call update to rebuild the layout, while a click on the image or
 * the play button hands that definition to the callback. setStyle must run before init, because
 * init attaches listeners to the buttons that setStyle creates.
 */
package com.galrifen.aio.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galrifen.aio.game.type.common.GameTypeDefinition;
import com.galrifen.aio.util.CallBack;
import com.galrifen.util.logger.GdxLogger;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

/** Shows one game type at a time with previous/next buttons, for picking a new game. */
public class GameTypeSelector extends Table {
    private static final GdxLogger log = new GdxLogger(GameTypeSelector.class);
    private static final float DEFAULT_IMAGE_WIDTH = 900f;
    private static final float DEFAULT_IMAGE_HEIGHT = 540f;

    private final List<GameTypeDefinition> gameTypes = new ArrayList<GameTypeDefinition>();
    private final TextureAtlas levelAtlas;
    /**
     * Index into gameTypes of the shown entry; it stays 0 until an arrow moves it, and
     * addGameTypes does not reset it.
     */
    private int currentIndex = 0;
    private CallBack<GameTypeDefinition, Void> callBack;
    private Button leftButton;
    private Button goButton;
    private Button rightButton;
    private Image levelImage;
    private GameTypeSelectorStyle style;
    /**
     * When true, stepping past either end wraps to the other end instead of staying put.
     */
    private boolean circular = true;

    /**
     * The image size is the default minus a small margin: 900 - 4 = 896 wide and 540 - 2.4 = 537.6
     * tall.
     */
    private float imageWidth = DEFAULT_IMAGE_WIDTH - 4;
    private float imageHeight = DEFAULT_IMAGE_HEIGHT - 2.4f;

    private float buttonWidth = 64f;
    private float buttonHeight = 64f;

    public GameTypeSelector(@NonNull final TextureAtlas levelAtlas, final Skin skin) {
        super(skin);
        this.levelAtlas = levelAtlas;
        setStyle(skin.get(GameTypeSelectorStyle.class));

        init();

        // No game types exist yet, so update has not built any cells; addGameTypes later fills the
        // table and packs it to its new size.
        this.setSize(getPrefWidth(), getPrefHeight());
    }

    public void setCallBack(final CallBack<GameTypeDefinition, Void> callBack) {
        this.callBack = callBack;
    }

    private void init() {
        levelImage = new Image();
        levelImage.setSize(imageWidth, imageHeight);
        levelImage.setTouchable(Touchable.enabled);
        // Clicking the picture acts the same as the play button.
        levelImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                callCallBack();
            }
        });

        leftButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                showPreviousGameType();
            }
        });

        rightButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                showNextGameType();
            }
        });

        goButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                callCallBack();
            }
        });
    }

    /**
     * Appends to the list and redraws the entry at currentIndex; duplicates are kept as separate
     * entries.
     */
    public void addGameTypes(final List<GameTypeDefinition> definitions) {
        gameTypes.addAll(definitions);
        update();
    }

    public void setStyle(@NonNull final GameTypeSelectorStyle style) {
        this.style = style;
        leftButton = new Button(style.prevButtonStyle);
        rightButton = new Button(style.nextButtonStyle);
        goButton = new Button(style.playButtonStyle);
        setBackground(style.background);
        invalidateHierarchy();
    }

    private void callCallBack() {
        if (callBack != null) {
            callBack.call(gameTypes.get(currentIndex));
        }
    }

    private void showPreviousGameType() {
        // At index 0 with circular set, the index wraps to the last entry, so with three types it
        // goes from 0 to 2.
        if (currentIndex > 0) {
            currentIndex--;
        } else if (currentIndex <= 0 && circular) {
            currentIndex = gameTypes.size() - 1;
        }
        update();
    }

    private void showNextGameType() {

        // With three types at index 2, circular wraps to 0; otherwise the index stays at 2 and
        // update redraws the same entry.
        if (currentIndex + 1 < gameTypes.size()) {
            currentIndex++;
        } else if (currentIndex + 1 >= gameTypes.size() && circular) {
            currentIndex = 0;
        }
        update();
    }

    private void update() {
        // An empty list leaves the table as it is.
        if (!gameTypes.isEmpty()) {
            final GameTypeDefinition definition = gameTypes.get(currentIndex);
            // The atlas region name is the definition's id; if no region matches, the error is
            // logged and the image keeps its previous drawable.
            final TextureRegion levelRegion = levelAtlas.findRegion(definition.getId());
            if (levelRegion != null) {
                levelImage.setDrawable(new TextureRegionDrawable(levelRegion));
            } else {
                log.error("Could not find levelImage= " + definition.getId());
            }

            // The whole layout is rebuilt on each call, so the name label and cells always match
            // the current entry.
            clearChildren();
            row();
            add(definition.getName()).colspan(3);
            row();
            add(leftButton).padRight(8).center().size(buttonWidth, buttonHeight);
            add(levelImage).size(imageWidth, imageHeight);
            add(rightButton).padLeft(8).center().size(buttonWidth, buttonHeight);
            row();
            add(goButton).colspan(3).center().padTop(8).size(buttonWidth, buttonHeight);
            row();
            pad(8);
            pack();
        }
    }

    /**
     * The style for a {@link GameTypeSelector}.
     * @see Button
     * @see Skin
     */
    public static class GameTypeSelectorStyle {
        public Drawable background;
        /**
         * Each button style feeds one Button built in setStyle: prev for the left arrow, next for
         * the right arrow, play for the go button.
         */
        public Button.ButtonStyle prevButtonStyle;
        public Button.ButtonStyle nextButtonStyle;
        public Button.ButtonStyle playButtonStyle;
    }
}
