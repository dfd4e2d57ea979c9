/*
 * Dialog button handler that just cancels the dialog it was clicked in; the activity passed in is
 * neither stored nor used.
 */
package app.ui;

import android.content.DialogInterface;

import evvotix.com.sound_ark.LinkActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(LinkActivity context) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
