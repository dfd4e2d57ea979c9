// Stand-in for Play services Tasks: a completion listener with its executor (queue entry).
package c.c.b.b.k;

import java.util.concurrent.Executor;

public class s<TResult> implements c0<TResult> {
    private final Executor executor;
    private volatile d_2<TResult> listener;

    public s(Executor executor, d_2<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void a(final i<TResult> task) {
        if (listener == null) return;
        executor.execute(() -> {
            d_2<TResult> l = listener;
            if (l != null) l.a(task);
        });
    }

    @Override
    public void cancel() {
        listener = null;
    }
}
