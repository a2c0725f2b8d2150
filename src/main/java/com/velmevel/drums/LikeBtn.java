/*
 * A push button whose face is the like drawable stretched over its whole rectangle, with white
 * colors set in the constructor. init(Context) must load the drawable first; until then drawFace
 * draws nothing.
 */
package com.velmevel.drums;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class LikeBtn extends PushBtn{
	protected Drawable _logo = null;
	protected int _logowidth = 0;
	protected int _logoheight = 0;
	
	protected LikeBtn(int id)
	{
		super(id);
		_color = 0xFFFFFFFF;
		_selectColor = 0xFFCFCFCF;
		_activeColor = 0xFFFFFFFF;
	}
	
	protected void init(Context c)
	{
		_logo = c.getResources().getDrawable(R.drawable.like);
		if(_logo != null)
		{
			_logowidth = _logo.getIntrinsicWidth();
			_logoheight = _logo.getIntrinsicHeight();
		}
	}
	
	protected void drawLogo(Canvas canvas)
	{
		if(_logo == null) return;
		try
		{
			int t = _rect.top;
			int l = _rect.left;
			// The drawable is scaled to the button rectangle, so its intrinsic size does not
			// affect the drawn size.
			_logo.setBounds(l, t, l + _rect.width(), t + _rect.height());
			_logo.draw(canvas);
		}
		catch(Throwable t) {}
	}
	
	@Override
	protected void drawFace(Canvas canvas)
    {
    	try
    	{
    		drawLogo(canvas);
    	}
    	catch(Throwable t) {}
   }
}
