/*
 * Runs one quiz set. On creation it applies the chosen language, theme and banner ad, and shows a
 * loading dialog. It then registers a listener that fills the shared static
 * MainActivity.questionList with shuffled questions, each with shuffled options, and wires the
 * option, Next, share, jigsaw and music buttons. Answering colours the right and wrong choices,
 * updates score and enables Next; past the last question, Next opens ScoreActivity. currentIndex,
 * score, attempted and speechOn are saved across recreation, while the list itself is kept because
 * it is static. A lazily created MediaPlayer plays each question's audio and is paused or released
 * around speech, navigation and destruction.
 */
package evvotix.com.sound_ark;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import c.c.d.q.a_2$a;
import c.c.d.q.a_2$a$a;
import c.c.d.q.e_2;
import c.c.d.q.h;
import c.c.d.q.q;
import com.google.gson.Gson;
import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.AdClosedStartActivity;
import app.ui.AnswerAnimationListener;
import app.ui.QuestionImageLoadListener;
import app.ui.QuestionListType;
import app.ui.QuestionsCompletionListener;
import app.ui.QuestionsPreparedListener;
import app.ui.ScrollToBottomTask;
import app.ui.quiz.SoundItem;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import evvotix.com.sound_ark.jigsaw.JigsawActivity;

/**
 * Fields are public, and the helper listeners from app.ui are built with this activity as an
 * argument, so its state can be changed from those classes as well as from the methods below.
 */
public class QuestionsActivity extends AppCompatActivity {

    public TextView questionText, numberIndicator, explanationText;
    public FloatingActionButton jigsawButton, musicButton;

    public LinearLayout optionsContainer;
    public ScrollView questionScroll;
    public Button shareButton, nextButton;
    /**
     * extendedQuestion, explanation and questionAudio are overwritten for every record while the
     * list is built and then copied into a SoundItem; the values shown for a question are later
     * read from the list, not from these fields.
     */
    public String extendedQuestion, setId, explanation = "Explanation: If any.";
    public String questionAudio = "";
    /**
     * audioUrl holds the current question's audio reference; loadQuestion sets it and toggleMusic
     * reads it to choose a streamed, asset or fallback source.
     */
    public String audioUrl = "";
    /**
     * speechOn becomes true once the user asks for something to be read aloud; while it is true,
     * answer feedback and Next are spoken as well. Next, onStop and the end of the set reset it to
     * false.
     */
    public boolean speechOn = false;
    /**
     * attempted is true from answering a question until Next is pressed; while it is set,
     * animateView keeps the coloured option backgrounds, and it is saved so that a restored screen
     * can mark the answer again.
     */
    public boolean attempted = false;
    public int clickCount = 0, currentIndex = 0, score = 0;
    /**
     * Milliseconds of the last back press that showed the exit toast; it starts at zero, so the
     * first press can never exit.
     */
    public long lastBackPressTime;
    /**
     * Most recent toast, kept so that Next and a confirmed back press can cancel it early.
     */
    public Toast lastToast;
    public AdView adView=null;

    public h database;
    public e_2 databaseRef;
    public Dialog loadingDialog, difficultyDialog;

    /**
     * Static so that the static loadQuestion and the share action can reach it directly; each
     * onCreate points it at the new view.
     */
    public static ImageView questionImage;
    public static String speechText = "";
    /**
     * true means the fetched records must rebuild and reshuffle the list; onCreate sets it to
     * false only after a restore that finds a non-empty list.
     */
    public boolean firstTime;
    public boolean isMusicPlaying = false;
    public boolean isMusicLoading = false;
    /**
     * While false, the next loadQuestion enables the jigsaw and music buttons and sets it; once it
     * is true, later loads unlock the screen orientation instead.
     */
    public boolean questionLoaded = false;
    /**
     * null until audio is requested for the current question; toggleMusic creates it, and Next,
     * back, pauseMusic (while loading) and onDestroy release it.
     */
    public MediaPlayer musicPlayer;

    /**
     * Both references are obtained at construction, so databaseRef is ready before onCreate
     * registers the listener through it.
     */
    public QuestionsActivity() {
        this.database = h.a();
        this.databaseRef = this.database.b();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate and before any view is inflated, so strings
        // and layouts resolve in MainActivity.languageCode; onResume repeats the same steps.
        Resources res = getResources();
        Locale locale = new Locale(MainActivity.languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        res.updateConfiguration(config, res.getDisplayMetrics());
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView inflates the layout, otherwise the views
        // would use the manifest theme.
        int theme = App.darkModeEnabled?R.style.AppTheme_Dark:R.style.AppTheme_Light;
        setTheme(theme);
        MainActivity.applyWindowFlags(this);
        setContentView(R.layout.activity_questions);

        // Orientation stays locked while the first question loads; loadQuestion releases it on
        // loads after the first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adView = findViewById(R.id.adView);
        // With ads enabled, the test device IDs are registered and the banner request is made only
        // after the ads SDK reports that initialization is complete. Without ads, the banner is
        // set to GONE so it takes no space.
        if (App.adsEnabled) {
            com.google.android.gms.ads.MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
                    List<String> testDeviceIds = new ArrayList<>();
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID2));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID3));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID4));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID5));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID6));
                    RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                    com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
                    com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
                    com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.build();
                    adView.loadAd(adRequest);
                }
            });
        } else {
            adView.setVisibility(View.GONE);
        }
        // loading dialog shown until the questions arrive
        loadingDialog = new Dialog(this);
        // Back can cancel this dialog but a touch outside cannot; it is dismissed by the fetch
        // callbacks and by onPause, onBackPressed and onSaveInstanceState.
        loadingDialog.setContentView(R.layout.loading_full_screen);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_transparent_corners);
        loadingDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        //initializing views
        questionText = findViewById(R.id.tv_question_id);
        numberIndicator = findViewById(R.id.no_indicator);
        jigsawButton = findViewById(R.id.bookmark_btn);
        musicButton = findViewById(R.id.musicActionButton);
        optionsContainer = findViewById(R.id.linear_options_container);
        questionScroll = findViewById(R.id.question_view_scroll);
        shareButton = findViewById(R.id.share_btn);
        nextButton = findViewById(R.id.next_btn);
        explanationText = findViewById(R.id.tv_explain_answer_id);
        questionImage = findViewById(R.id.image_extended_question_id);
        // Jigsaw and music stay disabled until the first loadQuestion on this instance enables
        // them.
        jigsawButton.setEnabled(false);
        musicButton.setEnabled(false);

        // A restore after the process was killed finds the static list empty, and starts over.
        if (savedInstanceState != null && !MainActivity.questionList.isEmpty()) {
            firstTime = false;
            // Reset so that the first load on the recreated screen enables the newly inflated,
            // still disabled jigsaw and music buttons.
            questionLoaded = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            }
            // The index is restored here but is only valid because questionList is static and
            // survives recreation. firstTime is false, so the database callback will not rebuild
            // or reshuffle the list.
            currentIndex = savedInstanceState.getInt("Rest_savedListPosition");
            score = savedInstanceState.getInt("Rest_score");
            speechOn = savedInstanceState.getBoolean("Rest_speechOn");
            attempted = savedInstanceState.getBoolean("Rest_attempted");
            // An answered question comes back with its options disabled, Next active and the
            // correct option green; the user's own pick is not saved, so a wrong choice is not
            // shown in red again.
            if (attempted) {
                setOptionsEnabled(false);
                nextButton.setEnabled(true);
                nextButton.setAlpha(1f);
                // i advances together with counter, so child i is compared with options A to D in
                // order. The match ignores case and outer spaces: with answer "Lion" and option C
                // " lion ", child 2 turns green.
                int i = 0;
                for (int counter = 0; counter < 4; counter++) {
                    if (i == 0) {
                        if (MainActivity.questionList.get(currentIndex).optionA.trim().toLowerCase().equals(MainActivity.questionList.get(currentIndex).correctAnswer.trim().toLowerCase())) {
                            optionsContainer.getChildAt(i).setBackgroundResource(R.drawable.rounded_borders_green);
                        }
                    } else if (i == 1) {
                        if (MainActivity.questionList.get(currentIndex).optionB.trim().toLowerCase().equals(MainActivity.questionList.get(currentIndex).correctAnswer.trim().toLowerCase())) {
                            optionsContainer.getChildAt(i).setBackgroundResource(R.drawable.rounded_borders_green);
                        }
                    } else if (i == 2) {
                        if (MainActivity.questionList.get(currentIndex).optionC.trim().toLowerCase().equals(MainActivity.questionList.get(currentIndex).correctAnswer.trim().toLowerCase())) {
                            optionsContainer.getChildAt(i).setBackgroundResource(R.drawable.rounded_borders_green);
                        }
                    } else if (i == 3) {
                        if (MainActivity.questionList.get(currentIndex).optionD.trim().toLowerCase().equals(MainActivity.questionList.get(currentIndex).correctAnswer.trim().toLowerCase())) {
                            optionsContainer.getChildAt(i).setBackgroundResource(R.drawable.rounded_borders_green);
                        }
                    }
                    i++;
                }
            }
        } else {
            firstTime = true;
        }
        // restoring the saved question list
        MainActivity.prefs = getSharedPreferences("SOUND",MODE_PRIVATE);
        MainActivity.prefsEditor = MainActivity.prefs.edit();
        MainActivity.gson = new Gson();
        String categoryQuestionsAsJson = MainActivity.prefs.getString("QUESTIONS", "");
        // Gson needs the full generic Type, because List<SoundItem> cannot be given as a plain
        // class; QuestionListType supplies it.
        Type type = new QuestionListType(QuestionsActivity.this).getType();
        Object savedList = null;
        // parses the saved list leniently; an empty document yields null
        if (categoryQuestionsAsJson != null) {
            savedList = MainActivity.gson.fromJson(categoryQuestionsAsJson, type);
        }
        MainActivity.itemList = (List<SoundItem>) savedList;
        // This covers both an absent key and a stored null, so onPause always has a non-null list
        // to serialize.
        if (MainActivity.itemList == null) {
            MainActivity.itemList = new ArrayList<>();
        }
        // Each speech trigger pauses music first, so audio and speech do not overlap, and sets
        // speechOn so that later feedback is spoken too.
        explanationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseMusic();
                speechText = explanationText.getText().toString();
                speechOn = true;
                MainActivity.speak(speechText);
            }
        });
        questionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseMusic();
                // The question is read out, followed by all four options. Option text comes from
                // each child's tag, not its label: option 1 is spoken as the option word, "1):"
                // and then the tag text.
                speechText = getString(R.string.question) + ":\n" + questionText.getText().toString() + ".";
                for (int cont = 0; cont < 4; cont++) {
                    speechText = speechText + "\n " + getString(R.string.option) + " " + (cont + 1) + "):\n" + optionsContainer.getChildAt(cont).getTag().toString() + ".";
                }
                speechOn = true;
                MainActivity.speak(speechText);
            }
        });
        questionText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                pauseMusic();
                speechText = questionText.getText().toString();
                speechOn = true;
                MainActivity.speak(getString(R.string.question) + ": " + speechText);
                return true;
            }
        });
        jigsawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap. Each level cancels it, stores the grid size
                // in MainActivity statics and then goes through startJigsaw.
                difficultyDialog = new Dialog(QuestionsActivity.this);
                difficultyDialog.setContentView(R.layout.difficulty_level_dialog);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Objects.requireNonNull(difficultyDialog.getWindow()).setBackgroundDrawableResource(R.drawable.rounded_transparent_corners);
                }
                difficultyDialog.setCancelable(true);
                Button btn_easy = difficultyDialog.findViewById(R.id.level_easy);
                Button btn_medium = difficultyDialog.findViewById(R.id.level_medium);
                Button btn_hard = difficultyDialog.findViewById(R.id.level_hard);
                btn_easy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        difficultyDialog.cancel();
                        // Easy is a grid of 2 columns by 3 rows (6 cells), medium is 3 by 4 (12)
                        // and hard is 4 by 5 (20).
                        MainActivity.jigsawColumns = 2;
                        MainActivity.jigsawRows = 3;
                        startJigsaw(QuestionsActivity.this);
                    }
                });
                btn_medium.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        difficultyDialog.cancel();
                        MainActivity.jigsawColumns = 3;
                        MainActivity.jigsawRows = 4;
                        startJigsaw(QuestionsActivity.this);
                    }
                });
                btn_hard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        difficultyDialog.cancel();
                        MainActivity.jigsawColumns = 4;
                        MainActivity.jigsawRows = 5;
                        startJigsaw(QuestionsActivity.this);
                    }
                });
                difficultyDialog.show();
            }
        });
        jigsawButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                pauseMusic();
                speechOn = true;
                MainActivity.speak("Jigsaw Game");
                return true;
            }
        });

        musicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speechOn) MainActivity.speak("");
                toggleMusic();
            }
        });

        musicButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                pauseMusic();
                speechOn = true;
                MainActivity.speak(getString(R.string.question_sound));
                return true;
            }
        });
        // setId comes from the launching intent; it selects the set to fetch and is stored in
        // every SoundItem built below.
        setId = getIntent().getStringExtra("setId");
        // Only a fresh start replaces the shared list; after a restore, the existing list and its
        // order are kept so currentIndex still points at the same question.
        if (firstTime) {
            MainActivity.questionList = new ArrayList<>();
        }
        // The anonymous listener has two callbacks: a handles failure, and b receives the result
        // and builds and wires the quiz.
        databaseRef.f("SETS").f(setId).a(new q() {
            @Override
            public void a(c.c.d.q.b_2 error) {
                // On failure the screen closes: the message in error.b is toasted, the dialog is
                // dismissed and the activity finishes.
                Toast.makeText(QuestionsActivity.this, error.b, Toast.LENGTH_SHORT).show();
                if (loadingDialog != null) loadingDialog.dismiss();
                finish();
            }

            @Override
            public void b(c.c.d.q.a_2 snapshot) {
                // When firstTime is false, the list kept from before recreation is used unchanged
                // and only the listeners are rewired.
                if (firstTime) {
                    MainActivity.questionList.clear();
                    a_2$a children = (a_2$a) snapshot.b();
                    a_2$a$a iterator = new a_2$a$a(children);
                    while (iterator.hasNext()) {
                        c.c.d.q.a_2 dataSnapshot = (c.c.d.q.a_2) iterator.next();
                        List<String> tempList = new ArrayList<>();
                        // Prefixing "" turns a missing field into the text "null", which is why
                        // later checks compare against "null" as well as the empty string.
                        tempList.add("" + dataSnapshot.a("optionA").d());
                        tempList.add("" + dataSnapshot.a("optionB").d());
                        tempList.add("" + dataSnapshot.a("optionC").d());
                        tempList.add("" + dataSnapshot.a("optionD").d());
                        // The options are shuffled before being stored as A to D, so their
                        // position means nothing. Correctness is judged by comparing text with
                        // correctANS, which still holds after the shuffle.
                        Collections.shuffle(tempList);
                        String dbSetID = dataSnapshot.c();
                        String dbQuestion = "" + dataSnapshot.a("question").d();
                        String dbOptionA = tempList.get(0);
                        String dbOptionB = tempList.get(1);
                        String dbOptionC = tempList.get(2);
                        String dbOptionD = tempList.get(3);
                        String dbAnswer = "" + dataSnapshot.a("correctANS").d();
                        extendedQuestion = "" + dataSnapshot.a("extendedQuestion").d();
                        explanation = "" + dataSnapshot.a("explainAns").d();
                        questionAudio = "" + dataSnapshot.a("questionAudio").d();
                        MainActivity.questionList.add(new SoundItem(dbSetID, dbQuestion.trim(), dbOptionA.trim(), dbOptionB.trim(), dbOptionC.trim(), dbOptionD.trim(), dbAnswer.trim(), setId, extendedQuestion.trim(), explanation.trim(), questionAudio.trim()));
                    }
                    // The question order is shuffled as well, once per fresh fetch.
                    Collections.shuffle(MainActivity.questionList);
                }
                // Listeners are wired only when at least one question exists; an empty set only
                // shows a toast. The loading dialog is dismissed in both cases.
                if (MainActivity.questionList.size() > 0) {
                    for (int i = 0; i < 4; i++) {
                        // The first four children of optionsContainer are the answer buttons. All
                        // four share this logic, which judges the tapped button by its visible
                        // label.
                        optionsContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Options are locked immediately, so a second tap cannot score the
                                // same question twice.
                                setOptionsEnabled(false);
                                Button selectedOption = (Button) v;
                                String stAnswer = selectedOption.getText().toString();
                                setOptionsEnabled(false);
                                nextButton.setEnabled(true);
                                nextButton.setAlpha(1f);
                                attempted = true;
                                // The comparison ignores case and surrounding spaces; for example,
                                // the label "Tiger " matches the answer "tiger".
                                if (stAnswer.trim().toLowerCase().equals(MainActivity.questionList.get(currentIndex).correctAnswer.trim().toLowerCase())) {
                                    if (speechOn) {
                                        pauseMusic();
                                        MainActivity.speak(getString(R.string.is_correct));
                                    }
                                    lastToast = Toast.makeText(QuestionsActivity.this, "✔ " + getString(R.string.is_correct), Toast.LENGTH_SHORT);
                                    lastToast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    lastToast.show();
                                    try {
                                        // Right and wrong taps play the same click sound at half
                                        // volume: rate 1 for a right answer and 1.3 for a wrong
                                        // one. A failure to play is only logged.
                                        MainActivity.soundPool.play(MainActivity.clickSoundId, (float) 0.5, (float) 0.5, 0, 0, 1f);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    score++;
                                    selectedOption.setBackgroundResource(R.drawable.rounded_borders_green);
                                } else {
                                    try {
                                        MainActivity.soundPool.play(MainActivity.clickSoundId, (float) 0.5, (float) 0.5, 0, 0, 1.3f);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    lastToast = Toast.makeText(QuestionsActivity.this, "❌ " + getString(R.string.not_correct), Toast.LENGTH_SHORT);
                                    lastToast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    lastToast.show();
                                    selectedOption.setBackgroundResource(R.drawable.rounded_borders_red);
                                    if (speechOn) {
                                        pauseMusic();
                                        // correctIndex starts at -2 as a "not found" marker. If no
                                        // tag matches the answer, no option is marked green.
                                        int correctIndex = -2;
                                        // The scan keeps the last child whose tag matches the
                                        // answer.
                                        for (int option = 0; option < 4; option++) {
                                            if ((optionsContainer.getChildAt(option).getTag().toString().trim().toLowerCase().equals(MainActivity.questionList.get(currentIndex).correctAnswer.trim().toLowerCase()))) {
                                                correctIndex = option;
                                            }
                                        }
                                        if (correctIndex >= 0) optionsContainer.getChildAt(correctIndex).setBackgroundResource(R.drawable.rounded_borders_green);
                                        // correctIndex + 1 turns the zero-based child into the
                                        // spoken option number, so a match at child 2 is read as
                                        // option 3.
                                        MainActivity.speak(getString(R.string.not_correct) + getString(R.string.correct_answer_is) + " " + getString(R.string.option) + (correctIndex + 1) + "):" + MainActivity.questionList.get(currentIndex).correctAnswer.trim().toLowerCase());
                                    }
                                    // findViewWithTag needs a tag exactly equal to correctAnswer.
                                    // If none matches, the call throws, and the catch repeats the
                                    // search ignoring case and outer spaces; an inner try absorbs
                                    // a second miss.
                                    try {
                                        ((Button) optionsContainer.findViewWithTag(MainActivity.questionList.get(currentIndex).correctAnswer)).setBackgroundResource(R.drawable.rounded_borders_green);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        int correctIndex = -2;
                                        for (int option = 0; option < 4; option++) {
                                            if ((optionsContainer.getChildAt(option).getTag().toString().trim().toLowerCase().equals(MainActivity.questionList.get(currentIndex).correctAnswer.trim().toLowerCase()))) {
                                                correctIndex = option;
                                            }
                                        }
                                        try {
                                            optionsContainer.getChildAt(correctIndex).setBackgroundResource(R.drawable.rounded_borders_green);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }

                                // The explanation appears only when its stored text is neither
                                // empty nor "null".
                                if (!MainActivity.questionList.get(currentIndex).explanation.equals("null") && !MainActivity.questionList.get(currentIndex).explanation.trim().equals("")) {
                                    explanationText.setVisibility(View.VISIBLE);

                                    // Posting defers the scroll task until the explanation has
                                    // become visible and the layout has been updated.
                                    questionScroll.post(
                                            new ScrollToBottomTask(QuestionsActivity.this));
                                } else {
                                    explanationText.setVisibility(View.GONE);
                                }
                            }


                        });
                    }
                    for (int i = 0; i < 4; i++) {
                        // optionIndex captures the loop value for the anonymous listener, which
                        // reads out that option from the item together with its ordinal label.
                        final int optionIndex = i;
                        optionsContainer.getChildAt(i).setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                pauseMusic();
                                speechText = optionsContainer.getChildAt(optionIndex).getTag().toString();
                                speechOn = true;
                                String val = "";
                                switch (optionIndex) {
                                    case 0:
                                        val = getString(R.string.option_one) + "):" + MainActivity.questionList.get(currentIndex).optionA;
                                        break;
                                    case 1:
                                        val = getString(R.string.option_two) + "):" + MainActivity.questionList.get(currentIndex).optionB;
                                        break;
                                    case 2:
                                        val = getString(R.string.option_three) + "):" + MainActivity.questionList.get(currentIndex).optionC;
                                        break;
                                    case 3:
                                        val = getString(R.string.option_four) + "):" + MainActivity.questionList.get(currentIndex).optionD;
                                        break;
                                }
                                MainActivity.speak(val);
                                return true;
                            }
                        });
                    }

                    // The first question is shown by animating the question view towards alpha and
                    // scale 0; the text to display is handed to the animation listener.
                    animateView(QuestionsActivity.this, questionText, 0, MainActivity.questionList.get(currentIndex).question);
                    nextButton.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            pauseMusic();
                            speechText = "" + nextButton.getText();
                            MainActivity.speak(speechText);
                            return true;
                        }
                    });
                    nextButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Next clears the per-question state, fully releases any music player
                            // so the following question starts silent, and advances currentIndex.
                            if (lastToast != null) {
                                lastToast.cancel();
                            }
                            attempted = false;
                            nextButton.setEnabled(false);
                            explanationText.setVisibility(View.GONE);
                            nextButton.setAlpha((float) 0.7);
                            setOptionsEnabled(false);
                            if (musicPlayer != null) {
                                isMusicPlaying = false;
                                musicPlayer.stop();
                                musicPlayer.reset();
                                musicPlayer.release();
                                musicPlayer = null;
                                musicButton.setEnabled(true);
                                musicButton.clearAnimation();
                                musicButton.setImageResource(R.drawable.music_play_button_icon);
                            }
                            currentIndex++;

                            try {
                                MainActivity.soundPool.play(MainActivity.pageTurnSoundId, (float) 0.5, (float) 0.5, 0, 0, 1f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // An index equal to the size means the last question has been
                            // answered. With 10 questions, the tenth Next moves currentIndex from
                            // 9 to 10 and opens ScoreActivity with the score and a total of 10.
                            if (currentIndex == MainActivity.questionList.size()) {
                                firstTime = true;
                                if (speechOn) MainActivity.speak(getString(R.string.done));
                                speechOn = false;
                                Intent start = new Intent(QuestionsActivity.this, ScoreActivity.class);
                                start.putExtra("score", score);
                                start.putExtra("total", MainActivity.questionList.size());
                                start.putExtra("testSetTitle", getIntent().getStringExtra("testSetTitle"));
                                startActivity(start);
                                finish();
                            } else {
                                if (speechOn) MainActivity.speak(getString(R.string.next));
                                speechOn = false;
                                clickCount = 0;
                                animateView(QuestionsActivity.this, questionText, 0, MainActivity.questionList.get(currentIndex).question);
                            }
                        }
                    });
                    shareButton.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            pauseMusic();
                            speechOn = true;
                            MainActivity.speak(getString(R.string.ask_question_via_share));
                            return true;
                        }
                    });
                    shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Speech is stopped and the page-turn sound plays at full volume. The
                            // current question and its four options are then shared with an image.
                            if (MainActivity.tts != null) {
                                MainActivity.tts.stop();
                            }
                            try {
                                MainActivity.soundPool.play(MainActivity.pageTurnSoundId, (float) 1, (float) 1, 0, 0, 1f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String shareText = getString(R.string.answer_the_below_question) + " \n✍" + MainActivity.questionList.get(currentIndex).question;
                            shareText += "\n•" + getString(R.string.option_one) + "\u25BA " + MainActivity.questionList.get(currentIndex).optionA;
                            shareText += "\n•" + getString(R.string.option_two) + "\u25BA " + MainActivity.questionList.get(currentIndex).optionB;
                            shareText += "\n•" + getString(R.string.option_three) + "\u25BA " + MainActivity.questionList.get(currentIndex).optionC;
                            shareText += "\n•" + getString(R.string.option_four) + "\u25BA " + MainActivity.questionList.get(currentIndex).optionD;
                            shareText += "\n☀Find more on: http://play.google.com/store/apps/details?id=" + getPackageName();
                            Bitmap bitmap;
                            try {
                                // The captured question image is shared when extendedQuestion
                                // holds a value; otherwise, or if capturing throws, the bundled
                                // jungle drawable is used.
                                if (!MainActivity.questionList.get(currentIndex).extendedQuestion.trim().equals("") && !MainActivity.questionList.get(currentIndex).extendedQuestion.trim().equals("null") && (MainActivity.questionList.get(currentIndex).extendedQuestion != null)) {
                                    bitmap = MainActivity.captureView(questionImage);
                                } else {
                                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_jungle_land);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_jungle_land);
                            }
                            MainActivity.shareBitmap(QuestionsActivity.this, bitmap, shareText);
                        }

                    });
                } else {
                    Toast.makeText(QuestionsActivity.this, getString(R.string.no_question_found), Toast.LENGTH_SHORT).show();
                }
                if (loadingDialog != null) loadingDialog.dismiss();
            }
        });
    }

    /**
     * Resets the four option backgrounds to plain borders unless the question is answered. The
     * view is then animated to alpha and scale equal to type over 500 ms with an
     * anticipate-overshoot curve, so type 0 shrinks and fades it out. AnswerAnimationListener
     * receives the activity, type, view and text for the animation callbacks.
     */
    public static void animateView(final QuestionsActivity obj, View view, final int type, String qText) {
        for (int cont = 0; cont < 4; cont++) {
            if (!obj.attempted) {
                obj.optionsContainer.getChildAt(cont).setBackgroundResource(R.drawable.rounded_borders);
            }
        }
        view.animate().alpha(type).scaleX(type).scaleY(type).setDuration(500).setStartDelay(0).

                setInterpolator(new AnticipateOvershootInterpolator()).

                setListener(new AnswerAnimationListener(obj, type, view, qText));
    }

    /**
     * Prepares the screen for currentIndex: it sets audioUrl, loads or clears the question image,
     * sets the explanation, and on the first call of an instance enables the jigsaw and music
     * buttons.
     */
    public static void loadQuestion(QuestionsActivity obj) {
        obj.audioUrl = MainActivity.questionList.get(obj.currentIndex).questionAudio;

        // An empty or "null" audio reference hides the music button, so toggleMusic is not offered
        // for that question.
        if (obj.audioUrl.equals("null") || obj.audioUrl.equals("")) {
            obj.musicButton.setVisibility(View.GONE);
        } else {
            obj.musicButton.setVisibility(View.VISIBLE);
        }

        // Glide treats extendedQuestion as the image source and shows loading_image until the
        // image arrives; QuestionImageLoadListener receives the result of the load.
        if (!MainActivity.questionList.get(obj.currentIndex).extendedQuestion.equals("null") && !MainActivity.questionList.get(obj.currentIndex).extendedQuestion.trim().equals("")) {
            // load the question image with a placeholder while it downloads
            Glide.with(obj).load(MainActivity.questionList.get(obj.currentIndex).extendedQuestion)
                    .placeholder(R.drawable.loading_image).listener(new QuestionImageLoadListener(obj)).into(questionImage);
        } else {
            // Without an image, the placeholder drawable itself is shown.
            try {
                questionImage.setImageResource(R.drawable.loading_image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!MainActivity.questionList.get(obj.currentIndex).explanation.equals("null") && !MainActivity.questionList.get(obj.currentIndex).explanation.trim().equals("")) {
            obj.explanationText.setText(MainActivity.questionList.get(obj.currentIndex).explanation.trim());
            // Keeping the explanation visible when attempted lets a restored, already answered
            // question show it again.
            if (obj.attempted) {
                obj.explanationText.setVisibility(View.VISIBLE);
            } else {
                obj.explanationText.setVisibility(View.GONE);
            }

        } else {
            obj.explanationText.setVisibility(View.GONE);
        }
        // The first load only enables the buttons and leaves orientation locked; every later load
        // sets orientation to unspecified.
        if (obj.questionLoaded) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                obj.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            Log.d("QuizDebug", "onAnimationStat: (Load Image)");
        } else {
            obj.questionLoaded = true;
            obj.jigsawButton.setEnabled(true);
            obj.musicButton.setEnabled(true);
        }
    }


    /**
     * The loaded interstitial is shown only when ads are enabled, and AdClosedStartActivity holds
     * the jigsaw intent for the ad's full-screen callbacks. Otherwise a new interstitial is
     * requested and JigsawActivity opens directly. The "Activity" extra names this caller.
     */
    public static void startJigsaw(QuestionsActivity activity){
        Intent start = new Intent(activity, JigsawActivity.class);
        start.putExtra("Activity", "QuestionsActivity");
        if (MainActivity.interstitialAd != null) {
            if (App.adsEnabled) {
                MainActivity.interstitialAd.show(activity);
                MainActivity.interstitialAd.setFullScreenContentCallback(new AdClosedStartActivity(activity, start));
            } else {
                MainActivity.loadInterstitialAd(activity);
                activity.startActivity(start);
            }
        } else {
            MainActivity.loadInterstitialAd(activity);
            activity.startActivity(start);
        }
    }

    /**
     * Always touches exactly four children. Tints are cleared only when enabling options for an
     * unanswered question, and enabling also re-enables the jigsaw button.
     */
    public final void setOptionsEnabled(boolean enabled) {
        for (int index = 0; index < 4; index++) {
            optionsContainer.getChildAt(index).setEnabled(enabled); // enables or disables every answer option
            if (enabled && !attempted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Clearing the tint list removes any tint drawn over the background; this call
                    // exists only from Lollipop onwards.
                    optionsContainer.getChildAt(index).setBackgroundTintList(null);
                }
            }
        }
        if (enabled) {
            jigsawButton.setEnabled(true);
        }
    }

    /**
     * Works in three states. While playing, it pauses. When paused with an existing player, it
     * resumes. With no player, it creates one, shows a blinking pause icon with the button
     * disabled, and prepares it asynchronously.
     */
    public final void toggleMusic() {
        Uri myUri = null;
        try {
            myUri = Uri.parse(audioUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isMusicPlaying) {
            isMusicPlaying = false;
            if (musicPlayer != null) {
                musicPlayer.pause();
            }
            musicButton.setEnabled(true);
            musicButton.clearAnimation();
            musicButton.setImageResource(R.drawable.music_play_button_icon);
        } else {
            if (musicPlayer != null) {
                musicPlayer.start();
                isMusicPlaying = true;
                musicButton.setImageResource(R.drawable.music_pause_button_icon);
            } else {
                // The button stays disabled during preparation, so repeated taps cannot start a
                // second player.
                musicButton.setEnabled(false);
                musicButton.setImageResource(R.drawable.music_pause_button_icon);
                Animation animation;
                animation = AnimationUtils.loadAnimation(this, R.anim.blink);
                musicButton.startAnimation(animation);
                isMusicLoading = true;
                try {
                    musicPlayer = new MediaPlayer();
                    musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    // An address beginning with http is streamed and looped. Any other non-empty
                    // value is opened as an asset path and looped. An empty value plays the
                    // bundled click_for_na.MP3 asset once.
                    if (myUri != null && !audioUrl.trim().equals("") && audioUrl.startsWith("http")) {
                        musicPlayer.setDataSource(this, myUri);
                        musicPlayer.setLooping(true);
                    } else {
                        if (myUri != null && !audioUrl.trim().equals("")) {

                            AssetFileDescriptor descriptor = this.getAssets().openFd(audioUrl);
                            musicPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                            // The descriptor can be closed once setDataSource returns, because the
                            // player keeps its own reference to the file.
                            descriptor.close();
                            musicPlayer.setLooping(true);
                        } else {
                            AssetFileDescriptor descriptor = this.getAssets().openFd("click_for_na.MP3");
                            musicPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                            descriptor.close();
                            musicPlayer.setLooping(false);
                        }

                    }
                    // prepareAsync returns at once; the prepared and completion listeners are
                    // given this activity for the later callbacks.
                    musicPlayer.prepareAsync();
                    musicPlayer.setOnPreparedListener(new QuestionsPreparedListener(this));
                    musicPlayer.setOnCompletionListener(new QuestionsCompletionListener(this));
                } catch (IOException e) {
                    musicPlayer.release();
                    musicPlayer = null;
                    isMusicLoading = false;
                    isMusicPlaying = false;
                    musicButton.setEnabled(true);
                    musicButton.clearAnimation();
                    musicButton.setImageResource(R.drawable.music_play_button_icon);
                    Log.e("quizDebugMusic", "prepare() failed");
                }
            }
        }
    }

    /**
     * Called before any speech. While playing, it pauses and keeps the player so a later toggle
     * resumes it. While still loading, it stops, resets and releases the player so the next toggle
     * starts over.
     */
    public final void pauseMusic() {
        if (isMusicPlaying) {
            isMusicPlaying = false;
            if (musicPlayer != null) {
                musicPlayer.pause();
            }
            musicButton.setEnabled(true);
            musicButton.clearAnimation();
            musicButton.setImageResource(R.drawable.music_play_button_icon);
        } else if (isMusicLoading) {
            if (musicPlayer != null) {
                musicPlayer.stop();
                musicPlayer.reset();
                musicPlayer.release();
                musicPlayer = null;
                musicButton.setEnabled(true);
                musicButton.clearAnimation();
                musicButton.setImageResource(R.drawable.music_play_button_icon);
            }
            isMusicLoading = false;
        }
    }

    @Override
    public void onBackPressed() {
        if (loadingDialog != null) loadingDialog.dismiss();
        if (musicPlayer != null) {
            isMusicPlaying = false;
            musicPlayer.stop();
            musicPlayer.reset();
            musicPlayer.release();
            musicPlayer = null;
            musicButton.setEnabled(true);
            musicButton.clearAnimation();
            musicButton.setImageResource(R.drawable.music_play_button_icon);
        }
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            if (musicPlayer != null) {
                musicPlayer.stop();
                musicPlayer.reset();
                musicPlayer.release();
                musicPlayer = null;
            }
            if (speechOn) MainActivity.speak(getString(R.string.back));
            if (lastToast != null) {
                lastToast.cancel();
            }
            this.finish();
        } else {
            MainActivity.stopSpeechAndPlayPageTurn();
            lastToast = Toast.makeText(this, R.string.exit_from_test, Toast.LENGTH_SHORT);
            lastToast.setGravity(Gravity.CENTER_VERTICAL, 0, -1);
            lastToast.show();
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        if (loadingDialog != null) loadingDialog.dismiss();
        pauseMusic();
        if (adView != null) adView.pause();
        super.onPause();
        // serialize the saved list to JSON before storing it
        List<SoundItem> items = MainActivity.itemList;
        String questionsJson;
        questionsJson = MainActivity.gson.toJson(items);
        MainActivity.prefsEditor.putString("QUESTIONS", questionsJson);
        MainActivity.prefsEditor.apply();
    }

    @Override
    public void onStop() {
        // Leaving the screen silences music and speech and clears speechOn, so on return speech
        // feedback starts off.
        pauseMusic();
        speechOn = false;
        if (MainActivity.tts != null) {
            MainActivity.tts.stop();
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        // In landscape with ads enabled, an interstitial is requested again on every resume; the
        // locale is then reapplied before super.onResume, as in onCreate.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (App.adsEnabled) MainActivity.loadInterstitialAd(this);
        }
        Resources res = getResources();
        Locale locale = new Locale(MainActivity.languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        res.updateConfiguration(config, res.getDisplayMetrics());
        super.onResume();
        if (adView != null) adView.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The dialog is dismissed before saving. The keys written below are the ones onCreate
        // reads back when the list is still in memory.
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onSaveInstanceState(outState);
        //Save the current list position
        outState.putInt("Rest_savedListPosition", this.currentIndex);
        outState.putInt("Rest_score", this.score);
        outState.putBoolean("Rest_attempted", this.attempted);
        outState.putBoolean("Rest_speechOn", this.speechOn);
        // This key is written but never read in onCreate; firstTime there depends only on whether
        // a saved state and a loaded list exist.
        outState.putBoolean("Rest_fistTime", this.firstTime);
    }

    @Override
    public void onDestroy() {
        // The banner and any remaining player are released together with the activity.
        if (adView != null) adView.destroy();
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        super.onDestroy();

    }
}
