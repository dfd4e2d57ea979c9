package evvotix.com.sound_ark;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The home screen and launcher: one entry per screen of the app.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
