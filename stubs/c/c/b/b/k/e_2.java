// Stand-in for Play services Tasks: OnFailureListener.
package c.c.b.b.k;

public interface e_2 {
    /** onFailure */
    void b(Exception e);
}
