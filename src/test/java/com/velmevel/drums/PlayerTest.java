/*
 * Tests playback by tapping screen controls and advancing the main looper's clock, then asking
 * Robolectric's shadow SoundPool which raw resources were played. The pool is reached by
 * reflection through the view, its Player and that player's SoundPlayer. played() checks every
 * field of R.raw and then clears the record, so each call reports only the sounds since the
 * previous call.
 */
package com.velmevel.drums;

import android.media.SoundPool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

import static android.os.Looper.getMainLooper;
import static com.velmevel.drums.Screen.field;
import static com.velmevel.drums.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Play, the drum loop and the click sounds, heard through Robolectric's SoundPool. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	private ActivityController<Drums> _controller;
	private Drums _drums;
	private DrumsView _view;
	private ShadowSoundPool _pool;

	@Before
	public void start() throws Exception
	{
		_controller = Robolectric.buildActivity(Drums.class).setup();
		_drums = _controller.get();
		shadowOf(getMainLooper()).idle();
		_view = _drums.drumsView();
		SoundPool pool = field(field(field(_view, "_player"), "_soundPlayer"), "_soundPool");
		_pool = shadowOf(pool);
	}

	/** The raw sounds played since the last call. */
	private Set<String> played() throws Exception
	{
		Set<String> names = new TreeSet<>();
		for(Field f : R.raw.class.getFields())
		{
			// Each R.raw field is a static resource id, so it is read with a null instance.
			if(_pool.wasResourcePlayed(f.getInt(null))) names.add(f.getName());
		}
		_pool.clearPlayed();
		return names;
	}

	/** One sixteenth note at 120 BPM. */
	private Set<String> nextStep() throws Exception
	{
		// At 120 BPM a step lasts 15000 / 120 = 125 ms, so this advances exactly one step.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(125));
		return played();
	}

	@Test
	public void playLoopsTheBeatWithTheKitUntilPlayAgain() throws Exception
	{
		tap(_drums, _view, _view._playBtn._rect);
		// Step 0 of beat one plays b1 and hh1 together; the play tap adds no click.
		assertEquals(Set.of("b1", "hh1"), played());
		assertEquals(Set.of(), nextStep());
		assertEquals(Set.of("hh1"), nextStep());
		assertEquals(Set.of(), nextStep());
		// Steps keep a fixed schedule: after 124 ms step 4 is still pending, and the last
		// millisecond brings its hh1 and sn1.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(124));
		assertEquals(Set.of(), played());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(Set.of("hh1", "sn1"), played());

		// played() clears whatever the kit tap produced, so only steps 5 and 6 are counted:
		// nothing, then the metal hi-hat.
		tap(_drums, _view, _view._metalBtn._rect);
		played();
		assertEquals(Set.of(), nextStep());
		assertEquals(Set.of("metal_hh1"), nextStep());

		// The new beat applies from the next step and the step index carries on: steps 7 and 8 of
		// beat two give nothing, then metal_b2 with metal_r1.
		tap(_drums, _view, _view._beat2Btn._rect);
		assertEquals(Set.of(), played());
		assertEquals(Set.of(), nextStep());
		assertEquals(Set.of("metal_b2", "metal_r1"), nextStep());

		tap(_drums, _view, _view._playBtn._rect);
		assertFalse(_view._playBtn.isOn());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(Set.of(), played());
	}

	@Test
	public void aSecondStartPlaysNoSecondLoopAndPausingStops() throws Exception
	{
		tap(_drums, _view, _view._playBtn._rect);
		assertEquals(Set.of("b1", "hh1"), played());
		((Player) field(_view, "_player")).start();
		shadowOf(getMainLooper()).idle();
		assertEquals(Set.of(), played());

		// Pausing the activity stops playback and switches the play button off.
		_controller.pause();
		assertFalse(_view._playBtn.isOn());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(Set.of(), played());

		_controller.resume();
		tap(_drums, _view, _view._beat2Btn._rect);
		// After resume the player is stopped, so a beat tap clicks again.
		assertEquals(Set.of("clickbtn"), played());
	}

	@Test
	public void beatsClickOnlyWhileStoppedAndPlayNever() throws Exception
	{
		tap(_drums, _view, _view._beat3Btn._rect);
		assertEquals(Set.of("clickbtn"), played());
		tap(_drums, _view, _view._tapBtn._rect);
		assertEquals(Set.of("clickbtn"), played());
		tap(_drums, _view, _view._rockBtn._rect);
		assertEquals(Set.of("clickbtn"), played());

		tap(_drums, _view, _view._playBtn._rect);
		// Play gives no click, and beat taps are silent while the loop plays.
		assertFalse(played().contains("clickbtn"));
		tap(_drums, _view, _view._beat4Btn._rect);
		assertFalse(played().contains("clickbtn"));
		tap(_drums, _view, _view._playBtn._rect);
		played();
		tap(_drums, _view, _view._beat5Btn._rect);
		// Once play is switched off, beat taps click again.
		assertTrue(played().contains("clickbtn"));
	}
}
