/* Stand-in for AndEngine's IUpdateHandler: something called on every engine/entity update. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
