/*
 * Submits a star rating and an optional comment from the rating dialog. On the UI thread it hides
 * the thanks text and the send button, captures the trimmed comment, clears the input and
 * dismisses the dialog. A background thread picks an id and writes the rating and comment under
 * three top-level keys. Under two of them, it also adds a timestamped history entry.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import evvotix.com.sound_ark.App;
import evvotix.com.sound_ark.MainActivity;

public class RatingSubmitListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final TextView thanksView;
    public final Button sendButton;
    public final EditText commentInput;
    public final RatingBar ratingBar;

    @Override
    public void onClick(View view) {

        thanksView.setVisibility(View.GONE);

        //hide buttons
        sendButton.setVisibility(View.GONE);

        // The comment is read before the box is cleared below.
        final String typedComment = commentInput.getText().toString().trim();
        // The writes run on a separate thread. The dialog is dismissed without waiting for them to
        // finish.
        new Thread(){
            @Override
            public void run() {

                /**
                 * store comment and review in firebase DataBase
                 */

                c.c.d.q.e_2 timeNode,
                        fb;

                fb = c.c.d.q.h.a().b();

                String uid = "", user = "", comment, rating;
                // Concatenating with "" turns a null result into the text "null", which is why the
                // check below compares against both "" and "null".
                user = "" + FirebaseAuth.getInstance().c();
                comment = typedComment;
                rating = String.valueOf(ratingBar.getRating());

                // The id is picked in a fixed order: the user value first, then the device serial
                // if it is neither "" nor "null", and otherwise the device UUID.
                if (!user.equals("") && !user.equals("null"))
                    uid = user;
                else {
                    //try to get devices serial / uuid
                    if (!App.deviceSerial.equals("") && !App.deviceSerial.equals("null"))
                        uid = App.deviceSerial;
                    else uid = App.deviceUuid;
                }

                //get time stamp of comment and review
                String currTime = String.valueOf(System.currentTimeMillis());

                //update comment -rating data
                fb.f("UserPrivate").f(uid).f("AppStar").h(rating);
                fb.f("UserPrivate").f(uid).f("ratingComments").h(comment);
                fb.f("UserPrivate").f(uid).f("allComments").f(currTime).f("AppStar").h(rating);
                fb.f("UserPrivate").f(uid).f("allComments").f(currTime).f("ratingComments").h(comment);

                // The node is kept in a variable so the server timestamp can be written to this
                // submission's entry.
                timeNode = fb.f("UserPrivate").f(uid).f("allComments").f(currTime).f("serverTime");
                timeNode.h(c.c.d.q.o.a); //server time stamp

                fb.f("UsersRating").f(uid).f("AppStar").h(rating);
                fb.f("UsersRating").f(uid).f("ratingComments").h(comment);
                fb.f("UsersRating").f(uid).f("allComments").f(currTime).f("AppStar").h(rating);
                fb.f("UsersRating").f(uid).f("allComments").f(currTime).f("ratingComments").h(comment);
                fb.f("UsersRating").f(uid).f("allComments").f(currTime).f("serverTime").h(c.c.d.q.o.a);//server time stamp

                // Under RawUsers only the latest rating and comment are stored, with no history
                // entry. These writes go through MainActivity.database rather than through fb.
                MainActivity.database.f("RawUsers").f(uid).f("AppStar").h(rating);
                MainActivity.database.f("RawUsers").f(uid).f("ratingComments").h(comment);
            }
        }.start();

        // Clearing the input does not change what the thread writes, because typedComment already
        // holds the text.
        commentInput.setText("");
        mainActivity.ratingDialog.dismiss();
    }

    public RatingSubmitListener(MainActivity activity, TextView thanksText, Button submitBtn, EditText commentText, RatingBar rateBar){
        mainActivity = activity;
        thanksView = thanksText;
        sendButton = submitBtn;
        commentInput = commentText;
        ratingBar = rateBar;
    }
}
