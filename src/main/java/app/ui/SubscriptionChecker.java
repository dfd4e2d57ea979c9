/*
 * Reads linked user entries and applies their ad settings. For each child value of the incoming
 * snapshot, plus userId, it reads that RawUsers entry and keeps the largest AddTIME in
 * lastAddTime[0]. When the entry's NoADDS is "yes", its AddTYPE is applied. A no_ads type turns
 * ads off at once. The 3-month, 6-month and 1-year types read the user's TimeToVerify value and
 * turn ads off only while the last AddTIME plus the plan length is still ahead of it; either way,
 * a time is stored in activity.lastTimeMillis.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

import evvotix.com.sound_ark.App;
import evvotix.com.sound_ark.MainActivity;

public class SubscriptionChecker implements c.c.d.q.q {
    public final MainActivity activity;
    public final String userId;
    /**
     * This one-element array is shared with the caller and every nested callback so the latest
     * AddTIME can be updated in place. Its element must hold digits before any reply arrives,
     * since Long.parseLong runs on it.
     */
    public final String[] lastAddTime;

    public SubscriptionChecker(MainActivity activity, String userIdp, String[] lastAddTime) {
        this.activity = activity;
        this.userId = userIdp;
        this.lastAddTime = lastAddTime;
    }

    @Override
    public void a(c.c.d.q.b_2 error) {
        // A failed read is only logged; no entries are read and the ad settings stay as they were.
        Log.w("MyLog", "On checkSubscriptionsAndLoadAdds: ", error.b());
    }

        @Override
    public void b(c.c.d.q.a_2 snapshot) {
        // Create a new list to store serial numbers
        ArrayList<String> serialNumberList = new ArrayList<>();

        // Iterate through the snapshot and add serial numbers to the list
        Iterator it = snapshot.b().iterator();
        while (it.hasNext()) {
            c.c.d.q.a_2 dSnapshot = (c.c.d.q.a_2) it.next();
            // Values equal to userId are skipped here and userId is appended once after the loop,
            // so it is always last. For example, values [u1, userId, u2] give [u1, u2, userId];
            // other duplicates are kept.
            if (!userId.equals(dSnapshot.d())) {
                serialNumberList.add(String.valueOf(dSnapshot.d()));
            }
        }
        serialNumberList.add(userId);

        for (int i = 0; i < serialNumberList.size(); i++) {
            // Each listed id gets its own RawUsers read and callback. All of them share
            // lastAddTime[0] and the activity.
            MainActivity.database.f("RawUsers").f((String) serialNumberList.get(i)).a(new c.c.d.q.q() {

                @Override
                public void a(c.c.d.q.b_2 error) {
                    Log.w("MyLog", "On RawUsers!!: ", error.b());
                }

                @Override
                public void b(c.c.d.q.a_2 ds) {
                    String nAddTime = "" + ds.a("AddTIME").d();
                    // This keeps the largest AddTIME seen. With lastAddTime[0] "1000" and AddTIME
                    // "5000", the element becomes "5000". A missing value reads as "null" and is
                    // skipped, but other non-numeric text throws NumberFormatException.
                    if (!nAddTime.equals("null") && Long.parseLong(lastAddTime[0]) < Long.parseLong(nAddTime)) {
                        lastAddTime[0] = nAddTime;
                    }
                    String nAddType = "" + ds.a("AddTYPE").d();
                    String nNoADDS = "" + ds.a("NoADDS").d();
                    // Only entries flagged NoADDS "yes" affect ads, and an AddTYPE not listed in
                    // the switch does nothing.
                    if (nNoADDS.equals("yes")) {
                        switch (nAddType) {
                            case "no_ads":
                                App.adsEnabled = false;
                                activity.offerStart = "no'yes'";
                                activity.removeAdsMenuItem.setEnabled(false);
                                // Returning here ends this callback just as the break statements
                                // below do.
                                return;
                            case "purchase_3_months_plan":
                            case "purchase_3_months_validity":
                                // TimeToVerify is read under userId, not under the looped id, so
                                // every linked plan entry checks the same value.
                                MainActivity.database.f("RawUsers").f(userId).f("TimeToVerify").a(new c.c.d.q.q() {
                                    @Override
                                    public void a(c.c.d.q.b_2 error) {
                                        Log.w("MyLog", "On TimeToVerify3: ", error.b());
                                        Toast.makeText(activity, "Server Error(" + error.b + "),Kindly retry after some time.", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void b(c.c.d.q.a_2 snapshot) {
                                        long serverVal = (long) snapshot.d();
                                        // lastAddTime[0] is read when this reply arrives, so it
                                        // holds the largest AddTIME recorded by then.
                                        long lastAddTimeVal = Long.parseLong(lastAddTime[0]);

                                        // 7948800000 ms is 92 days. For example, with last AddTIME
                                        // 1000000000 and TimeToVerify 5000000000, the sum
                                        // 8948800000 is ahead, so ads go off and lastTimeMillis
                                        // becomes 8948800000.
                                        if (lastAddTimeVal + 7948800000L > serverVal) {
                                            App.adsEnabled = false;
                                            activity.lastTimeMillis = lastAddTimeVal + 7948800000L;
                                        } else {
                                            // Once the plan has expired, only lastTimeMillis is
                                            // updated; App.adsEnabled is left unchanged.
                                            activity.lastTimeMillis = serverVal;
                                        }
                                    }
                                });
                                break;
                            case "purchase_6_months_plan":
                            case "purchase_6_months_validity":
                                MainActivity.database.f("RawUsers").f(userId).f("TimeToVerify").a(new c.c.d.q.q() {
                                    @Override
                                    public void a(c.c.d.q.b_2 error) {
                                        Log.w("MyLog", "On TimeToVerify6: ", error.b());
                                        Toast.makeText(activity, "Server Error(" + error.b + "),Kindly retry after some time.", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void b(c.c.d.q.a_2 snapshot) {
                                        long serverVal = (long) snapshot.d();
                                        long lastAddTimeVal = Long.parseLong(lastAddTime[0]);

                                        // 15811200000 ms is 183 days; the same rule applies as in
                                        // the 3-month case.
                                        if (lastAddTimeVal + 15811200000L > serverVal) {
                                            App.adsEnabled = false;
                                            activity.lastTimeMillis = lastAddTimeVal + 15811200000L;
                                        } else {
                                            activity.lastTimeMillis = serverVal;
                                        }
                                    }
                                });
                                break;
                            case "purchase_1_year_validity":
                            case "purchase_1year_plan":
                                MainActivity.database.f("RawUsers").f(userId).f("TimeToVerify").a(new c.c.d.q.q() {
                                    @Override
                                    public void a(c.c.d.q.b_2 error) {
                                        Log.w("MyLog", "On TimeToVerify 1Y: ", error.b());
                                        Toast.makeText(activity, "Server Error(" + error.b + "),Kindly retry after some time.", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void b(c.c.d.q.a_2 snapshot) {
                                        long serverVal = (long) snapshot.d();
                                        long lastAddTimeVal = Long.parseLong(lastAddTime[0]);

                                        // 31579200000 ms is 365.5 days; the same rule applies
                                        // again.
                                        if (lastAddTimeVal + 31579200000L > serverVal) {
                                            App.adsEnabled = false;
                                            activity.lastTimeMillis = lastAddTimeVal + 31579200000L;
                                        } else {
                                            activity.lastTimeMillis = serverVal;
                                        }
                                    }
                                });
                                break;
                        }
                    }
                }
            });
        }
    }
}
