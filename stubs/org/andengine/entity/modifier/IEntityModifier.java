/* Stand-in for AndEngine's IEntityModifier: a modifier applied to an IEntity. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {

	/*
	 * Implementers override either the typed pair (IModifier<IEntity>, IEntity) or the raw pair
	 * (IModifier, Object); each default forwards to the other form.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	interface IEntityModifierListener extends IModifier.IModifierListener<IEntity> {
		@Override
		default void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			onModifierStarted((IModifier) pModifier, (Object) pItem);
		}

		@Override
		default void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			onModifierFinished((IModifier) pModifier, (Object) pItem);
		}

		default void onModifierStarted(IModifier pModifier, Object pItem) {
			onModifierStarted((IModifier<IEntity>) pModifier, (IEntity) pItem);
		}

		default void onModifierFinished(IModifier pModifier, Object pItem) {
			onModifierFinished((IModifier<IEntity>) pModifier, (IEntity) pItem);
		}
	}
}
