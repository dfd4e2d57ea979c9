// Stand-in for Play services Tasks: Task.
package c.c.b.b.k;

import java.util.concurrent.Executor;

public abstract class i<TResult> {
    /** isComplete() */
    public abstract boolean isComplete();

    /** isSuccessful() */
    public abstract boolean o();

    /** getException() */
    public abstract Exception j();

    /** getResult(): throws a RuntimeException wrapping the failure. */
    public abstract TResult k();

    /** addOnCompleteListener(listener), called on the main thread. */
    public abstract i<TResult> b(d_2<TResult> listener);

    /** addOnFailureListener(executor, listener) */
    public abstract i<TResult> e(Executor executor, e_2 listener);
}
