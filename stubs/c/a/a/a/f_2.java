// Stand-in for Play Billing: PurchasesUpdatedListener.
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface f_2 {
    /** onPurchasesUpdated */
    void a(e_2 result, List<Purchase> purchases);
}
