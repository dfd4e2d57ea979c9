package evvotix.com.sound_ark;

import android.os.Bundle;

import b.b.c.j;

public class LessonListActivity extends j {
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_list);
    
    }
    
    
}
