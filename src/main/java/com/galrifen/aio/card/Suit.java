/*
 * Lists the four suits, each with a display name and a red or black CardColor that
 * Face.isSameColor compares. fromOrdinal maps an ordinal index back to its suit.
 */
package com.galrifen.aio.card;

import com.galrifen.util.format.Displayable;

public enum Suit implements Displayable
{
	CLUBS("Clubs", CardColor.BLACK),
	DIAMONDS("Diamonds", CardColor.RED),
	HEARTS("Hearts", CardColor.RED),
	SPADES("Spades", CardColor.BLACK);

	private final String displayValue;

	private final CardColor cardColor;

	Suit(String displayValue, CardColor cardColor)
	{
		this.displayValue = displayValue;
		this.cardColor = cardColor;
	}

	@Override
	public String getDisplayValue()
	{
		return displayValue;
	}

	public CardColor getCardColor()
	{
		return cardColor;
	}

	@Override
	public String toString()
	{
		return getDisplayValue();
	}

	public boolean isClubs()
	{
		return this == CLUBS;
	}

	public boolean isDiamonds()
	{
		return this == DIAMONDS;
	}

	public boolean isHearts()
	{
		return this == HEARTS;
	}

	public boolean isSpades()
	{
		return this == SPADES;
	}

	public static Suit fromOrdinal(int ordinal)
	{
		for (Suit suit : values())
		{
			// This is a linear scan over values(). Any ordinal outside 0..3 falls through to the
			// exception.
			if (suit.ordinal() == ordinal)
				return suit;
		}
		throw new IllegalArgumentException("Suit with ordinal= " + ordinal + " not found");
	}
}
