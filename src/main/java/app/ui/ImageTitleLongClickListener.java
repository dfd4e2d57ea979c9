/*
 * Long-click handler that speaks the title captured at bind time through MainActivity.speak. It
 * returns true so the long click counts as handled. The holder argument is not stored.
 */
package app.ui;

import android.view.View;

import evvotix.com.sound_ark.MainActivity;

public class ImageTitleLongClickListener implements View.OnLongClickListener {
    public final String text;

    public ImageTitleLongClickListener(ZooImageAdapter.ImageViewHolder imageViewHolder, String title) {
        this.text=title;
    }

    @Override
    public boolean onLongClick(View view) {
        MainActivity.speak((new StringBuilder()).append("").append(this.text).toString());
        return true;
    }
}
