/*
 * Dialog button handler that finishes the held MemoryActivity_3_4 on any press, whichever dialog
 * or button index arrives.
 */
package app.ui;

import android.content.DialogInterface;

import evvotix.com.sound_ark.MemoryActivity_3_4;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
	public final MemoryActivity_3_4 activity;

	public FinishOnClickListener(MemoryActivity_3_4 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.finish();
	}
}
