/*
 * Exercises the scene2d card actions against real CardStacks. MoveCardsAction and
 * MoveCardsActionNew animate cards between stacks and can be reversed. The flip and face-up
 * actions change card faces in place and undo that. A pooled AddActorAction attaches a stack to
 * the group it runs on. Cards from stack() start face down, so face state in the assertions comes
 * only from explicit flips or the actions.
 */
package com.galrifen.aio.behavior.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.card.Face;

import org.junit.Test;

import java.util.Arrays;

public class ActionsTest {

  private static CardStack stack(Face... faces) {
    CardStack stack = CardStack.newEmptyStack();
    for (Face face : faces) {
      stack.add(new Card(face));
    }
    return stack;
  }

  @Test
  public void moveCardsSlidesCardsUnturnedAndReverseTakesThemBack() {
    CardStack from = stack(Face.C1, Face.C2, Face.C3);
    // Only the top card, C3, is turned face up. C1 and C2 stay face down.
    from.getCards().get(2).flip();
    CardStack to = stack();
    Group root = new Group();
    // create already lifts the top two cards off the source, so from holds one card before the
    // action ever runs.
    MoveCardsAction move = MoveCardsAction.create(from, to, 2);
    assertTrue(move instanceof MoveAction);
    assertEquals(1, from.cardsSize());

    root.addAction(move);
    // Twenty steps of 1/30 s give two-thirds of a second of animation, which is enough for the
    // slide to finish.
    for (int i = 0; i < 20; i++) {
      root.act(1 / 30f);
    }
    assertEquals(Arrays.asList(Face.C2, Face.C3), Arrays.asList(
        to.getCards().get(0).getFace(), to.getCards().get(1).getFace()));
    // The moved cards keep their faces: C2 is still down and C3 is still up.
    assertFalse(to.getCards().get(0).isFaceUp());
    assertTrue(to.getTopCard().isFaceUp());
    assertEquals("the sliding stack is removed", 0, root.getChildren().size);

    // reverse returns both cards to the source with C3 on top and leaves the target empty.
    move.reverse();
    assertEquals(3, from.cardsSize());
    assertEquals(Face.C3, from.getTopCard().getFace());
    assertTrue(to.isEmpty());
  }

  @Test
  public void moveCardsActionNewPlaysAgainAfterItsFirstRun() {
    CardStack from = stack(Face.C1, Face.C2);
    CardStack to = stack();
    Group root = new Group();
    MoveCardsActionNew move = MoveCardsActionNew.create(from, to, 1);
    // The same action instance is added, played and reversed twice. After the second reverse both
    // cards are back and no sliding group is left behind.
    for (int run = 0; run < 2; run++) {
      root.addAction(move);
      for (int i = 0; i < 20; i++) {
        root.act(1 / 30f);
      }
      move.reverse();
    }
    assertEquals(2, from.cardsSize());
    assertTrue(to.isEmpty());
    assertEquals(0, root.getChildren().size);
  }

  @Test
  public void flipTopAndFaceUpActAndReverse() {
    CardStack stack = stack(Face.S1, Face.S2, Face.S3);
    FlipTopAction flip = FlipTopAction.create(stack);
    // act returns true, meaning the flip completes within a single call, even with zero delta
    // time.
    assertTrue(flip.act(0));
    assertTrue(stack.getTopCard().isFaceUp());
    flip.reverse();
    assertFalse(stack.getTopCard().isFaceUp());

    // Two cards are turned up at once. The earlier reverse left every card down, so reversing
    // brings the count back to 0.
    FaceUpAction faceUp = FaceUpAction.create(stack, true, 2);
    faceUp.act(0);
    assertEquals(2, stack.getFaceUpCardCount());
    faceUp.reverse();
    assertEquals(0, stack.getFaceUpCardCount());
  }

  @Test
  public void pooledAddActorActionAddsToItsTargetGroup() {
    Group group = new Group();
    CardStack stack = stack(Face.H1);
    // The action is obtained from the scene2d pool. Its target becomes the group it is added to,
    // and that group becomes the stack's parent.
    AddActorAction add = Actions.action(AddActorAction.class);
    add.setToAdd(stack);
    group.addAction(add);
    group.act(0);
    assertSame(group, stack.getParent());
  }
}
