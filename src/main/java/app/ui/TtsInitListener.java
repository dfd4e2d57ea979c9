/*
 * Finishes setup of the shared static TextToSpeech engine once it reports its init status, then
 * tells MainActivity whether speech can be used. On success it picks a locale from
 * MainActivity.languagePath and languageCode. It falls back through further locales when a call
 * throws or the engine reports missing data or no support. On a usable result it enables the speak
 * button and copies pitch and speed from the seek bars into App. On failure it clears ttsReady,
 * disables the button and, only on a fresh start, shows a long centered toast.
 */
package app.ui;

import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.util.Locale;

import evvotix.com.sound_ark.App;
import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.R;

public class TtsInitListener implements TextToSpeech.OnInitListener {
    public final MainActivity activity;

    public TtsInitListener(MainActivity mainActivity){
        activity=mainActivity;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // 0 is the value of TextToSpeech.LANG_AVAILABLE, so a result still at 0 after the
            // attempts below passes the missing-data and unsupported checks.
            int result = 0;
            try {
                // With an empty languagePath, English is requested by tag, or the device locale
                // below Lollipop, where Locale.forLanguageTag does not exist.
                if (MainActivity.languagePath.equals("")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        result = MainActivity.tts.setLanguage(Locale.forLanguageTag("en"));
                    } else {
                        result = MainActivity.tts.setLanguage(Locale.getDefault());
                    }

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        result = MainActivity.tts.setLanguage(Locale.forLanguageTag(MainActivity.languageCode));
                    } else {
                        // Below Lollipop only ur, hi, en and en_US are mapped; any other code gets
                        // the device locale.
                        switch (MainActivity.languageCode) {
                            case "ur":
                                result = MainActivity.tts.setLanguage(new Locale("ur"));
                                break;
                            case "hi":
                                result = MainActivity.tts.setLanguage(new Locale("hi"));
                                break;
                            case "en":
                                result = MainActivity.tts.setLanguage(Locale.ENGLISH);
                                break;
                            case "en_US":
                                result = MainActivity.tts.setLanguage(Locale.US);
                                break;
                            default:
                                result = MainActivity.tts.setLanguage(Locale.getDefault());
                                break;
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        result = MainActivity.tts.setLanguage(Locale.forLanguageTag("en"));
                    } else {
                        result = MainActivity.tts.setLanguage(Locale.getDefault());
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                    try {
                        result = MainActivity.tts.setLanguage(Locale.ENGLISH);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }


            // selected language unavailable: fall back to the app's default language
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                // The retry tries the app's default language code resource on Lollipop and later,
                // then Locale.US, then the device locale, and sets result to 0 if even that
                // throws.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        result = MainActivity.tts.setLanguage(Locale.forLanguageTag(activity.getString(R.string.defaultLanguageCode)));
                    } else {
                        result = MainActivity.tts.setLanguage(Locale.getDefault());
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                    try {
                        result = MainActivity.tts.setLanguage(Locale.US);
                    } catch (Exception extcp) {
                        extcp.printStackTrace();
                        try {
                            result = MainActivity.tts.setLanguage(Locale.getDefault());
                        } catch (Exception exception1) {
                            exception1.printStackTrace();
                            result = 0;
                        }
                    }
                }

                // Still missing or unsupported after the retry: speech is marked unavailable and
                // the speak button disabled, and the toast appears only on a fresh start.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    MainActivity.ttsReady = false;
                    activity.speakButton.setEnabled(false);
                    if (!activity.freshStart) {
                        return;
                    }
                    MainActivity.toast = Toast.makeText(activity, activity.getString(R.string.voice_start_fail) + "\n\ud83d\udce5 Google TTS " + activity.getString(R.string.language_download), Toast.LENGTH_LONG);
                    MainActivity.toast.setGravity(Gravity.CENTER_VERTICAL, 0, -1);
                    MainActivity.toast.show();
                    Log.w("AppLog", "TSS error6.");
                } else {
                    MainActivity.ttsReady = true;
                    activity.speakButton.setEnabled(true);
                    // Progress divided by 50, with a floor of 0.1: progress 50 gives 1.0, progress
                    // 100 gives 2.0, and progress 3 gives 0.06, which is raised to 0.1.
                    App.pitch = activity.pitchSeekBar.getProgress() / 50.0F;
                    if (App.pitch < 0.1) App.pitch = 0.1f;
                    App.speed = activity.speedSeekBar.getProgress() / 50.0F;
                    if (App.speed < 0.1) App.speed = 0.1f;
                    // The volume bar shows five times the music stream volume, so a stream volume
                    // of 7 becomes progress 35.
                    activity.volumeSeekBar.setProgress(5 * activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                }

            } else {
                MainActivity.ttsReady = true;
                activity.speakButton.setEnabled(true);
                App.pitch = activity.pitchSeekBar.getProgress() / 50.0F;
                if (App.pitch < 0.1) App.pitch = 0.1f;
                App.speed = activity.speedSeekBar.getProgress() / 50.0F;
                if (App.speed < 0.1) App.speed = 0.1f;
            }

        } else {
            // The engine itself failed to start, so speech stays off; with freshStart false this
            // returns without a toast.
            MainActivity.ttsReady = false;
            activity.speakButton.setEnabled(false);
            if (!activity.freshStart) {
                return;
            }
            MainActivity.toast = Toast.makeText(activity, activity.getString(R.string.voice_start_fail) + "\n\ud83d\udce5 Google TTS " + activity.getString(R.string.language_download), Toast.LENGTH_LONG);
            MainActivity.toast.setGravity(Gravity.CENTER_VERTICAL, 0, -1);
            MainActivity.toast.show();
            Log.w("AppLog", "TSS error5.");
        }

    }

}
