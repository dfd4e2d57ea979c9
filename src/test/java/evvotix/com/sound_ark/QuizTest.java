/*
 * Exercises the quiz flow: the home quiz button, the category list filled from the database, the
 * questions screen and the score screen. The static helpers chain each step: build an activity,
 * settle it, take the intent it started, and build the next activity from that intent. JigsawTest
 * reuses them to reach a question. State lives in statics such as MainActivity.questionList and
 * CategoryActivity.categories and in the "SOUND" preferences, so setup resets the process first.
 * Tests also change database entries before opening a screen, to get empty, failing or blank data.
 */
package evvotix.com.sound_ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import app.ui.CategoryItem;
import app.ui.quiz.SoundItem;

/** The quiz from the home entry: categories, questions, score, and the states between them. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    @Before
    public void fresh() {
        TestSupport.freshProcess();
        MainActivity.isFreshStart = false;
    }

    /**
     * Settles pending work, then takes the next intent the activity started. The test fails if
     * there is none.
     */
    static Intent next(Activity from) {
        TestSupport.settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    static Intent toCategories() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.quiz_button).performClick();
        return next(home);
    }

    static CategoryActivity openCategories() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, toCategories()).setup().get();
        TestSupport.settle();
        return activity;
    }

    /**
     * Finds every row whose title matches in the static category list and clicks it. The row must
     * already be laid out, because findViewHolderForAdapterPosition is used. If no title matches,
     * next fails.
     */
    static Intent tapCategory(CategoryActivity activity, String title) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        for (int i = 0; i < CategoryActivity.categories.size(); i++) {
            if (CategoryActivity.categories.get(i).title.equals(title)) {
                rv.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        return next(activity);
    }

    /** Lets the question and its four options fade in. */
    static void reveal() {
        TestSupport.settle();
        // Ten seconds covers every fade-in animation of the question and its options.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    static ActivityController<QuestionsActivity> openQuiz(String title) {
        ActivityController<QuestionsActivity> quiz = Robolectric.buildActivity(QuestionsActivity.class, tapCategory(openCategories(), title)).setup();
        reveal();
        return quiz;
    }

    static SoundItem current(QuestionsActivity quiz) {
        return MainActivity.questionList.get(quiz.currentIndex);
    }

    /**
     * Returns the first of the four buttons whose text matches the correct answer, ignoring case,
     * when right is true, or the first that does not match when right is false. It throws if no
     * button fits.
     */
    static Button option(QuestionsActivity quiz, boolean right) {
        for (int i = 0; i < 4; i++) {
            Button b = (Button) quiz.optionsContainer.getChildAt(i);
            if (b.getText().toString().equalsIgnoreCase(current(quiz).correctAnswer) == right) return b;
        }
        throw new AssertionError("no such option");
    }

    static int background(View view) {
        // Gives the drawable resource id the background was created from, so tests can compare it
        // with green or red.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Lets the home screen's speech engine start, as a device with English voice data does. */
    static void speechReady() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag("en"));
        // The listener is called by hand, because the shadow engine never initializes on its own.
        shadowOf(MainActivity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    static String spoken() {
        return shadowOf(MainActivity.tts).getLastSpokenText();
    }

    @Test
    public void theCategoryListFillsFromTheDatabaseAndATapOpensTheSetsQuestions() {
        CategoryActivity activity = openCategories();
        List<String> titles = new ArrayList<>();
        for (CategoryItem item : CategoryActivity.categories) titles.add(item.title);
        // The test database has three categories in this order, and the list shows one row for
        // each.
        assertEquals(List.of("Animals", "Birds", "Sea Life"), titles);
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(3, rv.getChildCount());

        Intent intent = tapCategory(activity, "Birds");
        assertEquals(QuestionsActivity.class.getName(), intent.getComponent().getClassName());
        // The tap sends the set id "birds" and the title "Birds" to QuestionsActivity.
        assertEquals("birds", intent.getStringExtra("setId"));
        assertEquals("Birds", intent.getStringExtra("testSetTitle"));
    }

    @Test
    public void answersScoreAndMarkTheRightOptionAndTheLastLeadsToTheScore() {
        QuestionsActivity quiz = openQuiz("Animals").get();
        assertEquals(4, MainActivity.questionList.size());
        assertEquals("1/4", quiz.numberIndicator.getText().toString());
        for (int i = 0; i < 4; i++) {
            SoundItem item = current(quiz);
            assertEquals(item.question, quiz.questionText.getText().toString());
            Button right = option(quiz, true);
            // Even questions get the right answer and odd ones a wrong one, so the score after
            // question i is i/2+1: 1, 1, 2, 2. A wrong pick turns red, the right option is still
            // marked green, and the right button is disabled.
            if (i % 2 == 0) {
                right.performClick();
                assertEquals("✔ " + quiz.getString(R.string.is_correct), ShadowToast.getTextOfLatestToast());
            } else {
                Button wrong = option(quiz, false);
                wrong.performClick();
                assertEquals(R.drawable.rounded_borders_red, background(wrong));
                assertEquals("❌ " + quiz.getString(R.string.not_correct), ShadowToast.getTextOfLatestToast());
            }
            assertEquals(R.drawable.rounded_borders_green, background(right));
            assertEquals(i / 2 + 1, quiz.score);
            assertFalse(right.isEnabled());
            assertTrue(quiz.nextButton.isEnabled());
            // The explanation is shown only when it is neither the text "null" nor blank.
            boolean explained = !item.explanation.equals("null") && !item.explanation.trim().isEmpty();
            assertEquals(explained ? View.VISIBLE : View.GONE, quiz.explanationText.getVisibility());
            quiz.nextButton.performClick();
            reveal();
        }
        // After the last question, next finishes the quiz and starts the score screen with score 2
        // and total 4.
        Intent intent = next(quiz);
        assertTrue(quiz.isFinishing());
        assertEquals(2, intent.getIntExtra("score", -1));
        assertEquals(4, intent.getIntExtra("total", -1));

        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
        assertEquals(score.getString(R.string.question_sets) + " Animals", score.test_set_number_text.getText().toString());
        assertEquals(score.getString(R.string.your_score) + " 2", score.scored.getText().toString());
        assertEquals(score.getString(R.string.total_count) + " 4", score.total.getText().toString());
        speechReady();
        // Tapping the score area reads the score and the total aloud.
        score.score_linear_layout.performClick();
        assertEquals(score.getString(R.string.your_score) + " 2. " + score.getString(R.string.total_count) + " 4", spoken());
        score.done.performClick();
        assertTrue(score.isFinishing());
    }

    @Test
    public void aRecreationKeepsTheListAndTheAnswerWithoutRescoring() {
        // A stored "QUESTIONS" list is set up first, so the test can check that the entry is still
        // there after recreation and that MainActivity.itemList holds its question.
        List<SoundItem> saved = Collections.singletonList(new SoundItem("k", "Saved?", "a", "b", "c", "d", "a", "s", "", "", ""));
        prefs().edit().putString("QUESTIONS", new Gson().toJson(saved)).commit();
        ActivityController<QuestionsActivity> controller = openQuiz("Animals");
        option(controller.get(), true).performClick();
        List<String> order = new ArrayList<>();
        for (SoundItem item : MainActivity.questionList) order.add(item.question);

        // After recreation the question order is the same and the score stays 1, not 2. The answer
        // stays locked and marked green, so the pick is neither lost nor counted twice.
        controller.recreate();
        reveal();
        QuestionsActivity quiz = controller.get();
        List<String> after = new ArrayList<>();
        for (SoundItem item : MainActivity.questionList) after.add(item.question);
        assertEquals(order, after);
        assertEquals(1, quiz.score);
        assertTrue(quiz.attempted);
        assertFalse(option(quiz, true).isEnabled());
        assertEquals(R.drawable.rounded_borders_green, background(option(quiz, true)));
        assertEquals("Saved?", MainActivity.itemList.get(0).question);
        assertTrue(prefs().getString("QUESTIONS", "").contains("\"question\":\"Saved?\""));
    }

    @Test
    public void aRestoreInANewProcessLoadsTheSetAgain() {
        ActivityController<QuestionsActivity> controller = openQuiz("Animals");
        option(controller.get(), true).performClick();
        Bundle state = new Bundle();
        // Saving the state, destroying the activity and emptying questionList act like a new
        // process losing its statics. The restored quiz loads the four questions again and starts
        // with the question unanswered.
        controller.saveInstanceState(state).pause().stop().destroy();
        MainActivity.questionList = new ArrayList<>();

        QuestionsActivity quiz = Robolectric.buildActivity(QuestionsActivity.class, controller.getIntent()).setup(state).get();
        reveal();
        assertEquals(4, MainActivity.questionList.size());
        assertEquals(current(quiz).question, quiz.questionText.getText().toString());
        assertFalse(quiz.attempted);
        assertTrue(option(quiz, true).isEnabled());
    }

    static android.content.SharedPreferences prefs() {
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("SOUND", Activity.MODE_PRIVATE);
    }

    @Test
    public void aDatabaseErrorToastsAndClosesEitherScreen() {
        Intent intent = toCategories();
        // The next single database read fails with this message. The categories screen toasts it
        // and finishes.
        c.c.d.q.h.failNextReads(1, "Permission denied");
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        TestSupport.settle();
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertTrue(categories.isFinishing());

        Intent toQuiz = tapCategory(openCategories(), "Sea Life");
        // The questions screen does the same on a failed read, and it also closes its loading
        // dialog.
        c.c.d.q.h.failNextReads(1, "Network down");
        QuestionsActivity quiz = Robolectric.buildActivity(QuestionsActivity.class, toQuiz).setup().get();
        TestSupport.settle();
        assertEquals("Network down", ShadowToast.getTextOfLatestToast());
        assertFalse(quiz.loadingDialog.isShowing());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aSetWithNoQuestionsShowsItsMessage() {
        // Writing null to the birds set removes its questions, so the quiz shows its no-question
        // message with an empty list.
        MainActivity.database.f("SETS/birds").h(null);
        QuestionsActivity quiz = openQuiz("Birds").get();
        assertEquals(quiz.getString(R.string.no_question_found), ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity.questionList.isEmpty());
        assertFalse(quiz.loadingDialog.isShowing());
    }

    @Test
    public void aTapOnTheLoadingRowOnlyToasts() {
        // Only create runs here, with no settle, so the list still holds the single waiting row.
        // Tapping it toasts and starts nothing.
        ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class, toCategories()).create();
        CategoryActivity activity = controller.get();
        assertEquals(activity.getString(R.string.Waiting_for_internet), CategoryActivity.categories.get(0).title);
        RecyclerView rv = activity.findViewById(R.id.rv);
        RecyclerView.ViewHolder row = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        assertEquals(activity.getString(R.string.Waiting_for_internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTapOnTheQuestionReadsItWithItsOptionsAndAWrongAnswerNamesTheRightOne() {
        QuestionsActivity quiz = openQuiz("Birds").get();
        speechReady();
        quiz.questionText.performClick();
        SoundItem item = current(quiz);
        // The expected speech is the question label and text, then each option numbered from 1.
        String expected = quiz.getString(R.string.question) + ":\n" + item.question + ".";
        List<String> options = List.of(item.optionA, item.optionB, item.optionC, item.optionD);
        for (int k = 0; k < 4; k++) expected += "\n " + quiz.getString(R.string.option) + " " + (k + 1) + "):\n" + options.get(k) + ".";
        assertEquals(expected, spoken());

        int right = quiz.optionsContainer.indexOfChild(option(quiz, true));
        option(quiz, false).performClick();
        // A wrong pick speaks the not-correct text, then the correct answer's option number from 1
        // and the answer in lower case.
        assertEquals(quiz.getString(R.string.not_correct) + quiz.getString(R.string.correct_answer_is) + " "
                + quiz.getString(R.string.option) + (right + 1) + "):" + item.correctAnswer.toLowerCase(), spoken());
    }

    @Test
    public void aWrongAnswerWithABlankStoredAnswerMarksNoOptionRight() {
        // q1's stored answer is blank and q2 and q3 are removed. The first option turns red, no
        // option turns green, and next is still enabled.
        MainActivity.database.f("SETS/birds/q1/correctANS").h("");
        for (String q : List.of("q2", "q3")) MainActivity.database.f("SETS/birds/" + q).h(null);
        QuestionsActivity quiz = openQuiz("Birds").get();
        speechReady();
        quiz.questionText.performClick();
        Button picked = (Button) quiz.optionsContainer.getChildAt(0);
        picked.performClick();
        assertEquals(R.drawable.rounded_borders_red, background(picked));
        for (int i = 1; i < 4; i++) assertTrue(background(quiz.optionsContainer.getChildAt(i)) != R.drawable.rounded_borders_green);
        assertTrue(quiz.nextButton.isEnabled());
    }

    static int icon(QuestionsActivity quiz) {
        return shadowOf(quiz.musicButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theMusicButtonPlaysPausesAndResumes() {
        // MediaInfo(1000, 100) gives each source a 1000 ms duration and a 100 ms preparation
        // delay. The button stays disabled while the player prepares. Only q1 is left in the
        // Animals set.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 100));
        for (String q : List.of("q2", "q3", "q4")) MainActivity.database.f("SETS/animals/" + q).h(null);
        QuestionsActivity quiz = openQuiz("Animals").get();
        assertEquals(View.VISIBLE, quiz.musicButton.getVisibility());
        quiz.musicButton.performClick();
        assertFalse(quiz.musicButton.isEnabled());
        assertEquals(R.drawable.music_pause_button_icon, icon(quiz));
        // After the delay passes, the player is playing and looping and the button is enabled.
        // Later taps pause and resume, and the icon switches each time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(quiz.musicPlayer.isPlaying());
        assertTrue(quiz.musicPlayer.isLooping());
        assertTrue(quiz.musicButton.isEnabled());
        quiz.musicButton.performClick();
        assertFalse(quiz.musicPlayer.isPlaying());
        assertEquals(R.drawable.music_play_button_icon, icon(quiz));
        quiz.musicButton.performClick();
        assertTrue(quiz.musicPlayer.isPlaying());
        assertEquals(R.drawable.music_pause_button_icon, icon(quiz));
    }

    @Test
    public void shareSendsTheQuestionItsOptionsAndTheStoreLink() {
        QuestionsActivity quiz = openQuiz("Sea Life").get();
        quiz.shareButton.performClick();
        Intent chooser = shadowOf(quiz).getNextStartedActivity();
        // Share starts a chooser that wraps a SEND intent. Its text holds the marked question,
        // each option and the store page link at the end.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        SoundItem item = current(quiz);
        assertTrue(text.contains("\u270D" + item.question + "\n"));
        for (String o : List.of(item.optionA, item.optionB, item.optionC, item.optionD)) assertTrue(text.contains("\u25BA " + o));
        assertTrue(text.endsWith("http://play.google.com/store/apps/details?id=evvotix.com.sound_ark"));
    }
}
