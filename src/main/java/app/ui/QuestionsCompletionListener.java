/*
 * Runs when the questions screen's music finishes playing. It clears the activity's isMusicPlaying
 * flag and returns musicButton to an enabled, non-animated state showing the play icon.
 */
package app.ui;

import android.media.MediaPlayer;

import evvotix.com.sound_ark.QuestionsActivity;
import evvotix.com.sound_ark.R;

public class QuestionsCompletionListener implements MediaPlayer.OnCompletionListener {
    public final QuestionsActivity activity;

    public QuestionsCompletionListener(QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.isMusicPlaying = false;
        activity.musicButton.setEnabled(true);
        activity.musicButton.clearAnimation();
        activity.musicButton.setImageResource(R.drawable.music_play_button_icon);
    }
}
