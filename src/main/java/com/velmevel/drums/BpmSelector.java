package com.velmevel.drums;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * The BPM dial. A drag that starts on it turns it, and every move reports the angle turned as a
 * tempo delta: clockwise is faster, a full turn is BPM_PER_TURN.
 */
public class BpmSelector {
	public interface BpmSelectorListener
	{
		void changeValue(float f);
	}

	private static final float BPM_PER_TURN = 100.0f;

	protected Rect _rect = new Rect();
	protected Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected BpmSelectorListener _listener = null;
	protected boolean _dragging = false;
	protected double _lastAngle = 0;
	protected double _angle = 0;

	public void setListener(BpmSelectorListener listener) { _listener = listener; }

	public void setBounds(Rect rect) { _rect.set(rect); }

	public Rect getBounds() { return _rect; }

	protected float radius() { return Math.min(_rect.width(), _rect.height()) / 2.f; }

	/**
	 * The angle of a point around the centre; with y pointing down it grows clockwise.
	 */
	protected double angleOf(float x, float y)
	{
		return Math.atan2(y - _rect.exactCenterY(), x - _rect.exactCenterX());
	}

	public void draw(Canvas canvas)
	{
		float cx = _rect.exactCenterX();
		float cy = _rect.exactCenterY();
		float r = radius();
		_paint.setStyle(Paint.Style.FILL);
		_paint.setColor(0xFF2B3F73);
		canvas.drawCircle(cx, cy, r, _paint);
		_paint.setColor(0xFF1C2E5C);
		canvas.drawCircle(cx, cy, r * 0.8f, _paint);
		// The mark shows how far the dial is turned.
		_paint.setStyle(Paint.Style.STROKE);
		_paint.setStrokeWidth(r / 12);
		_paint.setColor(0xFFFF9A1F);
		float mx = cx + (float)Math.cos(_angle) * r * 0.7f;
		float my = cy + (float)Math.sin(_angle) * r * 0.7f;
		canvas.drawLine(cx + (mx - cx) * 0.4f, cy + (my - cy) * 0.4f, mx, my, _paint);
	}

	public boolean handleTouchEvent(MotionEvent event)
	{
		try
		{
			float x = event.getX();
			float y = event.getY();
			switch (event.getActionMasked())
			{
			case MotionEvent.ACTION_DOWN:
				float dx = x - _rect.exactCenterX();
				float dy = y - _rect.exactCenterY();
				float r = radius();
				_dragging = (dx * dx + dy * dy <= r * r);
				_lastAngle = angleOf(x, y);
				return _dragging;

			case MotionEvent.ACTION_MOVE:
				if(!_dragging) return false;
				double a = angleOf(x, y);
				double delta = a - _lastAngle;
				// The shorter way round, across the jump from pi to -pi.
				if(delta > Math.PI) delta -= 2 * Math.PI;
				else
				if(delta < -Math.PI) delta += 2 * Math.PI;
				_lastAngle = a;
				_angle += delta;
				if(_listener != null) _listener.changeValue((float)(delta / (2 * Math.PI) * BPM_PER_TURN));
				return true;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if(!_dragging) return false;
				_dragging = false;
				return true;
			}
		}
		catch(Throwable t) {}
		return _dragging;
	}
}
