package com.galrifen.aio.card;

/**
 * Direction in which a card stack is spread out, or NONE when it is not.
 */
public enum SpreadType
{
	/**
	 * Any value except NONE counts as spread. CardStackSprite treats RIGHT as horizontal and all
	 * other spread values as vertical.
	 */
	NONE, TOP, LEFT, RIGHT, BOTTOM;

	public boolean isNone()
	{
		return this == NONE;
	}

	public boolean isTop()
	{
		return this == TOP;
	}

	public boolean isLeft()
	{
		return this == LEFT;
	}

	public boolean isRight()
	{
		return this == RIGHT;
	}

	public boolean isBottom()
	{
		return this == BOTTOM;
	}

	public boolean isSpread()
	{
		return !isNone();
	}
}
