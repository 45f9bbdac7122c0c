/*
 * Adds each actor of a collection to a stage, in the collection's iteration order.
 */
package com.galrifen.util.scene2d;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Collection;

public class StageUtils {

	private StageUtils() {
		
	}

	public static <T extends Actor> void addActors(Stage stage,
			Collection<T> actors) {
		for (T actor : actors) {
			stage.addActor(actor);
		}
	}
}
