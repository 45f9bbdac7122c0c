package com.galrifen.aio.screen;

import com.galrifen.aio.assets.AssetDescriptorProviderImpl;
import com.galrifen.aio.assets.Assets;
import com.galrifen.util.screen.LoadingScreenBase;
import com.galrifen.util.screen.ScreenDefinition;

/**
 * Starts loading through the shared asset manager and moves to the menu once everything is loaded.
 */
public class LoadingScreen extends LoadingScreenBase {

	public static final ScreenDefinition SCREEN_DEFINITION = new ScreenDefinition(LoadingScreen.class);
	
	public LoadingScreen() {
		super(Assets.getAssetManager(), AssetDescriptorProviderImpl.INSTANCE);
		setAfterLoadRunnable(new Runnable() {
			@Override
			public void run() {
				afterLoadDone();
			}
		});
	}
	
	@Override
	protected void update() {
		// stuff we can do here while loading
		super.update();
	}
	
	/**
	 * Assets.init runs after loading completes and before the menu, whose show and createRoot read
	 * assets through Assets.get.
	 */
	private void afterLoadDone() {
		// stuff we need to do upon/after load is done
		Assets.init();
		getScreenController().setCurrentScreen(MenuScreen.SCREEN_DEFINITION);
	}
}
