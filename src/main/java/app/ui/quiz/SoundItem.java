package app.ui.quiz;

/**
 * One quiz question as the database holds it. Gson writes the list of them to the preferences
 * and reads it back, so the fields are plain and public.
 */
public class SoundItem {
    public String id;
    public String question;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
    public String correctAnswer;
    public String setId;
    /** The question's image URL; blank or "null" means none. */
    public String extendedQuestion;
    public String explanation;
    public String questionAudio;

    /**
     * Eleven positional strings: a swapped pair still compiles, so callers must keep this order.
     * Gson fills the fields without calling this constructor.
     */
    public SoundItem(String id, String question, String optionA, String optionB, String optionC, String optionD,
                     String correctAnswer, String setId, String extendedQuestion, String explanation, String questionAudio) {
        this.id = id;
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.correctAnswer = correctAnswer;
        this.setId = setId;
        this.extendedQuestion = extendedQuestion;
        this.explanation = explanation;
        this.questionAudio = questionAudio;
    }
}
