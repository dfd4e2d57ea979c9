/*
 * Reacts to rating bar changes in the rating dialog. A zero rating hides the thanks text, comment
 * box and submit button, any other rating shows them with a thank-you message, and a full five
 * also closes the dialog and opens the store page.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import evvotix.com.sound_ark.MainActivity;

public class RatingListener implements RatingBar.OnRatingBarChangeListener{
     public final MainActivity activity;
     public final TextView thanksView;
     public final EditText commentBox;
     public final Button submitButton;

    public RatingListener(MainActivity mainActivity,TextView ratingText,EditText ratingComment, Button submit){
        this.activity=mainActivity;
        this.thanksView=ratingText;
        this.commentBox=ratingComment;
        this.submitButton=submit;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        // The five-star branch does not return, so the visibility updates below still run on the
        // dismissed dialog's views.
        if (rating==5f){
            activity.ratingDialog.dismiss();
            activity.openStorePage();
        }

        if (rating>=0) {
            thanksView.setVisibility(View.VISIBLE);
            commentBox.setVisibility(View.VISIBLE);
            thanksView.setText("Thanks for your valuable rating.");
            submitButton.setVisibility(View.VISIBLE);
        }
        if (rating==0){
            thanksView.setVisibility(View.GONE);
            commentBox.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        }
    }
}
