/*
 * Draws a push button as a circle inscribed in its bounds. The circle is filled with the selection
 * colour when the inherited state is 1 or 2, and outlined in the normal colour otherwise.
 */
package com.velmevel.drums;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PushCircleBtn extends PushBtn {
    protected PushCircleBtn(int id) {
        super(id);
    }

    @Override
    protected void drawBack(Canvas canvas) {
        try {
            // The paint's stroke width is saved here so it can be put back after the circle is
            // drawn.
            float cstroke = _tpaint.getStrokeWidth();

            _tpaint.setStrokeWidth(2);

            if(_state == 2) {
               _tpaint.setColor(_selectColor);
               _tpaint.setStyle(Paint.Style.FILL_AND_STROKE);    
            }
            else
            if(_state == 1) {
                _tpaint.setColor(_selectColor);
                _tpaint.setStyle(Paint.Style.FILL_AND_STROKE);                
            }
            else {
                _tpaint.setColor(_color);
                _tpaint.setStyle(Paint.Style.STROKE);            
            }

            float cx = (_rect.left + _rect.right) / 2;
            float cy = (_rect.top + _rect.bottom) / 2;
            // The radius is half the shorter side, so the circle fits both dimensions: a 100 by 60
            // rect gives a radius of 30, centred at its midpoint.
            float radiuse = _rect.width();
            if(radiuse > _rect.height())
              radiuse = _rect.height();
            radiuse /= 2;

            canvas.drawCircle(cx, cy, radiuse, _tpaint);
            _tpaint.setStrokeWidth(cstroke);
        } catch (Throwable e) {
        }
    }
}
