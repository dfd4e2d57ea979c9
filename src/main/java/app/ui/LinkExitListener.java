/*
 * Dialog button handler that plays the shared click sound and then finishes the LinkActivity it
 * was built with, whichever button id arrives.
 */
package app.ui;

import android.content.DialogInterface;

import evvotix.com.sound_ark.LinkActivity;
import evvotix.com.sound_ark.MainActivity;

public class LinkExitListener implements DialogInterface.OnClickListener{
    public final LinkActivity activity;

    public LinkExitListener(LinkActivity linkActivity){
        this.activity=linkActivity;
    }

    @Override

    public void onClick(DialogInterface dialog, int id) {
        MainActivity.playClickSound();
        activity.finish();
    }
}
