// Stand-in for Firebase Auth: FirebaseAuth (current user, and the offline API client the app's
// own anonymous sign-in runs).
package com.google.firebase.auth;

import c.c.b.b.g.h.rg;
import c.c.d.o.p;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** Current user, null while signed out. */
    public volatile p f;
    public final rg e = new rg();
    public final c.c.d.d_2 a = c.c.d.d_2.c();
    /** Tenant id: none. */
    public String i;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** getUid(): null while signed out. */
    public String c() {
        p user = f;
        return user == null ? null : user.getUid();
    }

    /** Test hook: signs out. */
    public static void reset() {
        INSTANCE.f = null;
    }
}
