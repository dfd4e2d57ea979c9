package app.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.ui.quiz.SoundItem;

import evvotix.com.sound_ark.QuestionsActivity;

// Type token describing a list of SoundItem
public class QuestionListType extends TypeToken<List<SoundItem>> {
    /**
     * Subclassing keeps List<SoundItem> readable at runtime for Gson.
     */
    public QuestionListType(QuestionsActivity activity) {
    }
}
