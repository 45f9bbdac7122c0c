/*
 * Keeps an ordered pile of cards, bottom first, as a scene2d actor that draws either just its top
 * card or a spread of its top cards. The spread steps by spreadOffset along x when spread right
 * and along y otherwise. bounds covers the drawn area; updateBounds refreshes it and runs after
 * moves, translations and position changes, while add, addAll, remove and the spread setters leave
 * it unchanged until then. A click is turned into a card index by getCardIndex and passed to the
 * stack's behavior. Static factories build empty stacks, one or two full decks, and stacks split
 * off the top of another.
 */
package com.galrifen.aio.card;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galrifen.aio.assets.Assets;
import com.galrifen.aio.behavior.CardStackBehaviorBase;
import com.galrifen.util.logger.GdxLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;

public class CardStack extends Actor
{
    /**
     * Gap between neighbouring drawn cards in a spread, in the same units as the stack size.
     */
    private static final float DEFAULT_SPREAD_OFFSET = 0.6f;
    private static final GdxLogger log = new GdxLogger(CardStack.class);
    /**
     * Every new stack starts at this size, and draw renders each card at the stack's width and
     * height.
     */
    public static final float STACK_DEFAULT_WIDTH = 2.2f;
    public static final float STACK_DEFAULT_HEIGHT = 3.0f;
    private SpreadType spread = SpreadType.NONE;
    private float spreadOffset = DEFAULT_SPREAD_OFFSET;
    /**
     * Bottom card at index 0, top card last; every top-card operation reads the end of this list.
     */
    private final List<Card> cards = new ArrayList<Card>();
    /**
     * Area covered by the drawn cards, set by updateBounds; inBounds and getCardIndex test touches
     * against it.
     */
    private final Rectangle bounds = new Rectangle();
    /**
     * Null means no cap, and getMaxSpread then reports the current card count so that every card
     * is drawn.
     */
    private Integer maxSpread;
    /**
     * Null or empty skips drawing the slot background.
     */
    private String backgroundRegionName = "stack-background";
    /**
     * Starts as CardStackBehaviorBase.EMPTY_BEHAVIOR; click calls it with no null check.
     */
    private CardStackBehaviorBase behavior;

    /**
     * Private, so stacks come from the static factories; the origin is set to the centre, around
     * which draw scales and rotates.
     */
    private CardStack()
    {
        setPosition(0.0f, 0.0f);
        setSize(STACK_DEFAULT_WIDTH, STACK_DEFAULT_HEIGHT);
        setOrigin((getWidth() / 2.0f), getHeight() / 2.0f);
        behavior = CardStackBehaviorBase.EMPTY_BEHAVIOR;
        updateBounds();
    }

    public float getSpreadOffset()
    {
        return spreadOffset;
    }

    public void setSpreadOffset(float spreadOffset)
    {
        this.spreadOffset = spreadOffset;
    }

    public Rectangle getBounds()
    {
        return bounds;
    }

    public String getBackgroundRegionName()
    {
        return backgroundRegionName;
    }

    public void setBackgroundRegionName(String regionName)
    {
        backgroundRegionName = regionName;
    }

    /**
     * With maxSpread null and 5 cards this returns 5; with maxSpread 3 it returns 3 for 5 cards
     * but also for 2 cards, so callers clamp it with the card count.
     */
    public Integer getMaxSpread()
    {
        return maxSpread == null ? cardsSize() : maxSpread;
    }

    public void setMaxSpread(Integer maxSpread)
    {
        this.maxSpread = maxSpread;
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

    public void shuffle()
    {
        Collections.shuffle(cards);
    }

    /**
     * The same seed and starting order give the same shuffled order, so a deal can be repeated.
     */
    public void shuffle(long randomSeed)
    {
        Collections.shuffle(cards, new Random(randomSeed));
    }

    /**
     * Appends on top in the given order; bounds are not updated here.
     */
    public void addAll(List<Card> toAdd)
    {
        cards.addAll(toAdd);
    }

    public void add(Card toAdd)
    {
        cards.add(toAdd);
    }

    public void clearCards()
    {
        cards.clear();
    }

    /**
     * Removes the first card equal to toRemove, and does nothing if there is none.
     */
    public void remove(Card toRemove)
    {
        cards.remove(toRemove);
    }

    public int cardsSize()
    {
        return cards.size();
    }

    public boolean isEmpty()
    {
        return cards.isEmpty();
    }

    public CardStackBehaviorBase getBehavior()
    {
        return behavior;
    }

    public void setBehavior(CardStackBehaviorBase behavior)
    {
        this.behavior = behavior;
    }

    /**
     * Moves the top count cards as a block, keeping their order, onto destination's top. A count
     * above the size moves every card: 3 cards with count 5 makes count 3 and moves subList(0, 3).
     * The subList is cleared only after destination has copied it. A negative count makes subList
     * throw.
     */
    @SuppressWarnings("boxing")
	public void moveCardsTo(CardStack destination, int count)
    {
        int size = cardsSize();
        if ((size - count) < 0) {
            count = size;
        }
        final List<Card> subList = cards.subList(size - count, size);
        destination.addAll(subList);
        subList.clear();
        updateBounds();
        destination.updateBounds();
    }

    /**
     * A spread of more than one card grows by spreadOffset times (getMaxSpread() - 1): in width
     * for a right spread, in height otherwise. For example, height 3.0, offset 0.6 and 5 uncapped
     * cards give 3.0 + 0.6 * 4 = 5.4.
     */
    public void updateBounds()
    {
        if (isSpread() && cards.size() > 1)
        {
            float width = getWidth();
            float height = getHeight() + getTotalSpreadOffset();
            if (spread.isRight())
            {
                width = getWidth() + getTotalSpreadOffset();
                height = getHeight();
            }
            bounds.set(getX(), getY(), width, height);
        }
        else
        {
            bounds.set(getX(), getY(), getWidth(), getHeight());
        }
    }

    public void flipTop()
    {
        if (!isEmpty())
        {
            cards.get(cards.size() - 1).flip();
        }
    }

    /**
     * Outlines bounds rather than the actor's own size, so the debug rectangle shows the whole
     * spread.
     */
    @Override
    protected void drawDebugBounds(ShapeRenderer shapes)
    {
        shapes.set(ShapeRenderer.ShapeType.Line);
        shapes.setColor(getStage().getDebugColor());
        shapes.rect(getX(), getY(), getOriginX(), getOriginY(), bounds.width, bounds.height, getScaleX(), getScaleY(), getRotation());
    }

    /**
     * The background is drawn 0.1 larger than the stack on every side, and the cards go on top of
     * it.
     */
    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        if (backgroundRegionName != null && !backgroundRegionName.isEmpty())
        {
            final TextureRegion background = Assets.getCardsBack(backgroundRegionName);
            batch.draw(background, getX() - 0.1f, getY() - 0.1f, getOriginX(), getOriginY(), getWidth() + 0.2f, getHeight() + 0.2f,
                getScaleX(), getScaleY(), getRotation());
        }

        if (!isEmpty())
        {
            if (isSpread())
            {
                // Number of top cards drawn: the cap, or every card when there are fewer; 8 cards
                // with cap 5 draws indices 3 to 7.
                int calculatedSpread = getMaxSpread();
                if (cardsSize() < getMaxSpread())
                {
                    calculatedSpread = cardsSize();
                }
                final int size = cardsSize();
                int start = size - calculatedSpread;
                // Counts from 1, so the lowest drawn card sits at the stack position and each next
                // one is a further spreadOffset along.
                int offset = 1;
                for (int i = start; i < cards.size(); i++)
                {
                    final Card card = cards.get(i);
                    // Face-down cards show the shared back image; face-up cards show the image for
                    // their face.
                    TextureRegion region = Assets.getCardsBack("card-back");
                    if (card.isFaceUp())
                    {
                        region = Assets.getCardRegion(card.getFace());
                    }
                    float xPos = getX();
                    float yPos = getY() + getSpreadOffset() * (offset - 1);

                    if (spread.isRight())
                    {
                        xPos = getX() + getSpreadOffset() * (offset - 1);
                        yPos = getY();
                    }

                    batch.draw(region, xPos, yPos, getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(),
                        getRotation());

                    offset++;
                }
            }
            else
            {
                // An unspread stack draws only its top card.
                final Card topCard = cards.get(cards.size() - 1);
                TextureRegion region = Assets.getCardsBack("card-back");
                if (topCard.isFaceUp())
                {
                    region = Assets.getCardRegion(topCard.getFace());
                }
                batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(),
                    getRotation());
            }
        }
    }

    /**
     * The index goes to the behavior even for an empty stack, where getCardIndex gives -1.
     */
    @SuppressWarnings("boxing")
	public void click(float screenX, float screenY)
    {
        final int cardIndex = getCardIndex(screenX, screenY);
        log.debug("isEmpty= {}, size= {}", isEmpty(), cards.size());
        log.debug("behaviorClass= {}", behavior.getClass().getSimpleName());
        behavior.click(this, cardIndex);
    }

    public void setAllFaceUp(boolean faceUp)
    {
        final Iterator<Card> iterator = cards.iterator();
        while (iterator.hasNext())
        {
            iterator.next().setFaceUp(faceUp);
        }
    }

    /**
     * Sets the top rowSize cards, walking down from the top; since the limit is checked after each
     * card, rowSize 0 or less still sets the top card, and a rowSize above the size sets all of
     * them.
     */
    @SuppressWarnings("boxing")
	public void setFaceUp(boolean faceUp, int rowSize)
    {
        int count = 0;
        ListIterator<Card> li = cards.listIterator(cardsSize());
        while (li.hasPrevious())
        {
            final Card previous = li.previous();
            previous.setFaceUp(faceUp);
            count++;
            if (count >= rowSize) break;
        }
    }

    /**
     * Each card's face-up state, bottom to top, for setFaceUpStates to give back.
     */
    public List<Boolean> getFaceUpStates()
    {
        final List<Boolean> states = new ArrayList<Boolean>();
        for (Card card : cards)
        {
            states.add(card.isFaceUp());
        }
        return states;
    }

    /**
     * Applies states by index from the bottom; a shorter list leaves the higher cards unchanged,
     * and a longer one throws once it passes the last card.
     */
    public void setFaceUpStates(List<Boolean> states)
    {
        for (int i = 0; i < states.size(); i++)
        {
            cards.get(i).setFaceUp(states.get(i));
        }
    }

    /**
     * Read-only wrapper over the live list, so it shows later changes to the stack.
     */
    public List<Card> getCardsUnmodifiable()
    {
        return Collections.unmodifiableList(cards);
    }

    /**
     * Returns the live list itself; changes made through it do not run updateBounds.
     */
    public List<Card> getCards()
    {
        return cards;
    }

    /**
     * Throws on an empty stack because index -1 is out of range, so callers check isEmpty first.
     */
    public Card getTopCard()
    {
        return cards.get(cards.size() - 1);
    }

    /**
     * Extra length of a spread beyond one card: spreadOffset times one less than getMaxSpread.
     */
    private float getTotalSpreadOffset()
    {
        return getSpreadOffset() * (getMaxSpread() - 1);
    }

    public boolean inBounds(float screenX, float screenY)
    {
        return bounds.contains(screenX, screenY);
    }

    /**
     * Outside the bounds, or when unspread, this is the top index. Otherwise it is the index of the
     * lowest drawn card plus the distance along the spread (x when spread right, else y) divided
     * by the offset, capped at the top index. For example, 1.3 / 0.6 gives 2 when all are drawn.
     */
    public int getCardIndex(float screenX, float screenY)
    {
        final float distance = spread.isRight() ? screenX - getX() : screenY - getY();
        final int firstDrawn = cards.size() - Math.min(getMaxSpread(), cards.size());
        // The int cast truncates, so a touch anywhere within one offset of a card's start picks
        // that card, and the top card also covers the rest of its full height.
        return inBounds(screenX, screenY) && isSpread() ? (int) Math.min(firstDrawn + distance / getSpreadOffset(), cards.size() - 1) : cards.size() - 1;
    }

    /**
     * Steps index times spreadOffset from the stack position, counting from the bottom card and
     * ignoring maxSpread; left and top spreads leave the point at the stack position.
     */
    public Vector2 getCardPosition(int index)
    {
        final Vector2 point = new Vector2();
        point.x = getX();
        point.y = getY();

        if (isSpreadRight())
        {
            point.x = getX() + getSpreadOffset() * index;
        }

        if (isSpreadBottom())
        {
            point.y = getY() + getSpreadOffset() * index;
        }

        return point;
    }

    public boolean isSpreadLeft()
    {
        return spread.isLeft();
    }

    public boolean isSpreadRight()
    {
        return spread.isRight();
    }

    public boolean isSpreadTop()
    {
        return spread.isTop();
    }

    public boolean isSpreadBottom()
    {
        return spread.isBottom();
    }

    /**
     * Puts this stack on the slot where other draws the first of its top cardCount cards, using
     * this stack's offset, and copies other's size.
     */
    public void translateTo(CardStack other, int cardCount)
    {
        if (other == null)
        {
            throw new IllegalArgumentException("other param is required.");
        }

        // An out-of-range count is treated as 0, which places the slot just past other's top drawn
        // card.
        if (cardCount < 0 || cardCount > other.cardsSize())
        {
            cardCount = 0;
        }

        // For example, 10 cards with maxSpread 6 and cardCount 3 give remaining 7 and 4 undrawn
        // cards, so slot 3, the fourth drawn position.
        final int remaining = other.cardsSize() - cardCount;
        // Cards under the drawn spread take no slot.
        final int slot = remaining - (other.cardsSize() - Math.min(other.getMaxSpread(), other.cardsSize()));
        float newX = other.getX();
        float newY = other.getY();

        // Bottom spreads shift along y and right spreads along x; any other spread keeps other's
        // position.
        if (other.spread.isBottom())
        {
            newY = other.getY() + getSpreadOffset() * slot;
        }
        else if (other.spread.isRight())
        {
            newX = other.getX() + getSpreadOffset() * slot;
        }

        setWidth(other.getWidth());
        setHeight(other.getHeight());
        setX(newX);
        setY(newY);
        updateBounds();
    }

    public static CardStack newEmptyStack()
    {
        return new CardStack();
    }

    public static CardStack newDeck()
    {
        return newDeck(1);
    }

    public static CardStack newDoubleDeck()
    {
        return newDeck(2);
    }

    /**
     * Adds one card per Face value, in declaration order, deckCount times, with the background
     * turned off.
     */
    private static CardStack newDeck(int deckCount)
    {
        final CardStack newDeck = newEmptyStack();
        newDeck.setBackgroundRegionName(null);
        for (int i = 0; i < deckCount; i++)
        {
            for (int j = 0; j < Face.values().length; j++)
            {
                newDeck.add(new Card(Face.values()[j]));
            }
        }
        return newDeck;
    }

    /**
     * Splits the top cardCount cards off source into a new stack placed where they were drawn,
     * with source's spread and cap. If source has fewer cards, the result is empty and unplaced.
     * translateTo runs before the cards leave source because it measures the slot from source's
     * full count, and the cards are copied before the subList is cleared.
     */
    public static CardStack fromStack(CardStack source, int cardCount)
    {
        final CardStack ret = newEmptyStack();
        ret.setBackgroundRegionName(null);
        if (source.cardsSize() >= cardCount)
        {
            ret.setSpread(source.getSpread());
            ret.setMaxSpread(source.maxSpread);
            ret.translateTo(source, cardCount);
            final List<Card> view = source.getCards().subList(source.cardsSize() - cardCount, source.cardsSize());
            ret.addAll(view);
            view.clear();
            source.updateBounds();
            ret.updateBounds();
        }
        return ret;
    }

    /**
     * Live subList: writes go through to this stack, and changing the stack's size other than
     * through the view invalidates it.
     */
    public List<Card> cardView(int fromIndex, int toIndex)
    {
        return getCards().subList(fromIndex, toIndex);
    }

    /**
     * Counts face-up cards from the top down and stops at the first face-down one; down, up, up
     * gives 2, and an empty stack gives 0.
     */
    @SuppressWarnings("boxing")
	public int getFaceUpCardCount()
    {
        int count = 0;
        final ListIterator<Card> cardListIterator = cards.listIterator(cards.size());
        while (cardListIterator.hasPrevious())
        {
            final Card previous = cardListIterator.previous();
            if (!previous.isFaceUp())
            {
                break;
            }
            count++;
        }
        return count;
    }

    public void reverseCards()
    {
        Collections.reverse(cards);
    }

    /**
     * Refreshes bounds first, so the center reflects the current position, card count and spread.
     */
    public Vector2 getCenter()
    {
        updateBounds();
        return bounds.getCenter(new Vector2());
    }

    /**
     * scene2d calls this after any position change, keeping bounds at the new x and y; size
     * changes do not trigger it.
     */
    @Override
    protected void positionChanged()
    {
        updateBounds();
    }

}
