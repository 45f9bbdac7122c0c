/*
 * A shared asset error listener that logs each failed asset load at error level, with the
 * descriptor and the cause.
 */
package com.galrifen.util.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.galrifen.util.logger.GdxLogger;

public class BasicAssetErrorListener implements AssetErrorListener {

	private static final GdxLogger log = new GdxLogger(BasicAssetErrorListener.class);
	public static final BasicAssetErrorListener INSTANCE = new BasicAssetErrorListener();

	//private constructor to avoid client applications to use constructor
	private BasicAssetErrorListener() {
	}

	@Override
	public void error(AssetDescriptor asset, Throwable throwable) {
		// The Throwable overload of GdxLogger.error is chosen here, so the stack trace is passed
		// on to Gdx.app.error.
		log.error("Error loading asset= " + asset.toString(), throwable);
	}

}
