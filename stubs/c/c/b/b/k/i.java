// Stand-in for Play services Tasks: Task.
package c.c.b.b.k;

public abstract class i<TResult> {
    /** isSuccessful() */
    public abstract boolean o();

    /** getException() */
    public abstract Exception j();

    /** getResult(): throws a RuntimeException wrapping the failure. */
    public abstract TResult k();

    /** addOnCompleteListener(listener), called on the main thread. */
    public abstract i<TResult> b(d_2<TResult> listener);
}
