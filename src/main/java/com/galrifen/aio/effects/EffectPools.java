/*
 * Loads one particle effect per suit from Assets and wraps each in its own pool, then gives out
 * pooled copies by suit. Callers must free each effect they obtain back to its pool.
 */
package com.galrifen.aio.effects;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.galrifen.aio.assets.AssetDescriptors;
import com.galrifen.aio.assets.Assets;
import com.galrifen.aio.card.Suit;

/**
 * One particle effect pool per suit.
 */
public class EffectPools {
	
	/**
	 * Built when the class first loads, which is when the four Assets.get calls run.
	 */
	public static final EffectPools INSTANCE = new EffectPools();
	
	private final ParticleEffectPool clubsPool;
	private final ParticleEffectPool diamondsPool;
	private final ParticleEffectPool heartsPool;
	private final ParticleEffectPool spadesPool;
	
	private EffectPools() {
		ParticleEffect clubsEffect = Assets.get(AssetDescriptors.EFFECT_CLUBS);
		// Each pool starts with room for 5 effects and keeps at most 15 freed ones for reuse.
		clubsPool = new ParticleEffectPool(clubsEffect, 5, 15);
		
		ParticleEffect diamondsEffect = Assets.get(AssetDescriptors.EFFECT_DIAMONDS);
		diamondsPool = new ParticleEffectPool(diamondsEffect, 5, 15);
		
		ParticleEffect heartsEffect = Assets.get(AssetDescriptors.EFFECT_HEARTS);
		heartsPool = new ParticleEffectPool(heartsEffect, 5, 15);
		
		ParticleEffect spadesEffect = Assets.get(AssetDescriptors.EFFECT_SPADES);
		spadesPool = new ParticleEffectPool(spadesEffect, 5, 15);
	}
	
	/**
	 * Must free PooledEffect after use
	 * @param suit
	 * @return
	 */
	public ParticleEffectPool.PooledEffect obtain(Suit suit) {
		// Suits are tested in a fixed order. A suit that matches none of the four checks raises
		// IllegalArgumentException. A null suit throws NullPointerException at the first check.
		ParticleEffectPool.PooledEffect effect = null;
		
		if (suit.isClubs()) {
			effect = clubsPool.obtain();
		}
		else if (suit.isDiamonds()) {
			effect = diamondsPool.obtain();
		}
		else if (suit.isHearts()) {
			effect = heartsPool.obtain();
		}
		else if (suit.isSpades()) {
			effect = spadesPool.obtain();
		}
		else {
			throw new IllegalArgumentException("could not find effect for suit= " + suit);
		}
		
		return effect;
	}

}
