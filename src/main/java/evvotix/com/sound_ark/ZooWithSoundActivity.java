package evvotix.com.sound_ark;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.StringPair;
import app.ui.ZooCompletionListener;
import app.ui.ZooEntry;
import app.ui.ZooImageAdapter;
import app.ui.ZooIntentLauncher;
import app.ui.ZooItem;
import app.ui.ZooListAdapter;
import app.ui.ZooPreparedListener;
import app.ui.ZooTypeAdapter;

/**
 * The animal-sounds zoo: the zoo sets, the animals of the chosen set as list rows and as cards
 * kept in step, the full image of the current animal, and a button that plays the set's sound.
 * Sets and animals are read once from "ZooSets"; until they arrive, each list shows one row
 * titled with the waiting message.
 */
public class ZooWithSoundActivity extends AppCompatActivity {
    public static String currentSetName = "";
    public static boolean isLandscape;
    public static String waitingMessage = "";
    public static List<ZooEntry> animals = new ArrayList<>();
    public static int selectedIndex;
    /** The animal rows (ZooListAdapter), scrolled in step when a card is tapped. */
    public static RecyclerView animalRows;
    /** The animal cards (ZooImageAdapter), scrolled in step when a row is tapped. */
    public static RecyclerView animalCards;
    public static ImageView fullAnimalImage;
    public static boolean isMusicPlaying;
    public static FloatingActionButton musicButton;
    public static MediaPlayer mediaPlayer;
    /** True while the sound is being prepared. */
    public boolean musicStarted;
    public AdView adView;

    private static c.c.d.q.a_2 zooSets;
    private static String soundUrl = "";
    private static List<StringPair> sets = new ArrayList<>();
    private static List<ZooItem> cards = new ArrayList<>();
    private static ZooTypeAdapter typeAdapter;
    private static ZooListAdapter listAdapter;
    private static ZooImageAdapter imageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // change language resource on create activity
        Resources resources = getResources();
        // The locale is applied before super.onCreate and setContentView so the inflated layout
        // and the getString calls below come out in MainActivity.languageCode.
        Locale locale = new Locale(MainActivity.languageCode);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView, or the layout inflates with the manifest
        // theme.
        setTheme(App.darkModeEnabled ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
        MainActivity.applyWindowFlags(this);
        setContentView(R.layout.activity_zoo_with_sound);

        // This must be read before the placeholder rows are added below and before the first
        // loadAnimalSets, which both show it.
        waitingMessage = getString(R.string.Waiting_for_internet);
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        adView = findViewById(R.id.adView);
        if (App.adsEnabled) {
            com.google.android.gms.ads.MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus status) {
                    // An ad is only requested after initialization has completed.
                    adView.loadAd(new AdRequest.Builder().build());
                }
            });
        } else {
            adView.setVisibility(View.GONE);
        }

        fullAnimalImage = findViewById(R.id.full_animal_image);
        musicButton = findViewById(R.id.music_button);
        // These fields are static and outlive any one instance, so the player state starts empty
        // on every create.
        mediaPlayer = null;
        isMusicPlaying = false;
        musicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMusic();
            }
        });
        findViewById(R.id.zoo_quiz_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBehindAd(new Intent(ZooWithSoundActivity.this, CategoryActivity.class));
            }
        });

        // All static lists start fresh on each create. The adapters below hold these exact list
        // objects, so later code must clear and refill them, never assign new lists.
        zooSets = null;
        soundUrl = "";
        sets = new ArrayList<>();
        animals = new ArrayList<>();
        cards = new ArrayList<>();
        selectedIndex = 0;
        // One placeholder set keeps the set row from being empty before the data arrives.
        sets.add(new StringPair(waitingMessage, "url"));
        typeAdapter = new ZooTypeAdapter(sets);
        listAdapter = new ZooListAdapter(animals);
        imageAdapter = new ZooImageAdapter(cards);
        RecyclerView typeList = findViewById(R.id.rv_zoo_type);
        typeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        typeList.setAdapter(typeAdapter);
        animalRows = findViewById(R.id.rv_all_image);
        animalRows.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        animalRows.setAdapter(listAdapter);
        animalCards = findViewById(R.id.rv_all_image2);
        animalCards.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        animalCards.setAdapter(imageAdapter);
        // zooSets is still null here, so this fills both animal lists with the single waiting row.
        loadAnimalSets();

        // Firebase Database connection
        MainActivity.database.f("ZooSets").a(new c.c.d.q.q() {
            @Override
            public void b(c.c.d.q.a_2 dataSnapshot) {
                // Kept so loadAnimalSets can look a set up again by title when another set is
                // chosen.
                zooSets = dataSnapshot;
                // Cleared in place because typeAdapter holds this list.
                sets.clear();
                for (c.c.d.q.a_2 child : dataSnapshot.b()) {
                    // When a value is null, the "" + concatenation yields the text "null", never a
                    // null String.
                    sets.add(new StringPair("" + child.a("title").d(), "" + child.a("imageUrl").d()));
                }
                // With an empty result the placeholder returns, so the get below always has an
                // element.
                if (sets.isEmpty()) {
                    sets.add(new StringPair(waitingMessage, "url"));
                }
                // The selection is static and survives a rotation, so it picks the set again.
                if (ZooTypeAdapter.selectedPosition >= sets.size()) {
                    ZooTypeAdapter.selectedPosition = 0;
                }
                currentSetName = sets.get(ZooTypeAdapter.selectedPosition).first;
                loadAnimalSets();
            }

            @Override
            public void a(c.c.d.q.b_2 databaseError) {
                // On a read error the message is shown and the screen closes.
                Toast.makeText(ZooWithSoundActivity.this, databaseError.b, Toast.LENGTH_SHORT).show();
                ZooWithSoundActivity.this.finish();
            }
        });
    }

    /**
     * Fills both animal lists with the animals of the set titled currentSetName, or with one
     * placeholder row while the sets have not arrived, rebinds the sets for the highlight, and
     * stops the previous set's sound.
     */
    public static void loadAnimalSets() {
        // The previous set's sound is stopped first, so it never plays over the new set.
        stopMusic();
        animals.clear();
        cards.clear();
        // Reset so that an unmatched title leaves no sound, and toggleMusic then shows the waiting
        // message.
        soundUrl = "";
        if (zooSets != null) {
            for (c.c.d.q.a_2 set : zooSets.b()) {
                // Sets are matched by title and the loop does not stop at the first match. Sets
                // sharing a title have their animals appended together, and soundUrl ends up as
                // the last one's.
                if (!currentSetName.equals("" + set.a("title").d())) continue;
                soundUrl = "" + set.a("audioUrl").d();
                for (c.c.d.q.a_2 animal : set.a("animals").b()) {
                    String name = "" + animal.a("name").d();
                    String imageUrl = "" + animal.a("imageUrl").d();
                    animals.add(new ZooEntry(imageUrl, new ArrayList<>(), name, set.c()));
                    // Dots stand for spaces in the raw name.
                    cards.add(new ZooItem(imageUrl, new ArrayList<>(), name.replace('.', ' '), ""));
                }
            }
        }
        // This covers no data yet, no matching title, or a set without animals.
        if (animals.isEmpty()) {
            animals.add(new ZooEntry("url", new ArrayList<>(), waitingMessage, ""));
            cards.add(new ZooItem("url", new ArrayList<>(), waitingMessage, ""));
        }
        selectedIndex = 0;
        // The set row is rebound as well, so its highlight follows the current selection.
        typeAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
        imageAdapter.notifyDataSetChanged();
    }

    /** Plays or pauses the sound of the current set; the button blinks while it loads. */
    public void toggleMusic() {
        // Three states: playing pauses, a paused player resumes, and no player starts a new one
        // from soundUrl.
        if (isMusicPlaying) {
            isMusicPlaying = false;
            mediaPlayer.pause();
            musicButton.setImageResource(R.drawable.music_play_button_icon);
        } else if (mediaPlayer != null) {
            mediaPlayer.start();
            isMusicPlaying = true;
            musicButton.setImageResource(R.drawable.music_pause_button_icon);
        } else if (soundUrl.trim().equals("") || soundUrl.equals("null")) {
            Toast.makeText(this, waitingMessage, Toast.LENGTH_SHORT).show();
        } else {
            // The button stays disabled while the sound prepares, so a second tap cannot build a
            // second player.
            musicButton.setEnabled(false);
            musicButton.setImageResource(R.drawable.music_pause_button_icon);
            musicButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
            musicStarted = true;
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(this, Uri.parse(soundUrl));
                // The listeners are attached before the prepared callback can run on the main thread.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new ZooPreparedListener(this));
                mediaPlayer.setOnCompletionListener(new ZooCompletionListener(this));
            } catch (IOException e) {
                musicStarted = false;
                stopMusic();
            }
        }
    }

    /** Stops and releases the player and shows the play icon again. */
    public static void stopMusic() {
        // This does nothing when there is no player, so it can be called from loadAnimalSets, back
        // and destroy in any order.
        if (mediaPlayer != null) {
            isMusicPlaying = false;
            // The order is stop, then reset, then release. After release the field is cleared so
            // toggleMusic builds a new player.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            musicButton.setEnabled(true);
            musicButton.clearAnimation();
            musicButton.setImageResource(R.drawable.music_play_button_icon);
        }
    }

    /** Opens another screen behind the interstitial ad when one is loaded. */
    void openBehindAd(Intent intent) {
        if (MainActivity.interstitialAd != null && App.adsEnabled) {
            // When the ad shows, the intent goes to ZooIntentLauncher instead of being started
            // here.
            MainActivity.interstitialAd.show(this);
            MainActivity.interstitialAd.setFullScreenContentCallback(new ZooIntentLauncher(this, intent));
        } else {
            // Without a shown ad, the next one is requested and the screen opens at once.
            MainActivity.loadInterstitialAd(this);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        stopMusic();
        MainActivity.stopSpeechAndPlayPageTurn();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // remove the queue pending sounds playback if user leave this activity
        if (MainActivity.tts != null) {
            MainActivity.tts.stop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        stopMusic();
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
