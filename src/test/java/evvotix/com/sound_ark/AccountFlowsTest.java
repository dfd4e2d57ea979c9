/*
 * Robolectric tests of the account flows run through MainActivity and MyFirebaseMessagingService.
 * They cover sign-in on a fresh start, storing messaging tokens, posting notifications per
 * channel, showing a notification's message on the home screen, ad-free plan checks, the
 * subscriptions list and purchases, and the feedback form. Each test starts from
 * TestSupport.freshProcess, seeds records under paths such as RawUsers/<id>, drives the screens,
 * and reads paths back through c.c.d.q.h.valueAt. Asynchronous work is awaited with
 * TestSupport.until or TestSupport.settle before any assertion.
 */
package evvotix.com.sound_ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest {
    /**
     * Shared by seedPlan, seedTicket and the tests to seed records before the activity reads them.
     */
    private static final c.c.d.q.e_2 db = c.c.d.q.h.a().b();

    @Before
    public void reset() {
        // Statics such as MainActivity.isFreshStart and App.adsEnabled carry over between tests,
        // so each test begins from the state freshProcess sets.
        TestSupport.freshProcess();
    }

    /** Starts the home screen without the sign-in of a fresh start. */
    private static MainActivity home() {
        // Idling the main looper runs the work that setup posted, so the home screen is ready when
        // it is returned.
        MainActivity.isFreshStart = false;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String localId() {
        // Records are keyed by the device serial, or by the device UUID when the serial is empty
        // or the text "null".
        return App.deviceSerial.equals("") || App.deviceSerial.equalsIgnoreCase("null") ? App.deviceUuid : App.deviceSerial;
    }

    @Test
    public void freshStartSignsInAndRecordsTheLogin() {
        MainActivity.isFreshStart = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.until(() -> FirebaseAuth.getInstance().c() != null);
        String uid = FirebaseAuth.getInstance().c();
        // After sign-in the home screen is expected to record the same user id and a Long
        // TimeToVerify under RawUsers/<uid>, and to clear isFreshStart.
        TestSupport.until(() -> c.c.d.q.h.valueAt("RawUsers/" + uid + "/userID") != null);
        assertEquals(uid, c.c.d.q.h.valueAt("RawUsers/" + uid + "/userID"));
        TestSupport.until(() -> c.c.d.q.h.valueAt("RawUsers/" + uid + "/TimeToVerify") != null);
        assertTrue(c.c.d.q.h.valueAt("RawUsers/" + uid + "/TimeToVerify") instanceof Long);
        assertFalse(MainActivity.isFreshStart);
    }

    @Test
    public void aNewTokenIsStoredUnderTheUser() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // After "token-1" and then an empty token, fcmTokenID still holds "token-1" while
        // fcmTokenIDx holds the empty string.
        service.i("token-1");
        service.i("");
        assertEquals("token-1", c.c.d.q.h.valueAt("UserPrivate/" + localId() + "/fcmTokenID"));
        assertEquals("", c.c.d.q.h.valueAt("UserPrivate/" + localId() + "/fcmTokenIDx"));
    }

    @Test
    public void eachChannelPostsItsNotificationAndDataOnlyPostsNone() throws InterruptedException {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle dataOnly = new Bundle();
        dataOnly.putString("Key1of4", "k");
        // A message that carries only a data key and no title or body posts no notification.
        service.g(new c.c.d.a0.h0(dataOnly));
        assertEquals(0, shadowOf(manager).size());

        String[] channels = {"important_update", "new_sound_update", "fcm_default_channel", "other"};
        for (int n = 0; n < channels.length; n++) {
            Bundle message = new Bundle();
            message.putString("gcm.n.title", "Title " + n);
            message.putString("gcm.n.body", "Body " + n);
            message.putString("gcm.n.android_channel_id", channels[n]);
            service.g(new c.c.d.a0.h0(message));
            // Each message adds one notification, the "other" channel included, so four are
            // showing after the loop.
            assertEquals(n + 1, shadowOf(manager).size());
        }
        // The important_update message is expected under id 2663 with its own title, body and
        // channel, and Title 2 under id 2661.
        Notification important = shadowOf(manager).getNotification(2663);
        assertEquals("Title 0", shadowOf(important).getContentTitle());
        assertEquals("Body 0", shadowOf(important).getContentText());
        assertEquals("important_update", important.getChannelId());
        assertEquals("fcm_default_channel", shadowOf(manager).getNotification(2664).getChannelId());
        assertEquals("Title 2", shadowOf(shadowOf(manager).getNotification(2661)).getContentTitle());

        // A later new_sound_update keeps the earlier notification's own title for its tap.
        Thread.sleep(5);
        Bundle later = new Bundle();
        later.putString("gcm.n.title", "Title 4");
        later.putString("gcm.n.android_channel_id", "new_sound_update");
        service.g(new c.c.d.a0.h0(later));
        // Every notification, old or new, must carry its own content title as the Title extra of
        // its tap intent.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            assertEquals(shadowOf(n).getContentTitle(), shadowOf(n.contentIntent).getSavedIntent().getStringExtra("Title"));
        }
        // Five means the later message added a notification instead of replacing one.
        assertEquals(5, shadowOf(manager).size());
    }

    @Test
    public void theNotificationsMessageShowsOnTheHomeScreen() {
        MainActivity.isFreshStart = false;
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("Title", "News").putExtra("Body", "New sounds").putExtra("key1", "more");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog text is the Body extra and the key1 extra joined by a newline.
        assertEquals("New sounds\nmore", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Seeds a record that lists id as its only HavingSameSerialNumber entry and holds the plan
     * type, its start time AddTIME, NoADDS "yes" and the server time.
     */
    private static void seedPlan(String id, String type, long addTime, long serverTime) {
        db.f("RawUsers/" + id + "/HavingSameSerialNumber").h(Arrays.asList(id));
        db.f("RawUsers/" + id + "/AddTIME").h(addTime);
        db.f("RawUsers/" + id + "/AddTYPE").h(type);
        db.f("RawUsers/" + id + "/NoADDS").h("yes");
        db.f("RawUsers/" + id + "/TimeToVerify").h(serverTime);
    }

    @Test
    public void aLivePlanTurnsAdsOffAndAnExpiredOneLeavesThemOn() {
        MainActivity activity = home();
        long now = System.currentTimeMillis();
        // A plan that started one second before the server time is still running.
        seedPlan(localId(), "purchase_3_months_plan", now - 1000, now);
        MainActivity.checkSerialNumberDuplicate(activity, localId());
        TestSupport.until(() -> activity.lastTimeMillis != null);
        assertFalse(App.adsEnabled);
        // lastTimeMillis is expected to be AddTIME plus the fixed length the code gives this plan
        // type.
        assertEquals(now - 1000 + 7948800000L, (long) activity.lastTimeMillis);
        activity.findViewById(R.id.puzzle_button).performClick();
        NumberBoardActivity puzzle = Robolectric.buildActivity(NumberBoardActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The puzzle screen is created while adsEnabled is false, so its banner is hidden.
        assertEquals(View.GONE, puzzle.adView.getVisibility());
        openSubscriptions(activity);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Subscription is valid till:-"));

        App.adsEnabled = true;
        activity.lastTimeMillis = null;
        // This plan started one millisecond earlier than the length the test gives the six-month
        // type, so it has ended. Ads stay on and lastTimeMillis takes the server time instead.
        seedPlan("old", "purchase_6_months_plan", now - 15811200000L - 1, now);
        MainActivity.checkSerialNumberDuplicate(activity, "old");
        TestSupport.until(() -> activity.lastTimeMillis != null);
        assertTrue(App.adsEnabled);
        assertEquals(now, (long) activity.lastTimeMillis);

        // An id with no record leaves ads on.
        MainActivity.checkSerialNumberDuplicate(activity, "nobody");
        TestSupport.settle();
        assertTrue(App.adsEnabled);
    }

    private static RecyclerView openSubscriptions(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.remove_ads, 0);
        TestSupport.settle();
        RecyclerView products = activity.productRecycler;
        // Measuring and laying out the list creates its view holders, which
        // findViewHolderForAdapterPosition needs.
        products.measure(0, 0);
        products.layout(0, 0, 600, 2000);
        return products;
    }

    @Test
    public void theSubscriptionsDialogListsTheProductsAndAPurchaseAnswersUnpaid() {
        MainActivity activity = home();
        RecyclerView products = openSubscriptions(activity);
        assertEquals(6, products.getAdapter().getItemCount());
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle();
        // With no result queued through BillingClient.setNextPurchaseResult, the purchase answers
        // USER_CANCELED; ads stay on and nothing appears under AddSubUser.
        assertEquals(activity.getString(R.string.USER_CANCELED), ShadowToast.getTextOfLatestToast());
        assertTrue(App.adsEnabled);
        assertNull(c.c.d.q.h.valueAt("AddSubUser"));
    }

    @Test
    public void aPurchaseWritesItsRecordsAndShowsTheSuccessDialog() throws Exception {
        MainActivity activity = home();
        RecyclerView products = openSubscriptions(activity);
        // One successful purchase is queued. Its purchaseTime becomes the key under AddSubUser and
        // AddAllUser/<serial>, and its orderId appears in the success dialog.
        BillingClient.setNextPurchaseResult(BillingClient.BillingResponseCode.OK, Arrays.asList(new Purchase(
                "{\"orderId\":\"GPA.1\",\"productId\":\"purchase_1year_plan\",\"purchaseTime\":1700000000000,"
                        + "\"purchaseToken\":\"tok\",\"autoRenewing\":true}", "sig")));
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.until(() -> c.c.d.q.h.valueAt("AddSubUser/1700000000000/currentUUID") != null);
        assertEquals("purchase_1year_plan", c.c.d.q.h.valueAt("RawUsers/" + localId() + "/AddTYPE"));
        assertEquals("yes", c.c.d.q.h.valueAt("RawUsers/" + localId() + "/NoADDS"));
        assertEquals("GPA.1", ((Map<?, ?>) c.c.d.q.h.valueAt("AddAllUser/" + App.deviceSerial + "/1700000000000")).get("order_ID"));
        assertFalse(App.adsEnabled);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Order ID:-GPA.1", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Seeds an open query with the given status; TimeDevice "555" is what the reference text
     * shows.
     */
    private static void seedTicket(String status) {
        String id = localId();
        db.f("RawUsers/" + id + "/HavingSameSerialNumber").h(Arrays.asList(id));
        db.f("RawUsers/" + id + "/OpenQueryIs").h("yes");
        db.f("RawUsers/" + id + "/Status").h(status);
        db.f("RawUsers/" + id + "/query/Description").h("The lion does not roar");
        db.f("RawUsers/" + id + "/query/Email-ID").h("kid@mail.example");
        db.f("RawUsers/" + id + "/query/Phone No").h("123");
        db.f("RawUsers/" + id + "/query/CCode").h("44");
        db.f("RawUsers/" + id + "/query/TimeServer").h(String.valueOf(System.currentTimeMillis()));
        db.f("RawUsers/" + id + "/query/TimeDevice").h("555");
    }

    private static void openFeedback(MainActivity activity) {
        activity.findViewById(R.id.feedback_button).performClick();
        // The send button is disabled until the ticket has been read, which the wait below relies
        // on.
        assertFalse(activity.sendFeedbackButton.isEnabled());
        TestSupport.until(() -> activity.sendFeedbackButton.isEnabled());
        TestSupport.settle();
    }

    @Test
    public void theFeedbackFormIsFilledFromAnOpenTicketAndClearedForAClosedOne() {
        MainActivity activity = home();
        seedTicket("Open");
        openFeedback(activity);
        assertEquals("The lion does not roar", activity.descriptionInput.getText().toString());
        // An open ticket fills the form and labels its TimeDevice as the feedback reference.
        assertEquals("Feedback Ref No.:-555", activity.referenceNoText.getText().toString());

        seedTicket("Closed");
        openFeedback(activity);
        assertEquals("", activity.descriptionInput.getText().toString());
        // A closed ticket clears the description and shows the same TimeDevice as the last
        // reference.
        assertEquals("Last Ref No.:-555", activity.referenceNoText.getText().toString());
    }

    @Test
    public void sendingFeedbackWritesTheTicketAndShowsItsReference() {
        MainActivity activity = home();
        openFeedback(activity);
        activity.descriptionInput.setText("More animals please");
        activity.sendFeedbackButton.performClick();
        TestSupport.settle();
        String query = "RawUsers/" + localId() + "/query/";
        assertEquals("More animals please", c.c.d.q.h.valueAt(query + "Description"));
        // Sending marks the ticket Open and shows the TimeDevice just written as its reference.
        assertEquals("Open", c.c.d.q.h.valueAt("RawUsers/" + localId() + "/Status"));
        assertEquals("Feedback Ref No.:-" + c.c.d.q.h.valueAt(query + "TimeDevice"), activity.referenceNoText.getText().toString());
    }

    @Test
    public void aDatabaseErrorShowsTheServerErrorToast() {
        MainActivity activity = home();
        // The next read fails with the message "offline", which the toast shows after "Server
        // Error(".
        c.c.d.q.h.failNextReads(1, "offline");
        activity.findViewById(R.id.feedback_button).performClick();
        TestSupport.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Server Error("));
        // The send button is enabled again after the error, so the form is not left locked.
        assertTrue(activity.sendFeedbackButton.isEnabled());
    }
}
