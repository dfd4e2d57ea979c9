// Stand-in for Firebase Cloud Messaging: FirebaseMessaging (one token for this device, offline).
package com.google.firebase.messaging;

import java.util.UUID;
import java.util.concurrent.Executor;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private static String token;

    public static c.c.d.a0.p0 n;
    /** Instance-id provider: none, so callers fetch the token through h. */
    public c.c.d.w.w.a_2 b;
    /** Runs the token fetch on the calling (background) thread. */
    public final Executor h = Runnable::run;

    public static synchronized FirebaseMessaging getInstance(c.c.d.d_2 app) {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public static FirebaseMessaging getInstance() {
        return getInstance(c.c.d.d_2.c());
    }

    /** blockingGetToken(): the same token for the whole process. */
    public String a() {
        synchronized (FirebaseMessaging.class) {
            if (token == null) token = "stub-fcm:" + UUID.randomUUID();
            return token;
        }
    }

    public c.c.b.b.k.i<String> getToken() {
        c.c.b.b.k.j<String> source = new c.c.b.b.k.j<>();
        h.execute(new c.c.d.a0.s(this, source));
        return source.a;
    }
}
