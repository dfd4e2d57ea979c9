/*
 * Displays the activity_lesson_list layout and nothing else; it holds no state, listeners or data
 * loading.
 */
package evvotix.com.sound_ark;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LessonListActivity extends AppCompatActivity {
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_list);
    
    }
    
    
}
