package app.ui;

import android.graphics.drawable.Drawable;

import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.QuestionsActivity;
import evvotix.com.sound_ark.R;

public class QuestionImageLoadListener implements c.b.a.q.e_2 {
    public final QuestionsActivity activity;

    public QuestionImageLoadListener(QuestionsActivity questionsActivity) {
        activity=questionsActivity;
    }

    @Override
    public boolean a(Object resource, Object model, c.b.a.q.j.h target, c.b.a.m.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }

    @Override
    public boolean b(c.b.a.m.u.r exception, Object model, c.b.a.q.j.h target, boolean isFirstResource) {
        try {
            QuestionsActivity.questionImage.setImageResource(R.drawable.fail_to_load_image);
        }catch (Exception e){e.printStackTrace();}
        // First load failed: retry the same link with the second image loader
        String imgLink=MainActivity.categoryList.get(activity.currentIndex).imageUrl.trim();
        c.d.a.x requestCreator=c.d.a.t.d().e(imgLink);
        requestCreator.c_4=true;
        requestCreator.c(R.drawable.fail_to_load_image);
        requestCreator.b(QuestionsActivity.questionImage, null);
        return false;
    }
}
