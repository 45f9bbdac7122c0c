/*
 * Debugging aids for a libGDX Viewport. One logs its screen and world sizes, and drawGrid draws
 * lines in world units: red axes through the origin, green lines at the right and top world edges,
 * and white cell lines across twice the world size in each direction.
 */
package com.galrifen.util.viewport;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galrifen.util.logger.GdxLogger;

import lombok.NonNull;

public class ViewportUtils {

	private static final GdxLogger log = new GdxLogger(ViewportUtils.class);

	private ViewportUtils() {
	}

	public static void debugViewport(@NonNull Viewport viewport) {
		log.debug("screen: w={}, h= {}, world: w= {}, h= {}",
				viewport.getScreenWidth(), viewport.getScreenHeight(),
				viewport.getWorldWidth(), viewport.getWorldHeight());
	}

	public static void drawGrid(Viewport viewport, ShapeRenderer renderer, int cellSize) {
		// The colour is copied because the setColor calls below would otherwise change the
		// renderer's own instance, which is restored at the end.
		final Color oldColor = renderer.getColor().cpy();
		// World sizes are truncated to whole units, so the borders and grid lines sit on integer
		// coordinates.
		final int worldWidth = (int) viewport.getWorldWidth();
		final int worldHeight = (int) viewport.getWorldHeight();
		final int doubledWorldWidth = worldWidth * 2;
		final int doubledWorldHeight = worldHeight * 2;

		renderer.setProjectionMatrix(viewport.getCamera().combined);
		// The renderer must not already be drawing when this is called, because begin is called
		// here.
		renderer.begin(ShapeRenderer.ShapeType.Line);

		//origin
		renderer.setColor(Color.RED);
		renderer.line(-doubledWorldWidth, 0, doubledWorldWidth, 0);
		renderer.line(0, -doubledWorldHeight, 0, doubledWorldHeight);

		//right, top border
		renderer.setColor(Color.GREEN);
		renderer.line(0, worldHeight, worldWidth, worldHeight);
		renderer.line(worldWidth, 0, worldWidth, worldHeight);

		renderer.setColor(Color.WHITE);
		// With a world width of 800 and a cellSize of 100, lines run from x = -1600 to 1500,
		// skipping 0 and 800, which were already drawn in colour.
		for (int i = -doubledWorldWidth; i < doubledWorldWidth; i += cellSize) {
			if (i == 0 || i == worldWidth) continue;
			renderer.line(i, -doubledWorldHeight, i, doubledWorldHeight);
		}

		// Horizontal lines follow the same pattern and skip the red axis and the green top edge.
		for (int i = -doubledWorldHeight; i < doubledWorldHeight; i += cellSize) {
			if (i == 0 || i == worldHeight) continue;
			renderer.line(-doubledWorldWidth, i, doubledWorldWidth, i);
		}

		renderer.end();
		renderer.setColor(oldColor);
	}

}
