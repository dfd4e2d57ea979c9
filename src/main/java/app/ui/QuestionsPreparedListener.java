/*
 * Runs once the questions player is prepared. It clears isMusicLoading before starting playback
 * and sets isMusicPlaying after, then stops the music button's animation and enables it.
 */
package app.ui;

import android.media.MediaPlayer;

import evvotix.com.sound_ark.QuestionsActivity;

public class QuestionsPreparedListener implements MediaPlayer.OnPreparedListener {
    public final QuestionsActivity activity;

    public QuestionsPreparedListener(QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.isMusicLoading = false;
        mediaPlayer.start();
        activity.isMusicPlaying = true;
        activity.musicButton.clearAnimation();
        activity.musicButton.setEnabled(true);
    }
}
