/*
 * Handles the result of a subscription product query. On an OK response code, it builds a
 * SubscriptionAdapter from the returned SkuDetails and the activity's billing client, installs it
 * on productRecycler and refreshes it. Otherwise it shows a short toast using the subscriptions
 * dialog's context.
 */
package app.ui;

import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import app.ui.adapter.SubscriptionAdapter;
import evvotix.com.sound_ark.MainActivity;

public class SubscriptionListener implements c.a.a.a.g_2 {
    public final MainActivity activity;

    public  SubscriptionListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.a.e_2 billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.a== BillingClient.BillingResponseCode.OK) {
            SubscriptionAdapter adapter = new SubscriptionAdapter(activity, skuDetailsList, activity.billingClient);
            activity.productRecycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(activity.subscriptionsDialog.getContext(), "Cannot find subscription products now!", Toast.LENGTH_SHORT).show();
        }
    }
}
