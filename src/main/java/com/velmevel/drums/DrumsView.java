/*
 * Draws a drum-machine control face and turns touches on it into Player commands. The face has a
 * tempo display, a BPM selector, six beat buttons, and play, tap, rock and metal buttons. init
 * must run first: it creates the Player, registers this view as listener of the selector and of
 * every button, and lays them out. Layout runs in a fixed order: setDisplayBounds places the
 * display and selector inside the view, then setButtonsBounds derives every button rectangle from
 * those two. _bpm is the shared tempo. The beat buttons act as a group of six that picks a setTakt
 * index from 0 to 5.
 */
package com.velmevel.drums;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public class DrumsView extends View implements BpmSelector.BpmSelectorListener, PushBtn.ButtonListener {
	protected PushBtn _beat1Btn = new PushBtn(BEAT_1_BTN);
	protected PushBtn _beat2Btn = new PushBtn(BEAT_2_BTN);
	protected PushBtn _beat3Btn = new PushBtn(BEAT_3_BTN);
	protected PushBtn _beat4Btn = new PushBtn(BEAT_4_BTN);
	protected PushBtn _beat5Btn = new PushBtn(BEAT_5_BTN);
	protected PushBtn _beat6Btn = new PushBtn(BEAT_6_BTN);
	protected PushBtn _playBtn = new PushBtn(PLAY__BTN);
	protected TapBtn _tapBtn = new TapBtn(TAP_BTN);
	protected PushBtn _rockBtn = new PushBtn(ROCK_BTN);
	protected PushBtn _metalBtn = new PushBtn(METAL_BTN);
	/**
	 * Held weakly so the view does not keep the Drums instance reachable; activity() returns null
	 * before init or after collection.
	 */
	protected WeakReference<Drums> _activity = null;
	protected Rect _drawRect = new Rect();
	protected Rect _controlRect = new Rect();
	protected Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected Paint _tpaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	
	/**
	 * Starting tempo, already inside the MIN_BPM..MAX_BPM range that setBPM enforces.
	 */
	protected float _bpm = 120;
	protected Rect _tmpRect = new Rect();
	private Display _display = new Display();
	private BpmSelector _bpmSelector = new BpmSelector();
	private Player _player = null;
	private boolean _isPlaying = false;
	private TapDetector _tapDetector = new TapDetector();
	
	/**
	 * Button ids only need to be distinct, because onClick and playClick switch on them; the beat
	 * 5 and 6 ids are deliberately not 5 and 6.
	 */
	private static final int BEAT_1_BTN = 1;
	private static final int BEAT_2_BTN = 2;
	private static final int BEAT_3_BTN = 3;
	private static final int BEAT_4_BTN = 4;
	private static final int BEAT_5_BTN = 7;
	private static final int BEAT_6_BTN = 8;
	private static final int PLAY__BTN = 5;
	private static final int TAP_BTN = 6;
	private static final int ROCK_BTN = 9;
	private static final int METAL_BTN = 10;
		
	/**
	 * The tempo range that setBPM clamps to and that tap readings must fall in.
	 */
	private static final float MIN_BPM = 60.0f;
	private static final float MAX_BPM = 210.0f;
	
	public DrumsView(Context context)
	{
		super(context);
		//disable HW rendering
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	
	public DrumsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		//disable HW rendering
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	
	public DrumsView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		//disable HW rendering
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	
	public void init(Drums a)
	{
		_bpmSelector.setListener(this);
		_activity = new WeakReference<Drums>(a);
			
		_player = new Player();
		_player.init(a);
		_player.setTakt(0);
		
		_beat1Btn.setText("1");
		_beat1Btn.setListener(this);
		_beat1Btn.setCanBeOff(false);
		// Sets beat 1's state field directly, so the face shows the beat that the setTakt(0) call
		// above selects.
		_beat1Btn._state = 2;
		_beat2Btn.setText("2");
		_beat2Btn.setListener(this);
		_beat2Btn.setCanBeOff(false);
		_beat3Btn.setText("3");
		_beat3Btn.setListener(this);
		_beat3Btn.setCanBeOff(false);
		_beat4Btn.setText("4");
		_beat4Btn.setListener(this);
		_beat4Btn.setCanBeOff(false);
		_beat5Btn.setText("5");
		_beat5Btn.setListener(this);
		_beat5Btn.setCanBeOff(false);
		_beat6Btn.setText("6");
		_beat6Btn.setListener(this);
		_beat6Btn.setCanBeOff(false);
		_playBtn.setText("Play");
		_playBtn.setListener(this);
		// The play button never plays a click sound, unlike the beat buttons, whose sound
		// initBeatClick toggles.
		_playBtn.setClickSoundOn(false);
		_tapBtn.setText("Tap");
		_tapBtn.setListener(this);
		_rockBtn.setText("rock");
		_rockBtn.setListener(this);
		_rockBtn.switchOn();
		_metalBtn.setText("metal");
		_metalBtn.setListener(this);
		
		initBeatClick();
		
		setHapticFeedbackEnabled(true);
		// setDisplayBounds must come first, because setButtonsBounds reads the display and
		// selector bounds it sets; its result tells whether the view is wider than tall.
		setButtonsBounds(setDisplayBounds());
	}
	
	/**
	 * Beat buttons click audibly only while the player is stopped, so the click does not mix with
	 * playback; call this again after any start or stop.
	 */
	public void initBeatClick()
	{
		try
	    {		
			if(_player != null)
			{
				boolean v = !_player._isPlaying;
				_beat1Btn.setClickSoundOn(v);
				_beat2Btn.setClickSoundOn(v);
				_beat3Btn.setClickSoundOn(v);
				_beat4Btn.setClickSoundOn(v);
				_beat5Btn.setClickSoundOn(v);
				_beat6Btn.setClickSoundOn(v);
			}
		}
		catch(Throwable t) {}
	}
	
	/**
	 * Kit 1 colors all six beat buttons as metal; any other value falls back to rock.
	 */
	public void setKitColor(int i)
	{
		try
		{
			if(i == 1)
			{
				_beat1Btn.colorMetal();
				_beat2Btn.colorMetal();
				_beat3Btn.colorMetal();
				_beat4Btn.colorMetal();
				_beat5Btn.colorMetal();
				_beat6Btn.colorMetal();
			}
			else
			{
				_beat1Btn.colorRock();
				_beat2Btn.colorRock();
				_beat3Btn.colorRock();
				_beat4Btn.colorRock();
				_beat5Btn.colorRock();
				_beat6Btn.colorRock();
			}
		}
		catch(Throwable t) {}
	}
	
	public Drums activity()
	{ if(_activity == null) return null; return _activity.get(); }
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		getDrawingRect(_drawRect);
		
		drawBackground(canvas);
		drawFace(canvas);
	}

	protected void drawBackground(Canvas canvas)
	{
		_paint.setColor(0xFF000C2F);
		_paint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawRect(_drawRect, _paint);
	}
	
	/**
	 * Painted in this order, so later controls draw over earlier ones where they overlap.
	 */
	protected void drawFace(Canvas canvas)
	{
		_display.draw(canvas, _bpm);
		_bpmSelector.draw(canvas);
		_beat1Btn.draw(canvas);
		_beat2Btn.draw(canvas);
		_beat3Btn.draw(canvas);
		_beat4Btn.draw(canvas);
		_beat5Btn.draw(canvas);
		_beat6Btn.draw(canvas);
		_playBtn.draw(canvas);
		_tapBtn.draw(canvas);
		_rockBtn.draw(canvas);
		_metalBtn.draw(canvas);
		
	}
	
	
	public void start(Activity a)
	{
		System.gc();
	}
	
	/**
	 * Besides stopping playback, resets the play button's state to 0 so the face shows stopped,
	 * then re-enables the beat click sounds.
	 */
	public void stop()
	{
		try
		{
			if(_player != null) _player.stop();
			System.gc();
			_playBtn._state = 0;
			initBeatClick();
		}
		catch(Throwable t) {}
	}
	
	/**
	 * Offers the event to the selector first, then to each button; the first one that claims it
	 * ends dispatch. Any exception falls through to the default View handling.
	 */
	@Override
    public boolean onTouchEvent(MotionEvent event)
	{
		try
		{
			if(_bpmSelector.handleTouchEvent(event)) return true;
			if(_beat1Btn.handleTouchEvent(event)) return true;
			if(_beat2Btn.handleTouchEvent(event)) return true;
			if(_beat3Btn.handleTouchEvent(event)) return true;
			if(_beat4Btn.handleTouchEvent(event)) return true;
			if(_beat5Btn.handleTouchEvent(event)) return true;
			if(_beat6Btn.handleTouchEvent(event)) return true;
			if(_playBtn.handleTouchEvent(event)) return true;
			if(_tapBtn.handleTouchEvent(event)) return true;
			if(_rockBtn.handleTouchEvent(event)) return true;
			if(_metalBtn.handleTouchEvent(event)) return true;
			return super.onTouchEvent(event);
		}
		catch(Throwable t) {}
		
		return super.onTouchEvent(event);
	}
	
	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		boolean horizontal = setDisplayBounds();
		setButtonsBounds(horizontal);
    }
	
	/**
	 * Example: a 1080x1920 portrait view with top 0 gives d=240, then i=15, then d=210 and
	 * width=1050. The display becomes (15,-15,1065,195) and the selector becomes
	 * (540,265,1065,790). In landscape, width is cut to the height, so the face keeps a square
	 * width.
	 */
	protected boolean setDisplayBounds()
    {
    	try
    	{ 	
    		getDrawingRect(_drawRect);
    	
    		int width = _drawRect.width();
    		int height = _drawRect.height();
    		
    		boolean horizontal = false;
    	
    		if(width > height)
    		{
    			width = height;
    			horizontal = true;
    		}
    		
    		int d = height / 8;
    		int i = d / 16;
    		d = d - i * 2;
    		width = width - i * 2;
    		int l = _drawRect.left + (_drawRect.width() - width) / 2;
    		// The display starts i pixels above the view top, so its rectangle can begin at a
    		// negative y.
    		int t = _drawRect.top - i;
    	
    		_tmpRect.set(l, t, l + width, t + d);
    		
    		_display.setBounds(_tmpRect);
    		
    		d = _tmpRect.height() / 3;
    		l = _tmpRect.left + width / 2;
    		
    		// The selector fills the right half of the display width and is half that width tall,
    		// starting a third of the display height below it.
    		_tmpRect.set(l, _tmpRect.bottom + d, _tmpRect.right, _tmpRect.bottom + d + width/2);
    		_bpmSelector.setBounds(_tmpRect);
    		
    		return horizontal;
   	 	}
    	catch(Throwable t) {}
    	
    	return false;
   }
	
   /**
    * Continuing the 1080x1920 example: w=h=262 and m=21, so beat 1 becomes (15,265,256,506). Rock
    * is (540,811,792,907), metal is (813,811,1065,907) and tap is (540,928,1065,1899).
    */
   protected void setButtonsBounds(boolean hor)
   {
	   try
	   {
	    	int l = _display.getBounds().left;
	    	int t = _bpmSelector.getBounds().top;

	    	int w = (_bpmSelector.getBounds().left - l)/2;
	    	int h = (_bpmSelector.getBounds().bottom - t)/2;
	    	if(hor)
	    	{
	    		// Landscape shrinks row height by a quarter, so the three beat rows and the play
	    		// button fit the shorter view.
	    		h = h * 3/4;
	    	}
	    	int h2 = h;
	    	int m = w/12;
	    	
	    	// Beats 1, 3 and 5 fill the left column and beats 2, 4 and 6 the right column, in
	    	// three rows h2 apart; m leaves a gap on the right and bottom of each button.
	    	_tmpRect.left = l;
	    	_tmpRect.right = l + w - m;
	    	_tmpRect.top = t;
	    	_tmpRect.bottom = t + h2 - m;
	    	
	    	_beat1Btn.setBounds(_tmpRect);
	    	_tmpRect.top = t + h2;
	    	_tmpRect.bottom = _tmpRect.top + h2 - m;
	    	_beat3Btn.setBounds(_tmpRect);
	    	_tmpRect.top = t + h2*2;
	    	_tmpRect.bottom = _tmpRect.top + h2 - m;
	    	_beat5Btn.setBounds(_tmpRect);
	    	_tmpRect.top = t;
	    	_tmpRect.bottom = t + h2 - m;
	    	_tmpRect.left = l + w;
	    	_tmpRect.right = _tmpRect.left + w - m;
	    	_beat2Btn.setBounds(_tmpRect);
	    	_tmpRect.top = t + h2;
	    	_tmpRect.bottom = _tmpRect.top + h2 - m;
	    	_beat4Btn.setBounds(_tmpRect);
	    	_tmpRect.top = t + h2*2;
	    	_tmpRect.bottom = _tmpRect.top + h2 - m;
	    	_beat6Btn.setBounds(_tmpRect);
	    	
	    	getDrawingRect(_drawRect);
	    	
	    	// The rock and metal row is 9/20 of a beat row tall (262 becomes 117 in the example),
	    	// with each button half the selector width less the gap.
	    	h2 = h2 * 9/20;
	    	w = (_bpmSelector.getBounds().width() - m)/2;
	    	
	    	_tmpRect.left = _bpmSelector.getBounds().left;
	    	_tmpRect.right = _tmpRect.left + w;
	    	_tmpRect.top = _bpmSelector.getBounds().bottom + m;
			_tmpRect.bottom = _tmpRect.top + h2 - m;
	    	_rockBtn.setBounds(_tmpRect);
	    	
	    	_tmpRect.right = _bpmSelector.getBounds().right;
	    	_tmpRect.left = _tmpRect.right - w;
	    	_metalBtn.setBounds(_tmpRect);
	    	
	    	_tmpRect.left = _bpmSelector.getBounds().left;
	    	_tmpRect.right = _bpmSelector.getBounds().right;
	    	_tmpRect.top = _bpmSelector.getBounds().bottom + m + h2;
	    	
			// Tap stretches from below the kit row to m above the view bottom.
			_tmpRect.bottom = _drawRect.bottom - m;
			
			_tapBtn.setBounds(_tmpRect);
	    	
	    	// _tmpRect is reused, so play keeps the bottom just set for tap. Play sits under the
	    	// three beat rows and spans the beat columns.
	    	_tmpRect.top = t + h*3;
	    	_tmpRect.left = l;
	    	_tmpRect.right = _bpmSelector.getBounds().left - m;
	    	
	    	_playBtn.setBounds(_tmpRect);
		}
	    catch(Throwable t) {}
    }
	
	/**
	 * invalidate must run on the UI thread, so it is posted through the activity. Nothing happens
	 * if the activity is gone.
	 */
	public void postRedrawUI()
	{
		Activity a = activity();
		if(a != null)
		{
			try
			{
				a.runOnUiThread(new Runnable()
				{
					public void run() { invalidate(); }
				});
			}
			catch(Throwable t) {}
		}
	}
	
	/**
	 * Selector callback: applies a tempo delta through setBPM's clamp, e.g. 118 + 5 gives 123,
	 * while 208 + 5 stops at 210.
	 */
	public void changeValue(float f)
	{
		try
		{
			setBPM(_bpm + f);
			postInvalidate();
		}
		catch(Throwable t) {}
	}
	
	/**
	 * Clamps to 60..210, e.g. 40 becomes 60 and 250 becomes 210, then pushes the result to the
	 * player if one exists.
	 */
	public void setBPM(float value)
	{
		_bpm = value;
		if(_bpm < MIN_BPM) _bpm = MIN_BPM;
		else
		if(_bpm > MAX_BPM) _bpm = MAX_BPM;
		if(_player != null) _player.setBPM(_bpm);
	}
	
	
	public void playClick(int id)
	{
		if(_player == null) return;
		switch(id)
		{
		case TAP_BTN:
			_player.playSound(Player.Sounds.CLICK_BTN);
			break;
			
		default:
			_player.playSound(Player.Sounds.CLICK_BTN);
		}
	}
	
	public void playFeedback()
	{
	}
	
	@Override
	public void redraw()
	{
		postInvalidate();
	}
	
	/**
	 * Each beat button switches the other five off and passes its zero-based index to setTakt, so
	 * at most one beat stays selected.
	 */
	public void onClick(int id)
    {
		switch(id)
		{
		case BEAT_1_BTN:
			_beat2Btn.switchOff();
			_beat3Btn.switchOff();
			_beat4Btn.switchOff();
			_beat5Btn.switchOff();
			_beat6Btn.switchOff();
			_player.setTakt(0);
			break;
			
		case BEAT_2_BTN:
			_beat1Btn.switchOff();
			_beat3Btn.switchOff();
			_beat4Btn.switchOff();
			_beat5Btn.switchOff();
			_beat6Btn.switchOff();
			_player.setTakt(1);
			break;
			
		case BEAT_3_BTN:
			_beat2Btn.switchOff();
			_beat1Btn.switchOff();
			_beat4Btn.switchOff();
			_beat5Btn.switchOff();
			_beat6Btn.switchOff();
			_player.setTakt(2);
			break;
			
		case BEAT_4_BTN:
			_beat2Btn.switchOff();
			_beat3Btn.switchOff();
			_beat1Btn.switchOff();
			_beat5Btn.switchOff();
			_beat6Btn.switchOff();
			_player.setTakt(3);
			break;
			
		case BEAT_5_BTN:
			_beat2Btn.switchOff();
			_beat3Btn.switchOff();
			_beat1Btn.switchOff();
			_beat4Btn.switchOff();
			_beat6Btn.switchOff();
			_player.setTakt(4);
			break;
			
		case BEAT_6_BTN:
			_beat2Btn.switchOff();
			_beat3Btn.switchOff();
			_beat1Btn.switchOff();
			_beat4Btn.switchOff();
			_beat5Btn.switchOff();
			_player.setTakt(5);
			break;
			
		case PLAY__BTN:
			// Starts or stops depending on the play button's isOn state. The beat click sounds are
			// then refreshed, and once playback is stopped the selected beat is re-applied.
			if(!_playBtn.isOn()) stopPlay();
			else startPlay();
			initBeatClick();
			if(!_player._isPlaying) resetTakt();
			break;
			
		case TAP_BTN:
			float t = _tapDetector.tap();
			// Tap readings outside 60..210 are ignored and the tempo stays as it was.
			if(t >= MIN_BPM && t <= MAX_BPM)
			{
				setBPM(t);
				postInvalidate();
			}
			break;
			
		// Kit 0 is rock and kit 1 is metal. The switch-on and switch-off pair keeps exactly these
		// two as the pair of choices; the selected beat is re-applied after a kit load while
		// stopped.
		case ROCK_BTN:
			_metalBtn.switchOff();
			_rockBtn.switchOn();
			setKitColor(0);
			postInvalidate();
			if(_player!= null)
			{
				_player.loadKIT(0);
				if(!_player._isPlaying) resetTakt();
			}
			break;
			
		case METAL_BTN:
			_metalBtn.switchOn();
			_rockBtn.switchOff();
			setKitColor(1);
			postInvalidate();
			if(_player!= null)
			{
				_player.loadKIT(1);
				if(!_player._isPlaying) resetTakt();
			}
			break;
			
		default:
			break;
		}
    }
	
	/**
	 * Applies the first beat button that is on; if none is on, the player's index is left
	 * unchanged.
	 */
	public void resetTakt()
	{
		try
		{
			if(_beat1Btn.isOn()) _player.setTakt(0);
			else
			if(_beat2Btn.isOn()) _player.setTakt(1);
			else
			if(_beat3Btn.isOn()) _player.setTakt(2);
			else
			if(_beat4Btn.isOn()) _player.setTakt(3);
			else
			if(_beat5Btn.isOn()) _player.setTakt(4);
			else
			if(_beat6Btn.isOn()) _player.setTakt(5);
		}
		catch(Throwable t) {}
	}
	
	/**
	 * Sends the current tempo before starting, so playback begins at the value shown on the
	 * display.
	 */
	public void startPlay()
	{
		_isPlaying = true;
		try
		{
			if(_player != null)
			{
				_player.setBPM(_bpm);
				_player.start();
			}
		}
		catch(Throwable t) {}
	}
	
	public void stopPlay()
	{
		_isPlaying = false;
		try { if(_player != null) _player.stop(); }
		catch(Throwable t) {}
	}
}
