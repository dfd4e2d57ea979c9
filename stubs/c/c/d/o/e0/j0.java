// Stand-in for Firebase Auth: the FirebaseUser implementation (anonymous users only).
package c.c.d.o.e0;

public class j0 extends c.c.d.o.p {
    private final String uid;
    /** Whether the user was created by the last sign-in. */
    public boolean m;

    public j0(String uid) {
        this.uid = uid;
    }

    @Override
    public boolean M() {
        return true;
    }

    @Override
    public c.c.b.b.k.i<Void> N() {
        // Succeeds at once, with no server call.
        return c.c.b.b.g.h.rb.e(null);
    }

    @Override
    public String getUid() {
        return uid;
    }
}
