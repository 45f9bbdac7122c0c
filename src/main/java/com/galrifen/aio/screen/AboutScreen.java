/*
 * A menu screen that shows a centered, padded panel with a title, a developer credit and a back
 * button, all over a full-screen background texture. createRoot clears the shared root table,
 * rebuilds the panel and returns that same root. The back button switches to the main menu screen.
 */
package com.galrifen.aio.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galrifen.aio.assets.AssetDescriptors;
import com.galrifen.aio.assets.Assets;
import com.galrifen.aio.screen.base.BaseMenuScreen;
import com.galrifen.aio.ui.util.WidgetFactory;
import com.galrifen.util.screen.ScreenDefinition;

public class AboutScreen extends BaseMenuScreen {
    public static final ScreenDefinition SCREEN_DEFINITION = new ScreenDefinition(AboutScreen.class);

    private final Table root = WidgetFactory.table();
    /**
     * Fetched when the screen object is constructed, not when the root is built.
     */
    private final Skin imagesUiSkin = Assets.get(AssetDescriptors.IMAGES_UI);

    @Override
    protected Actor createRoot() {
        buildTable();

        return root;
    }

    private void buildTable() {
        // Clearing first keeps repeated createRoot calls from stacking duplicate panels inside the
        // root.
        root.clear();

        final Texture texture = Assets.get(AssetDescriptors.BACKGROUND);
        root.setBackground(new TextureRegionDrawable(new TextureRegion(texture)));

        final Table table = WidgetFactory.table();

        final Texture tableBg = Assets.get(AssetDescriptors.UI_BACKGROUND);
        table.setBackground(new TextureRegionDrawable(new TextureRegion(tableBg)));

        table.pad(10f);

        table.add("ABOUT").colspan(2).center().row();
        // Empty cells with a fixed height serve as vertical spacers between rows.
        table.add().height(60f).row();
        table.add("Developed By:").row();
        table.add("Acme Studio").row();
        table.add().height(60f).row();

        final TextButton backButton = new TextButton("BACK", imagesUiSkin, "small");
        backButton.getLabelCell().padTop(10f);

        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                back();
            }
        });

        // Together with the spacer above, this leaves a 120-unit gap before the button.
        table.add().height(60f).row();

        table.add(backButton).center().row();

        table.center();
        table.pack();

        root.add(table);
        // Filling the parent stretches the root and its background across the stage, while the
        // panel stays centered inside it.
        root.setFillParent(true);
        root.pack();
    }

    private void back() {
        setCurrentScreen(MenuScreen.SCREEN_DEFINITION);
    }
}
