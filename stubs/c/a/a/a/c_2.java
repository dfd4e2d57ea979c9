// Stand-in for Play Billing: BillingClientStateListener.
package c.a.a.a;

public interface c_2 {
    /** onBillingSetupFinished */
    void a(e_2 result);
}
