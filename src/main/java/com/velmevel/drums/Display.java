/*
 * Draws the tempo as a rounded dark panel with the BPM, rounded to a whole number, centred in it.
 * setBounds must run before draw, because it sets both the panel's rectangle and the text size
 * that draw uses.
 */
package com.velmevel.drums;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

/**
 * The tempo display: a panel with the BPM as a whole number.
 */
public class Display {
	protected Rect _rect = new Rect();
	protected Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected Paint _tpaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private RectF _tmpRectF = new RectF();

	public void setBounds(Rect rect)
	{
		_rect.set(rect);
		_tpaint.setTextSize(_rect.height() * 0.5f);
	}

	public Rect getBounds() { return _rect; }

	public void draw(Canvas canvas, float bpm)
	{
		_paint.setStyle(Paint.Style.FILL);
		_paint.setColor(0xFF0B1B45);
		_tmpRectF.set(_rect);
		float r = _rect.height() / 8.f;
		canvas.drawRoundRect(_tmpRectF, r, r, _paint);

		_tpaint.setColor(0xFF7CFFB2);
		_tpaint.setTextAlign(Paint.Align.CENTER);
		// Ascent is negative, so lowering the centre by half of ascent plus descent centres the
		// glyphs vertically.
		float y = _rect.exactCenterY() - (_tpaint.descent() + _tpaint.ascent()) / 2;
		canvas.drawText(Math.round(bpm) + " BPM", _rect.exactCenterX(), y, _tpaint);
	}
}
