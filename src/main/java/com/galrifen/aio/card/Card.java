/*
 * An immutable face plus a changeable face-up flag; the ace and king checks are passed on to the
 * face.
 */
package com.galrifen.aio.card;

/**
 * One playing card: a {@link Face} and whether it is face up. New cards are face down.
 */
public class Card
{
	private final Face face;
	private boolean faceUp;

	public Card(Face face)
	{
		this.face = face;
	}

	public Face getFace()
	{
		return face;
	}

	public boolean isAce()
	{
		return face.isAce();
	}

	public boolean isKing()
	{
		return face.isKing();
	}

	public boolean isFaceUp()
	{
		return faceUp;
	}

	public void setFaceUp(boolean faceUp)
	{
		this.faceUp = faceUp;
	}

	public void flip()
	{
		faceUp = !faceUp;
	}

	@Override
	public String toString()
	{
		// Appends the orientation to the face, so a face-up card prints as its face followed by "
		// (up)".
		return face + (faceUp ? " (up)" : " (down)");
	}
}
