/*
 * Plays a short beep from a raw resource and vibrates, for use from an Activity. The constructor
 * calls refresh, which turns sound on only in normal ringer mode and then builds and prepares a
 * MediaPlayer if there is none yet; play starts that player and vibrates for 200 ms. When playback
 * completes the player is rewound for the next play. On error the activity is finished or the
 * player is rebuilt, and close releases it. The methods that touch the player are synchronized on
 * the instance.
 */
package com.zalnevo.c.internal.widget.sound;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zalnevo.c.R;

import java.io.Closeable;
import java.io.IOException;

public class AlertPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        Closeable {

    private static final float beepVolume = 0.1f;
    private static final long vibrateDuration = 200L;

    private final Activity activity;
    private MediaPlayer player;
    private boolean soundEnabled;
    private boolean vibrateEnabled;

    public AlertPlayer(Activity activity) {
        this.activity = activity;
        player = null;
        refresh();
    }

    /**
     * Sound is on only in normal ringer mode; silent and vibrate modes turn it off.
     */
    private static boolean isRingerNormal(SharedPreferences prefs, Context c) {
        return ((AudioManager) c.getSystemService(Context.AUDIO_SERVICE)).getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    /**
     * Vibration is always turned on. The null check means repeated calls build at most one player,
     * and the volume keys are pointed at the music stream the beep uses.
     */
    private synchronized void refresh() {
        soundEnabled = isRingerNormal(
                PreferenceManager.getDefaultSharedPreferences(activity), activity);

        vibrateEnabled = true;
        if (soundEnabled) {
            if (player == null) {
                activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                player = createPlayer(activity);
            }
        }
    }

    public synchronized void play() {
        // player stays null when the ringer was not normal at refresh or when building it failed;
        // vibration still happens either way.
        if (soundEnabled && player != null) {
            player.start();
        }
        if (vibrateEnabled) {
            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibrateDuration);
        }
    }

    private static final String tag = AlertPlayer.class.getSimpleName();


    /**
     * The raw resource is read through its descriptor, offset and length, and the descriptor is
     * closed in finally once setDataSource has it. On IOException the half-built player is
     * released and null is returned.
     */
    private MediaPlayer createPlayer(Context context) {
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        try {
            AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.beep);
            try {
                player.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(),
                        file.getLength());
            } finally {
                file.close();
            }
            player.setVolume(beepVolume, beepVolume);
            player.prepare();
        } catch (IOException e) {
            Log.w(tag, e);
            player.release();
            player = null;
        }

        return player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Rewinds so the next play starts from the beginning.
        mp.seekTo(0);
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener. refresh rebuilds the player only if the ringer is still normal.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // the media server died, so finish the activity
            activity.finish();
        } else {
            // possibly media player error, so release and recreate
            mp.release();
            player = null;
            refresh();
        }

        return true;
    }

    @Override
    public synchronized void close() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
