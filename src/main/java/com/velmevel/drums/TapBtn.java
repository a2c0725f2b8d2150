/*
 * Acts as a momentary button: a down inside its bounds fires onClick, sets state 1, plays the
 * click and redraws. The release or cancel that follows restores a resting state. It claims an
 * event only while it is pressed, so touches meant for other controls pass through.
 */
package com.velmevel.drums;

import android.graphics.Rect;
import android.view.MotionEvent;

public class TapBtn extends PushBtn {
    protected TapBtn(int id) {
        super(id);
    }
    @Override
    public boolean handleTouchEvent( MotionEvent event){
        try{

            int action = event.getActionMasked();
            int x = (int)event.getX();
            int y = (int)event.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    if(_rect.contains(x,y)){
                        if(_listener != null)
                        {
                           _listener.onClick(_id);
                        }
                        // The prior state is saved so that a release outside the bounds, or a
                        // cancel, can put it back.
                        _oldState = _state;
                        _state = 1;
                        if(_listener != null){
                            _listener.playClick(_id);
                            _listener.redraw();
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // Releases for presses that did not start on this button are left unclaimed.
                    if(_state != 1)
                        return false;
                    if(_rect.contains(x,y)){
                        // A release inside goes to state 0 rather than the saved state, so a full
                        // tap always leaves the button at 0.
                        _state = 0;
                    }
                    else{
                        _state = _oldState;
                    }
                    if(_listener != null){
                        _listener.redraw();
                    }
                    return true;
                }
                case MotionEvent.ACTION_CANCEL: {
                    if(_state != 1)
                        return false;
                    _state = _oldState;
                    if(_listener != null){
                        _listener.redraw();
                    }
                    return true;
                }
            }
            return (_state == 1);
        }catch(Throwable th){
        }
        return (_state == 1);
    }

    @Override
    protected void setBounds(Rect rect) {
        _rect.set(rect);
        // Label text size follows the button height: a button 90 px high gets 10 px text.
        float textSize = _rect.height() / 9.f;
        _tpaint.setTextSize(textSize);
    }



}
