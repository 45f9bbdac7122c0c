/*
 * Draws a card stack at a position and keeps a hit rectangle in sync with it, either showing only
 * the top card or fanning every card 30 pixels apart up the y axis, or along x when spread right.
 * Cards, their count and their face state come from the wrapped CardStack on every call.
 * setPosition, setSize and translateTo recompute the bounds themselves, but updateBounds must be
 * called again whenever the card count or spread changes. The inBounds and getCardIndex hit tests
 * read those bounds.
 */
package com.galrifen.aio.card;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.galrifen.aio.assets.Assets;

import java.util.List;

/**
 * CardStack sprite manages card stack rendering and positioning.
 * <p>
 * The sprite manages its positioning, bounds and
 * other rendering(fanning out). It's CardStack's responsibility for holding
 * Cards.
 */
@Deprecated
public class CardStackSprite
{
	public static final int STACK_DEFAULT_WIDTH = 120;
	public static final int STACK_DEFAULT_HEIGHT = 140;

	private static final String TAG = CardStackSprite.class.getSimpleName();

	private CardStack cardStack;
	private int width = STACK_DEFAULT_WIDTH;
	private int height = STACK_DEFAULT_HEIGHT;
	private float x;
	private float y;
	/**
	 * Hit rectangle used by inBounds, getCardIndex and drawDebug. It is only as current as the
	 * last updateBounds call.
	 */
	private Rectangle bounds;
	private SpreadType spread = SpreadType.NONE;
	/**
	 * When null, the fan length follows the live card count; a set value caps how many fan slots
	 * draw and updateBounds use.
	 */
	private Integer totalSpread;

	/**
	 * Gap in pixels between fanned cards, shared by draw, bounds, hit testing and card positions.
	 */
	private final static int SPREAD_OFFSET = 30;

	public CardStackSprite(CardStack cardStack)
	{
		bounds = new Rectangle();
		this.cardStack = cardStack;
	}

	public Integer getTotalSpread()
	{
		return totalSpread == null ? cardStack.cardsSize() : totalSpread;
	}

	public void setTotalSpread(Integer totalSpread)
	{
		this.totalSpread = totalSpread;
	}

	public void setSpread(SpreadType spread)
	{
		this.spread = spread;
	}

	public SpreadType getSpread()
	{
		return spread;
	}

	public boolean isSpread()
	{
		return spread.isSpread();
	}

	public void setPosition(float x, float y)
	{
		this.x = x;
		this.y = y;
		updateBounds();
	}

	public void translateTo(CardStackSprite other, int cardIndex)
	{
		if (other == null)
			throw new IllegalArgumentException("other param is required.");

		int i = cardIndex;

		// An index outside 0..cardsSize is reset to 0, so this sprite lands on the other stack's
		// base position.
		if (i < 0 || i > other.cardStack.cardsSize())
			i = 0;

		this.width = other.width;
		this.height = other.height;
		this.x = other.x;
		// Only the y offset is applied, even when the other stack is spread right.
		this.y = other.isSpread() ? other.y + i * SPREAD_OFFSET : other.y;

		updateBounds();
	}

	public void setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
		updateBounds();
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public void draw(SpriteBatch batch)
	{
		List<Card> cards = cardStack.getCardsUnmodifiable();

		if (!cardStack.isEmpty())
		{
			if (this.isSpread())
			{
				// j counts fan slots 1..getTotalSpread() and wraps. With a total spread of 3 and 5
				// cards, the offsets are 0, 30, 60, 0, 30, so later cards are drawn over earlier
				// slots.
				for (int i = 0, j = 1; i < cards.size(); i++)
				{
					Card card = cards.get(i);
					TextureRegion region = Assets.getCardsBack("card-back");

					if (card.isFaceUp())
						region = Assets.getCardRegion(card.getFace());

					float xPos = this.x;
					float yPos = this.y + ((j - 1) * SPREAD_OFFSET);

					// Only RIGHT fans along x. TOP, LEFT and BOTTOM all fan up the y axis.
					if (spread.isRight())
					{
						xPos = this.x + ((j - 1) * SPREAD_OFFSET);
						yPos = this.y;
					}

					batch.draw(region, xPos, yPos, this.width, this.height);

					j %= getTotalSpread();
					j++;
				}
			}
			else
			{
				// only render top card when not fanned.
				Card topCard = cards.get(cards.size() - 1);
				TextureRegion region = Assets.getCardsBack("card-back");

				if (topCard.isFaceUp())
					region = Assets.getCardRegion(topCard.getFace());

				batch.draw(region, this.x, this.y, this.width, this.height);
			}
		}
	}

	public void drawDebug(ShapeRenderer shapeRenderer)
	{
		shapeRenderer.rect(bounds.x, bounds.y, bounds.width, bounds.height);
	}

	public void updateBounds()
	{
		List<Card> cards = cardStack.getCardsUnmodifiable();

		// A single card, or no spread, keeps the plain card size. With 4 cards spread up at the
		// default size, the height is 140 + 3*30 = 230.
		if (isSpread() && cards.size() > 1)
		{
			int totalWidth = this.width;
			int totalHeight = this.height + getTotalSpreadOffset();

			if (spread.isRight())
			{
				totalWidth = this.width + getTotalSpreadOffset();
				totalHeight = this.height;
			}

			bounds.set(this.x, this.y, totalWidth, totalHeight);
		}
		else
			bounds.set(this.x, this.y, this.width, this.height);
	}

	private int getTotalSpreadOffset()
	{
		// Distance from the first fan slot to the last one. For example, a total spread of 4 gives
		// 90.
		return (getTotalSpread() - 1) * SPREAD_OFFSET;
	}

	public boolean inBounds(float screenX, float screenY)
	{
		return bounds.contains(screenX, screenY);
	}

	/**
	 * The index comes from the distance along the spread (x when spread right, else y) divided by
	 * 30 and is capped at the last card. So a distance of 75 gives 2. Outside the bounds or when
	 * not spread, it returns the top card. An empty stack gives -1.
	 */
	public int getCardIndex(float screenX, float screenY)
	{
		List<Card> cards = cardStack.getCardsUnmodifiable();

		if (inBounds(screenX, screenY) && this.isSpread())
			return Math.min((int) (spread.isRight() ? screenX - this.x : screenY - this.y) / SPREAD_OFFSET, cards.size() - 1);

		return cards.size() - 1;
	}

	public Vector2 getCardPosition(int index)
	{
		Vector2 point = new Vector2();
		point.x = this.x;
		// As in translateTo, only y shifts with the index, whatever the spread direction.
		point.y = this.isSpread() ? this.y + index * SPREAD_OFFSET : y;
		return point;
	}
}
