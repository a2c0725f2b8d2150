/*
 * Tests the drum screen's controls by sending touches through the activity's window with the
 * Screen helpers. It then checks button states, the view's tempo field and the Player's beat
 * index, which is read by reflection. Each test gets a freshly set-up activity with the main
 * looper idled.
 */
package com.velmevel.drums;

import android.graphics.Rect;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.velmevel.drums.Screen.field;
import static com.velmevel.drums.Screen.tap;
import static com.velmevel.drums.Screen.touch;
import static com.velmevel.drums.Screen.turnDial;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drum screen's controls, touched through the activity's window. */
@RunWith(RobolectricTestRunner.class)
public class DrumsViewTest {
	private Drums _drums;
	private DrumsView _view;

	@Before
	public void start()
	{
		_drums = Robolectric.buildActivity(Drums.class).setup().get();
		shadowOf(getMainLooper()).idle();
		_view = _drums.drumsView();
	}

	/**
	 * Reads Player's private beat index by reflection; the index is zero-based, so the third beat
	 * button gives 2 and the sixth gives 5.
	 */
	private int takt() throws Exception
	{
		return field(field(_view, "_player"), "_takt");
	}

	@Test
	public void pickingABeatSwitchesTheOthersOffAndSetsTheTakt() throws Exception
	{
		tap(_drums, _view, _view._beat3Btn._rect);
		assertTrue(_view._beat3Btn.isOn());
		assertFalse(_view._beat1Btn.isOn());
		assertEquals(2, takt());

		tap(_drums, _view, _view._beat6Btn._rect);
		assertTrue(_view._beat6Btn.isOn());
		assertFalse(_view._beat3Btn.isOn());
		assertEquals(5, takt());
	}

	@Test
	public void aButtonActsOnlyOnAReleaseInsideAndABeatStaysOn() throws Exception
	{
		Rect beat4 = _view._beat4Btn._rect;
		touch(_drums, _view, MotionEvent.ACTION_DOWN, beat4.exactCenterX(), beat4.exactCenterY());
		assertEquals(1, _view._beat4Btn._state);
		// A release one button height below the bottom edge cancels the press: the button goes
		// back to off and beat one stays selected.
		touch(_drums, _view, MotionEvent.ACTION_UP, beat4.exactCenterX(), beat4.bottom + beat4.height());
		assertFalse(_view._beat4Btn.isOn());
		assertTrue(_view._beat1Btn.isOn());
		assertEquals(0, takt());

		touch(_drums, _view, MotionEvent.ACTION_DOWN, beat4.exactCenterX(), beat4.exactCenterY());
		// A cancelled gesture also restores the earlier state.
		touch(_drums, _view, MotionEvent.ACTION_CANCEL, beat4.exactCenterX(), beat4.exactCenterY());
		assertFalse(_view._beat4Btn.isOn());

		// Tapping the beat that is already selected leaves it on, because beat buttons can't be
		// switched off.
		tap(_drums, _view, _view._beat1Btn._rect);
		assertTrue(_view._beat1Btn.isOn());

		tap(_drums, _view, _view._playBtn._rect);
		assertTrue(_view._playBtn.isOn());
		tap(_drums, _view, _view._playBtn._rect);
		assertFalse(_view._playBtn.isOn());
	}

	@Test
	public void turningTheDialSetsTheTempoWithin60And210() throws Exception
	{
		// At 100 BPM per turn, a quarter turn takes 120 to 145 and a half turn back gives 95. The
		// larger turns then stop at the 60 and 210 limits.
		turnDial(_drums, Math.PI / 2);
		assertEquals(145, _view._bpm, 0.01);
		turnDial(_drums, -Math.PI);
		assertEquals(95, _view._bpm, 0.01);
		turnDial(_drums, -4 * Math.PI);
		assertEquals(60, _view._bpm, 0.01);
		turnDial(_drums, 8 * Math.PI);
		assertEquals(210, _view._bpm, 0.01);
	}

	@Test
	public void steadyTapsSetTheTempoAndOthersAreIgnored() throws Exception
	{
		Rect tap = _view._tapBtn._rect;
		// Half a turn back from 120 gives 70, so the later 150 can only come from the taps.
		turnDial(_drums, -Math.PI);
		assertEquals(70, _view._bpm, 0.01);
		tap(_drums, _view, tap);
		// Four taps 400 ms apart: 60000 / 400 gives 150 BPM.
		for(int i = 0; i < 3; i++)
		{
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
			tap(_drums, _view, tap);
		}
		assertEquals(150, _view._bpm, 0.01);

		// An uneven tap restarts the count, and steady taps at 240 BPM are out of range.
		for(int gap : new int[] { 700, 250, 250, 250 })
		{
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(gap));
			tap(_drums, _view, tap);
			assertEquals(150, _view._bpm, 0.01);
		}
	}

	@Test
	public void rockAndMetalAreExclusiveAndColourTheBeats() throws Exception
	{
		// The colour a lit beat shows under rock, kept to compare against after switching back.
		int rock = _view._beat2Btn._activeColor;
		tap(_drums, _view, _view._metalBtn._rect);
		assertTrue(_view._metalBtn.isOn());
		assertFalse(_view._rockBtn.isOn());
		assertNotEquals(rock, _view._beat2Btn._activeColor);

		tap(_drums, _view, _view._rockBtn._rect);
		assertTrue(_view._rockBtn.isOn());
		assertFalse(_view._metalBtn.isOn());
		assertEquals(rock, _view._beat2Btn._activeColor);
	}
}
