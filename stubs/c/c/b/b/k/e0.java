// Stand-in for Play services Tasks: a static the sign-in code reads (no meaning here).
package c.c.b.b.k;

public class e0 {
    public static int a;
}
