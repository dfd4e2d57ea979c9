// Stand-in for Play services Tasks: OnCompleteListener.
package c.c.b.b.k;

public interface d_2<TResult> {
    /** onComplete */
    void a(i<TResult> task);
}
