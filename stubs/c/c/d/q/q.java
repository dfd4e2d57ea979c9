// Stand-in for Firebase Realtime Database: ValueEventListener.
package c.c.d.q;

public interface q {
    /** onCancelled */
    void a(b_2 error);

    /** onDataChange */
    void b(a_2 snapshot);
}
