package app.ui;

import evvotix.com.sound_ark.QuestionsActivity;

public class ScrollToBottomTask implements Runnable {
    public final QuestionsActivity activity;
    public ScrollToBottomTask(QuestionsActivity questionsActivity) {
        activity=questionsActivity;
    }

    @Override
    public void run() {
        QuestionsActivity questionsActivity=activity;
        questionsActivity.questionScroll.fullScroll(130);
    }
}
