/*
 * Click handler for a zoo card. It scrolls ZooWithSoundActivity.animalCards to this row and
 * records the row as selectedIndex. It then plays the page-turn sound for a loaded row, or, when
 * the title still shows waitingMessage, plays the click sound and shows that message as a toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.ZooWithSoundActivity;

public class ZooItemClickListener implements View.OnClickListener {
    public final ZooListAdapter.ZooViewHolder holder;
    public final int position;

    public ZooItemClickListener(ZooListAdapter.ZooViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Scrolling and selection happen before the title check, so even a row still waiting
        // becomes the selected one.
        ZooWithSoundActivity.animalCards.scrollToPosition(position);
        ZooWithSoundActivity.selectedIndex = position;

        if (!holder.title.getText().equals(ZooWithSoundActivity.waitingMessage)) {
            // Playback errors are printed and ignored; the selection made above stands either way.
            try {
                MainActivity.soundPool.play(MainActivity.pageTurnSoundId, 0.5f, 0.5f, 0, 0, 1f);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            try {
                MainActivity.soundPool.play(MainActivity.clickSoundId, 0.5f, 0.5f, 0, 0, 1f);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(holder.itemView.getContext(), ZooWithSoundActivity.waitingMessage, Toast.LENGTH_SHORT).show();
        }

    }
}
