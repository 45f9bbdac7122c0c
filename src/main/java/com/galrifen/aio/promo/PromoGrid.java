/*
 * An empty Table subclass that adds no behaviour of its own.
 */
package com.galrifen.aio.promo;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class PromoGrid extends Table {
}
