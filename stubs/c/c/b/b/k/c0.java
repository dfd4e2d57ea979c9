// Stand-in for Play services Tasks: an entry of a Task's listener queue.
package c.c.b.b.k;

public interface c0<TResult> {
    void a(i<TResult> task);

    void cancel();
}
