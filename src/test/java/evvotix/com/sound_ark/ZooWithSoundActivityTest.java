/*
 * Drives the zoo screen from its home entry under Robolectric: loading the animal sets, choosing a
 * set, tapping cards, missing or failing data, the music button and the image fallback. startHome
 * resets process state and the static ZooTypeAdapter.selectedPosition, builds the home screen,
 * then registers English with ShadowTextToSpeech and fires MainActivity.tts's init callback with
 * SUCCESS so spoken text can be read back. Most checks read statics the zoo screen sets, such as
 * animals, animalRows, animalCards and musicButton, and holder lays a list out at a chosen width
 * so the wanted row is bound first. Two tests call MainActivity.database before openZoo, and the
 * lists they check reflect it.
 */
package evvotix.com.sound_ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.ui.ZooListAdapter;
import app.ui.ZooTypeAdapter;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ZooWithSoundActivityTest {
    private MainActivity home;

    @Before
    public void startHome() {
        TestSupport.freshProcess();
        MainActivity.isFreshStart = false;
        // selectedPosition is static and survives between tests, so the highlight is put back on
        // the first set.
        ZooTypeAdapter.selectedPosition = 0;
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag("en"));
        // The init callback is invoked by hand, after English is registered as available, so the
        // later checks of spoken text run against a speaker initialised with SUCCESS.
        shadowOf(MainActivity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the zoo from its home entry (behind the interstitial) and lets the sets arrive. */
    private ZooWithSoundActivity openZoo() {
        home.findViewById(R.id.zoo_button).performClick();
        // One idle is enough here for the start to be recorded; if it were not, intent would be
        // null and the line after next would throw.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ZooWithSoundActivity.class.getName(), intent.getComponent().getClassName());
        ZooWithSoundActivity zoo = Robolectric.buildActivity(ZooWithSoundActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return zoo;
    }

    /**
     * Measures and lays out the list at width by 300 pixels so it binds the rows that fit;
     * findViewHolderForAdapterPosition returns null for a position not laid out, which tests use
     * to tell what a width shows.
     */
    private static RecyclerView.ViewHolder holder(RecyclerView rv, int width, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, width, 300);
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static int resId(ImageView image) {
        // A missing drawable gives 0, which matches no resource id, instead of throwing.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        // Concatenating with an empty string turns the CharSequence into a String for
        // assertEquals.
        return "" + ((TextView) holder.itemView.findViewById(id)).getText();
    }

    @Test
    public void theQuizEntryOpensTheCategoriesBehindTheInterstitial() {
        ZooWithSoundActivity zoo = openZoo();
        assertNotNull(MainActivity.interstitialAd);
        // The quiz start waits on the looper: nothing is started until the idle below runs.
        zoo.findViewById(R.id.zoo_quiz_button).performClick();
        assertNull(shadowOf(zoo).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CategoryActivity.class.getName(), shadowOf(zoo).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSetsLoadAndTheFirstIsHighlighted() {
        ZooWithSoundActivity zoo = openZoo();
        RecyclerView types = zoo.findViewById(R.id.rv_zoo_type);
        // Four sets are expected, only the first drawn in the Clock colour and the others in cream
        // gray; 2000 pixels lays out both positions read here.
        assertEquals(4, types.getAdapter().getItemCount());
        TextView first = holder(types, 2000, 0).itemView.findViewById(R.id.zoo_type_item_title);
        TextView second = types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.zoo_type_item_title);
        assertEquals("Birds", "" + first.getText());
        assertEquals(zoo.getResources().getColor(R.color.Clock), first.getCurrentTextColor());
        assertEquals(zoo.getResources().getColor(R.color.colorCreamGray), second.getCurrentTextColor());
        assertEquals("Birds", ZooWithSoundActivity.currentSetName);
        // The first set's animals are loaded without any click: four of them, starting with Owl.
        assertEquals(4, ZooWithSoundActivity.animals.size());
        assertEquals("Owl", ZooWithSoundActivity.animals.get(0).name);
    }

    @Test
    public void choosingASetLoadsItsAnimalsIntoBothListsAndToastsItsName() {
        ZooWithSoundActivity zoo = openZoo();
        RecyclerView types = zoo.findViewById(R.id.rv_zoo_type);
        // Position 3 is the Wild set with six animals, and choosing it moves both the highlight
        // and selectedPosition there.
        holder(types, 2000, 3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Wild", ShadowToast.getTextOfLatestToast());
        assertEquals("Wild", ZooWithSoundActivity.currentSetName);
        assertEquals(3, ZooTypeAdapter.selectedPosition);
        TextView wild = holder(types, 2000, 3).itemView.findViewById(R.id.zoo_type_item_title);
        assertEquals(zoo.getResources().getColor(R.color.Clock), wild.getCurrentTextColor());
        assertEquals(6, ZooWithSoundActivity.animalRows.getAdapter().getItemCount());
        assertEquals(6, ZooWithSoundActivity.animalCards.getAdapter().getItemCount());
        // The row list and the card list are each expected to show their own casing of the same
        // animal, so both are checked.
        assertEquals("Snow Leopard", text(holder(ZooWithSoundActivity.animalRows, 2000, 3), R.id.zoo_list_item_title));
        assertEquals("Snow leopard", text(holder(ZooWithSoundActivity.animalCards, 2000, 3), R.id.zoo_image_item_title));

        // With no interstitial loaded, a choice requests the next one.
        MainActivity.interstitialAd = null;
        holder(types, 2000, 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MainActivity.interstitialAd);
    }

    @Test
    public void aTapOnACardSpeaksItsNameAndScrollsTheRowsToIt() {
        openZoo();
        RecyclerView rows = ZooWithSoundActivity.animalRows;
        // At 150 pixels wide row 3 is not laid out, which lets the later checks prove the rows
        // scrolled to it.
        assertNull(holder(rows, 150, 3));
        holder(ZooWithSoundActivity.animalCards, 2000, 3).itemView.performClick();

        // Tapping card 3 speaks that animal's name, records index 3 and scrolls the rows until row
        // 3 is bound at the same width.
        assertEquals("Penguin", shadowOf(MainActivity.tts).getLastSpokenText());
        assertEquals(3, ZooWithSoundActivity.selectedIndex);
        assertNotNull(holder(rows, 150, 3));
        assertEquals("Penguin", text(holder(rows, 150, 3), R.id.zoo_list_item_title));
    }

    @Test
    public void aKnownAnimalKeyShowsItsLocalizedNameAndAnUnknownOneItsRawName() {
        Map<String, Object> dodo = new HashMap<>();
        dodo.put("name", "Dodo.bird");
        dodo.put("imageUrl", "");
        // The entry is stored at index 6 of the farm set, and the zoo is expected to show it at
        // row 6 of set position 1.
        MainActivity.database.f("ZooSets/farm/animals/6").h(dodo);
        ZooWithSoundActivity zoo = openZoo();
        holder(zoo.findViewById(R.id.rv_zoo_type), 2000, 1).itemView.performClick();

        RecyclerView rows = ZooWithSoundActivity.animalRows;
        assertEquals("Guinea.Pig", ZooWithSoundActivity.animals.get(2).name);
        // Guinea.Pig is a known key and shows as Guinea Pig, while the unknown Dodo.bird is shown
        // as stored; 4000 pixels is wide enough to bind row 6.
        assertEquals("Guinea Pig", text(holder(rows, 2000, 2), R.id.zoo_list_item_title));
        assertEquals("Dodo.bird", text(holder(rows, 4000, 6), R.id.zoo_list_item_title));
    }

    @Test
    public void withoutDataATapOnAPlaceholderOnlyToastsTheWaitingMessage() {
        // With this call made before opening, each list holds one placeholder row whose title is
        // the waiting message.
        MainActivity.database.f("ZooSets").h(null);
        String waiting = openZoo().getString(R.string.Waiting_for_internet);
        RecyclerView rows = ZooWithSoundActivity.animalRows;
        assertEquals(1, rows.getAdapter().getItemCount());
        ZooListAdapter.ZooViewHolder row = (ZooListAdapter.ZooViewHolder) holder(rows, 2000, 0);
        assertEquals(waiting, "" + row.title.getText());
        row.itemView.performClick();
        assertEquals(waiting, ShadowToast.getTextOfLatestToast());

        // Clearing toasts first proves the card tap below shows the message itself, not the
        // earlier row tap.
        ShadowToast.reset();
        holder(ZooWithSoundActivity.animalCards, 2000, 0).itemView.performClick();
        assertEquals(waiting, ShadowToast.getTextOfLatestToast());
        // A placeholder card speaks nothing.
        assertNull(shadowOf(MainActivity.tts).getLastSpokenText());
    }

    @Test
    public void aFailedReadToastsTheErrorAndClosesTheZoo() {
        // With failNextReads(1, ...) set before opening, the zoo is expected to toast exactly that
        // message and finish.
        c.c.d.q.h.failNextReads(1, "Permission denied");
        ZooWithSoundActivity zoo = openZoo();
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertTrue(zoo.isFinishing());
    }

    @Test
    public void theMusicButtonPlaysTheSetsSoundAndReturnsToPlayOnCompletion() {
        ZooWithSoundActivity zoo = openZoo();
        // MediaInfo(2000, 300) gives the sound a 2000 ms duration and a 300 ms preparation delay;
        // set 0 is Birds, hence the birds file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(zoo, Uri.parse("http://example.com/sounds/zoo/birds.mp3")),
                new ShadowMediaPlayer.MediaInfo(2000, 300));
        // While the player prepares, musicStarted is true and the button is disabled.
        ZooWithSoundActivity.musicButton.performClick();
        assertTrue(zoo.musicStarted);
        assertFalse(ZooWithSoundActivity.musicButton.isEnabled());

        // 300 ms of looper time ends preparation: playback starts, musicStarted clears, and the
        // button is enabled again with the pause icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(zoo.musicStarted);
        assertTrue(ZooWithSoundActivity.isMusicPlaying);
        assertTrue(ZooWithSoundActivity.mediaPlayer.isPlaying());
        assertTrue(ZooWithSoundActivity.musicButton.isEnabled());
        assertEquals(R.drawable.music_pause_button_icon, resId(ZooWithSoundActivity.musicButton));

        // 2000 more ms reach the end of the sound, and completion returns the button to the play
        // icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(ZooWithSoundActivity.isMusicPlaying);
        assertEquals(R.drawable.music_play_button_icon, resId(ZooWithSoundActivity.musicButton));
    }

    @Test
    public void aFailedImageLoadFallsBackToTheSecondLoader() {
        ZooWithSoundActivity zoo = openZoo();
        ImageView image = holder(zoo.findViewById(R.id.rv_zoo_type), 2000, 0).itemView.findViewById(R.id.zoo_type_item_image_view);
        // Glide fails (no network) and shows the loading image; Picasso then retries the URL (after
        // delays on the looper clock) and ends on its error image.
        for (int i = 0; i < 200 && resId(image) != R.drawable.fail_to_load_image; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(R.drawable.fail_to_load_image, resId(image));
    }
}
