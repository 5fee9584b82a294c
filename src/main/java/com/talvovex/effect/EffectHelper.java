/*
 * Builds AndEngine modifier animations for cards, texts and backgrounds, each reporting completion
 * by posting a caller's Runnable to GameGlobals.uiHandler. bounceIn and flashText end through
 * modifier listeners; the rest end through a TimerHandler on the background sprite whose delay
 * equals the animation length. layoutPair, revealThird and collapseAndCenter form one chain, each
 * scheduling a small callback that starts the next stage, and the last schedules DisposeCallback.
 * Since those timers live on bg, bg must keep receiving updates until the chain ends.
 */
package com.talvovex.effect;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.QuadraticBezierCurveMoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseSineOut;

import com.talvovex.cards.Card;
import com.talvovex.runtime.GameGlobals;

public class EffectHelper {
	
	/**
	 * Upper bound, exclusive, of the random amount added to y1 for the Bezier control point.
	 */
	private static final float BEZIER_RANGE = 200;
	
	/**
	 * Rotation from 0 to 90 degrees and scaling from scale to 0 run in parallel for the same
	 * duration, so the entity spins as it shrinks away.
	 */
	private static ParallelEntityModifier createSpinScale(float duration, float scale) {
		RotationModifier rm = new RotationModifier(duration, 0, 90);
		ScaleModifier sm = new ScaleModifier(duration, scale, 0);
		return new ParallelEntityModifier(rm, sm);
	}
	
	/**
	 * Parameters come as the x pair, then the y pair. The control point lies three quarters along
	 * x, so x1=100 and x2=500 give xm=400, and at y1 plus a random 0 to 200, so y2 never affects
	 * it.
	 */
	public static QuadraticBezierCurveMoveModifier createBezierMove(float duration,
			final float x1, final float x2, final float y1, float y2) {
		float xm = x1 + (x2 - x1) * 0.75f;  // far end
		float ym = y1 + GameGlobals.random.nextFloat() * BEZIER_RANGE;
		return new QuadraticBezierCurveMoveModifier(duration,
						x1, y1,
						xm, ym,
						x2, y2);
	}
	
	public static void bounceIn(Card card, final Runnable onFinish) {
		ScaleModifier modifier = new ScaleModifier(
				0.5f,
				card.getScaleX(), 1f,
				new BounceEndListener(onFinish),
				EaseBounceOut.getInstance());
		card.registerEntityModifier(modifier);
	}
	
	/**
	 * The bg timer uses the same 0.1 s as the three fades, so onFinish runs as they reach alpha 1.
	 */
	public static void fadeIn(Sprite bg, Text text, Sprite face, final Runnable onFinish) {
		bg.registerEntityModifier(new AlphaModifier(0.1f, bg.getAlpha(), 1f));
		text.registerEntityModifier(new AlphaModifier(0.1f, text.getAlpha(), 1f));
		face.registerEntityModifier(new AlphaModifier(0.1f, face.getAlpha(), 1f));
		
		// FadeInEndCallback posts without a null check, so the timer is registered only when there
		// is something to run.
		if (onFinish == null) return;
		bg.registerUpdateHandler(new TimerHandler(0.1f, new FadeInEndCallback(onFinish)));
	}
	
	/**
	 * First chain stage: after 0.5 s, RevealThirdCallback runs revealThird with the same
	 * arguments, and that stage reads texts[2], so texts needs three entries.
	 */
	public static void layoutPair(Sprite bg, Text[] texts, Card left, Card right, Card extra, final Runnable onFinish) {
		bg.registerEntityModifier(new AlphaModifier(0.5f, 0, 1f));
		texts[0].registerEntityModifier(new AlphaModifier(0.5f, 0, 1f));
		texts[1].registerEntityModifier(new AlphaModifier(0.5f, 0, 1f));

		
		// Scale is 50 over the unscaled width, so a 100-wide card ends at 0.5 and every card ends
		// 50 units wide.
		ScaleModifier left_s = new ScaleModifier(
				0.5f, left.getScaleX(), 50.0f / left.getWidth());
		ScaleModifier right_s = new ScaleModifier(
				0.5f, right.getScaleX(), 50.0f / right.getWidth());
		// Target is the slot point minus half the unscaled size; a slot x of 200 with width 100
		// gives x 150.
		MoveModifier left_m = new MoveModifier(
				0.5f,
				left.getX(), GameGlobals.SLOT_POSITIONS[0].x - left.getWidth() / 2,
				left.getY(), GameGlobals.SLOT_POSITIONS[0].y - left.getHeight() / 2,
				EaseSineOut.getInstance());
		MoveModifier right_m = new MoveModifier(
				0.5f,
				right.getX(), GameGlobals.SLOT_POSITIONS[1].x - right.getWidth() / 2,
				right.getY(), GameGlobals.SLOT_POSITIONS[1].y - right.getHeight() / 2,
				EaseSineOut.getInstance());
		left.registerEntityModifier(new ParallelEntityModifier(left_s, left_m));
		right.registerEntityModifier(new ParallelEntityModifier(right_m, right_s));
		
		bg.registerUpdateHandler(new TimerHandler(0.5f, new RevealThirdCallback(
                bg, texts, left, right, extra, onFinish)));
	}
	
	/**
	 * Clearing first stops an earlier flash, so a repeated call restarts from alpha 0. The
	 * sequence is 0.75 s in, a 10 s hold and 0.75 s out, 11.5 s in all.
	 */
	public static void flashText(Text text, Runnable onFinish) {
		text.clearEntityModifiers();
		text.setAlpha(0);
		text.setVisible(true);
		
		AlphaModifier in = new AlphaModifier(0.75f, 0, 1f);
		DelayModifier delay = new DelayModifier(10f);
		AlphaModifier out = new AlphaModifier(0.75f, 1f, 0, new TextHideListener(text, onFinish));
		SequenceEntityModifier seq = new SequenceEntityModifier(in, delay, out);
		text.registerEntityModifier(seq);
	}
	
	public static void fadeOut(Sprite bg, Text text, Sprite face, final Runnable onFinish) {
		bg.registerEntityModifier(new AlphaModifier(0.1f, bg.getAlpha(), 0));
		text.registerEntityModifier(new AlphaModifier(0.1f, text.getAlpha(), 0));
		face.registerEntityModifier(new AlphaModifier(0.1f, face.getAlpha(), 0));
		
		if (onFinish == null) return;
		bg.registerUpdateHandler(new TimerHandler(0.1f, new FadeOutEndCallback(onFinish)));
	}
	
	/**
	 * Second chain stage: a 110-wide card grows from 0 to 0.5, and after 0.75 s CollapseCallback
	 * runs collapseAndCenter.
	 */
	public static void revealThird(Sprite bg, Text[] texts, Card left, Card right, Card card,
			final Runnable onFinish) {
		texts[2].registerEntityModifier(new AlphaModifier(0.75f, 0, 1f));
		
		ScaleModifier sm = new ScaleModifier(0.75f, 0, 55.0f / card.getWidth(), EaseElasticOut.getInstance());
		card.registerEntityModifier(sm);
		
		bg.registerUpdateHandler(new TimerHandler(0.75f, new CollapseCallback(
				bg, texts, left, right, card, onFinish)));
	}
	
	/**
	 * Final stage: card ends centred at scale 1, while DisposeCallback disposes left and right but
	 * leaves card in the scene.
	 */
	public static void collapseAndCenter(Sprite bg, Text[] texts, Card left, Card right, Card card,
			final Runnable onFinish) {
		
		bg.registerEntityModifier(new AlphaModifier(0.5f, 1, 0));
		
		for (int i = 0; i < texts.length; i++) {
			texts[i].registerEntityModifier(createSpinScale(0.5f, texts[i].getScaleX()));
		}
		
		left.registerEntityModifier(createSpinScale(0.5f, left.getScaleX()));
		right.registerEntityModifier(createSpinScale(0.5f, right.getScaleX()));
		
		// Scene coordinates are read before detaching, since the conversion uses the current
		// parent chain; card then sits under bg's parent instead of bg.
		float[] coord = card.convertLocalToSceneCoordinates(0, 0);
		GameGlobals.detachEntity(card);
		card.setPosition(coord[0], coord[1]);
		bg.getParent().attachChild(card);
		
		// move to the centre of the 720x480 scene
		ScaleModifier sm = new ScaleModifier(0.5f, card.getScaleX(), 1f);
		// Each target is half the leftover space, so a 100x150 card goes to x 310, y 165.
		MoveModifier mm = new MoveModifier(0.5f,
				card.getX(), (720.0f - card.getWidth()) / 2,
				card.getY(), (480.0f - card.getHeight()) / 2);
		ParallelEntityModifier pm = new ParallelEntityModifier(sm, mm);
		card.registerEntityModifier(pm);
		
		bg.registerUpdateHandler(new TimerHandler(0.5f, new DisposeCallback(left, right, onFinish)));
	}
	
}
