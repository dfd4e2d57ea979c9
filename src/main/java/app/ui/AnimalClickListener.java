/*
 * Handles a tap on a zoo type item by storing it as selected, switching ZooWithSoundActivity to
 * the tapped set through its static fields, and giving feedback. The item's title is spoken, a
 * click plays while the title equals the waiting message, or in portrait a loaded interstitial ad
 * is shown instead. Both of the activity's lists then return to their first item.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import java.util.List;

import app.ui.quiz.SoundItem;
import evvotix.com.sound_ark.App;
import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.R;
import evvotix.com.sound_ark.ZooWithSoundActivity;

public class AnimalClickListener implements View.OnClickListener {
    public final ZooTypeAdapter.ZooTypeViewHolder holder;
    public final int index;
    public final String animalName;

    public AnimalClickListener(ZooTypeAdapter.ZooTypeViewHolder holder, int index, String animalName) {
        this.holder = holder;
        this.index = index;
        this.animalName = animalName;
    }

    @Override
    public void onClick(View view) {
        // Static, so all listeners share one selection and the last tap wins.
        ZooTypeAdapter.selectedPosition = index;
        try {
            // Sound failures are only printed, so the selection still completes.
            MainActivity.soundPool.play(MainActivity.pageTurnSoundId, 0.5f, 0.5f, 0, 0, 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Apply blinking animation to highlight selected item
        Animation blinkAnimation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.blink);
        holder.imageView.setAnimation(blinkAnimation);
        // The name is stored before loadAnimalSets runs, so the load happens with the new set in
        // place.
        ZooWithSoundActivity.currentSetName = animalName;
        ZooWithSoundActivity.loadAnimalSets();
        // Landscape never shows an ad; it only speaks or clicks.
        if (ZooWithSoundActivity.isLandscape) {
            List<SoundItem> itemList = MainActivity.itemList;
            if (!holder.titleView.getText().equals(ZooWithSoundActivity.waitingMessage)) {
                MainActivity.speak("" + holder.titleView.getText());
            } else {
                try {
                    MainActivity.soundPool.play(MainActivity.clickSoundId, 0.5f, 0.5f, 0, 0, 1f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            List<SoundItem> animalList = MainActivity.itemList;
        } else if (MainActivity.interstitialAd != null && App.adsEnabled) {
            MainActivity.interstitialAd.show((Activity) holder.itemView.getContext());
        } else {
            if (!holder.titleView.getText().equals(ZooWithSoundActivity.waitingMessage)) {
                MainActivity.speak("" + holder.titleView.getText());
            } else {
                try {
                    MainActivity.soundPool.play(MainActivity.clickSoundId, 0.5f, 0.5f, 0, 0, 1f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This branch runs when no ad is loaded or ads are off; an ad is requested only when
            // none is loaded.
            if (MainActivity.interstitialAd == null) {
                MainActivity.loadInterstitialAd(holder.itemView.getContext());
            }
        }
        List<ZooEntry> animals = ZooWithSoundActivity.animals;
        // The empty-string prefix turns a null name into the text null rather than passing null.
        Toast.makeText(holder.itemView.getContext(), "" + animalName, Toast.LENGTH_SHORT).show();
        // The selected index goes back to 0 and both lists scroll to the top, so the new set
        // starts at its first entry.
        ZooWithSoundActivity.selectedIndex = 0;
        ZooWithSoundActivity.animalCards.scrollToPosition(0);
        ZooWithSoundActivity.animalRows.scrollToPosition(0);

        // Clear animation on select
        holder.itemView.clearAnimation();
    }
}
