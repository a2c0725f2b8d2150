/*
 * Shows a splash screen: a white fill with the logo centred, a like button in the bottom-right
 * corner and a page label in the bottom-left. onSizeChanged places the button through
 * setControlsBounds, and onDraw paints the background and then the face. onTouchEvent offers each
 * touch to the button first. A tap that both starts and ends on the label asks the activity to go
 * to the page, and any other tap inside the view hides the splash. The activity is held through a
 * weak reference, so this view does not keep it alive.
 */
package com.velmevel.drums;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public class SplashView extends View implements PushBtn.ButtonListener {

    /**
     * Id given to the like button; onClick compares incoming ids against it.
     */
    private static final int LIKE = 0;

    protected WeakReference<Drums> _activity = null;
    protected Rect _drawRect = new Rect();
    protected Paint _paint = new Paint();
    protected Paint _tpaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    protected Rect _tmpRect = new Rect();
    private boolean _hitted = false;
    private boolean _pageHitted = false;
    protected float _textSize = 12.f;
    protected Drawable _logo = null;
    protected int _logowidth = 0;
    protected int _logoheight = 0;
    protected int _offsetX = 0;
    protected String _page = "SamplePage.example";
    protected LikeBtn _likeButton = new LikeBtn(LIKE);
    protected int _likeSize = 10;
    protected float _scale = 1.f;
    /**
     * _linkTop and _linkRight bound the label's hit area: a touch counts as on the label when it
     * is left of _linkRight and below _linkTop.
     */
    protected int _linkTop = 10;
    protected int _linkRight = 0;


    public SplashView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init(context);
    }
    public SplashView(Context context,  AttributeSet attrs) {
        super(context,attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init(context);
    }
    public SplashView(Context context,  AttributeSet attrs, int style) {
        super(context,attrs, style);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init(context);
    }

    protected void init(Context context){

        _likeButton.setText("");
        _likeButton.setListener(this);
        _likeButton.init(context);

        // Density must be read before the size conversions below, because pointToPx multiplies by
        // it.
        _scale = context.getResources().getDisplayMetrics().density;
        _textSize = (int)pointToPx(8.5f);
        _likeSize = (int)(pointToPx(26));

        _logo = context.getResources().getDrawable(R.drawable.logo);
        if(_logo != null) {
            _logowidth = _logo.getIntrinsicWidth();
            _logoheight = _logo.getIntrinsicHeight();
        }
    }


    /**
     * Converts typographic points to pixels as pt*160/72 dp times density; 8.5 pt at density 2
     * gives 8.5*160/72*2, about 37.8 px.
     */
    private float pointToPx(float pt)
    {
        float dpi = 160;
        float bp = 72;
        float x = pt*dpi/bp;
        return x*_scale;
    }

    protected void drawLogo(Canvas canvas)
    {
        try {
            if (_logo != null) {
                // Centres the logo at its intrinsic size; a logo larger than the view gets
                // negative offsets and overflows on both sides.
                int top = _drawRect.top + (_drawRect.height() - _logoheight) / 2;
                int left = _drawRect.left + (_drawRect.width() - _logowidth) / 2;
                _logo.setBounds(left, top, left + _logowidth, top + _logoheight);
                _logo.draw(canvas);
            }
        } catch (Throwable th) { }
    }

    public void setActivity(Drums activity) {
        // Cleared first so that a null argument drops any earlier activity.
        _activity = null;
        if(activity == null)
        {
            return;
        }
        _activity = new WeakReference<>(activity);

    }
    public Drums activity(){
        if(_activity == null)
            return null;
        return _activity.get();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // getDrawingRect includes scroll offsets, so the rect is re-read on every draw.
            getDrawingRect(_drawRect);
            drawBackground(canvas);
            drawFace(canvas);
        } catch (Throwable e) {
        }
    }

    protected void drawBackground(Canvas canvas) {
        _paint.setColor(Color.WHITE);
        _paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRect(_drawRect, _paint);
        drawLogo(canvas);
    }

    /**
     * The label shares the button's band: height h = size*75/90 and margin size/10, so size 100
     * gives h 83 and margin 10. _linkRight is set only here, which means it stays 0 and no label
     * hit can register until the first draw.
     */
    protected void drawFace(Canvas canvas) {
        _likeButton.draw(canvas);

        int w = 0;
        int h = 0;
        int hs = 0;
        int vs = 0;


        w = _likeSize;
        h = w*75/90;
        hs = w/10;
        vs = w/10;


        int left = _drawRect.left + hs*2;
        int bottom = _drawRect.bottom -h - vs;
        _tpaint.setColor(0xFF121212);
        _tpaint.setTextSize(_textSize);
        _tpaint.getTextBounds(_page, 0, _page.length(), _tmpRect);
        int txtHeight = _tmpRect.height();
        int sh = (h - txtHeight) /2;
        // bottom is the top of the band, so the baseline sits sh plus the text height below it,
        // centring the text; with h 83 and text 30 px high, sh is 26 and the baseline is 56 below
        // the band top.
        int topText = bottom + txtHeight + sh;
        canvas.drawText(_page, left, topText, _tpaint);
        _linkRight = left + _tmpRect.width() + hs;
    }

    @Override
    public void onClick(int id) {
        switch (id)
        {
            case LIKE: {
                like();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void redraw() {
        postInvalidate();
    }
    @Override
    public void playClick(int id) {}

    public void like() {
        // The button is switched off before control goes to the activity. If there is no activity,
        // the resulting NullPointerException is thrown inside the try and swallowed.
        _likeButton.switchOff();
        try {
            activity().gotoFacebook();
        }catch (Throwable th)
        {
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw,
                                 int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setControlsBounds();
        postInvalidate();
    }
    /**
     * Places the like button as a w by w*75/90 rect inset size/10 from the bottom-right corner,
     * and records its top as _linkTop so the label hit area starts at the same height. Returns
     * false only if something throws.
     */
    protected boolean setControlsBounds() {

        try {
            getDrawingRect(_drawRect);
            int size = 0;
            int h = 0;
            int w = 0;
            int hs = 0;
            int vs = 0;

            size = _likeSize;
            w = size;
            h = w*75/90;
            hs = w/10;
            vs = w/10;


            _tmpRect.left = _drawRect.right - (w + hs);
            _tmpRect.right = _drawRect.right - hs ;
            _tmpRect.top = _drawRect.bottom - (h + vs);
            _tmpRect.bottom = _drawRect.bottom - vs;
            _likeButton.setBounds(_tmpRect);
            _linkTop = _tmpRect.top;

        }catch (Throwable th){
            return false;
        }

        return true;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event){
        try{
            // The button consumes its own touches; only the rest reach the splash logic below.
            if(_likeButton.handleTouchEvent(event)){
                return true;
            }

            getDrawingRect(_drawRect);

            int action = event.getActionMasked();

            int x = (int)event.getX();
            int y = (int)event.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                   // Both flags are reset on every down, so state left from an earlier gesture
                   // cannot carry over.
                   _hitted = false;
                   _pageHitted = false;
                   if(_drawRect.contains(x,y)){
                       _hitted = true;
                       if(x < _linkRight && y > _linkTop)
                           _pageHitted = true;
                   }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if(!_hitted)
                        break;
                    if(_drawRect.contains(x,y)){
                        Drums activity = activity();
                        if(activity != null) {
                            // A label action needs both the down and the up on the label; one that
                            // started on the label but ended elsewhere in the view does nothing,
                            // and does not hide the splash either.
                            if(_pageHitted) {
                                if(x < _linkRight && y > _linkTop)
                                    activity.gotoPage();
                            }
                            else
                                activity.hideSplashUI();
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                   _hitted = false;
                    return true;
                }
            }
            // Returning true after a down inside the view keeps the rest of that gesture coming to
            // this view; an exception also ends in returning true.
            return _hitted;
        }catch(Throwable th){
        }
        return true;
    }

}
