// Stand-in for Play services common: LifecycleCallback (hooks called by the lifecycle fragment n0).
package com.google.android.gms.common.api.internal;

import c.c.b.b.d.m.l.n0;

public class LifecycleCallback {
    protected final n0 mLifecycleFragment;

    protected LifecycleCallback(n0 fragment) {
        this.mLifecycleFragment = fragment;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
