// Stand-in for Firebase Auth: FirebaseUser.
package c.c.d.o;

public abstract class p {
    /** isAnonymous() */
    public abstract boolean M();

    /** reload() */
    public abstract c.c.b.b.k.i<Void> N();

    public abstract String getUid();
}
