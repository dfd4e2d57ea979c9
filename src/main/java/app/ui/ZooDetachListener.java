/*
 * Stops the shared music whenever the view this listener is attached to is detached from its
 * window. Attaching a view does nothing.
 */
package app.ui;

import android.view.View;

import evvotix.com.sound_ark.ZooWithSoundActivity;

public class ZooDetachListener implements View.OnAttachStateChangeListener {

    public ZooDetachListener(ZooImageAdapter.ImageViewHolder holder) {}

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ZooWithSoundActivity.stopMusic();
    }
}
