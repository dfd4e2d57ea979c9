package app.ui;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.R;

public class RawUserLookupThread extends Thread {
    public final String serialNumber;
    public final MainActivity activity;

    public RawUserLookupThread(MainActivity activity, String serialNumber) {
        this.activity = activity;
        this.serialNumber = serialNumber;
    }

    @Override
    public void run() {
        MainActivity.database.f("RawUsers").f(serialNumber).f("HavingSameSerialNumber").a(new c.c.d.q.q() {
            @Override
            public void b(c.c.d.q.a_2 snapshot) {
                // Create a new list to store serial numbers
                ArrayList<String> serialNumberList = new ArrayList<>();

                // Iterate through the snapshot and add serial numbers to the list
                Iterator it = snapshot.b().iterator();
                while (it.hasNext()) {
                    c.c.d.q.a_2 dSnapshot = (c.c.d.q.a_2) it.next();
                    if (!serialNumber.equals(dSnapshot.d())) {
                        serialNumberList.add(String.valueOf(dSnapshot.d()));
                    }
                }
                serialNumberList.add(serialNumber);

                // Iterate through the serial numbers in the list and fetch user data from Firebase
                for (int i = 0; i < serialNumberList.size(); i++) {
                    MainActivity.database.f("RawUsers").f((String) serialNumberList.get(i)).a(new c.c.d.q.q() {
                        @Override
                        @SuppressLint({"SetTextI18n"})
                        public void b(c.c.d.q.a_2 ds) {
                            Log.w("MyLog", "Search for LOOP:- " + ds.c());
                            String nDescription = "" + ds.a("query").a("Description").d();
                            String nEmail = "" + ds.a("query/Email-ID").d();
                            String nPhone = "" + ds.a("query/Phone No").d();
                            String nCCode = "" + ds.a("query/CCode").d();
                            String nTimeServer = "" + ds.a("query/TimeServer").d();
                            String nTimeDevice = "" + ds.a("query/TimeDevice").d();
                            String nOpenQueryIs = "" + ds.a("OpenQueryIs").d();
                            String nResolution = "" + ds.a("Resolution").d();
                            String nStatus = "" + ds.a("Status").d();

                            if (nOpenQueryIs.equals("yes")) {
                                activity.sendFeedbackButton.setText("Edit/Save Feedback");
                                activity.referenceNoText.setText("Feedback Ref No.:-" + nTimeDevice);
                                long longTime = Long.parseLong(nTimeServer.equals("") || nTimeServer.equals("null") ? String.valueOf(System.currentTimeMillis()) : nTimeServer);
                                long longTime2 = Long.parseLong(String.valueOf(Long.parseLong(String.valueOf(System.currentTimeMillis())) - longTime));
                                long lMin = longTime2 / 60000 % 60;
                                long lHr = longTime2 / 3600000 % 24;
                                long lDay = longTime2 / 86400000 % 365;

                                activity.tempLongText.setText("Feedback age:-Day-" + (lDay == 0 ? "00" : lDay < 10 ? "0" + lDay : String.valueOf(lDay))
                                        + ", " + (lHr == 0 ? "00" : lHr < 10 ? "0" + lHr : String.valueOf(lHr)) + "-Hr, "
                                        + (lMin == 0 ? "00" : lMin < 10 ? "0" + lMin : String.valueOf(lMin)) + "-Min ");

                                if (nStatus.equals("Open") || nStatus.toLowerCase().equals("null") || nStatus.equals("")) {
                                    activity.descriptionInput.setText(nDescription);
                                    activity.emailInput.setText(nEmail);
                                    activity.phoneInput.setText(nPhone);
                                    activity.countryInput.setText(nCCode);
                                    activity.descriptionInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(160)});
                                } else if (nStatus.equals("Closed")) {
                                    activity.sendFeedbackButton.setText(R.string.send_feedback);
                                    activity.descriptionInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
                                    if (activity.descriptionInput.getText().toString().startsWith("Ref No:- " + nTimeDevice + ",\nStatus is:- (")) {
                                        activity.descriptionInput.setText("");
                                        activity.emailInput.setText("");
                                        activity.phoneInput.setText("");
                                    }
                                    activity.referenceNoText.setText("Last Ref No.:-" + nTimeDevice);
                                    activity.tempLongText.setText("Ticket Status will be display here.");
                                    activity.descriptionInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(160)});
                                } else {
                                    activity.descriptionInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
                                    activity.emailInput.setText(nEmail);
                                    activity.phoneInput.setText(nPhone);
                                    activity.countryInput.setText(nCCode);
                                    activity.descriptionInput.setText(
                                            new StringBuilder().append("Ref No:- ").append(nTimeDevice).append(",\nStatus is:- (").append(nStatus).append(")\n")
                                                    .append(nResolution).append("\n\n\u0002\"").append(nDescription).append("\"").toString());
                                }
                            }
                            Log.w("MyLog", "Sets AVAILABLE: " + nStatus);
                        }

                        @Override
                        public void a(c.c.d.q.b_2 databaseError) {
                            Log.w("MyLog", "On RawUser!!: ", databaseError.b());
                        }
                    });
                }
                activity.sendFeedbackButton.setEnabled(true);
            }

            @Override
            public void a(c.c.d.q.b_2 databaseError) {
                Log.w("MyLog", "On SaveDataYesNo: ", databaseError.b());
                Toast.makeText(activity, "Server Error(" + databaseError.b + "),Kindly retry after some time.\nOr Contact us on:\nfeedback@mail.example", Toast.LENGTH_LONG).show();
                Toast.makeText(activity, "Server Error(" + databaseError.b + "),Kindly retry after some time.\nOr Contact us on:\nfeedback@mail.example", Toast.LENGTH_LONG).show();
            }
        });
    }
}
