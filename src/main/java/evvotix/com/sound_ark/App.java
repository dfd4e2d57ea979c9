/*
 * Sets up process-wide state once when the application process starts: it picks a device
 * identifier through a chain of fallbacks, loads saved settings from the default shared
 * preferences, records the current language and, on Android O and later, registers three
 * notification channels. Every result lands in a public static field that other classes read
 * directly, so those values are only meaningful after onCreate has run. serialSource records which
 * fallback produced deviceSerial. attachBaseContext installs MultiDex before onCreate runs, and
 * onConfigurationChanged keeps the language field in step with locale changes.
 */
package evvotix.com.sound_ark;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import androidx.multidex.MultiDex;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class App extends Application {
    /**
     * Stays false until onCreate reads the "darkModeEnabled" preference; the activities read it to
     * pick their theme and toolbar colours.
     */
    public static Boolean darkModeEnabled=false;
    /**
     * Nothing in this class changes it; the activities check it to decide whether to start ads or
     * hide the banner.
     */
    public static Boolean adsEnabled=true;
    public static String deviceSerial;
    public static String androidId;
    public static String deviceUuid;
    /**
     * onCreate overwrites the initial text with the name of whichever fallback step supplied
     * deviceSerial.
     */
    public static String serialSource = "null";  // serialNumber, Build, 64Hash, randomUUID 
    /**
     * An empty string means the language is not known yet; onCreate fills it only in that case.
     */
    public static String language = "";
    /**
     * Speech pitch and speed, loaded in onCreate with defaults of 1.1 and 0.84 when nothing has
     * been saved.
     */
    public static float pitch;
    public static float speed;
    public static Boolean sessionStarted= false;
    public static String yesValue = "yes";
    /**
     * Read from the "isFistTimeSave" key with a default of true, so it is true on a first run
     * until something stores false.
     */
    public static Boolean firstTimeSave=false;
    /**
     * Set by both UUID-creation blocks in onCreate so a second random UUID is not made in the same
     * process.
     */
    public static Boolean uuidGenerated = false;
    
    
    @Override
    public void onCreate(){
        super.onCreate();
        
        //Get Serial Number
        String serialNumber1 = "";
        // SystemProperties is reached through reflection; any exception sends control to the catch
        // block, which leaves serialNumber1 empty so the Build-based fallback runs.
        try
        {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            
            // Properties are tried in the order gsm.sn1, ril.serialnumber, ro.serialno,
            // sys.serialnumber, and the first non-empty value wins.
            serialNumber1 = (String) get.invoke(systemProperties, "gsm.sn1");
            if (serialNumber1 == null || serialNumber1.equals(""))
                serialNumber1 = (String) get.invoke(systemProperties, "ril.serialnumber");
            if (serialNumber1 == null || serialNumber1.equals(""))
                serialNumber1 = (String) get.invoke(systemProperties, "ro.serialno");
            if (serialNumber1 == null || serialNumber1.equals(""))
                serialNumber1 = (String) get.invoke(systemProperties, "sys.serialnumber");
            // A null result is turned into an empty string so the equals calls below cannot throw.
            if (serialNumber1 == null || serialNumber1.equals(""))
                serialNumber1 = "";
            
            // The value "unknown" is treated the same as having no serial.
            if(serialNumber1.equals("") || serialNumber1.equals("unknown")){
                serialNumber1 ="";
            }
            else{
                serialSource="serialNumber";
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            serialNumber1 ="";
        }
        
        //Get getSerialNumber from Build
        String  serial = "";
        // Fallback order is Build.SERIAL, then ANDROID_ID, then a random UUID. Example:
        // Build.SERIAL is "unknown" and ANDROID_ID is null, so "" + null gives the text "null",
        // which matches the check and leads to the UUID branch.
        if(serialNumber1.equals("")){
            serial = "" + serial + Build.SERIAL;
            serialSource="Build";
            if (serial.equals("unknown") || serial.equals("")|| serial.toLowerCase().equals("null")) {
                this.androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                serial ="" + this.androidId;
                serialSource="64Hash";
                if (serial.equals("")|| serial.toLowerCase().equals("null")) {
                    // A UUID already stored under "randomUUID" is reused, so the identifier stays
                    // stable across launches; a new one is created only when none is stored.
                    if (!uuidGenerated  && deviceUuid == null){
                        uuidGenerated = true;
                        
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                        deviceUuid = prefs.getString("randomUUID",null);
                        if (deviceUuid == null) deviceUuid = UUID.randomUUID().toString();
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("randomUUID",deviceUuid );
                        editor.apply();
                    }
                    serial ="" + deviceUuid;
                    Log.w("MyLog", "Device details error, to get device serialNumber."+serial);
                    serialSource="randomUUID";
                }
            }
        } else {
            serial = serialNumber1;
        }
        
        deviceSerial = "" + serial;
        
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        firstTimeSave  = prefs.getBoolean("isFistTimeSave",true);
        // apply() updates the in-memory preferences at once, so a UUID saved a few lines above is
        // already visible to this read.
        deviceUuid = prefs.getString("randomUUID",null);
        // Creates and stores a UUID only when none is stored and none has been created in this
        // process.
        if (!uuidGenerated  && deviceUuid == null){
            uuidGenerated = true;
            deviceUuid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("randomUUID",deviceUuid );
            editor.apply();
        }
        darkModeEnabled  = prefs.getBoolean("darkModeEnabled", false);
        pitch  = prefs.getFloat("pitch", 1.1f);
        speed  = prefs.getFloat("speed", 0.84f);
        
        
        //if error occurs retriving serial number
        if(deviceSerial.toLowerCase().equals("null") || deviceSerial.equals("")){
            deviceSerial = deviceUuid;
            serialSource="randomUUID";
        }
        
        // get phone current language name
        if (language.equals("")){
            // If the default locale cannot be read, language stays empty.
            try {
                language = Locale.getDefault().getLanguage();
            } catch (Exception e){
                e.printStackTrace();
                language = "";
            }
        }
        
        //create Notification Channel Important Update for heads up google/firebase notification
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            String default_notification_channel_id = "fcm_default_channel";
            NotificationChannel defaultNotificationChannel = new NotificationChannel(default_notification_channel_id, "Application default Notification", NotificationManager.IMPORTANCE_HIGH);
            defaultNotificationChannel.setDescription("Application new application added notification");
            
            String new_sound_added = "new_sound_update";
            NotificationChannel newSoundUpdateChannel = new NotificationChannel(new_sound_added, "New Sound added Notification", NotificationManager.IMPORTANCE_DEFAULT);
            newSoundUpdateChannel.setDescription("New sound added update notification");
            
            String channelId = "important_update";
            NotificationChannel updateUrgentChannel = new NotificationChannel(channelId,"Important Update", NotificationManager.IMPORTANCE_HIGH);
            updateUrgentChannel.setDescription("Important or Urgent updates");
            updateUrgentChannel.enableLights(true);
            updateUrgentChannel.enableVibration(true);
            
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            List<NotificationChannel> channelList = new ArrayList<>();
            channelList.add(defaultNotificationChannel);
            channelList.add(newSoundUpdateChannel);
            channelList.add(updateUrgentChannel);
            
            // getSystemService may return null; the channels are registered only when a manager is
            // available.
            if(notificationManager != null){
                notificationManager.createNotificationChannels(channelList);
            }
        }
        
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig){
        // device language changed by user
        if(!language.equals(Locale.getDefault().getLanguage()) || language.equals("")) {
            language = newConfig.locale.getLanguage();
        }
        super.onConfigurationChanged(newConfig);
        
    }
    
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex in attachBaseContext lets classes in secondary dex files load before
        // onCreate and everything after it runs.
        MultiDex.install(this);
    }
    
}
