/*
 * Exit-dialog button handler. It cancels MainActivity's shared toast if one exists, calls
 * stopSpeechAndPlayPageTurn, and then finishes the activity it was built with.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import evvotix.com.sound_ark.MainActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast toast = MainActivity.toast;
        if (toast != null) {
            toast.cancel();
        }
        MainActivity.stopSpeechAndPlayPageTurn();
        activity.finish();
    }
}
