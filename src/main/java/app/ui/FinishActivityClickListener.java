/*
 * Dialog button handler that finishes the stored memory game activity when clicked, whatever
 * button index it receives.
 */
package app.ui;

import android.content.DialogInterface;

import evvotix.com.sound_ark.MemoryActivity_4_5;

public class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final MemoryActivity_4_5 activity;

    public FinishActivityClickListener(MemoryActivity_4_5 context) {
        this.activity = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
