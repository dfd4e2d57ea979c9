// Stand-in for Firebase Cloud Messaging: FirebaseMessagingService. No message arrives by itself;
// starting the service with extras delivers them to g(...) on a worker thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            final c.c.d.a0.h0 message = new c.c.d.a0.h0(extras);
            // One thread per message, so calls may overlap, unlike the real service.
            new Thread(() -> g(message)).start();
        }
        return START_NOT_STICKY;
    }

    /** onNewToken */
    public void i(String token) {
    }

    /** onDeletedMessages */
    public void f() {
    }

    /** onMessageReceived */
    public void g(c.c.d.a0.h0 message) {
    }
}
