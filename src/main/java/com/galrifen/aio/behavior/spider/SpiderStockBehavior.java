/*
 * Turns a click on the stock into a deal action over the tableaux and queues it on the controller.
 */
package com.galrifen.aio.behavior.spider;

import com.galrifen.aio.behavior.CardStackBehaviorBase;
import com.galrifen.aio.behavior.action.SpiderDealAction;
import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.game.controller.GameControllerBase;
import com.galrifen.util.logger.GdxLogger;

import java.util.List;

public class SpiderStockBehavior extends CardStackBehaviorBase {

	private static final GdxLogger log = new GdxLogger(SpiderStockBehavior.class);
	/**
	 * Kept as passed in and handed to every deal action this behavior creates.
	 */
	private final List<CardStack> tableaux;

	public SpiderStockBehavior(GameControllerBase controller, List<CardStack> tableaux) {
		super(controller);
		this.tableaux = tableaux;
	}

	/**
	 * The clicked index is ignored, and a click on an empty stock does nothing.
	 */
	@Override
	public void click(CardStack stock, int cardIndex) {
		if (!stock.isEmpty()) {
			controller.addAction(SpiderDealAction.create(stock, tableaux));
		}
	}
	
}
