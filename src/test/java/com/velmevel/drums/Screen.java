package com.velmevel.drums;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Touches sent to an activity's window at a view's own coordinates, as a finger would, and the
 * private state that the tests read.
 */
final class Screen {
	private Screen() {}

	static void touch(Activity a, View v, int action, float x, float y)
	{
		int[] at = new int[2];
		v.getLocationInWindow(at);
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
		a.dispatchTouchEvent(e);
		e.recycle();
		shadowOf(getMainLooper()).idle();
	}

	/** Presses and releases at the middle of r. */
	static void tap(Activity a, View v, Rect r)
	{
		touch(a, v, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY());
		touch(a, v, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY());
	}

	/** Turns the dial by the given angle from its rightmost point, in small moves. */
	static void turnDial(Drums drums, double radians) throws Exception
	{
		Rect dial = ((BpmSelector) field(drums.drumsView(), "_bpmSelector")).getBounds();
		float r = dial.width() / 3.f;
		touch(drums, drums.drumsView(), MotionEvent.ACTION_DOWN, dial.exactCenterX() + r, dial.exactCenterY());
		int moves = (int) Math.ceil(Math.abs(radians) / 0.5);
		for(int i = 1; i <= moves; i++)
		{
			double angle = radians * i / moves;
			touch(drums, drums.drumsView(), MotionEvent.ACTION_MOVE,
					dial.exactCenterX() + r * (float) Math.cos(angle), dial.exactCenterY() + r * (float) Math.sin(angle));
		}
		touch(drums, drums.drumsView(), MotionEvent.ACTION_UP, dial.exactCenterX() + r, dial.exactCenterY());
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) throws Exception
	{
		for(Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			}
			catch(NoSuchFieldException e) {}
		}
		throw new NoSuchFieldException(name);
	}
}
