/*
 * Turns a series of taps into a tempo. tap returns beats per minute once at least three steady
 * intervals are recorded, and 0 otherwise. An interval of a second or more, or one outside 0.6 to
 * 1.45 times the running average, restarts counting from that tap.
 */
package com.velmevel.drums;

import android.os.SystemClock;

public class TapDetector {
    protected double _sumTime = 0.0;
    protected int _tapsCount = 0;
    protected long _prevTime = 0;
    protected double _averageTime = 0.0;

    protected TapDetector(){
    }
    protected void clear(){
        _sumTime = 0.0;
        _tapsCount = 0;
        _prevTime = 0;
        _averageTime = 0.0;
    }
    protected float tap(){
        long delay = 0;
        long currTime = SystemClock.uptimeMillis();
        if(_prevTime <= 0) {
            _prevTime = currTime;
            return 0.f;
        }
        delay = currTime - _prevTime;

        if(delay >= 1000)
        {
            clear();
            _prevTime = currTime;
            return 0.f;
        }
        if(_averageTime > 0  ){
            // With an average of 500 ms, intervals from 301 to 724 ms are kept, while 300 or 725
            // restart the count.
            if(delay >= _averageTime * 1.45 || delay <= _averageTime * 0.6)
            {
                clear();
                _prevTime = currTime;
                return 0.f;
            }
        }
        _sumTime += delay;
        _tapsCount++;
        _prevTime = currTime;
        if(_tapsCount >= 3){
            _averageTime = _sumTime / _tapsCount;
            // Intervals of 500, 520 and 480 ms average 500 ms, giving 60000/500 = 120 bpm.
            int bpm = (int)(60000/_averageTime);
            return bpm;
        }
        return 0.f;
    }
}
