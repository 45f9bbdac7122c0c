/*
 * Thirteen ranks with display names, and adjacency tests based on ordinal so that runs of cards
 * can be checked by rank alone.
 */
package com.galrifen.aio.card;

import com.galrifen.util.format.Displayable;

/**
 * Card ranks in order from ace to king. Declaration order defines which rank comes directly
 * before or after another.
 */
public enum Rank implements Displayable
{
	ACE("Ace"),
	DEUCE("Two"),
	THREE("Three"),
	FOUR("Four"),
	FIVE("Five"),
	SIX("Six"),
	SEVEN("Seven"),
	EIGHT("Eight"),
	NINE("Nine"),
	TEN("Ten"),
	JACK("Jack"),
	QUEEN("Queen"),
	KING("King");

	private final String displayValue;

	Rank(String displayValue)
	{
		this.displayValue = displayValue;
	}

	/**
	 * True when this rank is directly below the other, e.g. ACE before DEUCE.
	 */
	public boolean isBefore(Rank rank)
	{
		// KING.isBefore is always false, because no rank has ordinal 13.
		return ordinal() + 1 == rank.ordinal();
	}

	/**
	 * True when this rank is directly above the other, e.g. DEUCE after ACE.
	 */
	public boolean isAfter(Rank rank)
	{
		// ACE.isAfter is always false, because that would need a rank with ordinal -1.
		return ordinal() == rank.ordinal() + 1;
	}

	@Override
	public String getDisplayValue()
	{
		return displayValue;
	}

	@Override
	public String toString()
	{
		// Printing a rank gives its display name, for example "Queen", not the constant name
		// QUEEN.
		return getDisplayValue();
	}
}
