// Stand-in for Play Billing: SkuDetailsResponseListener.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface g_2 {
    /** onSkuDetailsResponse */
    void a(e_2 result, List<SkuDetails> list);
}
