/*
 * Long-press handler that speaks CategoryActivity.titleName, a space, then this row's title;
 * returning true consumes the press, so no click follows.
 */
package app.ui;

import android.view.View;

import evvotix.com.sound_ark.CategoryActivity;
import evvotix.com.sound_ark.MainActivity;

public class ShowTitleLongClickListener implements View.OnLongClickListener {
    public final String title;

    public ShowTitleLongClickListener(CategoryListAdapter.CategoryViewHolder holder, String title) {
        this.title = title;
    }

    @Override
    public boolean onLongClick(View view) {
        MainActivity.speak(CategoryActivity.titleName + " " + title);
        return true;
    }
}
