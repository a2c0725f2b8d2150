package com.velmevel.drums;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;

/**
 * A drawn button: off (state 0), pressed (1) or on (2). It acts on release: a release inside
 * toggles it and calls onClick, then playClick while its click sound is on.
 */
public class PushBtn {
	public interface ButtonListener
	{
		void onClick(int id);
		void playClick(int id);
		void redraw();
	}

	protected int _id;
	protected int _state = 0;
	protected int _oldState = 0;
	protected Rect _rect = new Rect();
	protected Paint _tpaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	protected int _color = 0xFF1C2E5C;
	protected int _selectColor = 0xFF6F86C2;
	protected int _activeColor = 0xFFFF9A1F;
	protected ButtonListener _listener = null;
	protected String _text = "";
	protected boolean _canBeOff = true;
	protected boolean _clickSoundOn = true;
	private RectF _tmpRectF = new RectF();

	protected PushBtn(int id)
	{
		_id = id;
	}

	public void setText(String text) { _text = text; }

	public void setListener(ButtonListener listener) { _listener = listener; }

	public void setCanBeOff(boolean canBeOff) { _canBeOff = canBeOff; }

	public void setClickSoundOn(boolean clickSoundOn) { _clickSoundOn = clickSoundOn; }

	public void switchOn() { _state = 2; }

	public void switchOff() { _state = 0; }

	public boolean isOn() { return (_state == 2); }

	/**
	 * Rock lights a selected button orange, metal lights it steel blue.
	 */
	public void colorRock() { _activeColor = 0xFFFF9A1F; }

	public void colorMetal() { _activeColor = 0xFF9FD8FF; }

	/**
	 * The text takes half the height, or a quarter of the width on narrow buttons.
	 */
	protected void setBounds(Rect rect)
	{
		_rect.set(rect);
		_tpaint.setTextSize(Math.min(_rect.height() / 2.f, _rect.width() / 4.f));
	}

	public void draw(Canvas canvas)
	{
		drawBack(canvas);
		drawFace(canvas);
	}

	protected void drawBack(Canvas canvas)
	{
		_tpaint.setStyle(Paint.Style.FILL);
		_tpaint.setColor(_state == 2 ? _activeColor : (_state == 1 ? _selectColor : _color));
		float r = Math.min(_rect.width(), _rect.height()) / 8.f;
		_tmpRectF.set(_rect);
		canvas.drawRoundRect(_tmpRectF, r, r, _tpaint);
	}

	/**
	 * Dark text on a lit button, white text on an off one.
	 */
	protected void drawFace(Canvas canvas)
	{
		_tpaint.setStyle(Paint.Style.FILL);
		_tpaint.setColor(_state == 0 ? 0xFFFFFFFF : 0xFF000C2F);
		_tpaint.setTextAlign(Paint.Align.CENTER);
		float y = _rect.exactCenterY() - (_tpaint.descent() + _tpaint.ascent()) / 2;
		canvas.drawText(_text, _rect.exactCenterX(), y, _tpaint);
	}

	/**
	 * Returns true while the gesture is this button's, so the rest of it keeps arriving here; a
	 * press outside is left to the next control.
	 */
	public boolean handleTouchEvent(MotionEvent event)
	{
		try
		{
			int x = (int)event.getX();
			int y = (int)event.getY();
			switch (event.getActionMasked())
			{
			case MotionEvent.ACTION_DOWN:
				if(!_rect.contains(x, y)) return false;
				_oldState = _state;
				_state = 1;
				if(_listener != null) _listener.redraw();
				return true;

			case MotionEvent.ACTION_UP:
				if(_state != 1) return false;
				if(_rect.contains(x, y))
				{
					// A button that can't be off stays on when released again.
					_state = (_oldState == 2 && _canBeOff) ? 0 : 2;
					if(_listener != null)
					{
						_listener.onClick(_id);
						if(_clickSoundOn) _listener.playClick(_id);
					}
				}
				else
				{
					_state = _oldState;
				}
				if(_listener != null) _listener.redraw();
				return true;

			case MotionEvent.ACTION_CANCEL:
				if(_state != 1) return false;
				_state = _oldState;
				if(_listener != null) _listener.redraw();
				return true;
			}
		}
		catch(Throwable t) {}
		return (_state == 1);
	}
}
