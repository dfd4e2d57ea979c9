/*
 * Thread that gets a messaging token and hands it to MyFirebaseMessagingService.recordLogin. It
 * fetches the FirebaseMessaging instance while holding the class lock, then gets a token task from
 * the b provider if there is one. Otherwise it runs an s job on the instance's executor h, which
 * receives a j task source. A completion listener then calls recordLogin whether or not the task
 * succeeded.
 */
package app.ui;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Executor;

import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.MyFirebaseMessagingService;

public class FcmTokenThread extends Thread {
    public FcmTokenThread(MainActivity activity) {}

    @Override
    public void run() {
        FirebaseMessaging firebaseMessaging=null;
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging=FirebaseMessaging.getInstance(c.c.d.d_2.c());
        }
        c.c.d.w.w.a_2 tokenProvider = firebaseMessaging.b;
        c.c.b.b.k.i tokenTask;
        // Without a b provider, the s job is queued on executor h with the j source, and the
        // source's task a becomes the token task.
        if (tokenProvider != null) {
            tokenTask = tokenProvider.b();
        } else {
            c.c.b.b.k.j taskSource = new c.c.b.b.k.j<>();
            Executor executor = firebaseMessaging.h;
            c.c.d.a0.s tokenFetch = new c.c.d.a0.s(firebaseMessaging, taskSource);
            executor.execute(tokenFetch);
            tokenTask = taskSource.a;
        }
        c.c.b.b.k.d_2<String> tokenListener=new c.c.b.b.k.d_2<String>(){
            @Override
            public void a(c.c.b.b.k.i<String> task) {
                String loggedToken="";
                String token="";
                // Both branches read task.k() the same way. If it throws, the error is logged and
                // token stays "", so recordLogin still runs with empty text. A null result is
                // joined to "" and becomes "null".
                if (task.o()) {
                    try {
                        token = "" + task.k();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.w("MUTagMainActivity", "ERROR!, While generating Firebase Token: Token is='" + loggedToken + "' and error is:", e);
                    }
                } else {
                    try {
                        token = "" + task.k();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        Log.w("MUTagMainActivity", "ERROR!, While generating Firebase Token: Token is='" + loggedToken + "' and error is:", e2);
                    }
                }
                MyFirebaseMessagingService.recordLogin(token);
            }
        };
        tokenTask.b(tokenListener);
    }
}
