// Stand-in for Play Billing: BillingResult (response code a).
package c.a.a.a;

public class e_2 {
    public final int a;

    public e_2(int code) {
        this.a = code;
    }
}
