/*
 * Handles push messaging events and records login data for each user. Both i and recordLogin build
 * the user key the same way. They take the text of auth.c(), fall back to App.deviceSerial when
 * that text is empty or reads "null", and then fall back to App.deviceUuid. The message callback g
 * copies data keys and the title and body into an Intent for MainActivity, tries to download an
 * optional image, and posts a notification. The message's channel value picks that notification's
 * channel, priority, colour and id. recordLogin is static, reads the App flags to choose which
 * writes to do, clears App.sessionStarted, and runs most of its writes on short-lived background
 * threads.
 */
package evvotix.com.sound_ark;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import c.c.d.a0.h0;
import c.c.d.q.b_2;
import c.c.d.q.e_2;
import c.c.d.q.h;
import c.c.d.q.o;
import c.c.d.q.q;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Used as the tag for every log call in i and g; recordLogin logs under "MyLog" instead.
     */
    public String logTag = "MyLogFirebaseMessaging";

    /**
     * Created when the class is loaded and shared by the instance callback i and the static
     * recordLogin, which both read auth.c() to build the user key.
     */
    public static FirebaseAuth auth = FirebaseAuth.getInstance();

    // Stores a new messaging token under the current user.
    @Override
    public void i(String s) {
        Log.d(logTag, "onNewToken:1 " + s);

        // Prefixing with "" turns a null result into the text "null", so the checks compare
        // against that text rather than testing for null. For example, if auth.c() returns null,
        // userId becomes "null" and App.deviceSerial is tried next.
        String userId = "" + auth.c();
        if (userId.equals("") || "null".equals(userId.toLowerCase())){
            userId =  "" + App.deviceSerial;
            if (userId.equals("") || "null".equals(userId)){
                userId =  "" + App.deviceUuid;
            }
        }

        final String userID = userId;
        final String token = s;

        h mFbaseDB = h.a();
        final e_2 dbRefOfUsers = mFbaseDB.b();

        // This is the same path chain ("UserPrivate", then the user key) that recordLogin uses for
        // its token and login-time values.
        e_2 userPrivateRef = dbRefOfUsers.f("UserPrivate").f(userID);

        // A token that is empty or reads "null" (a null parameter also becomes "null" here) is
        // written under fcmTokenIDx instead of fcmTokenID. recordLogin splits on the same rule.
        if (("" + token).equals("") || ("" + token).toLowerCase().equals("null")){
            userPrivateRef.f("fcmTokenIDx").h(""+token);
        } else {
            userPrivateRef.f("fcmTokenID").h(""+token);
        }

    }

    /**
     * Empty body, so this callback takes no action in this service.
     */
    @Override
    public void f() {
    }


    // Shows a notification for an incoming message.
    @Override
    public void g(h0 remoteMessage) {

        Log.w(logTag, "Message From: " + remoteMessage.d.getString("from"));
        // These stay null unless a data payload is present; later, Key1of4 alone decides whether
        // any of the four are attached to the Intent.
        String Key1of4= null ;
        String Key2of4= null ;
        String Key3of4= null ;
        String Key4of4= null ;
        // Check if message contains a data payload.

        if (remoteMessage.e().size() > 0) {
            Log.w(logTag, "Message data payload: " + remoteMessage.e());
            Key1of4= remoteMessage.e().get("Key1of4");
            Key2of4= remoteMessage.e().get("Key2of4");
            Key3of4= remoteMessage.e().get("Key3of4");
            Key4of4= remoteMessage.e().get("Key4of4");

        }

        // Check if message contains a Notification payload.
        if (remoteMessage.w() != null) {
            final String title = remoteMessage.w().a;
            final String body = remoteMessage.w().b;
            // Parsing and then concatenating gives the URI text, or the literal "null" when the
            // field is null; that text is passed to new URL below.
            final String imageUri= ""+( remoteMessage.w().c != null ? Uri.parse(remoteMessage.w().c) : null);
            // A null field becomes the text "null", which matches no case in the switch and falls
            // to the default branch.
            final String channelId = ""+ remoteMessage.w().d;

            Log.w(logTag, "Message Notification Title: " + title );
            Log.w(logTag, "Message Notification Body: " + body);
            Log.w(logTag, "Message Notification Channel(form messaging(Service)): " + channelId);
            Bitmap loadedImage = null;

            // getSystemService can return null, so every notify call below checks for that first.
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            Intent intent = new Intent(this, MainActivity.class);

            // Title and Body are put on every Intent built here, even when null, so MainActivity
            // receives both keys on each tap.
            intent.putExtra("Title", title);
            intent.putExtra("Body", body);
            // Only Key1of4 is tested. If it is set, all four extras are put with whatever was
            // read, which may be null for the other three; if it is not set, none are put.
            if (Key1of4 != null){
                intent.putExtra("key1", Key1of4);
                intent.putExtra("key2", Key2of4);
                intent.putExtra("key3", Key3of4);
                intent.putExtra("key4", Key4of4);
            }


            // A request code taken from the clock gives each message its own PendingIntent, so
            // tapping an older notification opens MainActivity with that message's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            InputStream in = null;
            BufferedInputStream buf = null;

            // The image is fetched synchronously on the calling thread before any notification is
            // built. Any failure, such as the URL text "null", a network error or an undecodable
            // stream, is caught and leaves loadedImage null, so the notification is still posted
            // without a large icon.
            try {
                URLConnection conn = new URL(imageUri).openConnection();
                conn.connect();
                in = conn.getInputStream();
                buf = new BufferedInputStream(in, 8 * 1024);

                loadedImage = BitmapFactory.decodeStream(buf);

            } catch (Exception e) {
                /* log error */
                e.printStackTrace();
            }
            finally {
                // The wrapper is closed first; in is then closed on its own so the raw stream is
                // released even when buf was never created.
                if (buf != null) {
                    try {
                        buf.close();
                    } catch(IOException ioe) {
                        ioe.printStackTrace();
                    }
                }

                if (in != null) {
                    try {
                        in.close();
                    } catch(IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
            }


            // The four branches differ only in channel id, priority, colour and notification id.
            // important_update uses PRIORITY_MAX, red and id 2663. new_sound_update uses
            // PRIORITY_DEFAULT, red and a clock-based id. fcm_default_channel uses PRIORITY_HIGH,
            // blue and id 2661. Any other value posts on fcm_default_channel with
            // PRIORITY_DEFAULT, blue and id 2664.
            switch (""+channelId) {
                case "important_update":

                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "important_update");
                    notificationBuilder.setSmallIcon(R.drawable.app_main_icon);
                    notificationBuilder.setLargeIcon(loadedImage);
                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setContentText(body);
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.setBigContentTitle(title);
                    bigTextStyle.setSummaryText("Application default Notification");
                    bigTextStyle.bigText(body);
                    notificationBuilder.setStyle(bigTextStyle);
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                    notificationBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                    notificationBuilder.setColor(Color.RED);
                    notificationBuilder.setContentIntent(pendingIntent);
                    // With a fixed id, a newer message replaces the one already shown, and this
                    // setting keeps that replacement from sounding or vibrating again.
                    notificationBuilder.setOnlyAlertOnce(true);
                    notificationBuilder.setAutoCancel(true);


                    Notification notification = notificationBuilder.build();
                    if (mNotificationManager != null) {
                        // The fixed id 2663 means each new important_update message replaces the
                        // previous one instead of stacking.
                        mNotificationManager.notify(2663, notification);
                    }

                    break;
                case "new_sound_update":
                    NotificationCompat.Builder notificationBuilder2 = new NotificationCompat.Builder(this, "new_sound_update");
                    notificationBuilder2.setSmallIcon(R.drawable.app_main_icon);
                    notificationBuilder2.setLargeIcon(loadedImage);
                    notificationBuilder2.setContentTitle(title);
                    notificationBuilder2.setContentText(body);
                    NotificationCompat.BigTextStyle bigTextStyle2 = new NotificationCompat.BigTextStyle();
                    bigTextStyle2.setBigContentTitle(title);
                    bigTextStyle2.setSummaryText("Application default Notification");
                    bigTextStyle2.bigText(body);
                    notificationBuilder2.setStyle(bigTextStyle2);
                    notificationBuilder2.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                    notificationBuilder2.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                    notificationBuilder2.setColor(Color.RED);
                    notificationBuilder2.setContentIntent(pendingIntent);
                    notificationBuilder2.setOnlyAlertOnce(true);
                    notificationBuilder2.setAutoCancel(true);


                    Notification notification2 = notificationBuilder2.build();
                    if (mNotificationManager != null) {
                        // The truncated clock value gives each new_sound_update message its own
                        // id, so these stack rather than replace each other.
                        mNotificationManager.notify((int) System.currentTimeMillis(), notification2);
                    }

                    break;
                case "fcm_default_channel":

                    NotificationCompat.Builder notificationBuilder3 = new NotificationCompat.Builder(this, "fcm_default_channel");
                    notificationBuilder3.setSmallIcon(R.drawable.app_main_icon);
                    notificationBuilder3.setLargeIcon(loadedImage);
                    notificationBuilder3.setContentTitle(title);
                    notificationBuilder3.setContentText(body);
                    NotificationCompat.BigTextStyle bigTextStyle3 = new NotificationCompat.BigTextStyle();
                    bigTextStyle3.setBigContentTitle(title);
                    bigTextStyle3.setSummaryText("Application default Notification");
                    bigTextStyle3.bigText(body);
                    notificationBuilder3.setStyle(bigTextStyle3);
                    notificationBuilder3.setPriority(NotificationCompat.PRIORITY_HIGH);
                    notificationBuilder3.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                    notificationBuilder3.setColor(Color.BLUE);
                    notificationBuilder3.setContentIntent(pendingIntent);
                    notificationBuilder3.setOnlyAlertOnce(true);
                    notificationBuilder3.setAutoCancel(true);


                    Notification notification3 = notificationBuilder3.build();
                    if (mNotificationManager != null) {
                        mNotificationManager.notify(2661, notification3);
                    }

                    break;
                default:
                    // Unknown or missing channels still post on fcm_default_channel, but with
                    // default priority and their own id 2664, so they do not replace notifications
                    // from the fcm_default_channel case.
                    NotificationCompat.Builder notificationBuilder4 = new NotificationCompat.Builder(this, "fcm_default_channel");
                    notificationBuilder4.setSmallIcon(R.drawable.app_main_icon);
                    notificationBuilder4.setLargeIcon(loadedImage);
                    notificationBuilder4.setContentTitle(title);
                    notificationBuilder4.setContentText(body);
                    NotificationCompat.BigTextStyle bigTextStyle4 = new NotificationCompat.BigTextStyle();
                    bigTextStyle4.setBigContentTitle(title);
                    bigTextStyle4.setSummaryText("Application default Notification");
                    bigTextStyle4.bigText(body);
                    notificationBuilder4.setStyle(bigTextStyle4);
                    notificationBuilder4.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                    notificationBuilder4.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                    notificationBuilder4.setColor(Color.BLUE);
                    notificationBuilder4.setContentIntent(pendingIntent);
                    notificationBuilder4.setOnlyAlertOnce(true);
                    notificationBuilder4.setAutoCancel(true);


                    Notification notification4 = notificationBuilder4.build();
                    if (mNotificationManager != null) {
                        mNotificationManager.notify(2664, notification4);
                    }

                    break;

            }


        }


    }



    /**
     * Writes login and device details under RawUsers and UserPrivate for the same user key as i.
     * Nothing beyond the TimeToVerify write happens unless App.yesValue reads "no" or
     * App.sessionStarted or App.firstTimeSave is set. If sessionStarted is set, a first-session
     * pass runs and clears that flag. Otherwise a recent-login pass runs, which also stores the
     * token s. s must be non-null, because that pass calls s.equals.
     */
    @SuppressLint("SimpleDateFormat")
    public static void recordLogin(final String s) {

        // This text is embedded in both AllDetails and userDeviceModelSoftware.
        final String versionName = "1.2.7";

        // Same fallback as in i, except that the serial check here is also lowercased before
        // comparing with "null".
        String userId= "" + auth.c();
        if (userId.equals("") || "null".equals(userId.toLowerCase())){
            userId=  "" + App.deviceSerial;
            if (userId.equals("") || "null".equals(userId.toLowerCase())){
                userId =  "" + App.deviceUuid;
            }
        }
        final String userID = userId;
        h mFbaseDB = h.a();
        final e_2 dbRefOfUsers = mFbaseDB.b();

        final e_2 userPrivateRef = dbRefOfUsers.f("RawUsers").f(userID);



        // Started before any flag check, so this write is issued on every call whichever branch
        // follows.
        new Thread() {
            @Override public void run() {
                userPrivateRef.f("TimeToVerify").h(o.a);
            }
        }.start();


        final String randomUUID = App.deviceUuid;
        final  String Brand                            =  Build.MODEL;
        final  String DeviceOS                         =  Build.FINGERPRINT;
        // For example, a model "Pixel 5" gives "Pixel 5 @ " followed by the build fingerprint.
        String BrandOS                        = "" + Brand+ " @ " +DeviceOS;

        String formattedDate = "";
        String formattedZone = "";
        String formattedZoneName = "";
        // If formatting throws, the three strings stay empty, so firstLogin and the zone values
        // are stored as empty text.
        try {
            Calendar cal = Calendar.getInstance();
            System.out.println("Current time => " + cal.getTime());

            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            SimpleDateFormat format2 = new SimpleDateFormat("ZZ", Locale.US); // zone offset
            SimpleDateFormat format3 = new SimpleDateFormat("z", Locale.US); // zone name, e.g. PST


            formattedDate = "" + format1.format(cal.getTime());
            formattedZone = "" + format2.format(cal.getTime());
            formattedZoneName = "" + format3.format(cal.getTime());


        } catch ( Exception e ) { e.printStackTrace(); }
        final String firstLogin = "" + formattedDate;

        // True only when App.yesValue, trimmed and lowercased, equals "no"; a null value becomes
        // "null" and does not count.
        Boolean noValueOfSharedPref = ("" + App.yesValue).trim().toLowerCase().equals("no");


        if (noValueOfSharedPref || App.sessionStarted || App.firstTimeSave){
            if (App.sessionStarted) {

                // Fields are joined with "@@". For example, zone +0100 and language en give
                // "1.2.7@@+0100@@" followed by the serial source, "@@en@@" and BrandOS.
                final String allDetails =  ""
                        + versionName + "@@"
                        + formattedZone+ "@@"
                        + App.serialSource +"@@"
                        + App.language +"@@"
                        + BrandOS
                        ;

                // Each group of writes runs on its own thread, so their order against each other
                // is not fixed. App.firstTimeSave is cleared on this thread, which may happen
                // after this method returns.
                new Thread() {
                    @Override public void run() {

                        userPrivateRef.f("userID").h(userID);
                        userPrivateRef.f("serialNumber").h(App.deviceSerial);
                        userPrivateRef.f("AllDetails").h(allDetails);
                        userPrivateRef.f("LoginFistTime").h(""+firstLogin);

                        App.firstTimeSave = false;
                    }
                }.start();


                new Thread() {
                    @Override public void run() {

                        // Saves the new user ID
                        dbRefOfUsers.f("Attend").f("NewLogin").h(""+userID);

                    }
                }.start();


                new Thread() {
                    @Override public void run() {


                        // Uses the device serial unless it is empty or reads "null", otherwise the
                        // UUID, matching the user-key fallback. App.deviceSerial must be non-null
                        // here because it is lowercased.
                        String serialNumber = ""+ (!"".equals(App.deviceSerial) && !"null".equals(App.deviceSerial.toLowerCase()) ? App.deviceSerial : App.deviceUuid);
                        final e_2 currentUserDB2 = dbRefOfUsers.f("RawUsers");
                        currentUserDB2.c("serialNumber").b(serialNumber).a(new q() {
                            @Override
                            public void b(c.c.d.q.a_2 dataSnapshot) {
                                // Collects snapshot.c() for each entry of dataSnapshot.b(),
                                // skipping userID, and then appends userID once at the end. For
                                // example, entries A, userID and B give [A, B, userID]. The same
                                // list is written under both the RawUsers and the UserPrivate
                                // paths.
                                ArrayList<String> names = new ArrayList<String>();
                                for (c.c.d.q.a_2 snapshot :dataSnapshot.b()) {

                                    if (userID.equals(snapshot.c())) continue;

                                    names.add(snapshot.c());

                                }

                                names.add(userID);
                                userPrivateRef.f("HavingSameSerialNumber").h(names);
                                dbRefOfUsers.f("UserPrivate").f(userID).f("HavingSameSerialNumber").h(names);
                            }

                            @Override
                            public void a(b_2 databaseError) {
                                Log.w("MyLog", "On find of serialList: ", databaseError.b());

                            }
                        });


                    }
                }.start();

                // Cleared right after the threads are started, so a later call does not repeat
                // this first-session pass.
                App.sessionStarted = false;

            }else {

                final e_2 userPrivateRef2 = dbRefOfUsers.f("UserPrivate").f(userID);

                // Same token split as in i; s must not be null here.
                if (s.equals("") || s.toLowerCase().equals("null")){
                    userPrivateRef2.f("fcmTokenIDx").h("" + s);

                } else {
                    userPrivateRef2.f("fcmTokenID").h("" + s);
                }

                userPrivateRef2.f("LoginRecentTime").h(""+firstLogin);

                // Skipped only for the one serial given literally here; App.deviceSerial must be
                // non-null for this comparison.
                if (!App.deviceSerial.equals("RZ8J82D6Y7P")) {
                    dbRefOfUsers.f("Attend").f("RecentLogin").h(""+userID);//....recording recent login
                }

                // Copied into final locals so the anonymous listener below can read them.
                final String formattedZone2 = formattedZone;
                final String formattedZoneName2 = formattedZoneName;
                new Thread() {
                    @Override
                    public void run() {

                        userPrivateRef2.f("LoginFistTime").a(new q() {
                            @Override
                            public void b(c.c.d.q.a_2 dataSnapshot) {
                                String mLoginFistTime= "" + dataSnapshot.d();
                                // The profile block runs only when the text of dataSnapshot.d() is
                                // empty or "null"; it also writes LoginFistTime itself.
                                if (mLoginFistTime.toLowerCase().equals("null") || mLoginFistTime.equals("")){

                                    userPrivateRef2.f("deviceLanguageDefault").h(""+ App.language);
                                    userPrivateRef2.f("formattedZone").h(""+formattedZone2);
                                    userPrivateRef2.f("formattedZoneName").h(""+formattedZoneName2);
                                    userPrivateRef2.f("serialNumberType").h(""+ App.serialSource);
                                    userPrivateRef2.f("serialNumber").h(App.deviceSerial);
                                    userPrivateRef2.f("randomUUID").h(App.deviceUuid);
                                    userPrivateRef2.f("userID").h(""+userID);
                                    userPrivateRef2.f("LoginFistTime").h(""+firstLogin);
                                    userPrivateRef2.f("userDeviceModelSoftware").h(""+ versionName + "@" + BrandOS);

                                    Locale systemLocale = null;


                                    try {
                                        // getLocales exists from API 24 (N); older versions read
                                        // the single locale field instead.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            systemLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
                                        } else {
                                            systemLocale = Resources.getSystem().getConfiguration().locale;
                                        }
                                    } catch( Exception e ) { e.printStackTrace(); }

                                    // If the lookup threw, systemLocale is null and deviceLanguage
                                    // is stored as the text "null".
                                    String allLocals = null;
                                    try {
                                        allLocals = "" + systemLocale;
                                    } catch( Exception e1 ) { e1.printStackTrace(); }
                                    userPrivateRef2.f("deviceLanguage").h(""+allLocals);

                                }

                            }

                            @SuppressLint("SetTextI18n")
                            @Override
                            public void a(b_2 databaseError) {

                                Log.w("MyLog", "On find of in userPrivate database fistTimeLogin: ", databaseError.b());
                            }
                        });
                    }
                }.start();




            }
        }


    }

}
