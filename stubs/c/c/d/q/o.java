// Stand-in for Firebase Realtime Database: ServerValue.TIMESTAMP.
package c.c.d.q;

import java.util.Collections;
import java.util.Map;

public class o {
    public static final Map<String, String> a = Collections.singletonMap(".sv", "timestamp");
}
