/*
 * Background thread that picks one of three startup paths from MainActivity.isFreshStart and the
 * user it was given. On a fresh start with no user, it builds a task from
 * MyFirebaseMessagingService.auth. It ties a completion listener to the activity's lifecycle
 * fragment and adds a failure listener. When the task completes, it sets App.sessionStarted and
 * calls MainActivity.startBackgroundThread. On a fresh start with a user, it passes a listener for
 * RawUsers/<id>/AllDetails, which sets App.sessionStarted and also starts the background thread.
 * In every other case, only the serial-number duplicate check runs.
 */
package app.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import c.c.b.b.g.h.ej;
import c.c.b.b.g.h.ph;
import c.c.b.b.g.h.rb;
import c.c.b.b.g.h.rg;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.firebase.auth.FirebaseAuth;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import evvotix.com.sound_ark.App;
import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.MyFirebaseMessagingService;

public class AnonymousSignInThread extends Thread {
    public final MainActivity activity;
    public final c.c.d.o.p user;

    public AnonymousSignInThread(MainActivity mainActivity, c.c.d.o.p currentUser) {
        this.activity=mainActivity;
        this.user=currentUser;
    }

    @Override
    public void run() {
        // The flag is copied into a local so both branch tests see the same value, even though
        // each fresh-start branch resets the static field.
        boolean isFreshStart = MainActivity.isFreshStart;
        if (isFreshStart && this.user == null) {
            // Cleared before any async work, so a later run of this thread no longer takes a
            // fresh-start branch.
            MainActivity.isFreshStart = false;
            final FirebaseAuth firebaseAuth = MyFirebaseMessagingService.auth;
            c.c.b.b.k.i signInAnonymously;
            c.c.d.o.p currentUser = firebaseAuth.f;
            // The task comes from one of two places. When firebaseAuth.f exists and its M() is
            // true, f's m field is cleared and f is wrapped in an e0. Otherwise a ph request is
            // built from firebaseAuth.i, given the app and a u0 callback, and handed to the e
            // client.
            if (currentUser != null && currentUser.M()) {
                c.c.d.o.e0.j0 userImpl = (c.c.d.o.e0.j0) firebaseAuth.f;
                userImpl.m=false;
                signInAnonymously = rb.e(new c.c.d.o.e0.e0(userImpl));
            } else {
                rg apiClient = firebaseAuth.e;
                c.c.d.d_2 firebaseApp = firebaseAuth.a;
                c.c.d.o.u0 resultCallback = new c.c.d.o.u0(firebaseAuth);
                // getClass() throws NullPointerException here if firebaseAuth.e is null, before
                // any request is built.
                apiClient.getClass();
                ej request = new ph(firebaseAuth.i);
                request.c(firebaseApp);
                request.e(resultCallback);
                signInAnonymously = apiClient.b(request);
            }
            FragmentActivity fragmentActivity = this.activity;
            // When task.o() is true, it runs the duplicate check with the id from auth.c() and
            // marks the session started. Otherwise it marks the session not started, logs task.j()
            // and shows a toast. Both outcomes then start the background thread. The id is joined
            // to "", so a null id is passed as the text "null".
            c.c.b.b.k.d_2 signInListener = new c.c.b.b.k.d_2<Object>() {
                @Override
                public void a(c.c.b.b.k.i<Object> task) {
                    if (task.o()) {
                        Log.w("MUTagMainActivity", "signInAnonymously:success");
                        MainActivity.checkSerialNumberDuplicate(AnonymousSignInThread.this.activity, ((new StringBuilder()).append("").append(MyFirebaseMessagingService.auth.c()).toString()));
                        App.sessionStarted = Boolean.TRUE;
                    } else {
                        App.sessionStarted = Boolean.FALSE;
                        Log.w("MUTagMainActivity", "signInAnonymously:failure", task.j());
                        Toast.makeText(AnonymousSignInThread.this.activity, "Updated 'Google play' is not install, so it failed to authenticate.", Toast.LENGTH_LONG).show();
                    }
                    MainActivity.startBackgroundThread(AnonymousSignInThread.this.activity);
                }
            };
            // Both branches above must yield a d0, or this cast throws ClassCastException.
            c.c.b.b.k.d0 signInTask = (c.c.b.b.k.d0) signInAnonymously;
            signInTask.getClass();
            Executor executor = c.c.b.b.k.k.a;
            // The listener is wrapped with executor k.a into one s object. That object is queued
            // on the task's b and also registered with the lifecycle fragment below.
            c.c.b.b.k.s completeListener = new c.c.b.b.k.s<>(executor, signInListener);

            signInTask.b.b(completeListener);
            c.c.b.b.d.n.r.i(fragmentActivity, "Activity must not be null");
            // The lifecycle fragment is found in this order: the weak map keyed by activity, then
            // the fragment manager by tag, and only then a new fragment added with
            // commitAllowingStateLoss. The result is put back in the map.
            WeakHashMap map = c.c.b.b.d.m.l.n0.Z;
            WeakReference ref = (WeakReference) map.get(fragmentActivity);
            c.c.b.b.d.m.l.n0 lifecycleFragment;
            if (ref == null || (lifecycleFragment = (c.c.b.b.d.m.l.n0) ref.get()) == null) {
                try {
                    lifecycleFragment = (c.c.b.b.d.m.l.n0) fragmentActivity.getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
                } catch (ClassCastException e) {
                    // A fragment under that tag of another class becomes an IllegalStateException
                    // that carries the cast error.
                    throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e);
                }
                // A found fragment whose n_2 is true is replaced by a new one instead of being
                // reused.
                if (lifecycleFragment == null || lifecycleFragment.n_2) {
                    lifecycleFragment = new c.c.b.b.d.m.l.n0();
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(lifecycleFragment, "SupportLifecycleFragmentImpl");
                        transaction.commitAllowingStateLoss();
                    } else {
                        throw null;
                    }
                }
                map.put(fragmentActivity, new WeakReference<>(lifecycleFragment));
            }
            // Class.cast returns null when no TaskOnStopCallback entry exists, and then a new a_2
            // is built for the fragment.
            LifecycleCallback existingCallback = c.c.b.b.k.d0.a_2.class.cast(lifecycleFragment.W.get("TaskOnStopCallback"));
            c.c.b.b.k.d0.a_2 stopCallback = (c.c.b.b.k.d0.a_2) existingCallback;
            if (existingCallback == null) {
                stopCallback = new c.c.b.b.k.d0.a_2(lifecycleFragment);
            }
            // The list b is locked during the add. Only a weak reference to completeListener is
            // stored, so this list does not keep it reachable.
            synchronized (stopCallback.b) {
                stopCallback.b.add(new WeakReference(completeListener));
            }
            signInTask.t();
            c.c.b.b.k.e_2 failureListener=
            new c.c.b.b.k.e_2() {
                @Override
                public void b(Exception exception) {
                    Log.w("MUTagMainActivity", "signInAnonymously:addOnFailureListener:----", exception.getCause());
                    App.sessionStarted = Boolean.FALSE;
                }
            };
            // A second listener on the same task and executor. It only sets App.sessionStarted to
            // false and logs the exception's cause, which may be null.
            signInTask.e(executor, failureListener);
        } else if (isFreshStart) {
            MainActivity.isFreshStart = false;
            MyFirebaseMessagingService.auth.f.N();
            String id = MyFirebaseMessagingService.auth.c();
            MainActivity.checkSerialNumberDuplicate(this.activity, "" + id);
            MainActivity.database.f("RawUsers/" + id + "/AllDetails").a(new c.c.d.q.q() {
                @Override
                public void a(c.c.d.q.b_2 databaseError) {
                    //there was an error
                    App.firstTimeSave=Boolean.FALSE;
                    Log.w("MyLog", "On All Details: ", databaseError.b());
                    Toast.makeText(AnonymousSignInThread.this.activity, "DatabaseError: "+databaseError.b, Toast.LENGTH_LONG).show();
                }

                @Override
                public void b(c.c.d.q.a_2 snapshot) {
                    // The snapshot's d() value is made into text, so a null value becomes "null".
                    // That and blank text both count as having no details.
                    String string = (new StringBuilder()).append("").append(snapshot.d()).toString();

                    SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(AnonymousSignInThread.this.activity.getBaseContext());
                    // If the key is absent, the default is true. The key spelling isFistTimeSave
                    // must match the one written below.
                    App.firstTimeSave=mPrefs.getBoolean("isFistTimeSave", true);//assume true if not stored yet
                    if(
                            (new StringBuilder()).append("").append(string).toString().trim().equals("") ||
                                    string.toLowerCase().equals("null")
                    ) {
                        // Only when App.yesValue, trimmed and lower-cased, equals "no" is the
                        // stored flag set false and the session marked started; for example " No "
                        // becomes "no". Any other value, or details already present, leaves the
                        // session not started.
                        if ((new StringBuilder()).append("").append(App.yesValue).toString().trim().toLowerCase().equals("no")
                        ) {
                            SharedPreferences.Editor prefsEdit = mPrefs.edit();
                            prefsEdit.putBoolean("isFistTimeSave", false);
                            prefsEdit.apply();
                            App.firstTimeSave = Boolean.TRUE;
                            App.sessionStarted = App.firstTimeSave;
                        } else {
                            App.sessionStarted = Boolean.FALSE;
                        }
                    }else {
                        App.sessionStarted = Boolean.FALSE;
                    }
                    // Both outcomes of the success callback start the background thread; the error
                    // callback above does not.
                    MainActivity.startBackgroundThread(AnonymousSignInThread.this.activity);
                }
            });
        } else {
            // Not a fresh start: session flags are left alone and no background thread is started;
            // only the duplicate check runs.
            MyFirebaseMessagingService.auth.f.N();
            String id2 = MyFirebaseMessagingService.auth.c();
            MainActivity.checkSerialNumberDuplicate(this.activity, "" + id2);
        }
    }
}
