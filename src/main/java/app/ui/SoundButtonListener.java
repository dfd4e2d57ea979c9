/*
 * Handles a tap on a row's sound button: the list scrolls to that row and the row is marked as
 * selected. The stored name is then spoken aloud. If the name still equals the waiting message,
 * the click sound plays and the message is shown as a toast instead.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.ZooWithSoundActivity;

public class SoundButtonListener implements View.OnClickListener {
    public final int soundIndex;
    public final ZooImageAdapter.ImageViewHolder holder;
    public final String soundName;
    public SoundButtonListener(ZooImageAdapter.ImageViewHolder holder, int soundIndex, String name){
        this.holder = holder;
        this.soundIndex = soundIndex;
        this.soundName = name;
    }

    @Override
    public void onClick(View view) {

        ZooWithSoundActivity.animalRows.scrollToPosition(soundIndex);
        // The selected index is kept in a shared static field, so other code that reads it sees
        // this row as the current one.
        ZooWithSoundActivity.selectedIndex = soundIndex;

        // speak the name unless it is still the waiting message
        if (!soundName.equals(ZooWithSoundActivity.waitingMessage)) {
            MainActivity.speak(soundName+"");
        } else {
            // The click sound plays at half volume on both channels, with priority 0, no loop and
            // normal rate. Any failure is only logged, so the toast still shows.
            try { MainActivity.soundPool.play(MainActivity.clickSoundId, 0.5f, 0.5f, 0, 0, 1); }
            catch (Exception e){ e.printStackTrace(); }
            Toast.makeText(holder.itemView.getContext(), ZooWithSoundActivity.waitingMessage, Toast.LENGTH_SHORT).show();
        }

    }
}
