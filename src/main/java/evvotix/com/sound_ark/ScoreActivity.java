/*
 * Shows the result of a finished question set: the set title, score and total arrive as intent
 * extras, are written into three text views, and can be read aloud through the text-to-speech
 * engine shared by MainActivity. The activity relies on static state held elsewhere: the language
 * code, sound pool and speech engine on MainActivity, and the dark-mode and ads flags on App. The
 * chosen locale is forced before content loads and again on every resume. The banner ad's pause,
 * resume and destroy calls follow the activity's own lifecycle.
 */
package evvotix.com.sound_ark;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;


import java.util.ArrayList;
import java.util.Locale;

public class ScoreActivity extends AppCompatActivity{

    public TextView scored,total,test_set_number_text;
    public Button done;
    public LinearLayout score_linear_layout;

    public AdView mAdView;


    @Override
    public void onBackPressed() {
        try {
            // Plays the page-turn sound at half volume with no loop and normal rate; any exception
            // is only printed, so back navigation still happens.
            MainActivity.soundPool.play(MainActivity.pageTurnSoundId, 0.5F, 0.5F, 0, 0, 1.0F);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stops any score announcement still speaking so it does not carry on after the screen
        // closes; the shared engine may be null.
        if (MainActivity.tts!=null){
            MainActivity.tts.stop();
        }
        super.onBackPressed();

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The locale is applied before super.onCreate and setContentView so that getString and the
        // inflated layout resolve in the app's selected language rather than the device's.
        Resources res = getResources();
        Locale locale = new Locale(MainActivity.languageCode);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        res.updateConfiguration(configuration, res.getDisplayMetrics());

        super.onCreate(savedInstanceState);
        // Set after super.onCreate but before setContentView so the layout inflates with the dark
        // or light theme.
        setTheme(App.darkModeEnabled?R.style.AppTheme_Dark:R.style.AppTheme_Light);
        MainActivity.applyWindowFlags(this);
        setContentView(R.layout.activity_score);


        mAdView = findViewById(R.id.adView);

        // When ads are disabled the banner is set to GONE, so it takes up no layout space.
        if (App.adsEnabled) {

            com.google.android.gms.ads.MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {

                    // The six test device IDs from string resources are registered inside the
                    // initialization callback, so the configuration is in place before the first
                    // ad load.
                    ArrayList<String> testDevices = new ArrayList<>();
                    testDevices.add(getResources().getString(R.string.TestDeviceID));
                    testDevices.add(getResources().getString(R.string.TestDeviceID2));
                    testDevices.add(getResources().getString(R.string.TestDeviceID3));
                    testDevices.add(getResources().getString(R.string.TestDeviceID4));
                    testDevices.add(getResources().getString(R.string.TestDeviceID5));
                    testDevices.add(getResources().getString(R.string.TestDeviceID6));


                    com.google.android.gms.ads.MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build());

                    mAdView.loadAd(new AdRequest.Builder().build());


                }
            });

        }else {
            mAdView.setVisibility(View.GONE);
        }


        scored = findViewById(R.id.scored);
        total = findViewById(R.id.total);
        test_set_number_text = findViewById(R.id.test_set_number_id);
        done = findViewById(R.id.done_btn);
        score_linear_layout = findViewById(R.id.score_linear_layout);


        // A missing title extra is concatenated as the text "null"; a missing score or total shows
        // 0.
        String testSetTitleText = getIntent().getStringExtra("testSetTitle");
        test_set_number_text.setText(getString(R.string.question_sets)+" "+testSetTitleText);
        scored.setText(getString(R.string.your_score)+" "+getIntent().getIntExtra("score",0));
        total.setText(getString(R.string.total_count)+" "+getIntent().getIntExtra("total",0));


        score_linear_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Re-reads the extras rather than the text views and joins the two parts with ".
                // ", so the speech pauses between score and total.
                MainActivity.speak(getString(R.string.your_score)+" "+getIntent().getIntExtra("score",0)+". "
                        +getString(R.string.total_count)+" "+getIntent().getIntExtra("total",0));

                return true;
            }
        });
        // A tap speaks the same text as a long press; the long-press handler returns true, which
        // consumes the event so a tap is not also fired.
        score_linear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MainActivity.speak(getString(R.string.your_score)+" "+getIntent().getIntExtra("score",0)+". "
                        +getString(R.string.total_count)+" "+getIntent().getIntExtra("total",0));

            }
        });


        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Unlike the back button, this plays at full volume before finishing.
                    MainActivity.soundPool.play(MainActivity.pageTurnSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });



        done.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Announces the button's purpose on long press without closing the screen.
                MainActivity.speak("Close "+getString(R.string.button));
                return true;
            }
        });



    }

    @Override
    public void onStop() {
        // Speech is cut off whenever the screen stops being visible, not only when it is closed.
        if (MainActivity.tts!=null){
            MainActivity.tts.stop();
        }
        super.onStop();

    }

    @Override
    public void onResume() {

        // Reapplies the static language code so strings resolved after returning use its current
        // value.
        Resources res = getResources();
        Locale locale = new Locale(MainActivity.languageCode);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        res.updateConfiguration(configuration, res.getDisplayMetrics());

        super.onResume();


        // The null checks cover a layout without the ad view id; the same guard appears in pause
        // and destroy.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }


}
