// Stand-in for Play services common: SupportLifecycleFragmentImpl, a head-less fragment that
// forwards its activity's onStop to the registered LifecycleCallbacks.
package c.c.b.b.d.m.l;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class n0 extends Fragment {
    public static final WeakHashMap<Activity, WeakReference<n0>> Z = new WeakHashMap<>();
    public final Map<String, LifecycleCallback> W = Collections.synchronizedMap(new HashMap<>());
    /** isRemoving(): true once destroyed. */
    public boolean n_2;

    public n0() {
    }

    private List<LifecycleCallback> callbacks() {
        synchronized (W) {
            return new ArrayList<>(W.values());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only onStop reaches the callbacks here; the real fragment also forwards onStart,
        // onResume and onDestroy.
        for (LifecycleCallback c : callbacks()) c.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        n_2 = true;
    }
}
