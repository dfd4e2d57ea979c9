/*
 * Runs once the zoo player is prepared. It clears the activity's musicStarted flag, starts the
 * static ZooWithSoundActivity.mediaPlayer, marks music as playing, and stops the music button's
 * animation before enabling it.
 */
package app.ui;

import android.media.MediaPlayer;

import evvotix.com.sound_ark.ZooWithSoundActivity;

public class ZooPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ZooWithSoundActivity activity;

    public ZooPreparedListener(ZooWithSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.musicStarted = false;
        ZooWithSoundActivity.mediaPlayer.start();
        ZooWithSoundActivity.isMusicPlaying = true;
        ZooWithSoundActivity.musicButton.clearAnimation();
        ZooWithSoundActivity.musicButton.setEnabled(true);
    }
}
