// Stand-in for Firebase Cloud Messaging: FirebaseMessaging (one token for this device, offline).
package com.google.firebase.messaging;

import java.util.UUID;
import java.util.concurrent.Executor;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private static String token;

    /** Instance-id provider: none, so callers fetch the token through h. */
    public c.c.d.w.w.a_2 b;
    /** Runs the token fetch on the calling (background) thread. */
    public final Executor h = Runnable::run;

    public static synchronized FirebaseMessaging getInstance(c.c.d.d_2 app) {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /** blockingGetToken(): the same token for the whole process. */
    public String a() {
        synchronized (FirebaseMessaging.class) {
            // New in every process, while the real token outlives restarts.
            if (token == null) token = "stub-fcm:" + UUID.randomUUID();
            return token;
        }
    }
}
