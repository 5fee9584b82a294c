/*
 * Stand-in for AndEngine's Text: keeps its string and sizes itself from the font's plain metrics
 * (Font.getTextWidth per line, Font.getLineHeight per line); lines split at '\n' and, with
 * AutoWrap.WORDS, wrapped at word boundaries to the auto-wrap width. No rendering.
 */
package org.andengine.entity.text;

import java.util.ArrayList;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class Text extends Shape {
	private final Font mFont;
	private CharSequence mText;
	private AutoWrap mAutoWrap = AutoWrap.NONE;
	private float mAutoWrapWidth;
	private HorizontalAlign mHorizontalAlign = HorizontalAlign.LEFT;

	public Text(float pX, float pY, Font pFont, CharSequence pText,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	/**
	 * pCharactersMaximum is ignored here, so text of any length is accepted, unlike AndEngine's
	 * Text, which throws OutOfCharactersException when the text needs more characters than this
	 * maximum.
	 */
	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence pText) {
		mText = pText;
		updateSize();
	}

	public void setAutoWrap(AutoWrap pAutoWrap) {
		mAutoWrap = pAutoWrap;
		updateSize();
	}

	public void setAutoWrapWidth(float pAutoWrapWidth) {
		mAutoWrapWidth = pAutoWrapWidth;
		updateSize();
	}

	public void setHorizontalAlign(HorizontalAlign pHorizontalAlign) {
		mHorizontalAlign = pHorizontalAlign;
	}

	private void updateSize() {
		final ArrayList<String> lines = new ArrayList<String>();
		for (String line : mText.toString().split("\n", -1)) {
			if (mAutoWrap != AutoWrap.WORDS) {
				lines.add(line);
				continue;
			}
			String current = null;
			for (String word : line.split(" ")) {
				final String candidate = current == null ? word : current + " " + word;
				if (current != null && mFont.getTextWidth(candidate) > mAutoWrapWidth) {
					lines.add(current);
					current = word;
				} else {
					current = candidate;
				}
			}
			lines.add(current == null ? "" : current);
		}
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, mFont.getTextWidth(line));
		}
		setWidth(width);
		setHeight(lines.size() * mFont.getLineHeight());
	}
}
