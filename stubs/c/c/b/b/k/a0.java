// Stand-in for Play services Tasks: a Task's queue of completion listeners.
package c.c.b.b.k;

import java.util.ArrayDeque;

public class a0<TResult> {
    private final ArrayDeque<c0<TResult>> queue = new ArrayDeque<>();

    /** Enqueues only. */
    public void b(c0<TResult> entry) {
        synchronized (queue) {
            queue.add(entry);
        }
    }

    /** Hands the completed task to each queued entry once and empties the queue. */
    void a(i<TResult> task) {
        while (true) {
            c0<TResult> entry;
            synchronized (queue) {
                entry = queue.poll();
            }
            if (entry == null) return;
            entry.a(task);
        }
    }
}
