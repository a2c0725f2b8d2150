/*
 * Wraps a SoundPool that plays short sounds on the media stream and maps caller-chosen sound keys
 * to the pool's sample ids. load must run for a key before play or unload can find it. play
 * returns the pool's stream id, which is the value stop takes to halt that stream.
 */
package com.velmevel.drums;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer {
    private SoundPool _soundPool;
    private AudioManager _audioManager;
    /**
     * Caller's sound key mapped to the sample id that SoundPool.load returned.
     */
    private HashMap<Integer, Integer> _soundPoolMap;
    private Context _context;

    public SoundPlayer(Context context)
    {
         _context = context;
         AudioAttributes.Builder audioAttrBuilder = new AudioAttributes.Builder();
         audioAttrBuilder.setUsage(AudioAttributes.USAGE_MEDIA);
         audioAttrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
         AudioAttributes attributes = audioAttrBuilder.build();

         SoundPool.Builder soundPoolBuilder = new SoundPool.Builder();
         // Up to 32 streams may sound at once; beyond that the pool stops a lower-priority stream
         // to make room.
         soundPoolBuilder.setMaxStreams(32);
         soundPoolBuilder.setAudioAttributes(attributes);
         _soundPool = soundPoolBuilder.build();
         _soundPoolMap = new HashMap<Integer, Integer>();
         _audioManager = (AudioManager)_context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Returns 0 for a key that was never loaded. When flat is true, volume is the music stream's
     * current level over its maximum, so 9 of 15 gives 0.6; otherwise it plays at full volume 1.
     * Both channels get the same volume, with priority 200, no loop and normal rate.
     */
    public int play(int sound, boolean flat) {
        int res = 0;
        Integer id = _soundPoolMap.get(sound);
        if(id == null)
          return res;
        float volume = 1;
        if(flat) {
          float curVolume = _audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
          float maxVolume = _audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
          volume = curVolume / maxVolume;
        }

        return _soundPool.play(id, volume, volume, 200, 0, 1.0f);
    }
    public void stop(int id) {
        try {
            _soundPool.stop(id);
        } catch (Throwable e) { }
    }
    public void load(int sound, int res) {

     Integer id = _soundPool.load(_context, res, 1);

     // Loading an already used key replaces its mapping, while the earlier sample stays in the
     // pool.
     _soundPoolMap.put(sound,id);
    }
    public void unload(int sound)
    {
        try {
            Integer id = _soundPoolMap.get(sound);
            if (id != null)
              _soundPool.unload(id);
        } catch (Throwable e) { }
    }
}
