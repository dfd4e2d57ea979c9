// Stand-in for Firebase Cloud Messaging: the token store (unused here).
package c.c.d.a0;

public class p0 {
}
