// Stand-in for Play services common: LifecycleCallback (onStop, called by the fragment n0).
package com.google.android.gms.common.api.internal;

public class LifecycleCallback {
    protected LifecycleCallback() {
    }

    public void onStop() {
    }
}
