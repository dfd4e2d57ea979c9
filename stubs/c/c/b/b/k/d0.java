// Stand-in for Play services Tasks: the Task implementation (completes once, then calls its
// listeners once each through their executors), and its TaskOnStopCallback a_2.
package c.c.b.b.k;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class d0<TResult> extends i<TResult> {
    public final a0<TResult> b = new a0<>();
    private final Object lock = new Object();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public void setResult(TResult value) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
        }
        t();
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            exception = e;
        }
        t();
    }

    /** Hands this task to every queued listener if it is complete. */
    public void t() {
        if (isComplete()) b.a(this);
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean o() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public Exception j() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public TResult k() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            // Firebase Tasks throws a RuntimeExecutionException here; this stub throws a plain
            // RuntimeException that wraps the failure.
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }

    @Override
    public i<TResult> b(d_2<TResult> listener) {
        b.b(new s<>(k.a, listener));
        t();
        return this;
    }

    public i<TResult> e(final Executor executor, final e_2 listener) {
        b.b(new c0<TResult>() {
            @Override
            public void a(final i<TResult> task) {
                if (!task.o()) executor.execute(() -> listener.b(task.j()));
            }

            @Override
            public void cancel() {
            }
        });
        t();
        return this;
    }

    /** TaskOnStopCallback: cancels the activity-bound listeners when the activity stops. */
    public static class a_2 extends LifecycleCallback {
        public final List<WeakReference<?>> b = new ArrayList<>();

        public a_2(c.c.b.b.d.m.l.n0 fragment) {
            fragment.W.put("TaskOnStopCallback", this);
        }

        @Override
        public void onStop() {
            synchronized (b) {
                for (WeakReference<?> ref : b) {
                    Object entry = ref.get();
                    if (entry instanceof c0) ((c0<?>) entry).cancel();
                }
                b.clear();
            }
        }
    }
}
