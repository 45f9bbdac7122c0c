/*
 * Builds Scene2D widgets that all share one skin, which is fetched from Assets once, when this
 * class is first initialized.
 */
package com.galrifen.aio.ui.util;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.galrifen.aio.assets.AssetDescriptors;
import com.galrifen.aio.assets.Assets;

public class WidgetFactory
{
  //default skin to use in all widgets
  private static final Skin SKIN = Assets.get(AssetDescriptors.DEFAULT_SKIN);

  public static CheckBox checkBox(String text)
  {
    return new CheckBox(text, SKIN);
  }

  public static TextButton textButton(String text)
  {
    return new TextButton(text, SKIN);
  }

  public static Table table()
  {
    return new Table(SKIN);
  }

  public static Label label(String text)
  {
    return new Label(text, SKIN);
  }
}
