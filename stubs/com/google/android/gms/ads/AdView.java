// Stand-in for the mobile ads SDK's AdView: no network, no real ads. It shows a plain placeholder
// banner of its AdSize once loaded, and keeps the paused and destroyed states that the app sets.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdSize _adSize;
    private AdListener _adListener;
    private boolean _loaded = false;
    private boolean _paused = false;
    private boolean _destroyed = false;
    private final Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AdView(Context context) {
        super(context);
    }

    /** The stand-in serves no ad units, so the id is not kept. */
    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize adSize) { _adSize = adSize; }

    public void setAdListener(AdListener listener) { _adListener = listener; }

    /** Loads the placeholder; the listener hears of it on the main thread, as with a real load. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (_destroyed) return;
            _loaded = true;
            requestLayout();
            invalidate();
            if (_adListener != null) _adListener.onAdLoaded();
        });
    }

    public void pause() { _paused = true; }

    public void resume() { _paused = false; }

    public void destroy() {
        _destroyed = true;
        _loaded = false;
        _adListener = null;
    }

    public boolean isPaused() { return _paused; }

    public boolean isDestroyed() { return _destroyed; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!_loaded) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(_adSize.getWidth() * density), Math.round(_adSize.getHeight() * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        _paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), _paint);
        _paint.setColor(Color.DKGRAY);
        _paint.setTextSize(getHeight() / 3f);
        _paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("Ad", getWidth() / 2f, getHeight() * 0.6f, _paint);
    }
}
