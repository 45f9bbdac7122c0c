/*
 * Lists the two colors a card can have.
 */
package com.galrifen.aio.card;

public enum CardColor {
	RED, BLACK
}
