// Stand-in for Firebase Cloud Messaging: RemoteMessage, built from a message bundle
// (data: plain string extras; notification: gcm.n.title, gcm.n.body, gcm.n.image,
// gcm.n.android_channel_id).
package c.c.d.a0;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class h0 {
    public final Bundle d;

    public h0(Bundle bundle) {
        this.d = bundle;
    }

    /** getData() */
    public Map<String, String> e() {
        Map<String, String> data = new HashMap<>();
        for (String key : d.keySet()) {
            Object value = d.get(key);
            if (!(value instanceof String) || key.startsWith("google.") || key.startsWith("gcm.")
                    || key.equals("from") || key.equals("message_type") || key.equals("collapse_key")) continue;
            data.put(key, (String) value);
        }
        return data;
    }

    /** getNotification(): null without a notification part. */
    public b w() {
        // Any gcm.n. key counts as a notification here; FCM requires gcm.n.e to be "1".
        for (String key : d.keySet()) {
            if (key.startsWith("gcm.n.")) return new b(d);
        }
        return null;
    }

    /** RemoteMessage.Notification */
    public static class b {
        public final String a;
        public final String b;
        public final String c;
        public final String d;

        b(Bundle bundle) {
            a = bundle.getString("gcm.n.title");
            b = bundle.getString("gcm.n.body");
            c = bundle.getString("gcm.n.image");
            d = bundle.getString("gcm.n.android_channel_id");
        }
    }
}
