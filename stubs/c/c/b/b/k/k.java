// Stand-in for Play services Tasks: TaskExecutors.MAIN_THREAD.
package c.c.b.b.k;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class k {
    public static final Executor a = r -> new Handler(Looper.getMainLooper()).post(r);
}
