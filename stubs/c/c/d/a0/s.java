// Stand-in for Firebase Cloud Messaging: the token fetch (blockingGetToken into a task).
package c.c.d.a0;

public class s implements Runnable {
    private final com.google.firebase.messaging.FirebaseMessaging messaging;
    private final c.c.b.b.k.j<String> source;

    public s(com.google.firebase.messaging.FirebaseMessaging messaging, c.c.b.b.k.j<String> source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.setResult(messaging.a());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
