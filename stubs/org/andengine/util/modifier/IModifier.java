/* Stand-in for AndEngine's IModifier: a timed change applied to an item on each update. */
package org.andengine.util.modifier;

import org.andengine.entity.IEntity;

public interface IModifier<T> {
	/** Advances by up to pSecondsElapsed and returns the seconds actually used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	void reset();

	boolean isFinished();

	float getDuration();

	/*
	 * T is bounded by IEntity (the only item type the game uses) so that the erasure of these
	 * methods differs from the raw (IModifier, Object) form that some project listeners override;
	 * see IEntityModifier.IEntityModifierListener.
	 */
	interface IModifierListener<T extends IEntity> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
