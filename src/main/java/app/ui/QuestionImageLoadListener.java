/*
 * Image listener for QuestionsActivity. It returns false on success so Glide applies the image
 * itself. On failure, it shows a fail image and retries the current question's link with Picasso
 * into the same static view.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.QuestionsActivity;
import evvotix.com.sound_ark.R;

public class QuestionImageLoadListener implements RequestListener<Drawable> {
    public final QuestionsActivity activity;

    public QuestionImageLoadListener(QuestionsActivity questionsActivity) {
        activity=questionsActivity;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        try {
            // Errors from setting the fail image are printed and ignored, so the retry below still
            // runs.
            QuestionsActivity.questionImage.setImageResource(R.drawable.fail_to_load_image);
        }catch (Exception e){e.printStackTrace();}
        // First load failed: retry the same link with the second image loader
        String imgLink=MainActivity.questionList.get(activity.currentIndex).extendedQuestion.trim();
        RequestCreator requestCreator=Picasso.get().load(imgLink);
        requestCreator.fit();
        requestCreator.error(R.drawable.fail_to_load_image);
        requestCreator.into(QuestionsActivity.questionImage, null);
        // Returning false lets Glide carry on with its own failure handling for the target.
        return false;
    }
}
