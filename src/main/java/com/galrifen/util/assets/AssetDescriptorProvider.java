/*
 * Supplies a list of asset descriptors, each for an asset type that is Disposable.
 */
package com.galrifen.util.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.utils.Disposable;

import java.util.List;

public interface AssetDescriptorProvider {

	List<AssetDescriptor<? extends Disposable>> getDescriptors();

}
