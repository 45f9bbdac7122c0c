package com.galrifen.aio.card;

import com.galrifen.util.format.Displayable;

import java.util.ArrayList;
import java.util.List;

/**
 * A Card Face comprises one {@link Suit} and one {@link Rank}.
 */
public enum Face implements Displayable
{
	/**
	 * Declaration order is suit, then rank from ace to king. list(Suit) returns faces in this
	 * order.
	 */
	C1(Suit.CLUBS, Rank.ACE, "c01"),
	C2(Suit.CLUBS, Rank.DEUCE, "c02"),
	C3(Suit.CLUBS, Rank.THREE, "c03"),
	C4(Suit.CLUBS, Rank.FOUR, "c04"),
	C5(Suit.CLUBS, Rank.FIVE, "c05"),
	C6(Suit.CLUBS, Rank.SIX, "c06"),
	C7(Suit.CLUBS, Rank.SEVEN, "c07"),
	C8(Suit.CLUBS, Rank.EIGHT, "c08"),
	C9(Suit.CLUBS, Rank.NINE, "c09"),
	C10(Suit.CLUBS, Rank.TEN, "c10"),
	C11(Suit.CLUBS, Rank.JACK, "c11"),
	C12(Suit.CLUBS, Rank.QUEEN, "c12"),
	C13(Suit.CLUBS, Rank.KING, "c13"),

	D1(Suit.DIAMONDS, Rank.ACE, "d01"),
	D2(Suit.DIAMONDS, Rank.DEUCE, "d02"),
	D3(Suit.DIAMONDS, Rank.THREE, "d03"),
	D4(Suit.DIAMONDS, Rank.FOUR, "d04"),
	D5(Suit.DIAMONDS, Rank.FIVE, "d05"),
	D6(Suit.DIAMONDS, Rank.SIX, "d06"),
	D7(Suit.DIAMONDS, Rank.SEVEN, "d07"),
	D8(Suit.DIAMONDS, Rank.EIGHT, "d08"),
	D9(Suit.DIAMONDS, Rank.NINE, "d09"),
	D10(Suit.DIAMONDS, Rank.TEN, "d10"),
	D11(Suit.DIAMONDS, Rank.JACK, "d11"),
	D12(Suit.DIAMONDS, Rank.QUEEN, "d12"),
	D13(Suit.DIAMONDS, Rank.KING, "d13"),

	H1(Suit.HEARTS, Rank.ACE, "h01"),
	H2(Suit.HEARTS, Rank.DEUCE, "h02"),
	H3(Suit.HEARTS, Rank.THREE, "h03"),
	H4(Suit.HEARTS, Rank.FOUR, "h04"),
	H5(Suit.HEARTS, Rank.FIVE, "h05"),
	H6(Suit.HEARTS, Rank.SIX, "h06"),
	H7(Suit.HEARTS, Rank.SEVEN, "h07"),
	H8(Suit.HEARTS, Rank.EIGHT, "h08"),
	H9(Suit.HEARTS, Rank.NINE, "h09"),
	H10(Suit.HEARTS, Rank.TEN, "h10"),
	H11(Suit.HEARTS, Rank.JACK, "h11"),
	H12(Suit.HEARTS, Rank.QUEEN, "h12"),
	H13(Suit.HEARTS, Rank.KING, "h13"),

	S1(Suit.SPADES, Rank.ACE, "s01"),
	S2(Suit.SPADES, Rank.DEUCE, "s02"),
	S3(Suit.SPADES, Rank.THREE, "s03"),
	S4(Suit.SPADES, Rank.FOUR, "s04"),
	S5(Suit.SPADES, Rank.FIVE, "s05"),
	S6(Suit.SPADES, Rank.SIX, "s06"),
	S7(Suit.SPADES, Rank.SEVEN, "s07"),
	S8(Suit.SPADES, Rank.EIGHT, "s08"),
	S9(Suit.SPADES, Rank.NINE, "s09"),
	S10(Suit.SPADES, Rank.TEN, "s10"),
	S11(Suit.SPADES, Rank.JACK, "s11"),
	S12(Suit.SPADES, Rank.QUEEN, "s12"),
	S13(Suit.SPADES, Rank.KING, "s13");

	private final Suit suit;
	private final Rank rank;
	private final String regionName;

	Face(Suit suit, Rank rank, String regionName)
	{
		this.suit = suit;
		this.rank = rank;
		this.regionName = regionName;
	}

	public Suit getSuit()
	{
		return suit;
	}

	public Rank getRank()
	{
		return rank;
	}

	/**
	 * Compares constants directly rather than asking Rank.
	 */
	public boolean isAce()
	{
		return this == Face.C1 || this == Face.D1 || this == Face.H1 || this == Face.S1;
	}

	public boolean isKing()
	{
		return this == Face.C13 || this == Face.D13 || this == Face.H13 || this == Face.S13;
	}

	/**
	 * A null face throws NullPointerException here, unlike isSameColor.
	 */
	public boolean isSameSuit(Face face)
	{
		return this.suit == face.suit;
	}

	/**
	 * The ordering is defined entirely by Rank.isBefore and Rank.isAfter.
	 */
	public boolean isRankBefore(Face face)
	{
		return rank.isBefore(face.rank);
	}

	public boolean isRankAfter(Face face)
	{
		return rank.isAfter(face.rank);
	}

	/**
	 * Determines if both cards have the same color, (Spades and Clubs) or (Hearts and Diamonds).
	 *
	 * @param face - the face to compare with
	 * @return - true if same color, otherwise false.
	 */
	public boolean isSameColor(Face face)
	{
		if (face == null)
			throw new IllegalArgumentException("face is required.");

		// Color comes from the suit: clubs and spades are black, diamonds and hearts are red.
		return suit.getCardColor() == face.suit.getCardColor();
	}

	/**
	 * Same as {@link #isSameColor(Face)} but returns in reverse.
	 *
	 * @param face - the face to compare with
	 * @return - true if not same color, otherwise false
	 */
	public boolean isNotSameColor(Face face)
	{
		// A null face still throws IllegalArgumentException through isSameColor.
		return !isSameColor(face);
	}


	/**
	 * Name of the texture region for this card.
	 *
	 * @return - a string representation of the region name.
	 */
	public String getRegionName()
	{
		return regionName;
	}

	@Override
	public String getDisplayValue()
	{
		// The rank's string, then " of ", then the suit's display value, such as "... of Clubs".
		return rank + " of " + suit;
	}

	@Override
	public String toString()
	{
		return getDisplayValue();
	}

	/**
	 * Returns a new mutable list of 13 faces for a suit. A null suit yields an empty list.
	 */
	public static List<Face> list(Suit suit)
	{
		List<Face> ret = new ArrayList<>();
		for (Face face : values())
		{
			if (face.getSuit() == suit)
				ret.add(face);
		}
		return ret;
	}
}
