package com.sf.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The scan beep: a short system tone.
 */
public final class SoundClips {
    private SoundClips() {
    }

    public interface Player {
        /** Plays the clip; the scan manager's one clip is the beep. */
        void play(int clip);

        void release();
    }

    public static Player getPlayer(Context context) {
        final ToneGenerator tones = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
        return new Player() {
            @Override
            public void play(int clip) {
                tones.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            }

            @Override
            public void release() {
                tones.release();
            }
        };
    }
}
