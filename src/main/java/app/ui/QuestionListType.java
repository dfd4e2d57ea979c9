package app.ui;

import java.util.List;

import evvotix.com.sound_ark.QuestionsActivity;

// Type token describing a list of SoundItem
public class QuestionListType extends c.c.e.b0.a_2<List<SoundItem>> {
    public QuestionListType(QuestionsActivity activity) {
    }
}
