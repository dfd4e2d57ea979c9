/*
 * Runs when the zoo screen's music ends. It clears the static ZooWithSoundActivity.isMusicPlaying
 * flag and returns the static musicButton to an enabled, non-animated play icon. The activity
 * argument is never stored.
 */
package app.ui;

import android.media.MediaPlayer;

import evvotix.com.sound_ark.R;
import evvotix.com.sound_ark.ZooWithSoundActivity;

public class ZooCompletionListener implements MediaPlayer.OnCompletionListener {
    public ZooCompletionListener(ZooWithSoundActivity activity) {
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        ZooWithSoundActivity.isMusicPlaying = false;
        ZooWithSoundActivity.musicButton.setEnabled(true);
        ZooWithSoundActivity.musicButton.clearAnimation();
        ZooWithSoundActivity.musicButton.setImageResource(R.drawable.music_play_button_icon);
    }
}
