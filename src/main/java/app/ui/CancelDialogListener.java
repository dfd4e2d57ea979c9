/*
 * Dialog button handler that only cancels the dialog; the activity argument is accepted but never
 * stored.
 */
package app.ui;

import android.content.DialogInterface;

import evvotix.com.sound_ark.MainActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
