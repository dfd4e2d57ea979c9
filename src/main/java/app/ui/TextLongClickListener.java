/*
 * Long-press handler that speaks its stored text through MainActivity and returns true to consume
 * the press; the holder argument is not kept.
 */
package app.ui;

import android.view.View;

import evvotix.com.sound_ark.MainActivity;

public class TextLongClickListener implements View.OnLongClickListener {
    public final String text;

    public TextLongClickListener(ZooTypeAdapter.ZooTypeViewHolder holder, String text) {
        this.text = text;
    }

    @Override
    public boolean onLongClick(View v) {
        MainActivity.speak("" + text);
        return true;
    }
}
