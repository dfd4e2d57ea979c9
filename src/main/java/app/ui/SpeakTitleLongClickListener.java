/*
 * Long-press handler that speaks the holder's title text as read at press time, and returns true
 * to consume the long press.
 */
package app.ui;

import android.view.View;

import evvotix.com.sound_ark.MainActivity;

public class SpeakTitleLongClickListener implements View.OnLongClickListener {
    public final ZooListAdapter.ZooViewHolder holder;

    public SpeakTitleLongClickListener(ZooListAdapter.ZooViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        MainActivity.speak("" + holder.title.getText());
        return true;
    }
}
