/*
 * Runnable that scrolls questionScroll to its bottom with fullScroll(FOCUS_DOWN); as a view call
 * it belongs on the UI thread.
 */
package app.ui;

import android.view.View;

import evvotix.com.sound_ark.QuestionsActivity;

public class ScrollToBottomTask implements Runnable {
    public final QuestionsActivity activity;
    public ScrollToBottomTask(QuestionsActivity questionsActivity) {
        activity=questionsActivity;
    }

    @Override
    public void run() {
        activity.questionScroll.fullScroll(View.FOCUS_DOWN);
    }
}
