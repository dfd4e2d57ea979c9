/*
 * Handles the result of a purchase flow. For code 0 with a list, it works out a user id and a
 * device serial, each with fallbacks. For each purchase it passes the product and a "yes" flag to
 * h under the RawUsers, user-id key chain and sets an AddTIME value. It fills two records keyed by
 * purchaseTime under AddAllUser/<serial> and AddSubUser, sets App.adsEnabled false, and shows a
 * dialog. Other codes map to toasts. When lastTimeMillis is set, AddTIME is given its value inside
 * a TimeToVerify listener rather than directly.
 */
package app.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import evvotix.com.sound_ark.App;
import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.R;

public class PurchaseUpdateListener implements c.a.a.a.f_2 {
    public final MainActivity activity;
    public PurchaseUpdateListener(MainActivity mainActivity) {
        activity=mainActivity;
    }

    @Override
    public void a(c.a.a.a.e_2 billingResult, List<Purchase> list) {
        Toast toast=null;
        // A code of 0 with a null list falls through to the final else and shows the generic error
        // toasts.
        if(billingResult.a == 0 && list != null) {
            Log.w("MUTag", (new StringBuilder()).append("Purchased item: ").append(list.size()).toString());

            // Id fallback order is the auth id, then App.deviceSerial, then App.deviceUuid. Both
            // "" and "null" count as missing, so a null auth id, turned into "null" by the join,
            // moves on to the serial.
            String finalUserId=(new StringBuilder()).append("").append(FirebaseAuth.getInstance().c()).toString();
            if(finalUserId.equals("") || finalUserId.equals("null")) {
                finalUserId = App.deviceSerial;
                if(finalUserId.equals("") || finalUserId.equals("null")) finalUserId=App.deviceUuid;
            }

            // Same fallback for the serial stored in each record, without the auth step. The
            // AddAllUser key below uses App.deviceSerial as is, not this value.
            String finalDeviceSerial=(new StringBuilder()).append("").append(App.deviceSerial.equals("null") || App.deviceSerial.equals("") ? App.deviceUuid : App.deviceSerial).toString();
            // This same c.c.d.q.o.a value is given as timeServer in every record.
            Map serverTimestamp= c.c.d.q.o.a;

            // One device time, in milliseconds since the epoch as text, is shared by every
            // purchase in this callback.
            String finalDeviceTimestamp=String.valueOf(System.currentTimeMillis());
            final c.c.d.q.e_2 yey1=MainActivity.database.f("AddAllUser").f("" + App.deviceSerial);
            final c.c.d.q.e_2 yey2=MainActivity.database.f("AddSubUser");
            c.c.d.q.e_2 child;
            // Each purchase is read from its JSON field c. The opt* calls return 0, false or ""
            // for missing keys instead of throwing.
            for (int i = 0; i < list.size(); i = i + 1) {
                Log.w("MUTag", (new StringBuilder()).append("Item ").append(i + 1).append(" is:-").append(list.get(i).c.optString("productId")).toString());
                Long purchaseTime = Long.valueOf(list.get(i).c.optLong("purchaseTime"));
                String orderId = list.get(i).c.optString("orderId");
                final String productId = list.get(i).c.optString("productId");
                final Boolean autoRenewing = Boolean.valueOf(list.get(i).c.optBoolean("autoRenewing"));
                JSONObject purchaseJson = list.get(i).c;
                // Reads "token", falling back to "purchaseToken" when "token" is absent.
                final String finalPurchaseToken=purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                final Long finalPurchaseTime = purchaseTime;
                MainActivity.database.f("RawUsers").f((new StringBuilder()).append("").append(finalUserId).toString()).f("AddTYPE").h(productId);
                MainActivity.database.f("RawUsers").f(""+finalUserId).f("NoADDS").h("yes");

                if(activity.lastTimeMillis!=null) {//carry the time since the last verification over into the stored ad-free time
                    final String finalUserId1 = finalUserId;
                    // If lastTimeMillis exceeds the stored TimeToVerify, the gap is added to the
                    // purchase time and ads are disabled. For example, purchaseTime 1000,
                    // lastTimeMillis 5000 and TTV 3000 give an AddTIME of 3000. Otherwise ads are
                    // re-enabled and AddTIME is not set here. The stored value must be a non-null
                    // Long, because it is cast and unboxed.
                    MainActivity.database.f("RawUsers").f(finalUserId).f("TimeToVerify").a(new c.c.d.q.q() {
                        @Override
                        public void b(c.c.d.q.a_2 snapshot) {
                            Long snapshotTTV = (Long) snapshot.d();
                            if (activity.lastTimeMillis > snapshotTTV) {
                                App.adsEnabled = Boolean.FALSE;
                                long finalTimeToSubsriptionAdd = finalPurchaseTime + (activity.lastTimeMillis - snapshotTTV);
                                MainActivity.database.f("RawUsers").f(""+finalUserId1).f("AddTIME").h(finalTimeToSubsriptionAdd);
                            } else {
                                App.adsEnabled = Boolean.TRUE;
                            }
                        }
                        @Override
                        public void a(c.c.d.q.b_2 databaseError) {
                            //there was an error
                            Log.w("MyLog", "On TimeToVerify: ", databaseError.b());
                            // On a read error, AddTIME falls back to the plain purchase time, as
                            // in the branch with no lastTimeMillis.
                            MainActivity.database.f("RawUsers").f(""+finalUserId1).f("AddTIME").h(finalPurchaseTime);
                        }
                    });
                }else MainActivity.database.f("RawUsers").f(""+finalUserId).f("AddTIME").h(finalPurchaseTime);
                // Both records are keyed by purchaseTime, so two purchases with the same time
                // share one key.
                final c.c.d.q.e_2 yey3=yey1.f("" + purchaseTime);
                yey3.f("order_ID").h(orderId);
                yey3.f("productId").h(productId);
                yey3.f("deviceSerialID").h(finalDeviceSerial);
                yey3.f("purchaseToken").h(finalPurchaseToken);
                yey3.f("auto").h(autoRenewing);
                yey3.f("timeDevice").h(finalDeviceTimestamp);
                yey3.f("timeServer").h(serverTimestamp);
                yey3.f("randomUUID").h(App.deviceUuid);
                yey3.f("deviceSerialType").h(App.serialSource);
                yey3.f("currentUUID").h(finalUserId);
                child=yey2.f("" + purchaseTime);
                child.f("order_ID").h(orderId);
                child.f("productId").h(productId);
                child.f("deviceSerialID").h(finalDeviceSerial);
                child.f("purchaseToken").h(finalPurchaseToken);
                child.f("auto").h(autoRenewing);
                child.f("timeDevice").h(finalDeviceTimestamp);
                child.f("timeServer").h(serverTimestamp);
                child.f("randomUUID").h(App.deviceUuid);
                child.f("deviceSerialType").h(App.serialSource);
                child.f("currentUUID").h(finalUserId);
                // Set for each purchase regardless of the TimeToVerify branch, whose callback may
                // set it again.
                App.adsEnabled = Boolean.FALSE;

                // One dialog per purchase. Because setCancelable(false) is used, only OK closes
                // it, and OK cancels subscriptionsDialog and recreates the activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle("Purchasing success");
                builder.setMessage((new StringBuilder()).append("Order ID:-").append(orderId).toString());
                DialogInterface.OnClickListener eventual_AFTER_UPDATE_LISTENER = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        activity.subscriptionsDialog.cancel();
                        activity.recreate();
                    }
                };
                builder.setPositiveButton("OK", eventual_AFTER_UPDATE_LISTENER);
                builder.setCancelable(false);
                builder.create().show();
            }
        }else if (billingResult.a == 1) {
            Toast.makeText(this.activity,"Your purchase inspires our developer team to improve our products and services.",Toast.LENGTH_SHORT).show();
            toast = Toast.makeText(this.activity, R.string.USER_CANCELED, 1);
        } else if (billingResult.a == 7) {
            Toast.makeText(this.activity,"If you have any concern/issue about this, kindly let us know to via \"Help or Suggest\" option.",Toast.LENGTH_SHORT).show();
            toast = Toast.makeText(this.activity, R.string.ERROR_FOUND, 1);
        } else if (billingResult.a == -1) {
            toast = Toast.makeText(this.activity, "Your are disconnected from service kindly retry.", 1);
        } else if (billingResult.a == -3) {
            toast = Toast.makeText(this.activity, "Billing service not available, kindly retry after some time.", 1);
        } else if (billingResult.a == 3) {
            toast = Toast.makeText(this.activity, "Billing server not available, kindly retry after some time.", 1);
        } else {
            Toast.makeText(this.activity,"If you have any concern/issue about this, kindly let us know to via \"Help or Suggest\" option.",Toast.LENGTH_SHORT).show();
            toast = Toast.makeText(this.activity, R.string.ERROR_FOUND, 1);
        }
        // toast stays null only on the success path, so that path shows the dialog and no toast.
        if (toast != null) {
            toast.show();
        }
    }
}
