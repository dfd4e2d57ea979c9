// Stand-in for Firebase Auth: FirebaseAuth (current user and anonymous sign-in, offline).
package com.google.firebase.auth;

import c.c.b.b.g.h.ph;
import c.c.b.b.g.h.rb;
import c.c.b.b.g.h.rg;
import c.c.d.o.e0.e0;
import c.c.d.o.e0.j0;
import c.c.d.o.p;
import c.c.d.o.u0;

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

    public p getCurrentUser() {
        return f;
    }

    public c.c.b.b.k.i<e0> signInAnonymously() {
        p user = f;
        if (user != null && user.M()) {
            ((j0) user).m = false;
            return rb.e(new e0((j0) user));
        }
        ph request = new ph(i);
        request.c(a);
        request.e(new u0(this));
        return e.b(request);
    }

    public void signOut() {
        f = null;
    }

    /** Test hook: the next anonymous sign-in fails with this message (null: sign-ins succeed again). */
    public static void failNextSignIn(String message) {
        rg.failNext = message;
    }

    /** Test hook: signs out and makes sign-ins succeed again. */
    public static void reset() {
        INSTANCE.f = null;
        rg.failNext = null;
    }
}
