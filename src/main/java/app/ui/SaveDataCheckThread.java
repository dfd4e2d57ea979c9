/*
 * Reads the App/Version/SaveDataYesNo value through MainActivity.database on a separate thread and
 * decides whether the feedback flow goes on. The value is kept in App.yesValue. Only "no",
 * compared after trimming and lowercasing, leads to a RawUserLookupThread for the chosen id; any
 * other value, or a read error, shows two toasts and re-enables the send button.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import evvotix.com.sound_ark.App;
import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.MyFirebaseMessagingService;

public class SaveDataCheckThread extends Thread {
    public final MainActivity activity;

    public SaveDataCheckThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.database.f("App/Version/SaveDataYesNo").a(new c.c.d.q.q() {
            @Override
            public void a(c.c.d.q.b_2 databaseError) {
                Log.w("MyLog", "On SaveDataYesNo!!: ", databaseError.b());
                // A failed read is recorded as "yes", which matches the non-lookup outcome.
                App.yesValue = "yes";
                Toast.makeText(activity, "Server Error(" + databaseError.b + "),Kindly retry after some time.\nOr Contact us on:\nfeedback@mail.example", Toast.LENGTH_LONG).show();
                Toast.makeText(activity, "Server Error(" + databaseError.b + "),Kindly retry after some time.\nOr Contact us on:\nfeedback@mail.example", Toast.LENGTH_LONG).show();
                activity.sendFeedbackButton.setEnabled(true);
            }

            @Override
            public void b(c.c.d.q.a_2 snapshot) {
                // Prefixing "" turns a null value into the text "null", so the comparison below
                // never sees null.
                App.yesValue = "" + snapshot.d();
                // For example, " No " trims and lowercases to "no" and takes the lookup path,
                // while "yes" or "null" do not.
                if (("" + App.yesValue).trim().toLowerCase().equals("no")) {
                    // Fall back to the device serial, then to the device UUID, when no id is available
                    String nSerialNumber = "" + MyFirebaseMessagingService.auth.c();
                    // Both "" and "null" count as no id, the latter being what "" + null produces.
                    if (nSerialNumber.equals("") || nSerialNumber.toLowerCase().equals("null")) {
                        nSerialNumber = "" + App.deviceSerial;
                        if (nSerialNumber.equals("") || nSerialNumber.toLowerCase().equals("null")) {
                            nSerialNumber = "" + App.deviceUuid;
                        }
                    }
                    new RawUserLookupThread(activity, nSerialNumber).start();
                } else {
                    Toast.makeText(activity, "Kindly retry after some time.\nOr Write email on:\nfeedback@mail.example", Toast.LENGTH_LONG).show();
                    Toast.makeText(activity, "Must save your Feedback Ref No\nOr Write email on:\nfeedback@mail.example", Toast.LENGTH_LONG).show();
                    // The button is re-enabled here, and on a read error, off the lookup path;
                    // RawUserLookupThread re-enables it otherwise.
                    activity.sendFeedbackButton.setEnabled(true);
                }
            }
        });
    }
}
