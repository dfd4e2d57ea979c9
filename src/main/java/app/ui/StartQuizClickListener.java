/*
 * Click handler for a category row. A row whose title equals CategoryActivity.waitingMessage only
 * plays the click sound and shows that message as a toast. Any other row plays the page-turn sound
 * and starts QuestionsActivity with the set id and title as extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import evvotix.com.sound_ark.CategoryActivity;
import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.QuestionsActivity;

public class StartQuizClickListener implements View.OnClickListener {
    public final CategoryListAdapter.CategoryViewHolder holder;
    public final String title;
    public final int position;
    public final String setId;

    public StartQuizClickListener(CategoryListAdapter.CategoryViewHolder holder, String title, String setId, int position) {
        this.holder = holder;
        this.title = title;
        this.setId = setId;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!title.equals(CategoryActivity.waitingMessage)) {
            // Sound is best effort: any exception from soundPool, including one from a null pool,
            // is printed and the quiz still opens.
            try {
                MainActivity.soundPool.play(MainActivity.pageTurnSoundId, 0.5f, 0.5f, 0, 0, 1f);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The intent is built from the row view's own context, so no separate activity
            // reference is needed.
            Intent i = new Intent(holder.itemView.getContext(), QuestionsActivity.class);
            i.putExtra("lastHighScore", "user's score");
            i.putExtra("setId", setId);
            i.putExtra("testSetTitle", title);

            List<CategoryItem> categories = CategoryActivity.categories;

            holder.itemView.getContext().startActivity(i);
        } else {
            // The click sound is guarded the same way, so the toast still shows if playback
            // throws.
            try {
                MainActivity.soundPool.play(MainActivity.clickSoundId, 0.5f, 0.5f, 0, 0, 1f);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(holder.itemView.getContext(), CategoryActivity.waitingMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
