package com.velmevel.drums;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Plays the picked beat in a loop through a SoundPlayer. Each beat is a bar of sixteen steps,
 * a sixteenth note each; the steps are posted to the main looper, so nothing blocks the UI.
 */
public class Player {
	/**
	 * The keys that SoundPlayer loads and plays: the click and one per drum voice.
	 */
	public static class Sounds
	{
		public static final int CLICK_BTN = 0;
		public static final int B1 = 1;
		public static final int B2 = 2;
		public static final int B3 = 3;
		public static final int C1 = 4;
		public static final int C2 = 5;
		public static final int C3 = 6;
		public static final int C4 = 7;
		public static final int HH1 = 8;
		public static final int HH2 = 9;
		public static final int OHH1 = 10;
		public static final int OHH2 = 11;
		public static final int R1 = 12;
		public static final int R2 = 13;
		public static final int SN1 = 14;
		public static final int SN2 = 15;
	}

	private static final int STEPS = 16;

	/**
	 * Each kit's sample for each drum key, in key order from B1. Metal has fewer files: its first
	 * bass serves B3, and its crashes serve C3 and C4.
	 */
	private static final int[][] KITS = {
		{ R.raw.b1, R.raw.b2, R.raw.b3, R.raw.c1, R.raw.c2, R.raw.c3, R.raw.c4, R.raw.hh1, R.raw.hh2,
		  R.raw.ohh1, R.raw.ohh2, R.raw.r1, R.raw.r2, R.raw.sn1, R.raw.sn2 },
		{ R.raw.metal_b1, R.raw.metal_b2, R.raw.metal_b1, R.raw.metal_c1, R.raw.metal_c2, R.raw.metal_c1,
		  R.raw.metal_c2, R.raw.metal_hh1, R.raw.metal_hh2, R.raw.metal_ohh1, R.raw.metal_ohh2,
		  R.raw.metal_r1, R.raw.metal_r2, R.raw.metal_sn1, R.raw.metal_sn2 },
	};

	/**
	 * The six beats: per voice, an x on each of the sixteen steps where it sounds.
	 */
	private static final Object[][][] BEATS = {
		{ { Sounds.HH1, "x.x.x.x.x.x.x..." }, { Sounds.OHH2, "..............x." },
		  { Sounds.SN1, "....x.......x..." }, { Sounds.B1, "x.......x.x....." } },
		{ { Sounds.C4, "x..............." }, { Sounds.R1, "x.x.x.x.x.x.x.x." },
		  { Sounds.SN2, "....x.......x..." }, { Sounds.B2, "x.....x.x......." } },
		{ { Sounds.HH2, "x...x...x...x..." }, { Sounds.OHH1, "..x...x...x...x." },
		  { Sounds.SN1, "....x.......x..." }, { Sounds.B1, "x...x...x...x..." } },
		{ { Sounds.HH1, "xxxxxxxxxxxxxxxx" }, { Sounds.SN1, "....x..x.x..x..." },
		  { Sounds.B3, "x.x....x..x....." } },
		{ { Sounds.C3, "x..............." }, { Sounds.R2, "x...x...x...x..." },
		  { Sounds.SN2, "........x......." }, { Sounds.B1, "x.....x...x....." } },
		{ { Sounds.C2, "x.......x......." }, { Sounds.B1, "x.x.x.x.x.x.x.x." },
		  { Sounds.B2, ".x.x.x.x.x.x.x.x" }, { Sounds.SN1, "....x.......x..." } },
	};

	public boolean _isPlaying = false;
	private SoundPlayer _soundPlayer = null;
	private Handler _handler = null;
	private int _takt = 0;
	private float _bpm = 120.0f;
	private int _step = 0;
	private double _nextTime = 0;

	private Runnable _tick = new Runnable()
	{
		public void run() { playStep(); }
	};

	public void init(Drums a)
	{
		_handler = new Handler(Looper.getMainLooper());
		_soundPlayer = new SoundPlayer(a);
		_soundPlayer.load(Sounds.CLICK_BTN, R.raw.clickbtn);
		loadKIT(0);
	}

	/**
	 * 0 is rock, 1 is metal. Each key's earlier sample is unloaded first, since load leaves it in
	 * the pool.
	 */
	public void loadKIT(int kit)
	{
		int[] samples = KITS[kit];
		for(int i = 0; i < samples.length; i++)
		{
			_soundPlayer.unload(Sounds.B1 + i);
			_soundPlayer.load(Sounds.B1 + i, samples[i]);
		}
	}

	public void setTakt(int takt) { _takt = takt; }

	public void setBPM(float bpm) { _bpm = bpm; }

	/**
	 * A quarter note lasts 60000/BPM ms, and a step a quarter of that.
	 */
	private double stepMillis() { return 15000.0 / _bpm; }

	/**
	 * Starts from the bar's first step; a second start while playing does nothing.
	 */
	public void start()
	{
		if(_isPlaying) return;
		_isPlaying = true;
		_step = 0;
		_nextTime = SystemClock.uptimeMillis();
		_handler.post(_tick);
	}

	public void stop()
	{
		_isPlaying = false;
		if(_handler != null) _handler.removeCallbacks(_tick);
	}

	public void playSound(int sound)
	{
		_soundPlayer.play(sound, false);
	}

	/**
	 * Plays the current step of the current beat and posts the next one; tempo, beat and kit are
	 * read afresh on every step.
	 */
	private void playStep()
	{
		if(!_isPlaying) return;
		for(Object[] voice : BEATS[_takt])
		{
			if(((String)voice[1]).charAt(_step) == 'x') playSound((Integer)voice[0]);
		}
		_step = (_step + 1) % STEPS;
		_nextTime += stepMillis();
		_handler.postAtTime(_tick, (long)_nextTime);
	}
}
