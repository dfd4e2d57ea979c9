/*
 * Drives the animation chain that reveals a question's four answer options one at a time. In mode
 * 0, each start takes the option text for the current clickCount (0 to 3 map to optionA to
 * optionD), animates that option view through QuestionsActivity.animateView, and advances
 * clickCount. Each mode-0 end writes this listener's text into its view and animates it again in
 * mode 1. Any other mode's end refreshes the question number indicator and its speech listeners.
 * All counters and flags live on the activity.
 */
package app.ui;

import android.animation.Animator;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.QuestionsActivity;
import evvotix.com.sound_ark.R;

public class AnswerAnimationListener implements Animator.AnimatorListener {
    public final QuestionsActivity activity;
    /**
     * A value of 0 selects the option-reveal step; any other value selects the step that refreshes
     * the number indicator.
     */
    public final int mode;
    public final View view;
    public final String text;

    public AnswerAnimationListener(QuestionsActivity activity, int mode, View view, String text) {
        this.activity = activity;
        this.mode = mode;
        this.view = view;
        this.text = text;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // This runs in every mode, so the options cannot be tapped while an animation starts.
        activity.setOptionsEnabled(false);
        // clickCount counts the options already started. Once it reaches 4, all four are out and a
        // later mode-0 start only disables the options.
        if (mode == 0 && activity.clickCount < 4) {
            String str="";
            try {
                if (activity.clickCount == 0) {
                    str = MainActivity.questionList.get(activity.currentIndex).optionA;
                } else if (activity.clickCount == 1) {
                    str = MainActivity.questionList.get(activity.currentIndex).optionB;
                } else if (activity.clickCount == 2) {
                    str = MainActivity.questionList.get(activity.currentIndex).optionC;
                } else if (activity.clickCount == 3) {
                    str = MainActivity.questionList.get(activity.currentIndex).optionD;
                }
            } catch (Exception e) {
                // If the question or option is missing, str stays empty and the view is still
                // animated, with empty text.
                e.printStackTrace();
            }
            // The child at clickCount is the option being revealed. For example, clickCount 1
            // animates the second child with optionB's text.
            QuestionsActivity.animateView(activity, activity.optionsContainer.getChildAt(activity.clickCount), 0, str);
            // The question itself is loaded only once, alongside the first option.
            if (activity.clickCount == 0) {
                try {
                    QuestionsActivity.loadQuestion(activity);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // On the last option, the first pass enables jigsaw and music. A later pass only
            // unlocks orientation.
            if (activity.clickCount == 3) {
                if (activity.questionLoaded) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                    Log.d("MUTag", "onAnimationStat: (Animation)");
                } else {
                    activity.questionLoaded = true;
                    activity.jigsawButton.setEnabled(true);
                    activity.musicButton.setEnabled(true);
                }
            }
            // The count is incremented last, so every index above refers to the option being
            // started.
            activity.clickCount++;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // In the reveal step, the text given at construction goes into the view and is stored as
        // its tag before the mode-1 pass.
        if (mode == 0) {
            activity.setOptionsEnabled(false);
            // The view is expected to be a TextView; a Button is a TextView subclass, so this
            // first cast covers both.
            try {
                ((TextView) view).setText(text);
            } catch (ClassCastException e) {
                try {
                    ((Button) view).setText(text);
                } catch (Exception er) {
                    er.printStackTrace();
                    ((TextView) view).setText(text);
                }
            }
            view.setTag(text);
            QuestionsActivity.animateView(activity, view, 1, text);
        } else {
            // The indicator shows the 1-based position. For example, currentIndex 4 with 12
            // questions gives "5/12".
            activity.numberIndicator.setText(new StringBuilder().append(activity.currentIndex + 1).append("/").append(MainActivity.questionList.size()).toString());
            // Options come back only while the question is unattempted; once it is attempted they
            // stay disabled.
            if (!activity.attempted) {
                activity.setOptionsEnabled(true);
            }
            // A long press and a tap both pause the music and speak the same position text.
            // Returning true from the long press consumes it, so no tap follows.
            activity.numberIndicator.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    activity.pauseMusic();
                    QuestionsActivity.speechText = activity.getString(R.string.question_no) + ":" + (activity.currentIndex + 1) + " " + activity.getString(R.string.total_question) + "):" + activity.getString(R.string.is) + ":" + MainActivity.questionList.size();
                    activity.speechOn = true;
                    MainActivity.speak(QuestionsActivity.speechText);
                    return true;
                }
            });
            activity.numberIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.pauseMusic();
                    QuestionsActivity.speechText = activity.getString(R.string.question_no) + ":" + (activity.currentIndex + 1) + " " + activity.getString(R.string.total_question) + "):" + activity.getString(R.string.is) + ":" + MainActivity.questionList.size();
                    activity.speechOn = true;
                    MainActivity.speak(QuestionsActivity.speechText);
                }
            });
        }
        activity.questionScroll.post(new Runnable() {
            @Override
            public void run() {
                // Posting waits for layout, so the scroll reaches the new content.
                activity.questionScroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }


    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
