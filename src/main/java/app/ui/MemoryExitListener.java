/*
 * Dialog button handler that finishes the memory game activity it holds; the end-of-game dialog
 * wires it to its Exit Game button.
 */
package app.ui;

import android.content.DialogInterface;

import evvotix.com.sound_ark.MemoryActivity_5_6;

public class MemoryExitListener implements DialogInterface.OnClickListener {
    public final MemoryActivity_5_6 activity;

    public MemoryExitListener(MemoryActivity_5_6 memoryActivity_5_6){
        this.activity=memoryActivity_5_6;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        //  Action for 'Exit Game' Button
        activity.finish();
    }
}
