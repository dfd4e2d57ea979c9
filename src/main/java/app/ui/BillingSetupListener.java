/*
 * Setup callback that only logs: a result code a of 0 is logged as connected, and any other code
 * as a billing error. The activity argument is not stored.
 */
package app.ui;

import android.util.Log;

import evvotix.com.sound_ark.MainActivity;

public class BillingSetupListener implements c.a.a.a.c_2 {
    public BillingSetupListener(MainActivity activity) {}

    public void a(c.a.a.a.e_2 billingResult)
    {
        if (billingResult.a == 0) {
            Log.w("MUTag", "Billing connected.");
        }
        else
        {
            Log.w("MUTag", "Billing error.");
        }
    }
}
